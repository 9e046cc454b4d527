package app.lock.query

import app.api.VaultRepository
import app.api.model.AccessCodeResponse
import app.api.model.AccessTimeRequest
import app.api.model.ApiResponse
import app.api.model.DeviceIdsRequest
import app.api.model.DeviceListItem
import app.api.model.DeviceProfile
import app.api.model.DeviceUpdateRequest2
import app.api.model.GetListRequest
import app.api.model.LockHistoryEvent
import app.api.model.LockSchedule
import app.api.model.Account
import app.api.model.AddDeviceRequest
import app.api.model.MLCountry
import app.api.model.MLTimeZone
import com.evvelix.home.mlhome.MLHomeApp
import firmware.update.FirmwareUpdateListener
import app.injection.MobileApiHolder
import app.lock.callbacks2.LockScannerDelegate
import com.evvelix.home.mlhome.viewmodel.LocksViewModel
import com.evvelix.mlbluetoothsdk.Interfaces.IMLProductDelegate
import io.reactivex.Notification
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.lock.callbacks2.ConnectedProduct
import app.lock.util.VaultErrorMapper
import com.evvelix.home.mlhome.data.model.DeviceUpdateAckRequest
import com.evvelix.home.mlhome.data.model.Lock
import com.evvelix.home.mlhome.data.model.converters.DateTimeConverter
import com.evvelix.home.mlhome.data.model.enums.BleUnlockType
import com.evvelix.home.mlhome.data.model.enums.CodeType
import com.evvelix.home.mlhome.data.model.enums.DevicePermissionType
import com.evvelix.home.mlhome.data.model.enums.LockUpdateStatus
import com.evvelix.home.mlhome.data.model.enums.ModelID
import com.evvelix.mlbluetoothsdk.MLBluetoothSDK
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The app's locks: the locks table (LockDao), the account's device list on the server (VaultApi,
 * called with a session token from VaultRepository), each lock's guests (LockUserRepository) and
 * the locks connected over Bluetooth (ConnectedProduct, by KMS id).
 */
class LockRepository(
    @JvmField val lockDao: LockDao,
    @JvmField val apiService: MobileApiHolder,
    @JvmField val rxProvider: VaultRepository,
    @JvmField val syncService: LockUserRepository,
    @JvmField val profileService: AccountTimeZoneRepository,
    @JvmField val bluetoothSdk: MLBluetoothSDK?
) : IMLProductDelegate {
    /** The locks as the last refresh stored them. */
    @JvmField
    var locks: List<Lock> = emptyList()

    /** The connected locks, by KMS id. */
    @JvmField
    var productsById: MutableMap<String, ConnectedProduct> = LinkedHashMap()

    /** A refresh retry that is waiting, if any. */
    @JvmField
    var retrySubscription: Disposable? = null

    /** The signed-in account the locks belong to. */
    @JvmField
    var currentAccount: Account? = null

    /** Lock changes that did not come from the lock list screen (added, updated, deleted elsewhere), or their failures. */
    @JvmField
    val remoteLockEvents: PublishSubject<Notification<LocksViewModel.LockListEvent>> = PublishSubject.create()

    /** True while refreshLocks is fetching and merging the device list. */
    @JvmField
    val refreshingFlag: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /** Whether the app is in the foreground (HomeActivity sets it). */
    @JvmField
    val appInForeground: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /** The background scan's state, as ScanService reports it. */
    @JvmField
    val scanStatus: BehaviorSubject<ScanStatus> = BehaviorSubject.createDefault(ScanStatus.STATUS_NOT_READY)

    /** The foreground ticker's subscription (HomeActivity.onResume to onPause). */
    @JvmField
    var refreshDisposable: Disposable? = null

    /** The periodic update check that runs while locks have updates to apply or sync. */
    @JvmField
    var updateCheckTimer: Disposable? = null

    /** Locks with a device update to apply, and Bluetooth locks to sync, as the lock list last found them. */
    @JvmField
    var locksToUpdate: List<Lock> = emptyList()

    @JvmField
    var locksToSync: List<Lock> = emptyList()

    /** The KMS ids of the account's Bluetooth locks: the scanner connects to these only. */
    @JvmField
    var bleLockIds: List<String> = emptyList()

    /** The lock checker's run (startLockChecker), the push token fetch and the profile sync, if running. */
    @JvmField
    var checkerSubscription: Disposable? = null

    @JvmField
    var fcmSubscription: Disposable? = null

    @JvmField
    var profileSubscription: Disposable? = null

    /** The lock-state read in progress, if any. */
    @JvmField
    var lockStateCache: Disposable? = null

    /** The app's push token once known. */
    @JvmField
    var fcmToken: String? = null

    /** The firmware update in progress, if any: no lock checks run while it updates. */
    @JvmField
    var firmwareListener: FirmwareUpdateListener? = null

    /** The time zones, and the countries' default time zones, once loaded. */
    @JvmField
    var timeZones: List<MLTimeZone>? = null

    @JvmField
    var defaultTimeZones: List<MLTimeZone>? = null

    /** The country list, once loaded. */
    @JvmField
    var countries: List<MLCountry>? = null

    /** The delegate the connected products report to: the repository itself (its events are at the end). */
    val productDelegate: IMLProductDelegate get() = this

    /**
     * The scanner's delegate: it hands a found lock its connected product and connects to the account's locks only;
     * once the SDK's scanner is bound and Bluetooth is ready, it starts the scan.
     */
    @JvmField
    val lockScannerDelegate: LockScannerDelegate = LockScannerDelegate(
        { kmsId: String -> productsById[kmsId] }, { kmsId: String -> bleLockIds.contains(kmsId) }, { startScan(bluetoothSdk) })

    /**
     * Starts [sdk]'s scan. A start that fails is recorded, as ScanService records it: here the SDK's scan filter, a
     * hidden string that is not decoded, refuses (an error of its class's set-up, not an exception).
     */
    fun startScan(sdk: MLBluetoothSDK?) {
        runCatching { sdk?.startScanning() }.onFailure { MLHomeApp.recordException(it) }
    }

    /** The state of the background scan. */
    enum class ScanStatus {
        STATUS_NOT_READY,
        STATUS_IS_SCANNING_BACKGROUND,
        STATUS_NOT_SCANNING_BACKGROUND_DISABLED_BY_USER,
        STATUS_NOT_SCANNING_BACKGROUND_DISABLED_BY_APP,
        STATUS_BLUETOOTH_TURNED_OFF
    }

    /**
     * The connected product for a Bluetooth lock, kept under its KMS id; it reports to
     * productDelegate.
     */
    fun createProduct(lock: Lock): ConnectedProduct {
        val product = ConnectedProduct(lock, lock.kmsId, lock.profile.accessProfile, lock.deviceInfo.firmwareVersion, this)
        product.delegate = productDelegate
        productsById[lock.kmsId!!] = product
        return product
    }

    /**
     * Checks the stored locks once: a Bluetooth lock with no access profile yet, or a guest lock whose
     * profile is no longer current, gets one from the server (LockFetchFilter). A check still running is
     * left to finish.
     */
    fun startLockChecker() {
        if (checkerSubscription?.isDisposed == false) return
        checkerSubscription = loadAllLocks().firstElement().flattenAsObservable { it }
            .concatMap { step(LockFetchFilter(this).invoke(it)) }
            .subscribe({}, { MLHomeApp.recordException(it) })
    }

    /** Stores the lock's pending device update (none: no update needed) on its row and on the lock in memory. */
    fun updateFirmwareStatus(kmsId: String, lockGuid: String, deviceUpdate: Lock.DeviceUpdate?) {
        val status = if (deviceUpdate == null) LockUpdateStatus.NO_UPDATE_NEEDED else LockUpdateStatus.UPDATE_NEEDED
        lockDao.updateDeviceUpdate(Lock.DeviceUpdateUpdate(lockGuid, deviceUpdate?.deviceId,
            deviceUpdate?.counters?.configurationCounter, deviceUpdate?.counters?.primaryPasscodeCounter,
            deviceUpdate?.counters?.secondaryPasscodeCounter, deviceUpdate?.displayName, deviceUpdate?.addedOn,
            deviceUpdate?.note, deviceUpdate?.updateCommands, deviceUpdate?.updateHandle, status.value,
            if (deviceUpdate == null) 0 else 1))
        locks.firstOrNull { it.kmsId == kmsId }?.let {
            it.deviceUpdate = deviceUpdate
            it.updateStatus = status
            it.isUpdateNeeded = deviceUpdate != null
        }
    }

    /**
     * One update check: the pending acknowledgements of the locks go to the server
     * (LockRequestBuilder), and the locks that need an update and have none yet get their
     * pending device update from the server.
     */
    fun runUpdateCheck(): Completable {
        val acks = LockRequestBuilder(this).invoke(0L) as Completable
        val toUpdate = locksToUpdate
        if (toUpdate.isEmpty()) return acks
        val updates = rxProvider.getToken("").flatMap { token ->
            app.api.VaultApi.ApiDefaults.callSettingsUpdateDetails(apiService.mobileApiClient, token,
                DeviceIdsRequest(toUpdate.map { it.lockGUID }.toTypedArray()))
        }.flatMapCompletable { response ->
            if (!response.isSuccess) {
                throw VaultErrorMapper.toErrors(response.errors, false, response.requestId).first()
            }
            Completable.fromAction {
                for (update in response.data ?: emptyList()) {
                    val lock = toUpdate.firstOrNull { it.lockGUID == update.deviceId } ?: continue
                    updateFirmwareStatus(lock.kmsId ?: continue, lock.lockGUID, update)
                }
            }
        }
        return Completable.merge(listOf(acks, updates))
    }

    /** Tells the server the lock now runs this firmware version (a firmware update it finished). */
    suspend fun ackLock(lockGuid: String, firmwareVersion: Int) {
        val response = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            val token = rxProvider.getToken("").blockingFirst()
            apiService.mobileApiClient.acknowledgeFirmwareUpdate(CONTENT_TYPE, token, APP_VERSION,
                app.api.model.AckFirmwareUpdateRequest(lockGuid, firmwareVersion))
        }
        val body = response.body() ?: throw retrofit2.HttpException(response)
        if (!body.isSuccess) {
            throw VaultErrorMapper.toErrors(body.errors, false, body.requestId).first()
        }
    }

    /**
     * The stored lock with what the connected lock knows of the device (its info, counters,
     * status and pending update), to be saved after a firmware update; without a stored row the
     * connected lock stands as it is. The caller reads it through value().
     */
    fun mergeLock(lockGuid: String, lock: Lock): MergedLock {
        @Suppress("UNCHECKED_CAST")
        val stored = (lockDao.findLockById(lockGuid) as io.reactivex.Single<Lock>).onErrorReturnItem(lock).blockingGet()
        return MergedLock(stored.copy(deviceInfo = lock.deviceInfo, counters = lock.counters, deviceStatus = lock.deviceStatus,
            deviceUpdate = lock.deviceUpdate, updateStatus = lock.updateStatus))
    }

    /** A lock merged by [mergeLock]. */
    class MergedLock(private val lock: Lock) {
        fun value(): Lock = lock
    }

    /**
     * Per-product helpers, by kmsId, that run while the product's lock is in the list; the lock
     * list stops and drops a lock's helper together with its product.
     */
    @JvmField
    val productControllers: MutableMap<String, ProductController> = LinkedHashMap()

    /** A helper kept in [productControllers]. */
    fun interface ProductController {
        fun stop()
    }

    /** After sign-out: the account's locks and guests leave the database. */
    fun onSignedOut() {
        // LockUserDao.getCount empties the access-profile table (ClearTableTask).
        lockDao.deleteAllLocks()
            .andThen(syncService.dao.getCount())
            .andThen(syncService.api.deleteAll())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({}, { MLHomeApp.recordException(it) })
    }

    /** The stored locks, as the locks table holds them now. */
    fun loadAllLocks(): Observable<List<Lock>> {
        @Suppress("UNCHECKED_CAST")
        return (lockDao.getAll() as Flowable<List<Lock>>).toObservable()
    }

    /** Adds a lock to the account (v1/api/Devices/CP/Add), then emits it once the lock list has been refreshed. */
    fun addLock(request: AddDeviceRequest): Observable<Lock> = rxProvider.getToken("").flatMap { token ->
        apiService.mobileApiClient.addCpDevice(CONTENT_TYPE, token, APP_VERSION, request)
            .flatMap { step(ResponseParseLambda(this).invoke(it)) }
            .map { it as Lock }
    }

    /**
     * Fetches the account's devices and merges them into the locks table (LockMergeFunction):
     * new devices are inserted, known ones updated, and stored locks the list no longer has are
     * deleted. Emits the merged locks.
     */
    fun refreshLocks(): Observable<List<Lock>> = rxProvider.getToken("").doOnSubscribe { refreshingFlag.value = true }.flatMap { token ->
        @Suppress("UNCHECKED_CAST")
        val stored = (lockDao.getAll() as Flowable<List<Lock>>).firstOrError().toObservable()
        stored.flatMap { previous ->
            apiService.mobileApiClient.listDevices(CONTENT_TYPE, token, APP_VERSION, GetListRequest())
                .flatMap { step(ResponseUnwrapper.INSTANCE.invoke(it)) }
                .flatMap { step(ResponseListMerger().invoke(it)) }
                .flatMap { step(SelectedLockUploader(this, token).invoke(it)) }
                .flatMap { step(LockMergeFunction(previous, this, kotlin.Pair(previous, token)).invoke(it)) }
                .map {
                    @Suppress("UNCHECKED_CAST")
                    val merged = it as List<Lock>
                    locks = merged
                    merged
                }
        }
    }.doFinally { refreshingFlag.value = false }

    @Suppress("UNCHECKED_CAST")
    private fun step(next: Any?): Observable<Any> = next as Observable<Any>

    /**
     * Sends the changed settings (DeviceUpdateRequest2) to the server, applies them to the stored
     * lock (LockUpdateApplier) and, for a Bluetooth lock whose codes or relock delay changed, stores
     * the device update the lock has yet to apply (PendingUpdateLambda). Emits the updated lock.
     */
    fun updateLock(updates: DeviceUpdateRequest2, lock: Lock): Observable<Lock> = rxProvider.getToken("").flatMap { token ->
        apiService.mobileApiClient.updateDevice(CONTENT_TYPE, token, APP_VERSION, updates)
            .flatMap { step(LockUpdateApplier(this, updates, lock).invoke(it)) }
            .flatMap { step(PendingUpdateLambda(updates, this, token).invoke(it)) }
            .map { it as Lock }
    }

    /** A code the server accepted for a slot; it stays the slot's intended code until the lock applies it. */
    fun savePrimaryCode(lock: Lock, updates: DeviceUpdateRequest2, codeType: CodeType, index: Int) {
        val code = updates.deviceUpdates[index].newValue
        when (codeType) {
            CodeType.PRIMARY_CODE -> lock.codes.intendedPrimary = code
            CodeType.SECONDARY_CODE_1 -> lock.codes.intendedSecondary1 = code
            CodeType.SECONDARY_CODE_2 -> lock.codes.intendedSecondary2 = code
            CodeType.SECONDARY_CODE_3 -> lock.codes.intendedSecondary3 = code
            CodeType.SECONDARY_CODE_4 -> lock.codes.intendedSecondary4 = code
            CodeType.SECONDARY_CODE_5 -> lock.codes.intendedSecondary5 = code
        }
        lock.updateStatus = LockUpdateStatus.UPDATE_NEEDED
        lockDao.updateLock(lock)
    }

    /** A slot's new display name. */
    fun saveSecondaryCode(lock: Lock, updates: DeviceUpdateRequest2, codeType: CodeType, index: Int) {
        val name = updates.deviceUpdates[index].newValue
        when (codeType) {
            CodeType.PRIMARY_CODE -> lock.codes.customPrimaryName = name
            CodeType.SECONDARY_CODE_1 -> lock.codes.customSecondaryName1 = name
            CodeType.SECONDARY_CODE_2 -> lock.codes.customSecondaryName2 = name
            CodeType.SECONDARY_CODE_3 -> lock.codes.customSecondaryName3 = name
            CodeType.SECONDARY_CODE_4 -> lock.codes.customSecondaryName4 = name
            CodeType.SECONDARY_CODE_5 -> lock.codes.customSecondaryName5 = name
        }
        lockDao.updateLock(lock)
    }

    /** A temporary access code for the lock, valid from the requested time. */
    fun generateAccessCode(request: AccessTimeRequest): Observable<ApiResponse<AccessCodeResponse>> =
        rxProvider.getToken("").flatMap { token ->
            @Suppress("UNCHECKED_CAST")
            TokenRequestSender(this, request).invoke(token) as Observable<ApiResponse<AccessCodeResponse>>
        }

    /** The lock's history, newest first: count events, or all when count is null. */
    fun getHistory(lockGuid: String, count: Int?): Observable<List<LockHistoryEvent>> = rxProvider.getToken("").flatMap { token ->
        @Suppress("UNCHECKED_CAST")
        (TokenSecuredRequest(this, lockGuid, count).invoke(token) as Observable<ApiResponse<*>>)
            .flatMap { step(ResponseDataUnwrapper.INSTANCE.invoke(it)) }
            .map { it as List<LockHistoryEvent> }
    }

    /** A guest gives up a shared lock: the server drops the access, then the lock's row goes. */
    fun leaveSharedLock(lock: Lock): Observable<kotlin.Unit> = rxProvider.getToken("").flatMap { token ->
        @Suppress("UNCHECKED_CAST")
        (LockRequestFunction(lock, this).invoke(token) as Observable<ApiResponse<*>>)
            .flatMap { LockResponseHandler(lock, this).invoke(it) as Observable<kotlin.Unit> }
    }

    /**
     * Registers the app's push token for lock notifications (notifications/install under the stored session
     * token), on an io thread; once the server took it, it is the known [fcmToken]. A failure is logged.
     */
    fun registerFcmToken(handle: String): Disposable = Observable.just(0L).subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .flatMap { @Suppress("UNCHECKED_CAST") (InstallEventProvider(this).invoke(it) as Observable<String>) }
        .flatMap { @Suppress("UNCHECKED_CAST") (TokenAuthRequest(this, handle).invoke(it) as Observable<ApiResponse<*>>) }
        .subscribe({ if (it.isSuccess) fcmToken = handle }, { MLHomeApp.recordException(it) })

    /**
     * Checks now and at each tick that the push token is known (PushTokenCheckLambda): while it is not and an
     * account is signed in, the token is fetched and registered. The check stops once the token is known; one
     * check runs at a time.
     */
    fun checkPushToken() {
        if (fcmSubscription?.isDisposed == false) return
        fcmSubscription = tickObservable.startWith(0L)
            .flatMap { @Suppress("UNCHECKED_CAST") (PushTokenCheckLambda(this).invoke(it) as Observable<Boolean>) }
            .takeUntil { it }.subscribe({}, { MLHomeApp.recordException(it) })
    }

    /** Writes the lock's row over the stored one. */
    fun saveLock(lock: Lock): Completable = lockDao.upsertLock(lock)

    /** Acknowledges that the lock applied a device update; emits the server's answer. */
    fun saveLockModel(request: DeviceUpdateAckRequest): Observable<ApiResponse<Lock.DeviceUpdate>> =
        rxProvider.getToken("").flatMap { token ->
            @Suppress("UNCHECKED_CAST")
            ApiRequestFunction(this, request).invoke(token) as Observable<ApiResponse<Lock.DeviceUpdate>>
        }

    /**
     * Removes the device from the account, then its row and its guests' rows; a lock shared with the user as a
     * guest is left instead (only its owner may remove the device).
     */
    fun deleteLock(lock: Lock): Observable<kotlin.Unit> = if (lock.isOwner == false) leaveSharedLock(lock) else rxProvider.getToken("").flatMap { token ->
        @Suppress("UNCHECKED_CAST")
        (LockUpdateRequest(lock, this).invoke(token) as Observable<ApiResponse<*>>)
            .flatMap { LockDeleteResult(lock, this).invoke(it) as Observable<kotlin.Unit> }
    }

    /** The lock session's name for [saveLockModel]: acknowledges the device update with the lock's counters. */
    fun acknowledgeDeviceUpdate(request: DeviceUpdateAckRequest): Observable<ApiResponse<Lock.DeviceUpdate>> = saveLockModel(request)

    /** Fetches the lock's access profile, stores it and emits the lock with it. */
    fun syncLockProfile(lockGuid: String, lock: Lock): Observable<Lock> = rxProvider.getToken("").flatMap { token ->
        app.api.VaultApi.ApiDefaults.callDeviceProfiles(apiService.mobileApiClient, token, DeviceIdsRequest(arrayOf(lockGuid)))
            .map { response ->
                if (!response.isSuccess) {
                    throw VaultErrorMapper.toErrors(response.errors, false, response.requestId).first()
                }
                val profile: DeviceProfile? = response.data?.firstOrNull { it.deviceId == lockGuid }
                if (profile != null) {
                    lock.profile = Lock.Profile(profile.accessProfile, profile.startsOn ?: Date(), profile.expiresOn ?: Date())
                    lockDao.saveLockSettings(Lock.ProfileUpdate().apply {
                        this.lockGuid = lockGuid
                        profileAccessProfile = profile.accessProfile
                        profileStartsOn = lock.profile.startsOn
                        profileExpiresOn = lock.profile.expiresOn
                    })
                }
                lock
            }
    }

    /** The stored lock with this GUID once the lock list has been refreshed (a device just added to the account). */
    fun observeLockById(lockGuid: String): Observable<Lock> =
        refreshLocks().map { locks -> locks.first { it.lockGUID == lockGuid } }

    /** A guest lock whose access profile is no longer current gets a new one from the server. */
    fun refreshLockState(lock: Lock): Observable<Lock> = syncLockProfile(lock.lockGUID, lock)

    /** Hands the lock's new settings to its connected product, if it is connected. */
    fun refreshLockInfo(lock: Lock) {
        val kmsId = lock.kmsId ?: return
        productsById[kmsId]?.lock = lock
    }

    companion object {
        const val CONTENT_TYPE = "application/json;charset=UTF-8"
        const val APP_VERSION = "1.15.0.2"

        /** Ticks every 15 seconds. */
        @JvmField
        val tickObservable: Observable<Long> = Observable.interval(15L, TimeUnit.SECONDS)

        /** The foreground refresh: a tick every 15 seconds. */
        @JvmField
        val refreshTicker: Observable<kotlin.Unit> = tickObservable.map { }

        /** Gives the product the lock's current access profile. */
        @JvmStatic
        fun applyAccessProfile(product: ConnectedProduct, lock: Lock) {
            product.setAccessProfile(lock.profile.accessProfile)
        }

        @JvmStatic
        fun isOwnerOf(lock: Lock): Boolean? = lock.isOwner

        /**
         * The background sync (ProductWorker): renews the access profiles of the given locks, ten
         * locks at a time, then emits one Unit.
         */
        @JvmStatic
        fun syncLocksInBatches(repository: LockRepository, locks: List<Lock>): Observable<kotlin.Unit> =
            Observable.fromIterable(locks.chunked(10))
                .concatMap { batch -> Observable.merge(batch.map { repository.syncLockProfile(it.lockGUID, it) }) }
                .ignoreElements().andThen(Observable.just(kotlin.Unit))

        /**
         * Whether now lies within the lock's access profile: a Bluetooth lock with no profile yet has none
         * active (the lock checker fetches it); null for a lock without Bluetooth that has none.
         */
        @JvmStatic
        fun isProfileActive(lock: Lock): Boolean? {
            if (lock.profile.accessProfile == null) return if (lock.isBluetoothLock) false else null
            val now = Date()
            return !now.before(lock.profile.startsOn) && now.before(lock.profile.expiresOn)
        }

        /** The stored lock for an owned device, with the server's traits and pending update. */
        @JvmStatic
        fun createOwnerLock(repository: LockRepository, item: DeviceListItem, existing: Lock?, update: Lock.DeviceUpdate?): Lock =
            buildLock(item, existing, update, true, null, null)

        /** The stored lock for a device shared with this account, with the guest's schedule and permissions. */
        @JvmStatic
        fun createSharedLock(repository: LockRepository, item: DeviceListItem, existing: Lock?, user: DeviceListItem.DeviceListUser?,
                             update: Lock.DeviceUpdate?): Lock {
            val permissions = user?.permissions ?: emptyMap()
            val guestPermissions = Lock.GuestPermissions(
                accountName = item.account ?: "",
                bluetoothUnlockPrimary = permissions[DevicePermissionType.BluetoothUnlockPrimary.name],
                canRemoveShackle = permissions[DevicePermissionType.RemoveShackle.name],
                hasTempCode = permissions[DevicePermissionType.GetCurrentTac.name] == true ||
                    permissions[DevicePermissionType.GetFutureTac.name] == true)
            return buildLock(item, existing, update, false, user?.schedule, guestPermissions)
        }

        private fun buildLock(item: DeviceListItem, existing: Lock?, update: Lock.DeviceUpdate?, isOwner: Boolean,
                              schedule: LockSchedule?, guestPermissions: Lock.GuestPermissions?): Lock {
            val traits = item.traits ?: DeviceListItem.DeviceTraits()
            val kmsId = traits.kmsDeviceIdentifier
            val isBluetoothLock = kmsId != null
            val modelID = traits.modelId?.let { ModelID.fromString(it) }
                ?: if (isBluetoothLock) ModelID.UNKNOWN else ModelID.UNKNOWN_MECHANICAL
            val previousInfo = existing?.deviceInfo
            val deviceInfo = Lock.DeviceInfo(
                firmwareVersion = traits.firmwareVersion ?: 0,
                kmsActivationCode = traits.kmsActivationCode,
                dsActivationCode = traits.dsActivationCode,
                kmsActivationDate = previousInfo?.kmsActivationDate,
                timeZone = traits.timeZone,
                relockTime = traits.autoRelockDelay ?: 5,
                intendedRelockTime = traits.autoRelockDelayIntended,
                temporaryCode = previousInfo?.temporaryCode ?: "",
                temporaryCodeExpiration = previousInfo?.temporaryCodeExpiration ?: Date(),
                updatableFirmwareVersion = traits.kmsUpdatableFirmwareVersion,
                batteryLevel = traits.batteryLevel,
                masterBackupCode = traits.masterBackupCode,
                notificationsEnabled = traits.notificationsEnabled,
                pendingAcks = previousInfo?.pendingAcks ?: ArrayList(),
                isDeadboltWithAutoRelock = previousInfo?.isDeadboltWithAutoRelock ?: false)
            val codes = Lock.Codes(
                primary = traits.primaryCode ?: "", intendedPrimary = traits.primaryCodeIntended,
                secondary1 = traits.secondaryCode1, intendedSecondary1 = traits.secondaryCode1Intended,
                secondary2 = traits.secondaryCode2, intendedSecondary2 = traits.secondaryCode2Intended,
                secondary3 = traits.secondaryCode3, intendedSecondary3 = traits.secondaryCode3Intended,
                secondary4 = traits.secondaryCode4, intendedSecondary4 = traits.secondaryCode4Intended,
                secondary5 = traits.secondaryCode5, intendedSecondary5 = traits.secondaryCode5Intended,
                customPrimaryName = traits.primaryCodeDisplayName,
                customSecondaryName1 = traits.secondaryCode1DisplayName, customSecondaryName2 = traits.secondaryCode2DisplayName,
                customSecondaryName3 = traits.secondaryCode3DisplayName, customSecondaryName4 = traits.secondaryCode4DisplayName,
                customSecondaryName5 = traits.secondaryCode5DisplayName)
            val location = Lock.Location(
                DateTimeConverter.parseDate(traits.lastEncounteredOn) ?: existing?.location?.lastEncounteredOn,
                traits.lastKnownLocationLongitude, traits.lastKnownLocationLatitude)
            return Lock(
                lockGUID = item.deviceId, kmsId = kmsId, isBluetoothLock = isBluetoothLock,
                name = item.displayName ?: "", modelID = modelID, displayModelID = traits.modelId ?: "",
                identifier = existing?.identifier ?: 0, note = item.note ?: "",
                addedOn = DateTimeConverter.parseDate(item.addedOn), isUpdateNeeded = item.isUpdateNeeded, isOwner = isOwner,
                bleUnlockMode = traits.bleUnlockMode?.let { BleUnlockType.fromInt(it) } ?: BleUnlockType.Standard,
                guestCount = item.userCount ?: 0,
                updateStatus = existing?.updateStatus ?: LockUpdateStatus.NO_UPDATE_NEEDED,
                temporaryAccessCodeWindowSeconds = traits.temporaryAccessCodeWindowSeconds,
                schedule = schedule, deviceInfo = deviceInfo, counters = existing?.counters ?: Lock.Counters(),
                codes = codes, location = location, profile = existing?.profile ?: Lock.Profile(),
                deviceUpdate = update, guestPermissions = guestPermissions,
                deviceStatus = existing?.deviceStatus ?: Lock.DeviceStatus())
        }
    }

    /** The add-lock screens' name for [rxProvider] (the session token's source). */
    val sessionProvider: VaultRepository get() = rxProvider

    /** Whether scanning is on, as the Bluetooth permission flow shows it (LocksViewModel.updateScanning sets it). */
    val connectionState: MutableState<Boolean> = mutableStateOf(false)

    /**
     * The connected products report to the repository. Connecting, disconnecting and state changes
     * bring the product's lock to the state the lock reports (as SyncStateFunction saves it) and
     * save it, so the lock list (which takes the product's statuses) shows it; after a firmware
     * update the product gets the lock's access profile anew from the server; the update's
     * progress goes to firmwareListener.
     */
    private fun showState(mlProduct: com.evvelix.mlbluetoothsdk.MLProduct) {
        val product = mlProduct as? ConnectedProduct ?: return
        product.lock = if (product.inBootLoaderMode && product.state().isVisible()) app.lock.util.LockUtils.withBootloaderStatus(product.lock)
            else app.lock.util.LockUtils.applyLockState(product.lock, product.state())
        product.syncSubject.onNext(kotlin.Unit)
        product.lock.kmsId?.let { lockStatusEvents.onNext(LockStatusEvent(it, product.lock.deviceStatus.lockStatus)) }
    }

    /** A connected lock's status as its product last reported it (the lock detail's wake dialog follows it). */
    class LockStatusEvent(@JvmField val kmsId: String, @JvmField val status: com.evvelix.home.mlhome.data.model.enums.LockStatus?)

    /** The connected locks' statuses, each time a product reports (connect, state change, disconnect). */
    @JvmField
    val lockStatusEvents: PublishSubject<LockStatusEvent> = PublishSubject.create()

    override fun didConnect(mlProduct: com.evvelix.mlbluetoothsdk.MLProduct) { showState(mlProduct) }
    override fun didFailToConnect(mlProduct: com.evvelix.mlbluetoothsdk.MLProduct, e: Exception) { MLHomeApp.recordException(e) }
    override fun shouldUpdateProductData(mlProduct: com.evvelix.mlbluetoothsdk.MLProduct) {
        val product = mlProduct as? ConnectedProduct ?: return
        syncLockProfile(product.lock.lockGUID, product.lock).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({ applyAccessProfile(product, it) }, { MLHomeApp.recordException(it) })
    }
    override fun didChangeState(mlProduct: com.evvelix.mlbluetoothsdk.MLProduct, state: com.evvelix.mlbluetoothsdk.enums.MLBroadcastState) { showState(mlProduct) }
    override fun didDisconnect(mlProduct: com.evvelix.mlbluetoothsdk.MLProduct) { showState(mlProduct) }
    override fun firmwareUpdateStatusUpdate(mlProduct: com.evvelix.mlbluetoothsdk.MLProduct, status: com.evvelix.mlbluetoothsdk.models.MLFirmwareUpdateStatus) {
        firmwareListener?.onStatusChanged((mlProduct as? ConnectedProduct ?: return).lock, status)
    }
    override fun didReadAuditEntries(mlProduct: com.evvelix.mlbluetoothsdk.MLProduct, auditTrailEntries: Array<com.evvelix.mlbluetoothsdk.models.audittrail.MLAuditTrailEntry>) {}
    override fun didUploadAuditEntries(mlProduct: com.evvelix.mlbluetoothsdk.MLProduct, auditTrailEntries: Array<com.evvelix.mlbluetoothsdk.models.audittrail.MLAuditTrailEntry>) {}
    override fun onLockStateChange(mlProduct: com.evvelix.mlbluetoothsdk.MLProduct, state: com.evvelix.mlbluetoothsdk.lockstate.LockState) { showState(mlProduct) }
}
