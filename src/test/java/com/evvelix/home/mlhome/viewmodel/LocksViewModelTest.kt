/*
 * Tests LocksViewModel on the shared test bed. "listDevices" returns the devices in serverList, or
 * fails with failure once that is set. Every other call is answered from the answers map, and an
 * unlisted call throws with its name. Coroutine work runs on Dispatchers.Unconfined and Rx runs in
 * line, so each model call has finished by the next line. Tests then read the observed lock list,
 * the recorded requests, the events caught by the listener and the error type.
 */
package com.evvelix.home.mlhome.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.api.model.AccessCodeResponse
import app.api.model.AccessTimeRequest
import app.api.model.AddDeviceRequest
import app.api.model.AddDeviceResponse
import app.api.model.ApiResponse
import app.api.model.DeviceHistoryRequest
import app.api.model.DeviceUpdateRequest2
import app.api.model.LockHistoryEvent
import app.api.model.RemoveDeviceRequest
import app.api.model.UserDeviceRemoveSelfRequest
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.Lock
import com.evvelix.home.mlhome.data.model.enums.LockUpdateStatus
import com.evvelix.home.mlhome.data.model.enums.UpdateType
import com.evvelix.home.mlhome.fragment.AddLockEnterCodeFragmentDirections
import com.evvelix.home.mlhome.viewmodel.LocksViewModel.LockEventType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType
import io.reactivex.Observable
import java.net.ConnectException
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocksViewModelTest : ViewModelTestBed() {
    private var serverList = "[]"
    private var failure: Throwable? = null
    /**
     * failure is checked first, so once a test sets it every later refresh fails; error(call)
     * throws inside the proxy whenever a test triggers a call it gave no answer for.
     */
    override fun answer(call: String, body: Any?): Any = when (call) {
        "listDevices" -> failure?.let { Observable.error<Any>(it) } ?: Observable.just(ApiResponse(1, devices(serverList), null, null, "r-1"))
        else -> Observable.just(answers[call] ?: error(call))
    }
    /** The server's answers to the other calls, by call name. */
    private val answers = mutableMapOf<String, ApiResponse<*>>()
    /**
     * Builds response payloads with Gson, as the server's JSON would be read.
     */
    private fun <T> payload(json: String, type: Class<T>): T = Gson().fromJson(json, type)
    private val events = mutableListOf<LocksViewModel.LockListEvent>()
    /**
     * Unconfined dispatchers start coroutines on the calling thread, so the model's work has run
     * by the time the assertions follow.
     */
    private val model = LocksViewModel(sdk, repository, decryptor, Dispatchers.Unconfined, Dispatchers.Unconfined, SavedStateHandle())
    /**
     * Tests read the current lock list, history and related state from this value.
     */
    private val locks = model.liveDataFlow()
    init {
        model.subscribeLockListEvents(object : LockListListener {
            override fun handleLockListEvent(lockListEvent: LocksViewModel.LockListEvent) { events += lockListEvent }
            // Rethrowing makes any error sent to the listener fail the test; the errors the tests
            // expect are read through errorType instead.
            override fun onLockListError(error: Throwable) = throw error
        })
    }
    /**
     * Shared fixture: "g-1" is owned, while "g-2" belongs to Ann's account and lists the user
     * "u-1" as a guest.
     */
    private val frontDoorAndShed = """[{"deviceId":"g-1","displayName":"Front door","isOwner":true,"users":[],"traits":{"KmsDeviceIdentifier":"K1"}},
        {"deviceId":"g-2","displayName":"Ann's shed","isOwner":false,"account":"Ann","traits":{"KmsDeviceIdentifier":"K2"},"users":[{"userId":"u-1","permissions":{}}]}]"""

    @Test
    fun showsTheServersLocksAfterARefresh() {
        serverList = """[{"deviceId":"g-1","displayName":"Front door","isOwner":true,"users":[],"traits":{"KmsDeviceIdentifier":"K1","KmsModelNumber":"4401"}},
            {"deviceId":"g-2","displayName":"Ann's shed","isOwner":false,"account":"Ann","traits":{"KmsDeviceIdentifier":"K2"},
             "users":[{"userId":"u-1","userLockStatus":3,"schedule":{"starts":"2024-01-01T00:00:00Z","startHour":0,"endHour":24,"weekDays":{"Monday":true}},
                       "permissions":{"BluetoothUnlockPrimary":true}}]}]"""

        // Without removeCache, the refresh keeps the server's order in the list.
        model.refreshLocks()

        assertEquals(listOf("Front door", "Ann's shed"), locks.value!!.locksList.map { it.name })
    }

    @Test
    fun aLockGoneFromTheServerLeavesTheListAndItsConnection() {
        serverList = """[{"deviceId":"g-1","displayName":"Front door","isOwner":true,"users":[],"traits":{"KmsDeviceIdentifier":"K1"}},
            {"deviceId":"g-2","displayName":"Shed","isOwner":true,"users":[],"traits":{"KmsDeviceIdentifier":"K2"}}]"""
        model.refreshLocks()
        // The repository now holds one product per KMS identifier, each carrying that identifier
        // as its deviceId.
        assertEquals(listOf("K1", "K2"), repository.productsById.values.map { it.deviceId })

        serverList = """[{"deviceId":"g-2","displayName":"Shed","isOwner":true,"users":[],"traits":{"KmsDeviceIdentifier":"K2"}}]"""
        // With removeCache, the lock missing from the server ("K1") is dropped from the list, from
        // the Bluetooth lock ids and from the product map.
        model.refreshLocks(removeCache = true)

        assertEquals(listOf("Shed"), locks.value!!.locksList.map { it.name })
        assertEquals(listOf("K2"), repository.bleLockIds)
        assertEquals(setOf("K2"), repository.productsById.keys)
    }

    @Test
    fun aFailedRefreshKeepsTheListAndShowsItsErrorOnce() {
        serverList = """[{"deviceId":"g-1","displayName":"Front door","isOwner":true,"users":[],"traits":{"KmsDeviceIdentifier":"K1"}}]"""
        model.refreshLocks()

        failure = ConnectException("offline")
        // The refresh fails with a connection error after a successful one.
        model.refreshLocks(removeCache = true)
        // The list from the earlier refresh stays in place.
        assertEquals(listOf("Front door"), locks.value!!.locksList.map { it.name })
        // The connection error maps to INTERNET_NOT_AVAILABLE, and reading it consumes it: the
        // second read returns null.
        assertEquals(VaultAppErrorType.INTERNET_NOT_AVAILABLE, model.errorTypeValue())
        assertEquals(null, model.errorTypeValue())
    }

    @Test
    fun addingALockByItsCodeOpensTheNewLocksDetail() {
        // Set before the add so the refresh that follows finds the new lock "g-3".
        serverList = """[{"deviceId":"g-3","displayName":"Gate","isOwner":true,"users":[],"traits":{"KmsDeviceIdentifier":"K3"}}]"""
        answers["addCpDevice"] = ApiResponse(1, payload("""{"deviceId":"g-3"}""", AddDeviceResponse::class.java), null, null, "r-2")

        // Passing the enter-code screen's id selects the directions from that screen to the new
        // lock's detail, marked as a new Bluetooth lock and not a mechanical one.
        model.add(AddDeviceRequest(AddDeviceRequest.AddDeviceTraits("K3", "ABCD1234", "Europe/Oslo", null)), R.id.addLockEnterCodeFragment)

        assertEquals(AddLockEnterCodeFragmentDirections.actionAddLockEnterCodeFragmentToLockDetailFragment("g-3", isNewBluetoothLock = true, isNewMechLock = false),
            model.addLockDirections())
        assertEquals(listOf("Gate"), locks.value!!.locksList.map { it.name })
        // Exactly one LOCK_ADDED event carries the new lock.
        assertEquals(listOf(LockEventType.LOCK_ADDED to "g-3"), events.map { it.event to it.lock.lockGUID })
    }

    @Test
    fun aRefusedScannedCodeShowsItsErrorAndOpensNothing() {
        // Code 2 with a reason string, so the add fails with that reason.
        answers["addCpDevice"] = ApiResponse<Any>(2, null, arrayOf("INVALID_LOCK_ACTIVATION_CODE"), null, "r-2")

        model.addLock(AddDeviceRequest(AddDeviceRequest.AddDeviceTraits("K3", "ABCD1234", "Europe/Oslo", null)), R.id.addLockScanCodeFragment)

        // The reason string maps to its VaultAppErrorType, no directions are produced and the
        // listener gets no event.
        assertEquals(VaultAppErrorType.INVALID_LOCK_ACTIVATION_CODE, model.errorType())
        assertEquals(null, model.addLockDirections())
        assertEquals(emptyList<LocksViewModel.LockListEvent>(), events)
    }

    @Test
    fun aRenamedLockIsStoredAndTheScreenToldItIsDone() {
        serverList = frontDoorAndShed
        model.refreshLocks()
        // Code 2 with no reasons maps to UNKNOWN_ERROR, and the stored name stays unchanged.
        answers["updateDevice"] = ApiResponse<Any>(2, null, null, null, "r-2")
        val lock = locks.value!!.locksList.first()
        val rename = DeviceUpdateRequest2("g-1", listOf(DeviceUpdateRequest2.DeviceUpdate(UpdateType.DisplayName, "Back door")))

        model.updateDevice(rename, lock)
        assertEquals(VaultAppErrorType.UNKNOWN_ERROR, model.errorType())
        assertEquals(listOf("Front door", "Ann's shed"), locks.value!!.locksList.map { it.name })

        answers["updateDevice"] = ApiResponse<Any>(1, null, null, null, "r-3")
        model.updateDevice(rename, lock)
        // Only the accepted update renames the stored lock; the refused attempt emitted no event.
        assertEquals(listOf("Back door", "Ann's shed"), locks.value!!.locksList.map { it.name })
        // The edit screens (name, notes, relock delay, Bluetooth mode) take LOCK_ADDED as the save's success.
        assertEquals(listOf(LockEventType.LOCK_ADDED to "Back door"), events.map { it.event to it.lock.name })
    }

    @Test
    fun aNewRelockDelayWaitsOnTheLockAsAPendingUpdate() {
        serverList = frontDoorAndShed
        model.refreshLocks()
        // The update is accepted, then the follow-up details call returns the update handle "h-1"
        // for "g-1".
        answers["updateDevice"] = ApiResponse<Any>(1, null, null, null, "r-2")
        answers["getSettingsUpdateDetails"] = ApiResponse(1, listOf(payload(
            """{"deviceId":"g-1","updateCommands":["c1"],"updateHandle":"h-1"}""", Lock.DeviceUpdate::class.java)), null, null, "r-3")

        // The delay is sent as the string "8" and comes back as the integer 8 in the stored device
        // info.
        model.updateLock(DeviceUpdateRequest2("g-1", listOf(DeviceUpdateRequest2.DeviceUpdate(UpdateType.AutoRelockDelay, "8"))),
            locks.value!!.locksList.first())

        val stored = locks.value!!.locksList.first()
        assertEquals(8, stored.deviceInfo.intendedRelockTime)
        // The lock is marked UPDATE_NEEDED and carries the returned details, so isUpdateNeeded is
        // true.
        assertEquals(LockUpdateStatus.UPDATE_NEEDED, stored.updateStatus)
        assertEquals("h-1", stored.deviceUpdate?.updateHandle)
        assertEquals(true, stored.isUpdateNeeded)
    }

    @Test
    fun aTemporaryCodeReachesTheCodeScreensWithItsLock() {
        serverList = frontDoorAndShed
        model.refreshLocks()
        // The code response names the lock by its KMS identifier "K2".
        answers["generateTemporaryAccessCode"] = ApiResponse(1, payload(
            """{"kmsDeviceIdentifier":"K2","code":"1234567","validOn":"2026-12-16T10:00:00","expiresOn":"2026-12-16T14:00:00"}""",
            AccessCodeResponse::class.java), null, null, "r-2")

        model.accessCode(AccessTimeRequest("K2", "2026-12-16T10:00:00"))

        val event = events.single()
        // The event's title is the name of the lock whose KMS identifier matched, here "Ann's
        // shed".
        assertEquals(listOf(LockEventType.ACCESS_CODE_RECEIVED, "Ann's shed", "1234567"), listOf(event.event, event.title, event.response?.code))
    }

    @Test
    fun theHistoryOfAnOwnedLockIsShownOnceAndAGuestsLockAsksForNone() {
        serverList = frontDoorAndShed
        model.refreshLocks()
        // The first two entries repeat the same type, time and log counter; the expected [3, 4]
        // shows the repeat is dropped and the order kept.
        val history = Gson().fromJson<List<LockHistoryEvent>>("""[
            {"eventType":3,"occurredOn":"2026-12-16T09:00:00Z","deviceLogCounter":7,"timeZone":"UTC"},
            {"eventType":3,"occurredOn":"2026-12-16T09:00:00Z","deviceLogCounter":7,"timeZone":"UTC"},
            {"eventType":4,"occurredOn":"2026-12-16T08:00:00Z","deviceLogCounter":6,"timeZone":"UTC"}]""",
            object : TypeToken<List<LockHistoryEvent>>() {}.type)
        answers["getDeviceHistory"] = ApiResponse(1, history, null, null, "r-2")

        model.loadHistory("g-1")
        // "g-2" is a guest lock, so it sends no history request; the single recorded request is
        // for "g-1" with a null second field.
        model.loadHistory("g-2")

        assertEquals(listOf(3, 4), locks.value!!.historyEvents!!["g-1"]!!.map { it.eventType })
        assertEquals(listOf(DeviceHistoryRequest("g-1", null)), sent.filter { it.first == "getDeviceHistory" }.map { it.second })
    }

    @Test
    fun aLockDeletedFromItsMenuLeavesTheListAndTheTableWhileARefusalKeepsIt() {
        serverList = frontDoorAndShed
        model.refreshLocks()
        // First attempt: the server refuses the removal.
        answers["removeDevice"] = ApiResponse<Any>(2, null, null, null, "r-2")

        model.deleteLock("g-1")
        assertEquals(listOf("Front door", "Ann's shed"), locks.value!!.locksList.map { it.name })
        // The refusal keeps the lock in the list and reports UNKNOWN_ERROR.
        assertEquals(VaultAppErrorType.UNKNOWN_ERROR, model.errorType())

        answers["removeDevice"] = ApiResponse<Any>(1, null, null, null, "r-3")
        answers["removeSelfFromDevice"] = ApiResponse<Any>(1, null, null, null, "r-4")
        // The owned "g-1" is removed with removeDevice, while the guest lock "g-2" is left with
        // removeSelfFromDevice.
        model.deleteLock("g-1")
        model.deleteLock("g-2")
        assertEquals(emptyList<String>(), locks.value!!.locksList.map { it.name })
        // Both deletions also clear the lock rows from the database.
        assertEquals(emptyList<Any>(), db.lockDao().getAll().blockingFirst())
        // "g-1" appears twice: the refused attempt and the accepted one.
        assertEquals(listOf("g-1", "g-1"), sent.filter { it.first == "removeDevice" }.map { (it.second as RemoveDeviceRequest).deviceId })
        assertEquals(listOf(UserDeviceRemoveSelfRequest("g-2")), sent.filter { it.first == "removeSelfFromDevice" }.map { it.second })
        // Only the two accepted deletions emit LOCK_DELETED.
        assertEquals(listOf(LockEventType.LOCK_DELETED to "g-1", LockEventType.LOCK_DELETED to "g-2"), events.map { it.event to it.lock.lockGUID })
    }
}
