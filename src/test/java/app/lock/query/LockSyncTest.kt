/*
 * Drives LockRepository's server sync against an in-memory database and a VaultApi proxy that
 * records each called method in calls and answers only three of them. The repository is fed by a
 * VaultRepository holding a long-lived token and by a LockUserRepository that shares the same DAOs
 * and proxy. The tests cover three paths: merging the server device list into the locks and lock
 * users tables, applying a settings change through the server, and acknowledging commands a lock
 * applied. Each test reads its results back through stored(). The io scheduler is replaced by
 * trampoline before any test runs and reset afterwards, so repository work runs synchronously on
 * the test thread.
 */
package app.lock.query

import android.app.Application
import androidx.room.Room
import app.api.VaultApi
import app.api.VaultRepository
import app.api.model.DeviceListItem
import app.api.model.LockUserEntry
import app.api.model.VhapiToken
import app.injection.MobileApiHolder
import com.evvelix.home.mlhome.data.model.Lock
import com.evvelix.home.mlhome.data.model.enums.ModelID
import com.evvelix.home.mlhome.data.repository.HomeRoomDatabase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import app.api.model.ApiResponse
import app.api.model.DeviceUpdateRequest2
import com.evvelix.home.mlhome.data.model.enums.LockUpdateStatus
import com.evvelix.home.mlhome.data.model.enums.UpdateType
import io.reactivex.Observable
import java.lang.reflect.Proxy
import support.DecryptorSupport

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LockSyncTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, HomeRoomDatabase::class.java).allowMainThreadQueries().build()
    private val calls = mutableListOf<String>()
    /**
     * Each call is recorded before it is answered, so tests can assert the exact sequence; any
     * method besides the three named ones throws through error and fails the test.
     */
    private val api = MobileApiHolder(Proxy.newProxyInstance(VaultApi::class.java.classLoader, arrayOf(VaultApi::class.java)) { _, method, _ ->
        calls += method.name
        when (method.name) {
            "updateDevice" -> Observable.just(ApiResponse<Any>(1, null, null, null, "r-1"))
            "getSettingsUpdateDetails" -> Observable.just(ApiResponse(1, listOf(Gson().fromJson(
                """{"deviceId":"g-1","updateHandle":"h-2","updateCommands":["set-code"]}""", Lock.DeviceUpdate::class.java)), null, null, "r-2"))
            "acknowledgeDeviceUpdate" -> Observable.just(ApiResponse(1, Gson().fromJson(
                """{"deviceId":"g-1","updateHandle":"h-3","updateCommands":[]}""", Lock.DeviceUpdate::class.java), null, null, "r-3"))
            else -> error(method.name)
        }
    } as VaultApi)
    // A session token valid for years: VaultRepository.getToken sends it as it is.
    private val vault = VaultRepository().apply {
        // Pointing the repository at this database's settings DAO lets it find the token inserted
        // just below.
        vhapiTokenDAO = db.settingsDao()
        val claims = android.util.Base64.encodeToString("""{"unique_name":"client-1","exp":4000000000}""".toByteArray(),
            android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP or android.util.Base64.NO_PADDING)
        db.settingsDao().insertToken(VhapiToken(0, "h.$claims.s"))
    }
    private val repository = LockRepository(db.lockDao(), api, vault,
        LockUserRepository(db.deviceUserDao(), db.lockUserDao(), api, vault, db.lockDao()),
        AccountTimeZoneRepository(db.accountDao(), Decryptor(app, DecryptorSupport())), null)

    init {
        // Set in init so the swap is in place before any repository subscription; close resets it
        // so other test classes keep the real io scheduler.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun close() {
        RxJavaPlugins.reset()
        db.close()
    }

    private fun devices(json: String): List<DeviceListItem> =
        Gson().fromJson(json, object : TypeToken<List<DeviceListItem>>() {}.type)

    @Suppress("UNCHECKED_CAST")
    private fun stored() = (db.lockDao().getAll().blockingFirst() as List<Lock>).associateBy { it.lockGUID }

    @Test
    fun mergesTheServerListIntoTheLocksTable() {
        // Seeds g-1 and g-2 as owner locks; g-2 is then missing from the server list, which tests
        // removal.
        for (old in devices("""[{"deviceId":"g-1","displayName":"Old name","isOwner":true,"traits":{"KmsDeviceIdentifier":"K1","KmsModelNumber":"4401"}},
                               {"deviceId":"g-2","displayName":"Sold","isOwner":true,"traits":{"KmsDeviceIdentifier":"K2"}}]""")) {
            db.lockDao().insertLock(LockRepository.createOwnerLock(repository, old, null, null))
        }
        val before = stored().values.toList()
        val server = devices("""[
            {"deviceId":"g-1","displayName":"Front door","isOwner":true,"isUpdateNeeded":true,"users":[],
             "traits":{"KmsDeviceIdentifier":"K1","KmsModelNumber":"4401","AutoRelockDelay":7,"PrimaryCode":"1234"}},
            {"deviceId":"g-3","displayName":"Ann's shed","isOwner":false,"account":"Ann","traits":{"KmsDeviceIdentifier":"K3"},
             "users":[{"userId":"u-1","displayName":"Me","userLockStatus":3,
                       "schedule":{"starts":"2024-01-01T00:00:00Z","startHour":8,"endHour":20,"weekDays":{"Monday":true}},
                       "permissions":{"BluetoothUnlockPrimary":true,"GetCurrentTac":true}}]}]""")
        val update = Gson().fromJson("""{"deviceId":"g-1","updateHandle":"h-9","updateCommands":["c-1"]}""", Lock.DeviceUpdate::class.java)

        // invoke takes a pair of server devices and device updates and returns an Observable;
        // blockingFirst waits for the merged list.
        val merged = (LockMergeFunction(before, repository, kotlin.Pair(before, "tag")).invoke(kotlin.Pair(server, listOf(update)))
            as io.reactivex.Observable<*>).blockingFirst() as List<*>

        // g-1 is kept and updated, g-3 is added and g-2 is dropped, leaving two locks.
        assertEquals(2, merged.size)
        val locks = stored()
        assertEquals(setOf("g-1", "g-3"), locks.keys)
        val owned = locks.getValue("g-1")
        assertEquals("Front door", owned.name)
        // The model comes from the KmsModelNumber trait "4401", which must resolve to
        // OUTDOOR_PADLOCK.
        assertEquals(ModelID.OUTDOOR_PADLOCK, owned.modelID)
        // Traits feed nested fields: AutoRelockDelay 7 becomes relockTime and PrimaryCode becomes
        // codes.primary.
        assertEquals(7, owned.deviceInfo.relockTime)
        assertEquals("1234", owned.codes.primary)
        // The device update whose deviceId is g-1 attaches to that lock and carries handle h-9.
        assertEquals("h-9", owned.deviceUpdate!!.updateHandle)
        val shared = locks.getValue("g-3")
        assertEquals(false, shared.isOwner)
        // A shared lock's guest permissions come from the user entry in its users list:
        // BluetoothUnlockPrimary maps to bluetoothUnlockPrimary and GetCurrentTac to hasTempCode,
        // and endHour 20 comes from that entry's schedule.
        assertEquals(true, shared.guestPermissions!!.bluetoothUnlockPrimary)
        assertTrue(shared.guestPermissions!!.hasTempCode)
        assertEquals(20, shared.schedule!!.endHour)
        assertNull(locks["g-2"])
        // The guest entry is also written to the lock users table with its raw permission map.
        val guest = (db.lockUserDao().findByGuid("g-3").blockingFirst() as List<*>).single() as LockUserEntry
        assertEquals("u-1", guest.userId)
        assertEquals(mapOf("BluetoothUnlockPrimary" to true, "GetCurrentTac" to true), guest.permissions)
    }

    @Test
    fun appliesAcceptedSettingsToTheStoredLock() {
        val lock = LockRepository.createOwnerLock(repository, devices("""[{"deviceId":"g-1","displayName":"Gate","isOwner":true,"users":[],
            "traits":{"KmsDeviceIdentifier":"K1","PrimaryCode":"1111"}}]""").single(), null, null)
        db.lockDao().insertLock(lock)
        val updates = Gson().fromJson("""{"deviceId":"g-1","deviceUpdates":[{"deviceUpdateType":"DisplayName","newValue":"Garden gate"},
            {"deviceUpdateType":"PrimaryCode","newValue":"2468"}]}""", DeviceUpdateRequest2::class.java)

        // blockingFirst waits for the server calls and the database write to finish before the
        // assertions run.
        val updated = repository.updateLock(updates, lock).blockingFirst()

        // The change is sent first and the pending settings update is fetched after it; no other
        // call is made.
        assertEquals(listOf("updateDevice", "getSettingsUpdateDetails"), calls)
        val stored = stored().getValue("g-1")
        assertEquals("Garden gate", stored.name)
        // The display name applies at once but the primary code does not: primary stays 1111,
        // intendedPrimary holds 2468 and the status becomes UPDATE_NEEDED.
        assertEquals("1111", stored.codes.primary)
        assertEquals("2468", stored.codes.intendedPrimary)
        assertEquals(LockUpdateStatus.UPDATE_NEEDED, stored.updateStatus)
        // h-2 is the handle carried by the proxy's getSettingsUpdateDetails answer.
        assertEquals("h-2", stored.deviceUpdate!!.updateHandle)
        // The returned lock carries the same change as the stored row.
        assertEquals("Garden gate", updated.name)
    }

    @Test
    fun acknowledgesTheCommandsALockApplied() {
        val lock = LockRepository.createOwnerLock(repository, devices("""[{"deviceId":"g-1","displayName":"Gate","isOwner":true,"users":[],
            "traits":{"KmsDeviceIdentifier":"K1"}}]""").single(), null, null)
        // One pending acknowledgement, c-1, for the request builder to send.
        lock.deviceInfo.pendingAcks = arrayListOf("c-1")
        db.lockDao().insertLock(lock)
        // The lock is placed both in the table and in repository.locks so that the request builder
        // can find it.
        repository.locks = listOf(lock)

        (LockRequestBuilder(repository).invoke(0L) as io.reactivex.Completable).blockingAwait()

        // Only the acknowledgement is sent; afterwards pendingAcks is emptied and deviceUpdate is
        // replaced by the answer's h-3 handle.
        assertEquals(listOf("acknowledgeDeviceUpdate"), calls)
        val stored = stored().getValue("g-1")
        assertTrue(stored.deviceInfo.pendingAcks!!.isEmpty())
        assertEquals("h-3", stored.deviceUpdate!!.updateHandle)
    }
}
