package com.evvelix.home.mlhome.viewmodel

import android.location.Geocoder
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import app.account.viewmodel.LockListErrorHandler
import app.lock.util.AppNavigator
import io.reactivex.rxkotlin.subscribeBy
import com.google.android.gms.maps.model.LatLng
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.enums.AdapterState
import com.evvelix.home.mlhome.data.model.enums.BleUnlockType
import com.evvelix.home.mlhome.data.model.enums.CodeType
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType
import com.evvelix.home.mlhome.worker.ProductWorker
import com.evvelix.mlbluetoothsdk.Interfaces.IMLProductDelegate
import com.evvelix.mlbluetoothsdk.MLBluetoothSDK
import io.reactivex.exceptions.CompositeException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import androidx.work.PeriodicWorkRequest
import app.api.model.LockHistoryEvent
import app.api.model.MLCountry
import app.lock.query.Decryptor
import app.lock.query.LockRepository
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import com.evvelix.home.mlhome.fragment.AddLockEnterCodeFragmentDirections
import androidx.work.WorkRequest
import app.api.model.AccessTimeRequest
import io.reactivex.Completable
import app.api.model.AccessCodeResponse
import androidx.navigation.NavDirections
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.lock.util.VaultErrorMapper
import app.api.model.AddDeviceRequest
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import com.evvelix.home.mlhome.fragment.AddLockScanCodeFragmentDirections
import com.evvelix.home.mlhome.fragment.AddLockUsePrimaryFragmentDirections
import app.lock.callbacks2.ConnectedProduct
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import androidx.lifecycle.MutableLiveData
import app.api.model.DeviceUpdateRequest2
import app.api.model.VaultAppError
import app.api.ApiAction
import com.evvelix.home.mlhome.data.model.Lock
import javax.inject.Inject
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import model.BackgroundScanStatus
import androidx.work.WorkManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import com.evvelix.home.mlhome.data.model.enums.UpdateType

/**
 * Presents the user's locks and handles the requests made on them.
 */
class LocksViewModel @Inject constructor(
    var sdk: MLBluetoothSDK,
    val lockRepository: LockRepository,
    val preferences: Decryptor,
    val ioDispatcher: CoroutineDispatcher,
    val mainDispatcher: CoroutineDispatcher,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Set from outside this class. applyLocks reads the two location flags when it picks the
     * passive permission state, so they must be current before a new lock list arrives.
     */
    var hasLocationPermission: Boolean = false
    var permissionPromptShown: Boolean = false
    var hasBackgroundLocationPermission: Boolean = false

    /**
     * Stays null until liveDataFlow() is first called. Every update below goes through liveData?,
     * so errors, navigation and history posted before then are dropped.
     */
    var liveData: MutableLiveData<LocksData>? = null
    var repositoryState: LockRepository.ScanStatus? = null
    var selectedLock: Lock? = null

    private var refreshDisposable: Disposable? = null
    private var fetchDisposable: Disposable? = null
    private var remoteLocksDisposable: Disposable? = null

    var hasBluetoothLocksSubject: BehaviorSubject<Boolean> =
        BehaviorSubject.create()
    var adapterStateSubject: BehaviorSubject<AdapterState> =
        BehaviorSubject.create()
    var lockListEvents: PublishSubject<LockListEvent> = PublishSubject.create()
    var passivePermissionState: BehaviorSubject<PassivePermissionState> =
        BehaviorSubject.create()

    val lockDataSource: Geocoder = Geocoder(MLHomeApp.instance)
    var appData: AppData? = AppData()
    /**
     * Each emission passes through the 5-second window built in refreshLocksObservable before the
     * locks are fetched again.
     */
    private var refreshTrigger: PublishSubject<Unit> = PublishSubject.create()
    /**
     * These are separate groups so that loadLockHistory, observeLocks and the lock requests each
     * call read() on their own group only.
     */
    private var lockRequestDisposables: CompositeDisposable = CompositeDisposable()
    private var otherDisposables: CompositeDisposable = CompositeDisposable()
    private var locksFlowDisposables: CompositeDisposable = CompositeDisposable()
    private var historyDisposables: CompositeDisposable = CompositeDisposable()
    private val workManager: WorkManager = WorkManager.getInstance(MLHomeApp.instance)

    /** The result of the permission request, stored below API level 31 (see ViewModelObserver). */
    @JvmField
    val permissionGranted: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Whether the device's location is switched on. While observed it follows the system's
     * provider changes; each value is also kept in appData.hasLocationEnabled.
     */
    val locationSwitchState: LiveData<Boolean> = object : MutableLiveData<Boolean>() {
        private val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                update()
            }
        }

        private fun update() {
            val locationManager = MLHomeApp.instance.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val isOn = LocationManagerCompat.isLocationEnabled(locationManager)
            appData?.hasLocationEnabled = isOn
            locationEnabledState.value = isOn
            value = isOn
        }

        override fun onActive() {
            MLHomeApp.instance.registerReceiver(receiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
            update()
        }

        override fun onInactive() {
            MLHomeApp.instance.unregisterReceiver(receiver)
        }
    }

    /**
     * The refresh observer is built before anything can call refreshLocks, so the first trigger
     * already has a consumer.
     */
    init {
        refreshLocksObservable()
        remoteLocksDisposable?.dispose()

        // Remote lock events, debounced by a second and delivered on the main thread
        val remoteEvents = lockRepository.remoteLockEvents
        val events: Observable<Notification<LockListEvent>> = remoteEvents
            .throttleFirst(1000L, TimeUnit.MILLISECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
        // Failures arrive inside the emitted notification, then are reported with DEVICES_UPDATE.
        remoteLocksDisposable = events.subscribeBy(onNext = { result: Notification<LockListEvent> ->
            val value = result.value
            if (value != null) {
                pushLockEvent(value)
            }
            if (result.isOnError) {
                val error: Throwable? = result.error
                if (error != null) {
                    handleError(error, ApiAction.DEVICES_UPDATE)
                }
            }
        })
    }

    /**
     * Only the first call creates liveData and starts observeLocks. Later calls return the same
     * instance.
     */
    fun liveDataFlow(): LiveData<LocksData> {
        val current = liveData
        if (current == null) {
            liveData = MutableLiveData()
            observeLocks()
            return liveData as LiveData<LocksData>
        }
        return current
    }

    /**
     * An errored stream can't be observed again, so the refresh observer is recreated by [refreshLocks]
     * once it has failed.
     */
    private fun refreshLocksObservable() {
        refreshDisposable?.dispose()
        // refreshTrigger passes through a 5-second window on the computation scheduler before
        // fetchLocksAgain runs. refreshLocks(removeCache = true) calls fetchLocksAgain directly
        // instead.
        val refreshes: Observable<Unit> = refreshTrigger
            .throttleFirst(5L, TimeUnit.SECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
        val onError = object : Consumer<Throwable> {
            override fun accept(t: Throwable) {
                MLHomeApp.recordException(t)
                // Clearing the field lets refreshLocks see null and build a new observer on its
                // next call.
                refreshDisposable = null
            }
        }
        refreshDisposable = refreshes
            .doOnError(onError)
            .doOnNext(object : Consumer<Unit> {
                override fun accept(t: Unit) {
                    // Every emission that passes the window starts a new fetch.
                    fetchLocksAgain()
                }
            })
            .subscribe()
    }

    /** Returns the pending navigation once and clears it. */
    fun locksNavigation(): NavDirections? {
        // The field is cleared on the current value without posting it. Observers are therefore
        // not told of the clearing, and the action is handed out only once.
        val navAction = liveData?.value?.navigationAction
        if (navAction != null) {
            liveData?.value?.navigationAction = null
            return navAction
        }
        return null
    }

    fun loadLockHistory(lock: Lock, count: Int?) {
        // The previous history subscription is reset even when this lock does not qualify.
        historyDisposables.clear()
        // isOwner == null counts as owner. Only Bluetooth locks get a history request.
        if (lock.isBluetoothLock && lock.isOwner != false) {
            val source: Observable<List<LockHistoryEvent>> =
                AppNavigator.retryWithDelay(lockRepository.getHistory(lock.lockGUID, count), null, 2L)
            val observed: Observable<List<LockHistoryEvent>> = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            val lockSub: Disposable = observed.subscribeBy({ e: Throwable -> handleError(e, ApiAction.DEVICE_HISTORY) }, {}, { history: List<LockHistoryEvent> ->
                liveData?.value?.let { data ->
                    val currentHistory = data.cachedHistory ?: LinkedHashMap()
                    // Entries with the same eventType, occurredOn and deviceLogCounter are kept
                    // once, and the first one wins. For example, 5 entries where two share all
                    // three values store 4. This replaces the lock's whole earlier history.
                    currentHistory[lock.lockGUID] = history.distinctBy { Triple(it.eventType, it.occurredOn, it.deviceLogCounter) }

                    setLocksData(data.copy(cachedHistory = currentHistory))
                }
            })
            historyDisposables.add(lockSub)
        }
    }

    /** Stores an error for the UI to show. */
    private fun setError(type: VaultAppErrorType?) {
        // errorForUX is set on the current value object itself. With no liveData, the new
        // LocksData is built but never posted.
        val data = liveData?.value ?: LocksData()
        data.errorForUX = type

        liveData?.value = data
    }

    /** Returns the pending error once and clears it. */
    fun errorTypeValue(): VaultAppErrorType? {
        // This is one-shot like locksNavigation: the error is cleared in place without a new post.
        val action = liveData?.value?.errorForUX
        if (action != null) {
            liveData?.value?.errorForUX = null
            return action
        }
        return null
    }

    /**
     * Triggers an update of the view's data; with [removeCache] the locks are fetched again right away.
     */
    fun refreshLocks(removeCache: Boolean = false) {
        val disposable = refreshDisposable
        // A new observer is built when the last one failed (its error handler sets
        // refreshDisposable to null) or when the current one reports true from
        // isDisposed.
        if (disposable == null || disposable.isDisposed) {
            MLHomeApp.logMessage("LocksListViewModel", "Starting a new refresh observer")
            refreshLocksObservable()
        }

        // With removeCache the fetch runs at once and refreshTrigger is not fed, so no second
        // fetch follows from the window.
        if (removeCache) {
            fetchLocksAgain()
            return
        }
        refreshTrigger.onNext(Unit)
    }

    /** Fetches the lock list again. */
    private fun fetchLocksAgain() {
        fetchDisposable?.dispose()
        val source: Observable<List<Lock>> = lockRepository.refreshLocks()
        val observed: Observable<List<Lock>> = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // The emitted list is not used here. locksList is only assigned in applyLocks, from the
        // observeLocks stream.
        fetchDisposable = observed.subscribeBy({ e: Throwable -> handleError(e, ApiAction.DEVICE_LIST) }, {}, { _: List<Lock> -> })
    }

    /**
     * Adds a lock, then navigates on from the add-lock screen given by [navId].
     */
    fun addLockRequest(addDeviceRequest: AddDeviceRequest, navId: Int) {
        val source: Observable<Lock> = lockRepository.addLock(addDeviceRequest)
        val observed: Observable<Lock> = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val disposable = observed.subscribeBy({ e: Throwable -> handleError(e, ApiAction.DEVICES_CP_ADD) }, {}, { lock: Lock ->
            liveData?.value?.let { data ->
                liveData?.value = data.copy(idInFocus = lock.lockGUID)
                pushLockEvent(LockListEvent(lock, LockEventType.LOCK_ADDED))
            }

            // navId must be one of the three add-lock screens. Any other id is only logged and sets
            // no navigation.
            when (navId) {
                R.id.addLockEnterCodeFragment -> {
                    // The two boolean arguments swap between Bluetooth and other locks.
                    val navAction = if (lock.isBluetoothLock) AddLockEnterCodeFragmentDirections.actionAddLockEnterCodeFragmentToLockDetailFragment(lock.lockGUID, isNewBluetoothLock = true, isNewMechLock = false)
                    else AddLockEnterCodeFragmentDirections.actionAddLockEnterCodeFragmentToLockDetailFragment(lock.lockGUID, isNewBluetoothLock = false, isNewMechLock = true)
                    setNavigation(navAction)
                }
                R.id.addLockScanCodeFragment -> {
                    val navAction = if (lock.isBluetoothLock) AddLockScanCodeFragmentDirections.actionAddLockScanCodeFragmentToLockDetailFragment(lock.lockGUID, isNewBluetoothLock = true, isNewMechLock = false)
                    else AddLockScanCodeFragmentDirections.actionAddLockScanCodeFragmentToLockDetailFragment(lock.lockGUID, isNewBluetoothLock = false, isNewMechLock = true)
                    setNavigation(navAction)
                }
                // The use-primary screen (added by its primary code) goes on from its own destination, as the others do.
                R.id.addLockUsePrimaryFragment -> {
                    val navAction = if (lock.isBluetoothLock) AddLockUsePrimaryFragmentDirections.actionAddLockUsePrimaryFragmentToLockDetailFragment(lock.lockGUID, isNewBluetoothLock = true, isNewMechLock = false)
                    else AddLockUsePrimaryFragmentDirections.actionAddLockUsePrimaryFragmentToLockDetailFragment(lock.lockGUID, isNewBluetoothLock = false, isNewMechLock = true)
                    setNavigation(navAction)
                }
                else -> MLHomeApp.logMessage("LocksListViewModel", "Unhandled nav action: $navId")
            }
        })
        lockRequestDisposables.add(disposable)
    }

    fun updateLock(deviceUpdateRequest: DeviceUpdateRequest2, lock: Lock) {
        val source: Observable<Lock> = lockRepository.updateLock(deviceUpdateRequest, lock)
        val observed: Observable<Lock> = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        var requestDisposable: Disposable? = null
        val disposable = observed.subscribeBy({ e: Throwable ->
            handleError(e, ApiAction.DEVICES_UPDATE)
            // Only this request is taken out of the group, on both success and failure.
            requestDisposable?.let { lockRequestDisposables.delete(it) }
        }, {}, { updatedLock: Lock ->
            pushLockEvent(LockListEvent(updatedLock, LockEventType.LOCK_ADDED))
            requestDisposable?.let { lockRequestDisposables.delete(it) }
        })
        requestDisposable = disposable
        lockRequestDisposables.add(disposable)
    }

    /** Switches a lock's Bluetooth unlock mode (the lock menu's locker-mode button). */
    val bleUnlockController: BleUnlockController = BleUnlockController()

    inner class BleUnlockController {
        /** Sends [mode] as the lock's BLEUnlockMode setting, through [updateLock]. */
        fun setUnlockMode(lock: Lock, mode: BleUnlockType) {
            updateLock(DeviceUpdateRequest2(lock.lockGUID, listOf(
                DeviceUpdateRequest2.DeviceUpdate(UpdateType.BLEUnlockMode, mode.value.toString()))), lock)
        }
    }

    fun deleteLock(lockGuid: String) {
        // The request group is reset before the new request is added to it.
        lockRequestDisposables.clear()

        // First obtain this lock from our current locks list.
        val lockInfo = liveData?.value?.locksList?.firstOrNull { it.lockGUID == lockGuid } ?: return
        // The LOCK_DELETED event carries tempLock, which is built from lockInfo before the request
        // starts.
        val tempLock = lockInfo.copy()
        val source: Observable<Unit> = lockRepository.deleteLock(lockInfo)
        val observed: Observable<Unit> = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val disposable = observed.subscribeBy({ e: Throwable ->
            handleError(e, ApiAction.DEVICES_REMOVE)
            lockRequestDisposables.clear()
        }, {}, { _: Unit ->
            pushLockEvent(LockListEvent(tempLock, LockEventType.LOCK_DELETED))
            lockRequestDisposables.clear()
        })
        lockRequestDisposables.add(disposable)
    }

    /** Observes the locks stored on the device. */
    private fun observeLocks() {
        // The group is reset first, so calling this again leaves only the newest subscription in
        // it.
        locksFlowDisposables.clear()
        val allLocks: Flowable<List<Lock>> = lockRepository.lockDao.getAll() as Flowable<List<Lock>>
        val source: Observable<List<Lock>> = allLocks.toObservable()
        val observed: Observable<List<Lock>> = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val disposable = observed.subscribeBy({ e: Throwable ->
            handleError(e)
            // After an error, a copy of the current data (or a fresh LocksData) is posted so
            // observers receive a value again.
            setLocksData(liveData?.value?.copy() ?: LocksData())
        }, {}, { locks: List<Lock> ->
            applyLocks(locks)
            updateLocksList(locks)
        })
        locksFlowDisposables.add(disposable)
    }

    /**
     * Hands the Bluetooth locks that need an update or a sync to the repository and runs its periodic check
     * while there are any.
     */
    private fun updateLocksList(locks: List<Lock>) {
        val bleLockIds: MutableList<String> = java.util.ArrayList()
        val syncLockList: MutableList<Lock> = java.util.ArrayList()
        val updateLocks: MutableList<Lock> = java.util.ArrayList()
        for (lock in locks) {
            val id = lock.kmsId
            // Locks without a kmsId or without Bluetooth are left out of all three lists.
            if (id == null || !lock.isBluetoothLock) continue
            bleLockIds.add(id)
            val pendingAcks = lock.deviceInfo.pendingAcks
            // A lock can land in both lists, because pending acks and needed updates are checked
            // independently.
            if (pendingAcks != null && pendingAcks.isNotEmpty()) syncLockList.add(lock)
            // isUpdateNeeded == null counts as false. A lock that already has an updateHandle is
            // not queued again.
            if (lock.isUpdateNeeded == true) {
                if (lock.deviceUpdate?.updateHandle == null) updateLocks.add(lock)
            }
        }
        // Both repository lists are replaced on every call, not merged.
        lockRepository.locksToUpdate = updateLocks
        lockRepository.locksToSync = syncLockList

        // With nothing to update or sync, the timer in updateCheckTimer is disposed
        // and no new one is built.
        if (updateLocks.isEmpty() && syncLockList.isEmpty()) {
            lockRepository.updateCheckTimer?.dispose()
        } else {
            val updateTimer = lockRepository.updateCheckTimer
            // A new timer is only built when there is none or the current one is disposed.
            // Otherwise the existing one is kept.
            if (updateTimer == null || updateTimer.isDisposed) {
                val repository = lockRepository
                repository.updateCheckTimer?.dispose()
                // Runs the repository's check every 15 seconds
                val interval: Observable<Long> = Observable.interval(0L, 15L, TimeUnit.SECONDS)
                val mapper: Function<Long, Completable> = Function { _: Long -> repository.runUpdateCheck() }
                val checks: Completable = interval.flatMapCompletable(mapper)
                val observedChecks: Completable = checks.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                repository.updateCheckTimer = observedChecks.subscribeBy(
                    { e: Throwable -> MLHomeApp.recordException(e) }, {})
            }
        }
        // This is set after the timer handling and holds the kmsId of every Bluetooth lock in the
        // list.
        lockRepository.bleLockIds = bleLockIds
    }

    /**
     * Brings the repository's products in line with the given locks and drops the products whose lock is gone.
     */
    private fun syncProducts(data: LocksData): LocksData {
        // Only Bluetooth locks with a kmsId are matched against products.
        for (lock in data.locksList.filter { it.isBluetoothLock }) {
            val kmsId = lock.kmsId ?: continue
            var product = lockRepository.productsById[kmsId]
            // Statuses the product already holds are copied into the incoming lock. A null status
            // on the product leaves the lock's own value.
            product?.lock?.deviceStatus?.lockStatus?.let { lock.deviceStatus.lockStatus = it }
            product?.lock?.deviceStatus?.shackleStatus?.let { lock.deviceStatus.shackleStatus = it }
            // A connected product whose access profile changed is marked autoDisconnect as well as
            // given the new lock. Otherwise only the lock is replaced.
            if (product != null && product.isConnected
                && product.lock.profile.accessProfile != lock.profile.accessProfile) {
                product.lock = lock
                product.autoDisconnect = true
            } else if (product != null) {
                product.lock = lock
            }
            if (product == null) {
                product = lockRepository.createProduct(lock)
            }
            val accessProfile = lock.profile.accessProfile
            // Locks with a null or empty access profile skip the static applyAccessProfile call.
            if (accessProfile != null && accessProfile.isNotEmpty()) {
                LockRepository.applyAccessProfile(product, lock)
            }
        }

        // Ids are collected first and removed in a second loop, because removing from a map while
        // iterating it can throw ConcurrentModificationException.
        val staleIds: MutableList<String> = java.util.ArrayList()
        for ((_, product) in lockRepository.productsById) {
            // A product is stale when no lock in the new list has its deviceGuid value as kmsId.
            if (data.locksList.none { it.kmsId == product.deviceGuid }) {
                staleIds.add(product.deviceGuid)
            }
        }
        for (id in staleIds) {
            lockRepository.productsById[id]?.release()
            lockRepository.productControllers[id]?.stop()
            // A failed removal is logged, and the loop goes on with the next id.
            try {
                lockRepository.productsById.remove(id)
                lockRepository.productControllers.remove(id)
            } catch (e: Exception) {
                MLHomeApp.recordException(e)
            }
        }
        // Returns the same object it was given, changed in place.
        return data
    }

    fun setIdInFocus(kmsId: String?, editContext: EditContext? = null) {
        // The code editors read the lock in focus from selectedLock (applyLocks keeps it current).
        selectedLock = liveData?.value?.locksList?.let { app.lock.util.LockUtils.findLockById(kmsId, it) }
        liveData?.let {
            it.value = it.value?.copy(idInFocus = kmsId)
        }
        // A null editContext keeps the previous one.
        if (editContext != null) {
            appData?.editContext = editContext
        }
    }

    fun setUserSentToLocationSettings(sent: Boolean) {
        liveData?.value?.let { data ->
            liveData?.postValue(data.copy(userSentToLocationSettings = sent))
        }
    }

    /** Records whether the user was sent to the app settings (camera permission). */
    fun setOpenedAppSettings(sent: Boolean) {
        liveData?.value?.let { data ->
            liveData?.postValue(data.copy(userSentToCameraSettings = sent))
        }
    }

    fun handleError(t: Throwable, selection: ApiAction? = null) {
        // A CompositeException is unpacked recursively. Each inner error, including those of
        // nested composites, is logged and shown on its own with the same selection.
        if (t is CompositeException) {
            for (e in t.exceptions) {
                handleError(e, selection)
            }
        } else {
            MLHomeApp.recordException(t)
            showError(t, selection)
        }
    }

    private fun showError(t: Throwable, selection: ApiAction?) {
        val error: VaultAppError = VaultErrorMapper(t).map(null as String?)
        // Only unknown errors with a known selection are reported with their requestId.
        if (error.type == VaultAppErrorType.UNKNOWN_ERROR && selection != null) {
            MLHomeApp.logApiError("lock_view_model", selection, error.requestId)
        }
        when (error.type) {
            // This type is neither logged here nor shown.
            VaultAppErrorType.NO_STORED_CREDENTIAL_ERROR -> {
            }
            VaultAppErrorType.KEYSTORE_FAILURE_ERROR ->
                MLHomeApp.logMessage("LocksListViewModel", "Error: ${error.type}")
            // Only these types and DEVICE_LIMIT reach the UI through setError. All other types are
            // only logged.
            VaultAppErrorType.INVALID_USER_ACTIVATION_CODE,
            VaultAppErrorType.INVALID_LOCK_ACTIVATION_CODE,
            VaultAppErrorType.SERVER_500_ERROR,
            VaultAppErrorType.UNAUTHORIZED,
            VaultAppErrorType.UNKNOWN_ERROR,
            VaultAppErrorType.INTERNET_NOT_AVAILABLE,
            VaultAppErrorType.APP_NEEDS_UPDATE,
            VaultAppErrorType.USER_FOR_DEVICE_LIMIT -> setError(error.type)
            VaultAppErrorType.DEVICE_LIMIT -> {
                MLHomeApp.logMessage("LocksListViewModel", "pushing dev limit error")
                setError(error.type)
            }
            else -> MLHomeApp.logMessage("LocksListViewModel", "Pushing other Error: ${error.type}")
        }
    }

    /**
     * Returns the product of the given lock, creating it if there is none yet.
     */
    fun findFocused(kmsId: String): ConnectedProduct? {
        // The product lookup comes first. Without a current value, the product found here (or
        // null) is returned as is, without a delegate.
        var focused = lockRepository.productsById[kmsId]

        liveData?.value?.let { data ->
            // Without a matching Bluetooth lock there is no product to return.
            val lockInfo = groupByKms(data.locksList)[kmsId] ?: return null
            if (focused == null) focused = lockRepository.createProduct(lockInfo)
            // The repository's productDelegate must implement IMLProductDelegate; the cast
            // throws otherwise.
            focused?.delegate = lockRepository.productDelegate as IMLProductDelegate
            val accessProfile = lockInfo.profile.accessProfile
            if (accessProfile != null && accessProfile.isNotEmpty() && focused != null) {
                focused?.setAccessProfile(lockInfo.profile.accessProfile)
            }
        }
        return focused
    }

    /**
     * Requests an access code and passes it on as a [LockEventType.ACCESS_CODE_RECEIVED] event of the lock
     * it was requested for.
     */
    fun accessCode(accessCodeRequest: AccessTimeRequest) {
        val source: Observable<AccessCodeResponse> = lockRepository.generateAccessCode(accessCodeRequest).map { it.payload!! }
        val observed: Observable<AccessCodeResponse> = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val disposable = observed.subscribeBy({ e: Throwable -> handleError(e, ApiAction.DEVICES_TAC) }, {}, { response: AccessCodeResponse ->
            val currentLock: Lock? = liveData?.value?.locksList?.firstOrNull {
                it.kmsId == accessCodeRequest.kmsDeviceIdentifier
            }
            currentLock?.let { pushLockEvent(LockListEvent(it, LockEventType.ACCESS_CODE_RECEIVED, response)) }
        })
        lockRequestDisposables.add(disposable)
    }

    /** Starts the SDK's scan for nearby locks; the SDK gets the repository's scanner delegate first, as ScanService.scheduleScan hands it. */
    fun startScanning() {
        if (sdk.scanner == null) sdk.setLockScannerDelegate(lockRepository.lockScannerDelegate)
        lockRepository.startScan(sdk)
    }

    /** Maps the Bluetooth locks by their kmsId. */
    private fun groupByKms(list: List<Lock>): Map<String, Lock> =
        list.filter { it.isBluetoothLock && it.kmsId != null }.associateBy { it.kmsId!! }.toMutableMap()

    fun selectCountry(code: String?) {
        // No match, or a null country list, leaves selectedCountry null. With appData null,
        // nothing changes.
        val country = lockRepository.countries?.firstOrNull { it.code == code }
        appData = appData?.copy(selectedCountry = country)
    }

    fun setCodeEditorCodeType(type: CodeType?) {
        appData = appData?.copy(codeEditorCodeType = type)
    }

    /**
     * Releases the lock flow, request, history and remote-event subscriptions before
     * super.onCleared().
     */
    override fun onCleared() {
        locksFlowDisposables.clear()
        lockRequestDisposables.clear()
        otherDisposables.clear()
        fetchDisposable?.dispose()
        historyDisposables.clear()
        remoteLocksDisposable?.dispose()
        super.onCleared()
    }

    /**
     * Publishes the new lock list, keeps the product worker and the passive unlock permission state in line
     * with the Bluetooth and passive locks in it.
     */
    private fun applyLocks(locks: List<Lock>) {
        // The current value object is changed in place and then posted again.
        val data = liveData?.value ?: LocksData()
        data.locksList = locks.toMutableList()
        // Products are synced before posting, so observers see locks whose statuses already came
        // from the products.
        val syncedData = syncProducts(data)
        syncedData.firstListLoad = false
        selectedLock = app.lock.util.LockUtils.findLockById(syncedData.idInFocus, syncedData.locksList)
        liveData?.value = syncedData

        val currentLocks = syncedData.locksList
        // These are read before appData is replaced below. Both are null until the first list
        // arrives.
        val hadPassiveLocks = appData?.hasPassiveLocks
        val hadBluetoothLocks = appData?.hasBluetoothLocks
        // Only locks with a non-empty access profile count.
        val hasBluetoothLocks = currentLocks.any {
            val accessProfile = it.profile.accessProfile
            it.isBluetoothLock && accessProfile != null && accessProfile.isNotEmpty()
        }
        val hasPassiveLocks = currentLocks.any {
            val accessProfile = it.profile.accessProfile
            it.bleUnlockMode == BleUnlockType.Passive && accessProfile != null && accessProfile.isNotEmpty()
        }
        appData = appData?.copy(hasPassiveLocks = hasPassiveLocks, hasBluetoothLocks = hasBluetoothLocks)
            ?: AppData(hasPassiveLocks = hasPassiveLocks, hasBluetoothLocks = hasBluetoothLocks)
        bluetoothLocksState.value = hasBluetoothLocks
        passiveLocksState.value = hasPassiveLocks

        // On the first list hadBluetoothLocks is null, so the subject always emits then, true or
        // false.
        if (hadBluetoothLocks != hasBluetoothLocks) {
            hasBluetoothLocksSubject.onNext(hasBluetoothLocks)
            if (hasBluetoothLocks) {
                try {
                    // workManager.cancelAllWork() runs in both branches, and the new request is only added
                    // when Bluetooth locks appeared. Failures are logged and applyLocks goes on.
                    workManager.cancelAllWork()
                    val workRequest: WorkRequest = PeriodicWorkRequest.Builder(ProductWorker::class.java,
                        15L, TimeUnit.MINUTES, 5L, TimeUnit.MINUTES).build()
                    workManager.enqueue(listOf(workRequest))
                } catch (e: Exception) {
                    MLHomeApp.recordException(e)
                }
            } else {
                try {
                    workManager.cancelAllWork()
                } catch (e: Exception) {
                    MLHomeApp.recordException(e)
                }
            }
        }

        // Skipped on the first list, while hadPassiveLocks is still null, and whenever the passive
        // state did not change.
        if (hadPassiveLocks != null && hadPassiveLocks != hasPassiveLocks) {
            // Passive locks appeared, foreground location is granted, background location is not,
            // and "will_not_change" is false or absent.
            if (hasPassiveLocks && hasLocationPermission && !hasBackgroundLocationPermission
                && !preferences.preferences.getBoolean("will_not_change", false)) {
                passivePermissionState.onNext(PassivePermissionState.NEED_TO_ASK)
                return
            }
            // Same case, but the "will_not_change" preference is set.
            if (hasPassiveLocks && hasLocationPermission && !hasBackgroundLocationPermission
                && preferences.preferences.getBoolean("will_not_change", false)) {
                passivePermissionState.onNext(PassivePermissionState.DID_REFUSE)
                return
            }
            // Passive locks are gone. "will_not_change" is reset, and below API 29 so is
            // "support_user_grant_bg".
            if (!hasPassiveLocks) {
                preferences.editor.putBoolean("will_not_change", false).commit()
                refusedBackgroundState.value = false
                if (Build.VERSION.SDK_INT < 29) {
                    preferences.editor.putBoolean("support_user_grant_bg", false).commit()
                }
                passivePermissionState.onNext(PassivePermissionState.NEED_TO_RESTART)
                return
            }
            // Passive locks remain with either location permission. With neither permission, no
            // state is emitted.
            if (hasBackgroundLocationPermission || hasLocationPermission) {
                passivePermissionState.onNext(PassivePermissionState.NEED_TO_RESTART)
            }
        }
    }

    /** Hands each lock list event to [listener] on the main thread, and a failure to its onLockListError. */
    fun subscribeLockListEvents(listener: LockListListener): Disposable =
        lockListEvents.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = LockListErrorHandler(listener), onNext = LockListEventForwarder(listener))

    private fun pushLockEvent(event: LockListEvent) {
        MLHomeApp.logMessage("LocksListViewModel", "Pushing event ${event.event}")
        lockListEvents.onNext(event)
    }

    private fun setNavigation(navigation: NavDirections?) {
        // Same pattern as setError: the value is set in place and is dropped while liveData is
        // null.
        val data = liveData?.value ?: LocksData()
        data.navigationAction = navigation
        liveData?.value = data
    }

    private fun setLocksData(data: LocksData?) {
        liveData?.value = data
    }

    data class AppData(
        var editContext: EditContext? = null,
        var selectedCountry: MLCountry? = null,
        var codeEditorCodeType: CodeType? = null,
        var addresses: Map<LatLng, String> = LinkedHashMap(),
        var hasPassiveLocks: Boolean? = null,
        var hasBluetoothLocks: Boolean? = null,
        var hasLocationEnabled: Boolean = false
    ) {
        /**
         * Whether scanning goes on with the app in the background (HomeActivity stops it on pause
         * only when this is false): so while there are passive-unlock locks; null until the first
         * lock list.
         */
        val autoScanEnabled: Boolean? get() = hasPassiveLocks
    }

    enum class EditContext { LOCK_LIST, LOCK_DETAIL }

    data class LockListEvent(
        val lock: Lock,
        val event: LockEventType,
        val accessCodeResponse: AccessCodeResponse? = null) {
        /** The screens' name for [event]. */
        val type: LockEventType get() = event
        /** The code screens' name for [accessCodeResponse]. */
        val response: AccessCodeResponse? get() = accessCodeResponse
        /** The temporary-code dialog's title: the lock's name. */
        val title: String get() = lock.name
    }

    enum class LockEventType { LOCK_ADDED, LOCK_DELETED, LOCK_UPDATED, ACCESS_CODE_RECEIVED, TEMP_CODE_ERROR }

    /**
     * LocksData fields are changed in place in several places. copy() is shallow, so copies share
     * locksList and cachedHistory.
     */
    data class LocksData(
        var locksList: List<Lock> = java.util.ArrayList(),
        var idInFocus: String? = null,
        var navigationAction: NavDirections? = null,
        var errorForUX: VaultAppErrorType? = null,
        var userSentToCameraSettings: Boolean = false,
        var userSentToLocationSettings: Boolean = false,
        var cachedHistory: MutableMap<String, List<LockHistoryEvent>>? = null,
        var firstListLoad: Boolean = true
    ) {
        /** The screens' names for [locksList], [cachedHistory] and [userSentToCameraSettings]. */
        val locks: List<Lock> get() = locksList
        val historyEvents: MutableMap<String, List<LockHistoryEvent>>? get() = cachedHistory
        val openedAppSettings: Boolean get() = userSentToCameraSettings
        /** The relock-delay screen's name for [locksList]. */
        val lockId: List<Lock> get() = locksList
    }

    enum class PassivePermissionState { NEED_TO_ASK, DID_ASK, DID_REFUSE, NEED_TO_RESTART }

    /** The screens' name for [liveDataFlow]. */
    val lockListState: LiveData<LocksData> get() = liveDataFlow()
    /** The screens' name for [liveDataFlow]. */
    fun locksLiveData(): LiveData<LocksData> = liveDataFlow()
    /** The screens' name for the id in focus of [liveDataFlow]. */
    val selectedLockId: String? get() = liveDataFlow().value?.idInFocus
    /** The screens' name for the id in focus of [liveDataFlow]. */
    fun selectedLockGuid(): String? = liveDataFlow().value?.idInFocus
    /** The screens' name for [errorTypeValue]. */
    @get:JvmName("errorTypeProperty")
    val errorType: VaultAppErrorType? get() = errorTypeValue()
    /** The screens' name for [errorTypeValue]. */
    fun error(): VaultAppErrorType? = errorTypeValue()
    /** The screens' name for [errorTypeValue]. */
    fun getErrorType(): VaultAppErrorType? = errorTypeValue()
    /** The screens' name for [subscribeLockListEvents]. */
    fun subscribeToLocks(listener: LockListListener): Disposable = subscribeLockListEvents(listener)
    /** The screens' name for [updateLock]. */
    fun updateLockSettings(deviceUpdateRequest: DeviceUpdateRequest2, lock: Lock) = updateLock(deviceUpdateRequest, lock)
    /** The screens' name for [lockRepository], which holds the loaded countries and time zones. */
    val countryState: LockRepository get() = lockRepository
    /** The screens' name for [lockRepository], which holds the loaded countries and time zones. */
    val uiState: LockRepository get() = lockRepository
    /** The screens' name for [lockRepository], which holds the loaded countries and time zones. */
    val lockData: LockRepository get() = lockRepository
    /** The screens' name for [appData] (the selected country). */
    fun countryState(): AppData = appData ?: AppData()
    /** The screens' name for [appData] (the selected country). */
    fun selection(): AppData = appData ?: AppData()

    /** The screens' names for [liveDataFlow]. */
    val locksState: LiveData<LocksData> get() = liveDataFlow()
    val lockState: LiveData<LocksData> get() = liveDataFlow()
    val focusLiveData: LiveData<LocksData> get() = liveDataFlow()
    fun locksUiState(): LiveData<LocksData> = liveDataFlow()
    fun addLockEvents(): LiveData<LocksData> = liveDataFlow()
    fun getLockEvents(): LiveData<LocksData> = liveDataFlow()
    fun lockList(): LiveData<LocksData> = liveDataFlow()
    /** The screens' names for [locksNavigation]. */
    fun addLockDirections(): NavDirections? = locksNavigation()
    fun navDirections(): NavDirections? = locksNavigation()
    fun pendingDirections(): NavDirections? = locksNavigation()
    fun getNavigationDirections(): NavDirections? = locksNavigation()
    /** The screens' names for [errorTypeValue]. */
    fun addLockError(): VaultAppErrorType? = errorTypeValue()
    fun errorType(): VaultAppErrorType? = errorTypeValue()
    fun pendingErrorType(): VaultAppErrorType? = errorTypeValue()
    val focusLockError: VaultAppErrorType? get() = errorTypeValue()
    /** The screens' names for [subscribeLockListEvents]. */
    fun subscribeToEvents(listener: LockListListener): Disposable = subscribeLockListEvents(listener)
    fun addLockListListener(listener: LockListListener): Disposable = subscribeLockListEvents(listener)
    /** The screens' name for [updateLock]. */
    fun patchDevice(deviceUpdateRequest: DeviceUpdateRequest2, lock: Lock) = updateLock(deviceUpdateRequest, lock)
    /** The screens' names for [setIdInFocus]. */
    fun selectLockInFocus(lockGuid: String?, editContext: EditContext?) = setIdInFocus(lockGuid, editContext)
    fun selectLock(lockGuid: String?, editContext: EditContext?) = setIdInFocus(lockGuid, editContext)
    /** Puts the lock in focus for the temporary-code dialog (the lock menu's temp-code button), through [setIdInFocus]. */
    fun prepareTempCode(lockGuid: String) = setIdInFocus(lockGuid)
    /** The screens' names for the GUID of the lock in focus ([LocksData.idInFocus]). */
    fun selectedLockId(): String? = liveDataFlow().value?.idInFocus
    val focusLockGuid: String? get() = liveDataFlow().value?.idInFocus
    /** The screens' name for [lockRepository]. */
    val repository: LockRepository get() = lockRepository
    /** [loadLockHistory] for the stored lock with this GUID (a history deep link names the lock by its GUID only). */
    fun loadHistory(lockGuid: String) {
        val stored = lockRepository.lockDao.findLockById(lockGuid) as Single<Lock>
        otherDisposables.add(stored.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({ e: Throwable -> handleError(e, ApiAction.DEVICE_HISTORY) }, { lock: Lock -> loadLockHistory(lock, null) }))
    }
    /** LockAddedHandler's names for [setIdInFocus], [pushLockEvent] and [setNavigation]. */
    fun resetLockSelection(lockGuid: String?, editContext: EditContext?) = setIdInFocus(lockGuid, editContext)
    fun postEvent(event: LockListEvent) = pushLockEvent(event)
    fun navigate(navigation: NavDirections?) = setNavigation(navigation)
    /** The screens' name for [appData]. */
    fun uiState(): AppData = appData ?: AppData()
    /** The screens' name for [adapterStateSubject]. */
    val adapterState: BehaviorSubject<AdapterState> get() = adapterStateSubject
    /** The screens' name for [sdk]. */
    val bluetoothSdk: MLBluetoothSDK get() = sdk
    /** The guest and code screens' names for [liveDataFlow]. */
    fun locksData(): LiveData<LocksData> = liveDataFlow()
    val lockListLiveData: LiveData<LocksData> get() = liveDataFlow()
    val locksLiveData: LiveData<LocksData> get() = liveDataFlow()
    fun lockListState(): LiveData<LocksData> = liveDataFlow()
    /** The code screens' name for the GUID of the lock in focus ([LocksData.idInFocus]). */
    val selectedLockGuid: String? get() = liveDataFlow().value?.idInFocus
    /** The code screens' names for [errorTypeValue]. */
    val lastError: VaultAppErrorType? get() = errorTypeValue()
    fun currentError(): VaultAppErrorType? = errorTypeValue()
    /** The code screens' names for [subscribeLockListEvents]. */
    fun registerListener(listener: LockListListener): Disposable = subscribeLockListEvents(listener)
    fun observeLockListEvents(listener: LockListListener): Disposable = subscribeLockListEvents(listener)
    fun subscribeToLockEvents(listener: LockListListener): Disposable = subscribeLockListEvents(listener)
    /** The code editor's name for [selectedLock]. */
    val editLock: Lock? get() = selectedLock

    /**
     * The Bluetooth permission flow's state (LocksPermissionBridge, HomeActivity's permission
     * content): status text, whether the permissions are granted, error text, the background
     * location grant, loading and pending updates.
     */
    val statusFlow: MutableState<String?> = mutableStateOf(null)
    val permissionFlow: MutableState<Boolean> = mutableStateOf(false)
    val errorFlow: MutableState<String?> = mutableStateOf(null)
    val backgroundFlow: MutableState<Boolean> = mutableStateOf(false)
    val loadingFlow: MutableState<Boolean?> = mutableStateOf(null)
    val updatesFlow: MutableState<Boolean?> = mutableStateOf(null)
    /** The permission flow's name for [preferences]. */
    val decryptor: Decryptor get() = preferences
    /** Sets the scanning state the permission flow shows (the repository's [LockRepository.connectionState]). */
    fun updateScanning(scanning: Boolean) {
        lockRepository.connectionState.value = scanning
    }
    /** The screens' name for [liveDataFlow] (the country screen reads the error type on each value). */
    val selectedCountryLiveData: LiveData<LocksData> get() = liveDataFlow()
    /** The screens' name for [repositoryState]. */
    var scanState: LockRepository.ScanStatus? get() = repositoryState; set(value) { repositoryState = value }
    /** The add-lock screens' names for [addLockRequest]. */
    fun add(addDeviceRequest: AddDeviceRequest, navId: Int) = addLockRequest(addDeviceRequest, navId)
    fun addLock(addDeviceRequest: AddDeviceRequest, currentlyObservedNavigationDestinationId: Int) =
        addLockRequest(addDeviceRequest, currentlyObservedNavigationDestinationId)
    /** The rename screen's name for [updateLock]. */
    fun updateDevice(deviceUpdateRequest: DeviceUpdateRequest2, lock: Lock) = updateLock(deviceUpdateRequest, lock)

    /** The deadbolt and firmware-update controllers' name for [findFocused]. */
    fun findProduct(kmsId: String): ConnectedProduct? = findFocused(kmsId)
    /** The firmware acknowledgement's name for [findFocused]. */
    fun getConnectedProduct(kmsId: String): ConnectedProduct? = findFocused(kmsId)
    /** The code editor's name for [appData] (it holds the code type being edited). */
    fun editState(): AppData = appData ?: AppData()

    /**
     * The Bluetooth permission flow's inputs (LocksPermissionBridge): whether the locks need Bluetooth
     * and the wake-mode scanner (passive locks), both set by applyLocks; whether the user refused
     * background location ("will_not_change"); the background scanner's state (the repository's
     * scanStatus); whether location is on (locationSwitchState keeps it while observed).
     */
    val bluetoothLocksState: MutableState<Boolean> = mutableStateOf(false)
    val passiveLocksState: MutableState<Boolean> = mutableStateOf(false)
    val refusedBackgroundState: MutableState<Boolean> = mutableStateOf(preferences.preferences.getBoolean("will_not_change", false))
    val backgroundScanState: MutableState<BackgroundScanStatus> = mutableStateOf(BackgroundScanStatus.Enabled)
    val locationEnabledState: MutableState<Boolean> = mutableStateOf(LocationManagerCompat.isLocationEnabled(
        MLHomeApp.instance.getSystemService(Context.LOCATION_SERVICE) as LocationManager))

    init {
        otherDisposables.add(lockRepository.scanStatus.observeOn(AndroidSchedulers.mainThread()).subscribe { status ->
            backgroundScanState.value = when (status) {
                LockRepository.ScanStatus.STATUS_NOT_SCANNING_BACKGROUND_DISABLED_BY_USER -> BackgroundScanStatus.DisabledByUser
                LockRepository.ScanStatus.STATUS_NOT_SCANNING_BACKGROUND_DISABLED_BY_APP -> BackgroundScanStatus.DisabledByApp
                else -> BackgroundScanStatus.Enabled
            }
        })
    }
    /** The country screens' names for [selectCountry]. */
    fun setSelectedCountry(code: String?) = selectCountry(code)
    fun updateSelectedCountry(code: String?) = selectCountry(code)
    fun setCountryCode(code: String?) = selectCountry(code)
    /** The notes screen's name for [updateLock]. */
    fun sendDeviceUpdate(deviceUpdateRequest: DeviceUpdateRequest2, lock: Lock) = updateLock(deviceUpdateRequest, lock)
    /** The home screen's name for [refreshLocks] (after an accepted invite). */
    fun refresh() = refreshLocks()
    /** The code screens' name for [lockListEvents]. */
    val events: Observable<LockListEvent> get() = lockListEvents
    /** The Bluetooth banner's name for [adapterStateSubject]. */
    val adapterStateRelay: BehaviorSubject<AdapterState> get() = adapterStateSubject
    /** The use-primary screen's name for [addLockRequest]. */
    fun usePrimary(addDeviceRequest: AddDeviceRequest, navId: Int) = addLockRequest(addDeviceRequest, navId)
    /** The note editor's state: the note being edited. */
    data class NoteEditState(var note: String = "")
    /** The note editor's current state; a state pushed on [editStates] becomes it. */
    var editState: NoteEditState = NoteEditState()
    /** The note editor's states, each with the tag of the screen that pushed it. */
    val editStates = EditStates()
    inner class EditStates {
        private val states = ArrayDeque<Pair<NoteEditState, String>>()
        fun push(state: NoteEditState, tag: String) {
            states.addLast(state to tag)
            editState = state
        }
    }
    /** The tag the note editor pushes its states with. */
    val sourceTag: String get() = "EditNotesFragment"
}
