/*
 * Checks that a Bluetooth broadcast-state change reported for a product reaches LockRepository.
 * The change must rewrite the lock both in the locks table and in the repository's in-memory
 * product map. The repository is built with a fresh VaultRepository, a LockUserRepository over the
 * same database, and an API proxy that fails on any call. Io work runs on the trampoline scheduler
 * between init and close, so the database write completes before the assertions.
 */
package app.lock.query

import android.app.Application
import androidx.room.Room
import app.api.VaultApi
import app.api.VaultRepository
import app.api.model.DeviceListItem
import app.injection.MobileApiHolder
import com.evvelix.home.mlhome.data.model.Lock
import com.evvelix.home.mlhome.data.model.enums.LockStatus
import com.evvelix.home.mlhome.data.repository.HomeRoomDatabase
import com.evvelix.mlbluetoothsdk.enums.MLBroadcastState
import com.google.gson.Gson
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import support.DecryptorSupport

/** A connected lock's Bluetooth events reach the repository (its products' delegate) and change the stored and shown lock. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductEventsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, HomeRoomDatabase::class.java).allowMainThreadQueries().build()
    // No server call is expected: any call fails the test.
    private val api = MobileApiHolder(Proxy.newProxyInstance(VaultApi::class.java.classLoader, arrayOf(VaultApi::class.java)) { _, method, _ ->
        error(method.name) } as VaultApi)
    private val repository = LockRepository(db.lockDao(), api, VaultRepository(),
        LockUserRepository(db.deviceUserDao(), db.lockUserDao(), api, VaultRepository(), db.lockDao()),
        AccountTimeZoneRepository(db.accountDao(), Decryptor(app, DecryptorSupport())), null)

    init {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun close() {
        RxJavaPlugins.reset()
        db.close()
    }

    @Test
    fun aLockThatFallsAsleepIsStoredAndShownAsNotFound() {
        val item = Gson().fromJson("""{"deviceId":"g-1","displayName":"Gate","isOwner":true,"traits":{"KmsDeviceIdentifier":"K1"}}""",
            DeviceListItem::class.java)
        val lock = LockRepository.createOwnerLock(repository, item, null, null)
        // LOCKED is set first, so a later AUTHORIZED_NOT_FOUND can only come from the asleep
        // event.
        lock.deviceStatus.lockStatus = LockStatus.LOCKED
        db.lockDao().insertLock(lock)
        // createProduct registers the product; the test later finds it in productsById under "K1",
        // the KmsDeviceIdentifier trait, not under the deviceId g-1.
        val product = repository.createProduct(lock)

        // The SDK's manager tells the product's delegate the lock stopped advertising; its state is no longer visible.
        product.manager.updateBroadcastState(MLBroadcastState.asleep)

        @Suppress("UNCHECKED_CAST")
        val stored = (db.lockDao().getAll().blockingFirst() as List<Lock>).single()
        // Both the stored row and the product's own lock must change; checking only one would miss
        // a write that reached just the database or just memory.
        assertEquals(LockStatus.AUTHORIZED_NOT_FOUND, stored.deviceStatus.lockStatus)
        assertEquals(LockStatus.AUTHORIZED_NOT_FOUND, repository.productsById.getValue("K1").lock.deviceStatus.lockStatus)
    }
}
