/*
 * Opens the Room database once, when the module is constructed, and exposes it together with its
 * DAOs and the repositories built on them. Each DAO provider takes the injected HomeRoomDatabase,
 * which resolves to provideDatabase, so every DAO shares the one database held in the field. The
 * repositories combine DAOs with LocalDataSvc, AuthenticationSvc and MLBluetoothSDK, which
 * AppModule provides, and Api, which comes from elsewhere in the graph.
 */
package com.evvelix.home.mlhome.dagger

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.data.remote.AuthenticationSvc
import com.evvelix.home.mlhome.data.repository.HomeRoomDatabase
import com.evvelix.mlbluetoothsdk.MLBluetoothSDK
import dagger.Module
import dagger.Provides

@Module
class DataModule(appContext: MLHomeApp){

    /**
     * Built once per DataModule instance in init and handed out unchanged, even though the
     * providers are unscoped.
     */
    private val database: HomeRoomDatabase
    init {

        // Moves version 86 to version 87 without losing data by adding a nullable column, so
        // existing lock rows read NULL for bluetooth_unlock_primary.
        val migration_86_87 = object : Migration(86, 87) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE locks ADD COLUMN bluetooth_unlock_primary INTEGER")
            }
        }

        // Schema versions without a migration path are dropped and recreated
        database = Room.databaseBuilder(appContext, HomeRoomDatabase::class.java, "vhdb")
            .addMigrations(migration_86_87)
            .fallbackToDestructiveMigration()
            .build()
    }

    @Provides
    fun provideDatabase(): HomeRoomDatabase {
        // Returns the same instance on every call, so all consumers and DAOs work against one
        // database connection pool.
        return database
    }

    @Provides
    fun provideDeviceAccessProfileDao(
        database: HomeRoomDatabase
    ): DeviceAccessProfileDao {
        return database.deviceAccessProfileDao()
    }

    @Provides
    fun provideLockDao(
        database: HomeRoomDatabase
    ): LockDao {
        return database.lockDao()
    }

    @Provides
    fun provideAccountDao(
        database: HomeRoomDatabase
    ): AccountDao {
        return database.accountDao()
    }

    @Provides
    fun provideMlTimeZoneDao(
        database: HomeRoomDatabase
    ): MlTimeZoneDao {
        return database.mlTimeZoneDao()
    }

    @Provides
    fun provideDeviceUserDao(
        database: HomeRoomDatabase
    ): DeviceUserDao {
        return database.deviceUserDao()
    }

    @Provides
    fun provideMlCountryDao(
        database: HomeRoomDatabase
    ): MlCountryDao {
        return database.mlCountryDao()
    }

    /**
     * Dagger satisfies accountDAO through provideAccountDao, and localDataSvc through AppModule's
     * provider.
     */
    @Provides
    fun provideAccountRepository(
        accountDAO: AccountDao,
        localDataSvc: LocalDataSvc
    ): AccountRepository {
        return AccountRepository(accountDAO, localDataSvc)
    }

    /**
     * Unscoped, so each injection builds a new DeviceUserRepository around the shared DAOs.
     */
    @Provides
    fun provideDeviceUserRepository(
        deviceUserDao: DeviceUserDao,
        deviceAccessProfileDao: DeviceAccessProfileDao,
        api: Api,
        authenticationSvc: AuthenticationSvc
    ): DeviceUserRepository {
        return DeviceUserRepository(deviceUserDao, deviceAccessProfileDao, api, authenticationSvc)
    }

    /**
     * Depends on both repositories above, so Dagger runs their providers first, and each
     * LockRepository gets its own copies of them.
     */
    @Provides
    fun provideLockRepository(
        lockDAO: LockDao,
        api: Api,
        authenticationSvc: AuthenticationSvc,
        deviceUserRepository: DeviceUserRepository,
        accountRepository: AccountRepository,
        sdk: MLBluetoothSDK
    ): LockRepository {
        return LockRepository(
            lockDAO,
            api,
            authenticationSvc,
            deviceUserRepository,
            accountRepository,
            sdk
        )
    }

    /**
     * Reads time zones and countries through two DAOs of the same database.
     */
    @Provides
    fun provideMlRepository(
        mlTimeZoneDAO: MlTimeZoneDao,
        mlCountryDAO: MlCountryDao,
        localDataSvc: LocalDataSvc,
        api: Api
    ): MlRepository {
        return MlRepository(mlTimeZoneDAO, mlCountryDAO, localDataSvc, api)
    }
}
