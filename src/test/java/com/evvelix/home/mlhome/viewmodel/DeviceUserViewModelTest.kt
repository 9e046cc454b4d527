/*
 * Tests DeviceUserViewModel on the shared test bed, where the fake server answers "addUser" with
 * the new id "u-9" and answers every other call with a status response. That response has code 1,
 * or code 2 with the strings in refusal once a test sets them. The init block stores the owned
 * lock "g-1", the guest Ann and her current access. Each test then selects a user with
 * setEditedUser, changes the edit, saves it and checks the request body recorded in sent. The
 * success tests also check the local database or the observed data.
 */
package com.evvelix.home.mlhome.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.api.model.ApiResponse
import app.api.model.DeviceUser
import app.api.model.LockSchedule
import app.api.model.LockUserEntry
import app.api.model.StatusResponse
import app.api.model.UserRequest
import app.api.model.UserResponse
import app.api.model.VaultAppError
import app.api.model.WeekDays
import app.lock.query.LockRepository
import com.evvelix.home.mlhome.data.model.enums.DevicePermissionType
import com.evvelix.home.mlhome.data.model.enums.InviteStatus
import com.evvelix.home.mlhome.data.model.enums.UserLockStatus
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceUserViewModelTest : ViewModelTestBed() {
    /**
     * Null keeps every status reply at code 1; an array switches the reply to code 2 and passes
     * the array as its reasons.
     */
    private var refusal: Array<String>? = null
    override fun answer(call: String, body: Any?): Any = when (call) {
        "addUser" -> Observable.just(ApiResponse(1, UserResponse("u-9"), null, null, "r-1"))
        else -> Observable.just(ApiResponse<StatusResponse>(if (refusal == null) 1 else 2, null, refusal, null, "r-2"))
    }
    /**
     * Built on the test bed's repositories and proxy API, with an empty SavedStateHandle.
     */
    private val model = DeviceUserViewModel(users, repository, vault, api, SavedStateHandle())
    /**
     * Builds the owned lock "g-1" from the single parsed device item, with its KMS identifier and
     * time zone in the traits.
     */
    private val lock = LockRepository.createOwnerLock(repository, devices("""[{"deviceId":"g-1","displayName":"Gate","isOwner":true,"users":[],
        "traits":{"KmsDeviceIdentifier":"K1","TimeZone":"Europe/Berlin"}}]""").single(), null, null)
    private val ann = DeviceUser("u-1", "Ann", InviteStatus.ACCEPTED)
    /**
     * Requested before the init block inserts the rows, since initializers and init run in
     * declaration order; the tests still read a non-null profile and usersByLock from its value.
     */
    private val data = model.getDeviceUserData("g-1")

    init {
        // Ann's stored access: every day, hours 0 to 24, open-ended from 2024-01-01, with
        // BluetoothUnlockPrimary on and ViewPrimaryCode off.
        db.lockDao().insertLock(lock)
        db.deviceUserDao().insert(ann)
        db.lockUserDao().insertLockUser(LockUserEntry("u-1", "g-1", LockSchedule("2024-01-01T00:00:00Z", null, 0, 24,
            WeekDays(true, true, true, true, true, true, true)), mapOf("BluetoothUnlockPrimary" to true, "ViewPrimaryCode" to false), UserLockStatus.ACCEPTED))
    }

    @Test
    fun savesAGuestsEditedAccess() {
        model.setEditedUser(ann, lock)
        model.setSchedule(LockSchedule("2024-02-01T00:00:00Z", "2024-03-01T00:00:00Z", 9, 17, WeekDays(true, false, false, false, false, true, false)), ann, lock)
        // Only ViewPrimaryCode changes here; the assertion on the saved map shows the stored
        // BluetoothUnlockPrimary value is kept alongside the edit.
        model.setPermission(DevicePermissionType.ViewPrimaryCode, true)
        // blockingSubscribe runs the save to completion before the assertions read sent.
        model.updateGuest(ann, lock, data.value!!.profile!!).blockingSubscribe()

        // single() requires that the edit went out as exactly one request.
        val (call, body) = sent.single()
        assertEquals("updateUserName", call)
        val saved = body as LockUserEntry
        assertEquals("u-1" to "g-1", saved.userId to saved.deviceId)
        assertEquals(listOf("2024-02-01T00:00:00Z", "2024-03-01T00:00:00Z", 9, 17), saved.schedule!!.run { listOf(starts, ends, startHour, endHour) })
        assertEquals(WeekDays(true, false, false, false, false, true, false), saved.schedule!!.weekDays)
        assertEquals(mapOf("BluetoothUnlockPrimary" to true, "ViewPrimaryCode" to true), saved.permissions)
        // After a successful save, Ann is still listed under "g-1" with ACCEPTED.
        assertEquals(mapOf(ann to UserLockStatus.ACCEPTED), data.value!!.usersByLock["g-1"])
    }

    /** A new guest has no stored access: the editor starts from the default (every day, all day, from now; Bluetooth unlock only). */
    @Test
    fun aNewGuestIsCreatedThenGivenTheDefaultAccess() {
        // The third argument marks the user as new, and "newUser" is not what gets saved: the
        // access request carries the server's id "u-9".
        model.setEditedUser(DeviceUser("newUser", "Bob", InviteStatus.INVITATION_REQUIRED), lock, true)
        model.addGuest("Bob", data.value!!.profile!!, lock).blockingSubscribe()

        // Order matters: the user is created first, so the access grant can carry the id the
        // server returned.
        assertEquals(listOf("addUser", "addUserDeviceAccessWithProfile"), sent.map { it.first })
        assertEquals("Bob", (sent[0].second as UserRequest).displayName)
        val access = sent[1].second as LockUserEntry
        assertEquals("u-9" to "g-1", access.userId to access.deviceId)
        assertEquals(listOf(null, 0, 24), access.schedule!!.run { listOf(ends, startHour, endHour) })
        // The start comes from the current time, so only its UTC "Z" suffix is checked.
        assertTrue(access.schedule!!.starts!!.endsWith("Z"))
        assertEquals(WeekDays(true, true, true, true, true, true, true), access.schedule!!.weekDays)
        assertEquals(listOf("BluetoothUnlockPrimary"), access.permissions!!.filterValues { it }.keys.toList())
        assertEquals(InviteStatus.INVITATION_REQUIRED, db.deviceUserDao().getAll().blockingFirst().single { it.userId == "u-9" }.inviteStatus)
    }

    @Test
    fun aRefusedSaveCarriesTheServersReason() {
        // A code 2 reply with this reason string, for every call except addUser.
        refusal = arrayOf("USER_FOR_DEVICE_LIMIT")
        model.setEditedUser(ann, lock)

        // test() collects the failure instead of throwing; the server's reason string comes back
        // as the matching VaultAppErrorType.
        val error = model.updateGuest(ann, lock, data.value!!.profile!!).test().errors().single() as VaultAppError

        assertEquals(VaultAppErrorType.USER_FOR_DEVICE_LIMIT, error.type)
    }
}
