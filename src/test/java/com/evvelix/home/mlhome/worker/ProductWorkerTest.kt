/*
 * Runs ProductWorker through TaskWorkerFactory in the same way WorkManager starts a worker,
 * against a server that lists four locks. These are the owned "g-1", the guest lock "g-2" whose
 * access runs to 2099, the guest lock "g-3" whose access ended in 2025, and the owned "g-4" with
 * no KMS identifier. The profile call answers each requested id with profile "P-" plus that id,
 * expiring at expires, unless refused is set. Each test first loads the locks into the database
 * through the repository. It then checks the worker's result, which ids were requested and which
 * profiles were stored.
 */
package com.evvelix.home.mlhome.worker

import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.api.model.ApiResponse
import app.api.model.DeviceIdsRequest
import app.api.model.DeviceProfile
import app.injection.TaskWorkerFactory
import app.worker.ProductWorkerFactory
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.evvelix.home.mlhome.data.model.Lock
import com.evvelix.home.mlhome.viewmodel.ViewModelTestBed
import io.reactivex.Observable
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executor
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The 12-hour "LockProfileRefresh" work HomeActivity enqueues, built by the graph's worker factory and started as WorkManager starts it. */
@RunWith(RobolectricTestRunner::class)
class ProductWorkerTest : ViewModelTestBed() {
    /**
     * Compared with the stored expiry of the first lock.
     */
    private val expires = Date(4_000_000_000_000)
    /**
     * When true, the profile call returns code 2 with no data.
     */
    private var refused = false
    /**
     * Any call other than the two handled here throws with its name.
     */
    override fun answer(call: String, body: Any?): Any = when (call) {
        "listDevices" -> Observable.just(ApiResponse(1, devices("""[
            {"deviceId":"g-1","displayName":"Front door","isOwner":true,"users":[],"traits":{"KmsDeviceIdentifier":"K1","TimeZone":"UTC"}},
            {"deviceId":"g-2","displayName":"Ann's shed","isOwner":false,"account":"Ann","traits":{"KmsDeviceIdentifier":"K2","TimeZone":"UTC"},
             "users":[{"userId":"u-1","schedule":$allWeek,"permissions":{}}]},
            {"deviceId":"g-3","displayName":"Bob's gate","isOwner":false,"account":"Bob","traits":{"KmsDeviceIdentifier":"K3","TimeZone":"UTC"},
             "users":[{"userId":"u-1","schedule":${allWeek.replace("2099", "2025")},"permissions":{}}]},
            {"deviceId":"g-4","displayName":"Padlock","isOwner":true,"users":[],"traits":{"TimeZone":"UTC"}}]"""), null, null, "r-1"))
        "getDeviceProfiles" -> if (refused) Observable.just(ApiResponse<Any>(2, null, null, null, "r-2")) else Observable.just(ApiResponse(1, (body as DeviceIdsRequest).deviceIds.map { DeviceProfile(it, "P-$it", Date(0), expires) }, null, null, "r-2"))
        else -> error(call)
    }
    /**
     * Only the end date contains "2099", so the replace moves just "g-3"'s end date to 2025-01-01.
     */
    private val allWeek = """{"starts":"2024-01-01T00:00:00Z","ends":"2099-01-01T00:00:00Z","startHour":0,"endHour":24,"weekDays":
        {"Monday":true,"Tuesday":true,"Wednesday":true,"Thursday":true,"Friday":true,"Saturday":true,"Sunday":true}}"""

    /**
     * Builds the worker through the factory from its class name, with the "LockProfileRefresh" tag
     * and executors that run in line. The progress and foreground hooks return futures that never
     * complete. get() blocks until startWork gives its result.
     */
    private fun runWorker(): ListenableWorker.Result {
        val factory = TaskWorkerFactory(mapOf(ProductWorker::class.java to Provider { ProductWorkerFactory(ProductWorker_Factory { repository }) }))
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, listOf("LockProfileRefresh"), WorkerParameters.RuntimeExtras(), 0, 0,
            Executor { it.run() }, WorkManagerTaskExecutor(Executor { it.run() }), factory,
            { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() })
        return factory.createWorker(app, ProductWorker::class.java.name, params)!!.startWork().get()
    }

    @Test
    fun renewsTheAccessProfilesOfTheBluetoothLocksTheUserMayOpenNow() {
        // Stores the four locks so the worker has something to renew.
        repository.refreshLocks().blockingFirst()

        assertEquals(ListenableWorker.Result.success(), runWorker())

        // Only "g-1" and "g-2" are requested: "g-3"'s access ended in 2025, and "g-4" has no
        // KmsDeviceIdentifier.
        assertEquals(listOf("g-1", "g-2"), sent.filter { it.first == "getDeviceProfiles" }.flatMap { (it.second as DeviceIdsRequest).deviceIds.asList() })
        @Suppress("UNCHECKED_CAST") val stored = db.lockDao().getAll().blockingFirst() as List<Lock>
        // Profiles are stored for the two requested locks only, in the listed order.
        assertEquals(listOf("P-g-1", "P-g-2", null, null), stored.map { it.profile.accessProfile })
        assertEquals(expires, stored.first().profile.expiresOn)
    }

    @Test
    fun waitsForARunningLockRefreshAndFailsOnARefusedRenewal() {
        repository.refreshLocks().blockingFirst()
        // While a lock refresh is marked as running, the worker asks to retry and sends no profile
        // request.
        repository.refreshingFlag.value = true
        assertEquals(ListenableWorker.Result.retry(), runWorker())
        assertEquals(emptyList<String>(), sent.filter { it.first == "getDeviceProfiles" }.map { it.first })

        repository.refreshingFlag.value = false
        refused = true
        // A refused renewal fails the worker, and no lock gets a profile.
        assertEquals(ListenableWorker.Result.failure(), runWorker())
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf(null, null, null, null), (db.lockDao().getAll().blockingFirst() as List<Lock>).map { it.profile.accessProfile })
    }
}
