package com.evvelix.home.mlhome.viewmodel

import androidx.room.Room
import app.api.VaultApi
import app.api.VaultRepository
import app.api.model.DeviceListItem
import app.api.model.VhapiToken
import app.injection.MobileApiHolder
import app.lock.query.AccountTimeZoneRepository
import app.lock.query.Decryptor
import app.lock.query.LockRepository
import app.lock.query.LockUserRepository
import com.evvelix.home.mlhome.data.repository.HomeRoomDatabase
import com.evvelix.mlbluetoothsdk.MLBluetoothSDK
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.lang.reflect.Proxy
import org.junit.After
import org.robolectric.RuntimeEnvironment
import support.DecryptorSupport

/**
 * What the view models stand on in these tests: an in-memory database whose queries run on the calling thread, the
 * server as a proxy VaultApi answering through [answer] (each call's name and body kept in [sent]), a session token,
 * the repositories, and the SDK as a passed licence check leaves it. Rx runs in line; the computation scheduler's
 * clock stands still until a test moves it.
 */
abstract class ViewModelTestBed {
    protected val app = RuntimeEnvironment.getApplication()
    protected val clock = TestScheduler()
    init {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }
    protected val db = Room.inMemoryDatabaseBuilder(app, HomeRoomDatabase::class.java).allowMainThreadQueries()
        .setQueryExecutor { it.run() }.setTransactionExecutor { it.run() }.build()
    protected val sent = mutableListOf<Pair<String, Any?>>()
    protected abstract fun answer(call: String, body: Any?): Any
    protected val api = MobileApiHolder(Proxy.newProxyInstance(VaultApi::class.java.classLoader, arrayOf(VaultApi::class.java)) { _, method, args ->
        sent += method.name to args.last()
        answer(method.name, args.last())
    } as VaultApi)
    protected val vault = VaultRepository().apply {
        vhapiTokenDAO = db.settingsDao()
        val claims = android.util.Base64.encodeToString("""{"unique_name":"client-1","exp":4000000000}""".toByteArray(),
            android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP or android.util.Base64.NO_PADDING)
        db.settingsDao().insertToken(VhapiToken(0, "h.$claims.s"))
    }
    protected val sdk: MLBluetoothSDK = MLBluetoothSDK::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
    protected val decryptor = Decryptor(app, DecryptorSupport())
    protected val users = LockUserRepository(db.deviceUserDao(), db.lockUserDao(), api, vault, db.lockDao())
    protected val repository = LockRepository(db.lockDao(), api, vault, users, AccountTimeZoneRepository(db.accountDao(), decryptor), sdk)

    protected fun devices(json: String): List<DeviceListItem> =
        Gson().fromJson(json, object : TypeToken<List<DeviceListItem>>() {}.type)

    @After
    fun close() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        db.close()
    }
}
