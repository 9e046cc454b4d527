/*
 * Declares the app's Room database as an abstract RoomDatabase subclass with seven abstract
 * accessors, each returning a different DAO type.
 */
package com.evvelix.home.mlhome.data.repository

import app.lock.query.AccountDao
import app.lock.query.CountryDao
import app.lock.query.DeviceUserDao
import app.lock.query.LockDao
import app.lock.query.LockUserDao
import app.lock.query.SettingsDao
import app.lock.query.VhapiTokenDao

import androidx.room.RoomDatabase

abstract class HomeRoomDatabase : RoomDatabase() {
    abstract fun accountDao(): AccountDao
    abstract fun countryDao(): CountryDao
    abstract fun deviceUserDao(): DeviceUserDao
    abstract fun lockDao(): LockDao
    /**
     * Go by the return types rather than the method names: eventDao hands out a SettingsDao and
     * settingsDao hands out a VhapiTokenDao.
     */
    abstract fun eventDao(): SettingsDao
    abstract fun lockUserDao(): LockUserDao
    abstract fun settingsDao(): VhapiTokenDao
}
