/*
 * Keeps a lock's guest state for the screens and carries out guest changes on the server. It loads
 * each lock's users into deviceUserData, the account's users into userGlobalData, and an editor
 * profile (schedule and permissions) for the user chosen with setEditedUser. Access changes,
 * invites and guest creation fetch a token, call mobileApiClient and, on success, re-sync the
 * lock's users through getUsersForDeviceApi. One-shot results travel as a GuestListEvent that the
 * screen takes with consumeGuestListEvent, while errors pass through handleError and showError
 * into errorForUX. dispose and onCleared end the Rx subscriptions and null the LiveData holders,
 * so setters store nothing until a holder is set again; a nested WhiteRectangleDetector separately
 * finds the corners of a white-bordered box in a bit matrix.
 */
package com.evvelix.home.mlhome.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.google.zxing.NotFoundException
import com.google.zxing.ResultPoint
import com.google.zxing.common.BitMatrix
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.data.model.enums.DevicePermissionType
import com.evvelix.home.mlhome.data.model.enums.ResponseStatus
import com.evvelix.home.mlhome.data.model.enums.UserLockStatus
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType
import app.api.ApiAction
import app.api.VaultRepository
import app.api.model.DeviceUser
import app.api.model.LockSchedule
import app.api.model.LockUserEntry
import app.api.model.VaultAppError
import app.api.model.WeekDays
import app.api.model.ApiResponse
import app.api.model.StatusResponse
import app.api.model.UserRequest
import model.UserLockRequest
import app.injection.MobileApiHolder
import app.lock.query.LockRepository
import app.lock.query.LockUserRepository
import app.lock.util.ScheduleKt
import app.lock.util.VaultErrorMapper
import com.evvelix.home.mlhome.data.model.Lock
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.exceptions.CompositeException
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.zipWith
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.sqrt
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class DeviceUserViewModel @Inject constructor(
    val deviceUserRepository: LockUserRepository,
    val lockRepository: LockRepository,
    val authenticationSvc: VaultRepository,
    private val api: MobileApiHolder,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /** UX and dao value transfer objects and enums **/

    enum class EventType {
        /**
         * Posted by addGuest once the new guest's access is saved and the lock's users are
         * re-synced.
         */
        USER_ACCESS_ADDED,
        /**
         * Posted by inviteUser only when the server's response carries a magic link, which the
         * event then holds.
         */
        INVITATION_CREATED,
        USER_DELETED,
        USER_UPDATED
    }

    /**
     * One-shot result for the guest list, stored in DeviceUserData.guestListEvent until
     * consumeGuestListEvent clears it; in the calls shown, magicLink is set only with
     * INVITATION_CREATED.
     */
    class GuestListEvent(
        val deviceUser: DeviceUser? = null,
        val eventType: EventType,
        val magicLink: String? = null
    ) {
        /** The access steps' form, which name the lock the access was added to (not kept). */
        constructor(deviceUser: DeviceUser?, lock: Lock?, eventType: EventType) : this(deviceUser, eventType)

        /** The guest list's name for [eventType]. */
        val type: EventType get() = eventType
        /** The guest list's name for [magicLink]. */
        val inviteCode: String? get() = magicLink
    }

    /**
     * Null until assigned from outside and again after dispose. While it is null,
     * subscribeGlobalUsers fetches but stores nothing, and isUsernameAvailable accepts any name.
     */
    var userGlobalData: MutableLiveData<UserGlobalData>? = null
    /**
     * subscribeGlobalUsers mutates this object in place and sets it back so that observers fire.
     */
    data class UserGlobalData(
        var globalUserList: List<DeviceUser> = ArrayList()
    ) {
        /** The guest list's name for [globalUserList]. */
        val users: List<DeviceUser> get() = globalUserList
    }
    /**
     * Disposed before each resubscribe, so only one global-user subscription runs at a time.
     */
    private var globalUsersDisposable: Disposable? = null

    /**
     * Created lazily by getDeviceUserData; every setter below writes through ?., so nothing is
     * stored while it is null.
     */
    var deviceUserData: MutableLiveData<DeviceUserData>? = null

    /**
     * When this is null, subscribeGlobalUsers starts a new device-user subscription; dispose
     * resets it to null.
     */
    private var deviceUserDisposable: Disposable? = null

    /**
     * Returns the shared LiveData and loads lockGuid only when needed. An existing holder is
     * returned as it is when its value is still null or already maps this lock. Otherwise the
     * holder is created if it is missing and loadDeviceUsers starts. Example: the first call
     * creates a holder with a null value and loads; a second call for another lock before the
     * first value arrives returns early without loading.
     */
    fun getDeviceUserData(lockGuid: String): LiveData<DeviceUserData> {
        if (deviceUserData != null && (deviceUserData!!.value == null || deviceUserData!!.value!!.lockGuidUserListMap.containsKey(lockGuid))) {
            return deviceUserData!!
        }
        if (deviceUserData == null) {
            deviceUserData = MutableLiveData()
        }
        loadDeviceUsers(lockGuid)
        return deviceUserData!!
    }

    /** Consolidated viewmodel error/status data **/

    data class DeviceUserData(
        var lockGuidUserListMap: MutableMap<String, Map<DeviceUser, UserLockStatus>> = LinkedHashMap(),
        var errorForUX: VaultAppErrorType? = null,
        internal var guestListEvent: GuestListEvent? = null,
        var editorUserDeviceAccessProfile: UserDeviceAccessProfile? = null
    ) {
        /** The guest list's name for [lockGuidUserListMap]. */
        val usersByLock: MutableMap<String, Map<DeviceUser, UserLockStatus>> get() = lockGuidUserListMap
        /** The guest list's name for [guestListEvent]. */
        var pendingOperation: GuestListEvent? get() = guestListEvent; set(value) { guestListEvent = value }
        /** The guest list's name for [errorForUX]. */
        var error: VaultAppErrorType? get() = errorForUX; set(value) { errorForUX = value }
        /** The guest editor's name for [editorUserDeviceAccessProfile]. */
        val profile: LockUserEntry? get() = editorUserDeviceAccessProfile
        /** The schedule-days screen's name for [editorUserDeviceAccessProfile]. */
        val deviceAccessProfile: LockUserEntry? get() = editorUserDeviceAccessProfile
        /** The code-permissions screen's name for [editorUserDeviceAccessProfile]. */
        val userEntry: LockUserEntry? get() = editorUserDeviceAccessProfile
    }

    /**
     * Selection shared by the editing screens; setEditedUser fills lock, deviceUser and isNew, and
     * the other fields are set from outside.
     */
    var editState: EditState = EditState()

    class EditState  {
        var isEditing = false

        var lock: Lock? = null
        var deviceUser: DeviceUser? = null
        var displayName: String? = null
        // Nullable; isUsernameAvailable treats only true as creating a new user.
        var isNew: Boolean? = false
        /** The name of the lock's owner, shown in the guest list's texts. */
        var ownerName: String? = null
        /** When true, a save first reloads the lock's users from the server (refreshAndUpdateGuest). */
        var refreshBeforeSave: Boolean? = false
        /** The guest-name screen's name for [deviceUser]. */
        var user: DeviceUser? get() = deviceUser; set(value) { deviceUser = value }
    }

    /**
     * Rejects a name another account user already has, comparing in uppercase with the default
     * locale, unless the name exactly equals the one being kept. currentName is the edited user's
     * own name only while creating (isNew true) and the user's id isn't "newUser"; otherwise it is
     * empty. Example: the list holds "Ann", newName is "ann" and nothing is being created, so a
     * match is found, "" != "ann", and the result is false.
     */
    fun isUsernameAvailable(newName: String): Boolean {
        val currentName = if (editState.isNew == true) {
            if (editState.deviceUser?.userId != "newUser") editState.deviceUser?.displayName else ""
        } else {
            ""
        }
        // When no list has been loaded (holder or value null), any name is accepted.
        val users: List<DeviceUser> = userGlobalData?.value?.globalUserList ?: return true
        // On a case-insensitive clash, the exact case-sensitive comparison decides. So "Ann" is
        // accepted for a user kept as "Ann", but "ANN" is rejected.
        if (users.any { e -> e.displayName.uppercase(Locale.getDefault()) == newName.uppercase(Locale.getDefault()) }) return currentName == newName
        return true
    }

    /** User access and invitations **/

    private var lockDisposables = CompositeDisposable()
    /**
     * Holds at most the current server load of loadDeviceUsersFromApi, which clears it before
     * adding a new one.
     */
    private var apiDisposables = CompositeDisposable()

    /**
     * Takes the first account user list from the api and the first local entry list for lockGuid,
     * pairs them with zipWith, and passes both to syncUsersForLock, whose Locks are emitted.
     * Because of firstOrError, the whole chain fails if either source completes without emitting.
     */
    private fun getUsersForDeviceApi(lockGuid: String) : Observable<Lock> {
        val deviceUsers = deviceUserRepository.api.getAll().firstOrError()
        val accessProfiles = (deviceUserRepository.dao.findByGuid(lockGuid) as Flowable<List<LockUserEntry>>).firstOrError()
        return deviceUsers.zipWith(accessProfiles)
            .flatMapObservable { (users, profiles) ->
                deviceUserRepository.syncUsersForLock(lockGuid, users, profiles)
            }
    }

    /**
     * Saves the profile's schedule and permissions (null permissions are sent as an empty map) for
     * its user on its device, then re-syncs that device's users. A failed status becomes an error
     * thrown inside flatMap, which Rx delivers to the subscriber as onError. On success, deviceId
     * must be non-null or the !! throws.
     */
    fun updateUserAccess(userDeviceAccessProfile: UserDeviceAccessProfile): Observable<Lock> {
        // The token is fetched first and the request is chained on it, so nothing is sent until a
        // token arrives.
        return authenticationSvc.getToken("").flatMap { token ->
            val request = LockUserEntry(
                userDeviceAccessProfile.userId,
                userDeviceAccessProfile.deviceId,
                userDeviceAccessProfile.schedule,
                userDeviceAccessProfile.permissions ?: LinkedHashMap(), null
            )
            // The call carries the content type, the token, a fixed version string and the built
            // entry.
            api.mobileApiClient.updateUserName("application/json;charset=UTF-8", token, "1.4.0.2", request)
        }.flatMap { response ->
            if (ResponseStatus.fromInt(response.status) == ResponseStatus.STATUS_SUCCESS) {
                getUsersForDeviceApi(userDeviceAccessProfile.deviceId!!)
            } else if (response.messages.isNotEmpty()) {
                // Only the first mapped message error is thrown; the others are dropped.
                throw ErrorResolver.toErrors(response.messages, false, null).first()
            } else {
                // A non-success status with no messages becomes UNKNOWN_ERROR carrying the
                // response's requestId.
                throw VaultAppError(VaultAppErrorType.UNKNOWN_ERROR, null, response.requestId, 0)
            }
        }
    }

    /**
     * Creates the guest [displayName] (the invite request stores the new user locally), gives it the
     * schedule and permissions of [userDeviceAccessProfile] on [lock], then syncs the lock's users.
     */
    fun addGuest(displayName: String, userDeviceAccessProfile: LockUserEntry, lock: Lock): Observable<Lock> {
        // observeInvite runs first. Each user it emits starts a token fetch and an access request
        // whose entry takes the new userId and the lock's guid, but the schedule and permissions
        // of userDeviceAccessProfile (null permissions become an empty map).
        return deviceUserRepository.observeInvite(UserRequest(displayName)).flatMap { newUser ->
            val request = LockUserEntry(
                newUser.userId,
                lock.lockGUID,
                userDeviceAccessProfile.schedule,
                userDeviceAccessProfile.permissions ?: LinkedHashMap(), null
            )
            // The chain runs token, then access request, then usersAfterAccessChange, so the event
            // below fires only after a successful sync emits, once per emitted Lock. It uses
            // postValue, which may be called from any thread.
            authenticationSvc.getToken("").flatMap { token ->
                api.mobileApiClient.addUserDeviceAccessWithProfile("application/json;charset=UTF-8", token, "1.4.0.2", request)
            }.flatMap { response -> usersAfterAccessChange(response, lock.lockGUID) }
                // The guest list takes the new guest (still to be invited) and offers its invitation.
                .doOnNext { setGuestListEvent(GuestListEvent(newUser, EventType.USER_ACCESS_ADDED), true) }
        }
    }

    /**
     * Gives an existing user access to a lock. Only the user and the lock are sent; the server
     * applies the default schedule and permissions.
     */
    fun addUserAccess(userLockRequest: UserLockRequest): Observable<Lock> {
        val request = LockUserEntry(userLockRequest.userId, userLockRequest.deviceId, null, null, null)
        // The deviceId!! is read when the response arrives and throws if the request had no device
        // id.
        return authenticationSvc.getToken("").flatMap { token ->
            api.mobileApiClient.addUserDeviceAccess("application/json;charset=UTF-8", token, "1.4.0.2", request)
        }.flatMap { response -> usersAfterAccessChange(response, userLockRequest.deviceId!!) }
    }

    /** Reloads the users of [lock] from the server, then saves [userDeviceAccessProfile] as updateUserAccess does. */
    fun refreshAndUpdateGuest(deviceUser: DeviceUser, lock: Lock, userDeviceAccessProfile: LockUserEntry): Observable<Lock> {
        // ignoreElements waits for the whole sync to complete and drops its Locks. defer builds
        // the update chain only after that, so a failed sync ends the chain without sending the
        // update. Only lock.lockGUID and the profile are used.
        return getUsersForDeviceApi(lock.lockGUID).ignoreElements()
            .andThen(Observable.defer { updateUserAccess(userDeviceAccessProfile) })
    }

    /** A successful access change syncs the lock's users; otherwise its first message error (or UNKNOWN_ERROR) is thrown. */
    private fun usersAfterAccessChange(response: ApiResponse<StatusResponse>, lockGuid: String): Observable<Lock> {
        // Shared by addGuest and addUserAccess. Exceptions thrown here run inside their flatMap
        // and so reach subscribers as onError.
        if (ResponseStatus.fromInt(response.status) == ResponseStatus.STATUS_SUCCESS) {
            return getUsersForDeviceApi(lockGuid)
        } else if (response.messages.isNotEmpty()) {
            throw VaultErrorMapper.toErrors(response.messages, false, null).first()
        }
        throw VaultAppError(VaultAppErrorType.UNKNOWN_ERROR, null, response.requestId, 0)
    }

    fun inviteUser(deviceUser: DeviceUser, isReinvite: Boolean = false) {
        // The invitation request runs on the io scheduler and its result is handled on the main
        // thread; the subscription lives in compositeDisposable until the view model clears it.
        val observable = deviceUserRepository.createInvitation(deviceUser, isReinvite)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Errors are reported with USERS_REINVITE or USERS_INVITE, depending on isReinvite.
        compositeDisposable.add(observable.subscribeBy(onError = { e ->
            handleError(e, false, if (isReinvite) ErrorOrigin.USERS_REINVITE else ErrorOrigin.USERS_INVITE)
        }, onNext = { response ->
            if (ResponseStatus.fromInt(response.status) == ResponseStatus.STATUS_SUCCESS) {
                // A success without a magic link posts nothing; with one, INVITATION_CREATED
                // carries the link to the guest list.
                val magicLink = response.payload?.magicLink
                if (magicLink != null) {
                    setGuestListEvent(GuestListEvent(deviceUser, EventType.INVITATION_CREATED, magicLink), true)
                }
            } else {
                // Any non-success status is shown as UNKNOWN_ERROR, without the response's own
                // messages.
                setErrorType(VaultAppErrorType.UNKNOWN_ERROR)
            }
        }))
    }

    /** LiveData value setters **/

    private fun setEditorProfile(userDeviceAccessProfile: UserDeviceAccessProfile) {
        // Reuses the current value, or a new DeviceUserData when there is none, mutates it and
        // sets it back so observers are notified. If there is no holder, the change is lost. It
        // uses setValue, so it must run on the main thread.
        val values = deviceUserData?.value ?: DeviceUserData()
        values.editorUserDeviceAccessProfile = userDeviceAccessProfile
        deviceUserData?.value = values
    }

    private fun setErrorType(error: VaultAppErrorType, postToChannel: Boolean = false) {
        // Same read-modify-write as setEditorProfile.
        val values = (if (deviceUserData?.value != null) deviceUserData!!.value else DeviceUserData())!!
        values.errorForUX = error
        // postToChannel chooses postValue, which may be called from any thread, over setValue,
        // which must run on the main thread.
        if (postToChannel) {
            deviceUserData?.postValue(values)
        } else {
            deviceUserData?.value = values
        }
    }

    /**
     * A newer event overwrites one that has not yet been consumed.
     */
    fun setGuestListEvent(event: GuestListEvent, postToChannel: Boolean = false) {
        val values = deviceUserData?.value ?: DeviceUserData()
        values.guestListEvent = event
        if (postToChannel) {
            deviceUserData?.postValue(values)
        } else {
            deviceUserData?.value = values
        }
    }

    /**
     * Replaces the whole value; does nothing while the holder is null.
     */
    private fun  setDeviceUserData(data: DeviceUserData) {
        deviceUserData?.value = data
    }

    /** Error handling **/


    private fun handleError(throwable: Throwable, isCacheAvailable: Boolean, action: ErrorOrigin?) {
        // A CompositeException is split and each inner error is handled in turn. So several errors
        // set errorForUX several times, and the last one stays.
        when (throwable) {
            is CompositeException -> throwable.exceptions.forEach {  exception -> handleError(exception, isCacheAvailable, action) }
            else -> {
                MLHomeApp.log(throwable)
                showError(throwable, isCacheAvailable, action)
            }
        }
    }

    /**
     * Public entry point without a cache flag, so the error is set with setValue.
     */
    fun handleError(throwable: Throwable, action: ApiAction?) = handleError(throwable, false, action)

    private fun showError(throwable: Throwable, isCacheAvailable: Boolean, action: ErrorOrigin?) {
        // ErrorResolver turns the throwable into a VaultAppError whose type selects the branch
        // below.
        val vaultAppError = ErrorResolver(throwable).resolve()
        // Only unknown errors with a known origin are logged with their origin and requestId.
        if (vaultAppError.type == VaultAppErrorType.UNKNOWN_ERROR && action != null) {
            MLHomeApp.log("guest_vm", action, vaultAppError.requestId)
        }

        when (vaultAppError.type) {
            VaultAppErrorType.NO_STORED_CREDENTIAL_ERROR -> {
                // No error is shown for missing credentials.
            }
            // isCacheAvailable is passed on as the postToChannel flag, so it picks postValue over
            // setValue.
            VaultAppErrorType.INVALID_USER_ACTIVATION_CODE -> setErrorType(vaultAppError.type, isCacheAvailable)
            // These types reach the screen unchanged.
            VaultAppErrorType.INVALID_LOCK_ACTIVATION_CODE,
            VaultAppErrorType.SERVER_500_ERROR,
            VaultAppErrorType.UNAUTHORIZED,
            VaultAppErrorType.UNKNOWN_ERROR,
            VaultAppErrorType.INTERNET_NOT_AVAILABLE,
            VaultAppErrorType.USER_FOR_DEVICE_LIMIT -> {
                setErrorType(vaultAppError.type, isCacheAvailable)
            }
            else -> {
                // Any other type is logged and shown as UNKNOWN_ERROR.
                MLHomeApp.log(TAG, "Unhandled error: $vaultAppError")
                setErrorType(VaultAppErrorType.UNKNOWN_ERROR, isCacheAvailable)
            }
        }
    }

    /** Returns the pending guest list event once and clears it. **/
    fun consumeGuestListEvent(): GuestListEvent? {
        // Locks on the view model so that concurrent calls of this method don't both return the
        // same event. Clearing uses setValue, so this must run on the main thread.
        synchronized(this) {
            val event = deviceUserData?.value?.guestListEvent
            if (event != null) {
                val values = deviceUserData?.value ?: DeviceUserData()
                values.guestListEvent = null
                deviceUserData?.value = values
                return event
            }
            return null
        }
    }

    /**
     * Records the user, lock and new-user flag, then loads that user's entry for the lock from the
     * dao. If no entry is stored, the Maybe completes empty and createDefault's profile is used. A
     * stored entry is kept as it is when its permissions hold the BluetoothUnlockPrimary key;
     * otherwise its permissions (or the defaults, when null) go through normalizePermissions. With
     * a null lock, only editState changes and the previous editor profile stays.
     */
    fun setEditedUser(deviceUser: DeviceUser, lock: Lock?, createNew: Boolean = false) {
        editState.lock = lock
        editState.deviceUser = deviceUser
        editState.isNew = createNew

        if (lock != null) {
            compositeDisposable.add(
                (deviceUserRepository.dao.findByGuidAndUser(deviceUser.userId, lock.lockGUID) as Maybe<LockUserEntry>)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onComplete = {
                        setEditorProfile(createDefault(deviceUser, lock))
                    }, onSuccess = { profile ->
                        if (profile.permissions?.containsKey(DevicePermissionType.BluetoothUnlockPrimary.name) == true) {
                            setEditorProfile(profile)
                        } else {
                            setEditorProfile(profile.copy(permissions = deviceUserRepository.normalizePermissions(profile.permissions ?: defaultPermissions())))
                        }
                    })
            )
        }
    }

    /**
     * True when at least one of the seven days is set.
     */
    private fun hasDays(days: DaysOfWeek) = days.run { sunday || monday || tuesday || wednesday || thursday || friday || saturday
    }

    /**
     * A schedule with no day set is ignored. Otherwise the current editor profile (or a default
     * one) gets a new LockSchedule built from the schedule's dates, hours and weekDays. The
     * profile is mutated in place and then set back to notify observers.
     */
    fun setSchedule(schedule: Schedule, deviceUser: DeviceUser, lock: Lock) {
        if (hasDays(schedule.days)) {
            val userDeviceAccessProfile = deviceUserData?.value?.editorUserDeviceAccessProfile ?: createDefault(deviceUser, lock)
            userDeviceAccessProfile.schedule = LockSchedule(schedule.starts, schedule.ends, schedule.startHour, schedule.endHour,
                WeekDays.copy(schedule.weekDays, false, false, false, false, false, false, false, 127))
            setEditorProfile(userDeviceAccessProfile)
        }
    }

    /**
     * Sets one permission flag on a copy of the editor profile's permissions and assigns the copy
     * to the profile. With isNew, the primary-code view, the five secondary-code views and
     * GetCurrentTac are first set false, then the requested flag is written. So (ViewPrimaryCode,
     * true, true) leaves ViewPrimaryCode true and the six others false.
     */
    fun setPermission(permissionType: DevicePermissionType, value: Boolean, isNew: Boolean = false) {
        val newPermission = deviceUserData?.value?.editorUserDeviceAccessProfile?.permissions?.toMutableMap() ?: LinkedHashMap()
        if (isNew) {
            newPermission[DevicePermissionType.ViewPrimaryCode.name] = false
            newPermission[DevicePermissionType.GetCurrentTac.name] = false
            newPermission[DevicePermissionType.ViewSecondaryCode1.name] = false
            newPermission[DevicePermissionType.ViewSecondaryCode2.name] = false
            newPermission[DevicePermissionType.ViewSecondaryCode3.name] = false
            newPermission[DevicePermissionType.ViewSecondaryCode4.name] = false
            newPermission[DevicePermissionType.ViewSecondaryCode5.name] = false
        }
        newPermission[permissionType.name] = value
        // Assigned in place without setting the LiveData again, so observers aren't notified. With
        // no editor profile, the new map is dropped.
        deviceUserData?.value?.editorUserDeviceAccessProfile?.permissions = newPermission
    }

    /**
     * A new profile: the given user and lock, the default all-week schedule and permissions, and
     * status PENDING.
     */
    private fun createDefault(deviceUser: DeviceUser, lock: Lock) = UserDeviceAccessProfile(
        deviceUser.userId, lock.lockGUID, defaultSchedule(lock), defaultPermissions(), UserLockStatus.PENDING
    )

    /**
     * The map is built in DevicePermissionType's declaration order, which the LinkedHashMap keeps.
     */
    private fun defaultPermissions(): Map<String, Boolean> {
        val permissions = LinkedHashMap<String, Boolean>()
        for (type in DevicePermissionType.values()) {
            when (type) {
                // Only Bluetooth unlock is granted.
                DevicePermissionType.BluetoothUnlockPrimary -> permissions[type.name] = true
                // These eight are stored as false; any other enum value gets no entry at all.
                DevicePermissionType.RemoveShackle,
                DevicePermissionType.ViewPrimaryCode,
                DevicePermissionType.ViewSecondaryCode1,
                DevicePermissionType.ViewSecondaryCode2,
                DevicePermissionType.ViewSecondaryCode3,
                DevicePermissionType.ViewSecondaryCode4,
                DevicePermissionType.ViewSecondaryCode5,
                DevicePermissionType.GetCurrentTac,
                DevicePermissionType.GetFutureTac -> permissions[type.name] = false
                else -> {}
            }
        }
        return permissions
    }

    // Every day, all day, starting at the lock's current time in UTC
    private fun defaultSchedule(lock: Lock): Schedule {
        // Takes the current time in the lock's zone and moves it to the same instant in UTC.
        val utcTime = ScheduleKt.nowInLockZone(lock).withZoneSameInstant(ZoneOffset.UTC)
        // For UTC, ISO_OFFSET_DATE_TIME writes the offset as Z.
        val startTime = utcTime.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        // No end date, hours 0 to 24 and all seven days set, so hasDays holds for this schedule.
        return Schedule(startTime, null, 0, 24, DaysOfWeek(true, true, true, true, true, true, true))
    }

    /** Subscriptions **/

    fun subscribeDeviceUsers(delayMs: Long) {
        // Ends the previous subscription so that only one runs at a time.
        deviceUserDisposable?.dispose()
        // The subscription starts after delayMs. Emitted items are not read here, only errors,
        // which are logged and then passed to handleError with USERS_LIST.
        deviceUserDisposable = deviceUserRepository.getDeviceUsers()
            .delay(delayMs, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                    throwable: Throwable ->
                MLHomeApp.log(throwable)
                handleError(throwable, false, ErrorOrigin.USERS_LIST)
            }, onComplete = {
            })
    }

    fun loadDeviceUsersFromApi(lockGuid: String) {
        // Cancels any server load still running, for example one for a lock the user left before
        // it finished, so only the latest lockGuid's sync stays subscribed.
        apiDisposables.clear()
        // Successful Locks are not read here; errors are logged and reported with DEVICES_DETAILS.
        apiDisposables.add(getUsersForDeviceApi(lockGuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { e ->
                MLHomeApp.log(TAG, "U4L on error")
                MLHomeApp.log(e)
                handleError(e, false, ErrorOrigin.DEVICES_DETAILS)
            }, onComplete = {
            }))
    }

    /**
     * Subscribes to the local users of lockId, then starts a server load unless the current value
     * already maps lockId.
     */
    private fun loadDeviceUsers(lockId: String) {
        // Added to lockDisposables and kept until dispose, so every lock loaded keeps its local
        // subscription.
        lockDisposables.add(deviceUserRepository.getUsersForLock(lockId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { map ->
                    MLHomeApp.log(TAG, "Users for lock: ${map.size}")
                    // Each emission writes the map into the current value's map (or a new one)
                    // under lockId, keeping the entries of other locks.
                    val dd = deviceUserData?.value ?: DeviceUserData()
                    dd.lockGuidUserListMap[lockId] = map.toMutableMap()
                    // A new DeviceUserData with the same fields is set; it shares the same map
                    // instance.
                    val dduserData = DeviceUserData(
                        dd.lockGuidUserListMap,
                        dd.errorForUX,
                        dd.guestListEvent,
                        dd.editorUserDeviceAccessProfile
                    )
                    setDeviceUserData(dduserData)
                }, { e ->
                    MLHomeApp.log(e)
                }
            ))
        MLHomeApp.log(TAG, "db disp size = ${lockDisposables.size()}")
        // The subscriber above runs later on the main thread, so a call made on that thread sees
        // only entries stored before it.
        if (deviceUserData?.value != null && deviceUserData!!.value?.lockGuidUserListMap!!.containsKey(lockId)) {
            return
        }
        loadDeviceUsersFromApi(lockId)
    }

    /**
     * Subscribes to every account user list from the api. Each list replaces globalUserList in the
     * holder, which is set again so observers fire. Nothing is stored while userGlobalData is
     * null, and errors are only logged.
     */
    fun subscribeGlobalUsers() {
        globalUsersDisposable?.dispose()
        globalUsersDisposable = deviceUserRepository.api.getAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ users ->
                val usergloData: UserGlobalData = userGlobalData?.value ?: UserGlobalData()
                usergloData.globalUserList = users
                userGlobalData?.value = usergloData
             }, { exception ->
                MLHomeApp.log(exception)
            })

        // Starts the device-user subscription with no delay only when none exists, as on the first
        // call or after dispose.
        if (deviceUserDisposable == null) {
            subscribeDeviceUsers(0L)
        }
    }

    /**
     * Nulls both LiveData holders, so callbacks still pending store nothing, and ends the lock,
     * global, api and device-user subscriptions. lockDisposables and apiDisposables are cleared,
     * not disposed, so they can take new subscriptions later.
     */
    fun dispose() {
        userGlobalData = null
        deviceUserData = null
        MLHomeApp.log(TAG, "Disposing DUVM observables")
        lockDisposables.clear()
        globalUsersDisposable?.dispose()
        apiDisposables.clear()
        deviceUserDisposable?.dispose()
        deviceUserDisposable = null
    }

    /**
     * Runs dispose first, then the base class's onCleared.
     */
    override fun onCleared() {
        dispose()
        super.onCleared()
    }

    /** Finds the white rectangle around a start point of a bit matrix. **/
    class WhiteRectangleDetector @Throws(NotFoundException::class) constructor(
        private val image: BitMatrix,
        initSize: Int,
        x: Int,
        y: Int
    ) {
        private val height: Int = image.height
        private val width: Int = image.width
        private val leftInit: Int
        private val rightInit: Int
        private val upInit: Int
        private val downInit: Int

        /**
         * Centres a square of initSize on (x, y). For example, initSize 10 at (50, 40) gives left
         * 45, right 55, up 35 and down 45. An odd size loses its remainder, so 11 gives the same
         * box.
         */
        init {
            val halfSize = initSize / 2
            leftInit = x - halfSize
            rightInit = x + halfSize
            upInit = y - halfSize
            downInit = y + halfSize
            // A box that touches or crosses the image edge fails at once with NotFoundException.
            if (upInit < 0 || leftInit < 0 || downInit >= height || rightInit >= width) {
                throw NotFoundException.getNotFoundInstance()
            }
        }

        /**
         * Default start: a 10-pixel box at the image centre.
         */
        @Throws(NotFoundException::class)
        constructor(image: BitMatrix) : this(image, 10, image.width / 2, image.height / 2)

        /**
         * Reports whether any pixel is black on one row (horizontal, where fixed is y) or one
         * column (where fixed is x), from start to end inclusive.
         */
        private fun containsBlackPoint(start: Int, end: Int, fixed: Int, horizontal: Boolean): Boolean {
            if (horizontal) {
                for (x in start..end) {
                    if (image.get(x, fixed)) {
                        return true
                    }
                }
            } else {
                for (y in start..end) {
                    if (image.get(fixed, y)) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Walks from a towards b in steps of about one pixel and returns the first black pixel
         * met, or null. The step count is the rounded distance: from (0, 4) to (4, 0), the
         * distance 5.66 rounds to 6. Six points are then tested with steps of 0.67 in x and -0.67
         * in y, starting at a and stopping before b.
         */
        private fun getBlackPointOnSegment(aX: Float, aY: Float, bX: Float, bY: Float): ResultPoint? {
            val xDiff = aX - bX
            val yDiff = aY - bY
            val dist = round(sqrt(xDiff * xDiff + yDiff * yDiff))
            val xStep = (bX - aX) / dist
            val yStep = (bY - aY) / dist
            for (i in 0 until dist) {
                val x = round(i * xStep + aX)
                val y = round(i * yStep + aY)
                if (image.get(x, y)) {
                    return ResultPoint(x.toFloat(), y.toFloat())
                }
            }
            return null
        }

        /**
         * Rounds half away from zero: 2.5 gives 3 and -2.5 gives -3.
         */
        private fun round(value: Float): Int = (value + if (value < 0.0f) -0.5f else 0.5f).toInt()

        /** Grows a box from the start point until its borders are white, then returns its four corners. **/
        @Throws(NotFoundException::class)
        fun detect(): Array<ResultPoint> {
            // The box starts as the constructor's square; each found flag records that a side has
            // met black at least once.
            var left = leftInit
            var right = rightInit
            var up = upInit
            var down = downInit
            var sizeExceeded = false
            var grewThisRound = true
            var everGrew = false
            var foundOnRight = false
            var foundOnBottom = false
            var foundOnLeft = false
            var foundOnTop = false

            // Each round pushes the right, bottom, left and top sides outward, and rounds repeat
            // while any side still meets black.
            while (grewThisRound) {
                grewThisRound = false

                var rightHasBlack = true
                // Before a side first meets black, it moves out over white. After that, it moves
                // only while its edge line holds black, so it stops at the first all-white line
                // beyond the black.
                while ((rightHasBlack || !foundOnRight) && right < width) {
                    rightHasBlack = containsBlackPoint(up, down, right, false)
                    if (rightHasBlack) {
                        right++
                        foundOnRight = true
                        grewThisRound = true
                    } else if (!foundOnRight) {
                        right++
                    }
                }
                // Reaching the image edge on any side aborts the search.
                if (right >= width) {
                    sizeExceeded = true
                    break
                }

                var bottomHasBlack = true
                while ((bottomHasBlack || !foundOnBottom) && down < height) {
                    bottomHasBlack = containsBlackPoint(left, right, down, true)
                    if (bottomHasBlack) {
                        down++
                        foundOnBottom = true
                        grewThisRound = true
                    } else if (!foundOnBottom) {
                        down++
                    }
                }
                if (down >= height) {
                    sizeExceeded = true
                    break
                }

                var leftHasBlack = true
                while ((leftHasBlack || !foundOnLeft) && left >= 0) {
                    leftHasBlack = containsBlackPoint(up, down, left, false)
                    if (leftHasBlack) {
                        left--
                        foundOnLeft = true
                        grewThisRound = true
                    } else if (!foundOnLeft) {
                        left--
                    }
                }
                if (left < 0) {
                    sizeExceeded = true
                    break
                }

                var topHasBlack = true
                while ((topHasBlack || !foundOnTop) && up >= 0) {
                    topHasBlack = containsBlackPoint(left, right, up, true)
                    if (topHasBlack) {
                        up--
                        grewThisRound = true
                        foundOnTop = true
                    } else if (!foundOnTop) {
                        up--
                    }
                }
                if (up < 0) {
                    sizeExceeded = true
                    break
                }

                if (grewThisRound) {
                    everGrew = true
                }
            }

            // Fails when an edge was reached or no round ever grew the box.
            if (sizeExceeded || !everGrew) {
                throw NotFoundException.getNotFoundInstance()
            }

            // Width of the final box, used as the limit for the corner searches.
            val maxSize = right - left

            // Each corner is found by testing diagonals of growing length i across it until one
            // holds a black pixel. For bottom-left with left 10 and down 30, i = 1 tests (10, 29)
            // to (11, 30), and i = 2 tests (10, 28) to (12, 30).
            var bottomLeft: ResultPoint? = null
            var i = 1
            while (bottomLeft == null && i < maxSize) {
                bottomLeft = getBlackPointOnSegment(left.toFloat(), (down - i).toFloat(), (left + i).toFloat(), down.toFloat())
                i++
            }
            // A corner with no black pixel within maxSize fails the detection.
            if (bottomLeft == null) {
                throw NotFoundException.getNotFoundInstance()
            }

            var topLeft: ResultPoint? = null
            i = 1
            while (topLeft == null && i < maxSize) {
                topLeft = getBlackPointOnSegment(left.toFloat(), (up + i).toFloat(), (left + i).toFloat(), up.toFloat())
                i++
            }
            if (topLeft == null) {
                throw NotFoundException.getNotFoundInstance()
            }

            var topRight: ResultPoint? = null
            i = 1
            while (topRight == null && i < maxSize) {
                topRight = getBlackPointOnSegment(right.toFloat(), (up + i).toFloat(), (right - i).toFloat(), up.toFloat())
                i++
            }
            if (topRight == null) {
                throw NotFoundException.getNotFoundInstance()
            }

            var bottomRight: ResultPoint? = null
            i = 1
            while (bottomRight == null && i < maxSize) {
                bottomRight = getBlackPointOnSegment(right.toFloat(), (down - i).toFloat(), (right - i).toFloat(), down.toFloat())
                i++
            }
            if (bottomRight == null) {
                throw NotFoundException.getNotFoundInstance()
            }

            val brX = bottomRight.x
            val brY = bottomRight.y
            val blX = bottomLeft.x
            val blY = bottomLeft.y
            val trX = topRight.x
            val trY = topRight.y
            val tlX = topLeft.x
            val tlY = topLeft.y

            // Move each corner one pixel towards the centre
            if (brX < width / 2.0f) {
                // The set of one-pixel offsets depends on whether the bottom-right point lies left
                // of the image's horizontal middle. Points are returned as top-left, bottom-left,
                // top-right, bottom-right.
                return arrayOf(
                    ResultPoint(tlX - 1.0f, tlY + 1.0f),
                    ResultPoint(blX + 1.0f, blY + 1.0f),
                    ResultPoint(trX - 1.0f, trY - 1.0f),
                    ResultPoint(brX + 1.0f, brY - 1.0f)
                )
            }
            // Otherwise top-left moves right and down, bottom-left right and up, top-right left
            // and down, and bottom-right left and up.
            return arrayOf(
                ResultPoint(tlX + 1.0f, tlY + 1.0f),
                ResultPoint(blX + 1.0f, blY - 1.0f),
                ResultPoint(trX - 1.0f, trY + 1.0f),
                ResultPoint(brX - 1.0f, brY - 1.0f)
            )
        }
    }

    /** The view model's own name for [disposables]. */
    val compositeDisposable: CompositeDisposable get() = disposables

    /** The screens' name for [editState]. */
    val selection: EditState get() = editState

    /** The guest list's name for [editState]. */
    val guestSelection: EditState get() = editState

    /** The screens' name for [deviceUserRepository]. */
    val repository: LockUserRepository get() = deviceUserRepository

    /** The guest editor's name for [lockRepository] (it holds the time zones). */
    val timeZoneData: LockRepository get() = lockRepository

    /** The guest list's name for [userGlobalData]. */
    var globalUsers: MutableLiveData<UserGlobalData>? get() = userGlobalData; set(value) { userGlobalData = value }

    /** The guest list's name for [deviceUserData]. */
    val lockUserData: MutableLiveData<DeviceUserData>? get() = deviceUserData

    /** The guest list's name for [getDeviceUserData]. */
    fun lockUsers(lockGuid: String): LiveData<DeviceUserData> = getDeviceUserData(lockGuid)

    /** The guest editor's name for [getDeviceUserData]. */
    fun getUserAccessProfile(lockGuid: String): LiveData<DeviceUserData> = getDeviceUserData(lockGuid)

    /** The schedule-days screen's name for [getDeviceUserData]. */
    fun observeDeviceUser(lockGuid: String): LiveData<DeviceUserData> = getDeviceUserData(lockGuid)

    /** The code-permissions screen's name for [getDeviceUserData]. */
    fun uiStateFor(lockGuid: String): LiveData<DeviceUserData> = getDeviceUserData(lockGuid)

    /** The screens' name for [setEditedUser]. */
    fun selectGuest(deviceUser: DeviceUser, lock: Lock?, createNew: Boolean = false) = setEditedUser(deviceUser, lock, createNew)

    /** The guest-name screen's name for [setEditedUser]. */
    fun updateUser(deviceUser: DeviceUser, lock: Lock?, createNew: Boolean = false) = setEditedUser(deviceUser, lock, createNew)

    /** The screens' name for [isUsernameAvailable]. */
    fun isValidName(newName: String): Boolean = isUsernameAvailable(newName)

    /** The guest editor's name for [setSchedule]. */
    fun updateSchedule(schedule: LockSchedule, deviceUser: DeviceUser, lock: Lock) = setSchedule(schedule, deviceUser, lock)

    /** The schedule-days screen's name for [setSchedule]. */
    fun updateUserAccess(schedule: LockSchedule, deviceUser: DeviceUser, lock: Lock) = setSchedule(schedule, deviceUser, lock)

    /** The screens' name for [setPermission]. */
    fun updatePermission(permissionType: DevicePermissionType, value: Boolean, isNew: Boolean = false) = setPermission(permissionType, value, isNew)

    /** The guest list's name for [inviteUser]. */
    fun sendInvite(deviceUser: DeviceUser, isReinvite: Boolean = false) = inviteUser(deviceUser, isReinvite)

    /** The guest list's name for [subscribeGlobalUsers]. */
    fun refreshGlobalUsers() = subscribeGlobalUsers()

    /** The guest list's name for [loadDeviceUsersFromApi]. */
    fun refreshLockUsers(lockGuid: String) = loadDeviceUsersFromApi(lockGuid)

    /** The guest list's name for [subscribeDeviceUsers]. */
    fun requestRefresh(delayMs: Long) = subscribeDeviceUsers(delayMs)

    /** The guest editor's name for [updateUserAccess]: an existing guest's profile is saved as it stands. */
    fun updateGuest(deviceUser: DeviceUser, lock: Lock, userDeviceAccessProfile: LockUserEntry): Observable<Lock> = updateUserAccess(userDeviceAccessProfile)

    /** The guest-name steps' name for [addUserAccess]. */
    fun fetchUser(userLockRequest: UserLockRequest): Observable<Lock> = addUserAccess(userLockRequest)

    /** The guest-name steps' name for [setGuestListEvent]; they run off the main thread, so the event is posted. */
    fun submitRequest(event: GuestListEvent) = setGuestListEvent(event, true)

    /** The result handlers' name for [setGuestListEvent]. */
    fun emitEvent(event: GuestListEvent, postToChannel: Boolean) = setGuestListEvent(event, postToChannel)

    /** The result handlers' name for [setErrorType]. */
    fun showError(error: VaultAppErrorType, postToChannel: Boolean) = setErrorType(error, postToChannel)

    companion object {
        // Log tag for this view model's messages.
        private const val TAG = "DeviceUserViewModel"
    }
}
