package com.evvelix.home.mlhome.viewmodel

import app.api.ApiAction
import app.api.model.LockSchedule
import app.api.model.LockUserEntry
import app.api.model.WeekDays
import app.lock.util.VaultErrorMapper

/** DeviceUserViewModel's name for [LockUserEntry], one guest's schedule and permissions on one lock. */
typealias UserDeviceAccessProfile = LockUserEntry

/** DeviceUserViewModel's name for [LockSchedule]. */
typealias Schedule = LockSchedule

/** DeviceUserViewModel's name for [WeekDays]. */
typealias DaysOfWeek = WeekDays

/** DeviceUserViewModel's name for [ApiAction], the call an error is reported under. */
typealias ErrorOrigin = ApiAction

/** DeviceUserViewModel's name for [VaultErrorMapper]. */
typealias ErrorResolver = VaultErrorMapper
