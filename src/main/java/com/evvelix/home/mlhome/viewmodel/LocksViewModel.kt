package com.evvelix.home.mlhome.viewmodel

import android.os.Build
import androidx.lifecycle.LiveData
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
import androidx.work.PeriodicWorkRequest
import app.api.model.LockHistoryEvent
import app.api.model.MLCountry
import app.lock.query.Decryptor
import app.lock.query.LockRepository
import o.`ListPopupWindow$ResizePopupRunnable$peekAvailableContext`
import o.`ListPopupWindow$ResizePopupRunnable$registerForActivityResult`
import o.`ListPopupWindow$ResizePopupRunnable$removeOnContextAvailableListener`
import o.`SearchView$9`
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import o.cancelSuperTouch
import com.evvelix.home.mlhome.fragment.AddLockEnterCodeFragmentDirections
import o.createDisabledStateList
import o.createRatingBar
import androidx.work.WorkRequest
import app.api.model.AccessTimeRequest
import io.reactivex.Completable
import app.api.model.AccessCodeResponse
import o.getDrawableFromResourceUri
import androidx.navigation.NavDirections
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.lock.util.VaultErrorMapper
import o.getResourceTypeName
import o.getSampleTile
import o.getSavedStateRegistry
import app.api.model.AddDeviceRequest
import o.getString
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import com.evvelix.home.mlhome.fragment.AddLockScanCodeFragmentDirections
import app.lock.callbacks2.ConnectedProduct
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import o.makeLayout
import o.notifyDataSetInvalidated
import o.onClose
import io.reactivex.functions.Function
import androidx.lifecycle.MutableLiveData
import o.setAppSearchData
import app.api.model.DeviceUpdateRequest2
import app.api.model.VaultAppError
import o.setImeOptions
import app.api.ApiAction
import o.setSwitchTypefaceByIndex
import o.setTrackResource
import com.evvelix.home.mlhome.data.model.Lock
import javax.inject.Inject
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.Scheduler
import androidx.work.WorkManager

/**
 * Presents the user's locks and handles the requests made on them.
 */
class LocksViewModel @Inject constructor(
    var sdk: MLBluetoothSDK,
    val lockRepository: LockRepository,
    val preferences: Decryptor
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
    var repositoryState: LockRepository.IconCompatParcelizer? = null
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

    val lockDataSource: getResourceTypeName = getResourceTypeName(MLHomeApp.instance)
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
    private val workManager: WorkManager = createRatingBar.write(MLHomeApp.instance)

    /**
     * The refresh observer is built before anything can call refreshLocks, so the first trigger
     * already has a consumer.
     */
    init {
        refreshLocksObservable()
        remoteLocksDisposable?.dispose()

        // Remote lock events, debounced by a second and delivered on the main thread
        val remoteEvents = lockRepository.`access$001`
        val unit = TimeUnit.MILLISECONDS
        val computation: Scheduler = Schedulers.computation()
        setAppSearchData.RemoteActionCompatParcelizer(unit, "unit is null")
        setAppSearchData.RemoteActionCompatParcelizer(computation, "scheduler is null")
        val debounced: Observable<Notification> = setSwitchTypefaceByIndex(remoteEvents, 1000L, unit, computation)
        // When a hook is set in getSavedStateRegistry.PlaybackStateCompat, the stream is passed
        // through it; otherwise it is used as is. Every stream in this class repeats this step
        // after each stage.
        val onAssembly = getSavedStateRegistry.PlaybackStateCompat
        val assembled = if (onAssembly != null)
            getSavedStateRegistry.IconCompatParcelizer(onAssembly, debounced) as Observable<Notification>
        else debounced
        val mainThread: Scheduler = AndroidSchedulers.mainThread()
        // The default buffer size is checked before it is handed to cancelSuperTouch along with
        // the main-thread scheduler.
        val bufferSize = Observable.read()
        setAppSearchData.RemoteActionCompatParcelizer(mainThread, "scheduler is null")
        setAppSearchData.write(bufferSize, "bufferSize")
        var events: Observable<Notification> = cancelSuperTouch(assembled, mainThread, false, bufferSize)
        val onAssembly1 = getSavedStateRegistry.PlaybackStateCompat
        if (onAssembly1 != null) {
            events = getSavedStateRegistry.IconCompatParcelizer(onAssembly1, events) as Observable<Notification>
        }
        // The error callback is null here. Failures arrive inside the emitted value and are told
        // apart by setTrackResource, then reported with DEVICES_UPDATE.
        remoteLocksDisposable = createDisabledStateList.write(events, null, null, { result: Notification ->
            val value = result.IconCompatParcelizer
            // Any value that is not an error must be a LockListEvent; the cast throws otherwise.
            if (value != null && !setTrackResource.onNext(value)) {
                pushLockEvent(value as LockListEvent)
            }
            if (setTrackResource.onNext(result.IconCompatParcelizer)) {
                val error: Throwable? = setTrackResource.write(result.IconCompatParcelizer)
                if (error != null) {
                    handleError(error, ApiAction.DEVICES_UPDATE)
                }
            }
        }, 3)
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
        val unit = TimeUnit.SECONDS
        val computation: Scheduler = Schedulers.computation()
        setAppSearchData.RemoteActionCompatParcelizer(unit, "unit is null")
        setAppSearchData.RemoteActionCompatParcelizer(computation, "scheduler is null")
        // refreshTrigger passes through setSwitchTypefaceByIndex with a 5-second window on the
        // computation scheduler before fetchLocksAgain runs. refreshLocks(removeCache = true)
        // calls fetchLocksAgain directly instead.
        val debounced: Observable<Unit> = setSwitchTypefaceByIndex(refreshTrigger, 5L, unit, computation)
        val onAssembly = getSavedStateRegistry.PlaybackStateCompat
        val assembled = if (onAssembly != null)
            getSavedStateRegistry.IconCompatParcelizer(onAssembly, debounced) as Observable<Unit>
        else debounced
        val mainThread: Scheduler = AndroidSchedulers.mainThread()
        val bufferSize = Observable.read()
        setAppSearchData.RemoteActionCompatParcelizer(mainThread, "scheduler is null")
        setAppSearchData.write(bufferSize, "bufferSize")
        val observed: Observable<Unit> = cancelSuperTouch(assembled, mainThread, false, bufferSize)
        val onAssembly1 = getSavedStateRegistry.PlaybackStateCompat
        val refreshes = if (onAssembly1 != null)
            getSavedStateRegistry.IconCompatParcelizer(onAssembly1, observed) as Observable<Unit>
        else observed
        val onError = object : Consumer<Throwable> {
            override fun IconCompatParcelizer(t: Throwable) {
                MLHomeApp.recordException(t)
                // Clearing the field lets refreshLocks see null and build a new observer on its
                // next call.
                refreshDisposable = null
            }
        }
        refreshDisposable = refreshes
            .IconCompatParcelizer(setImeOptions.write(), onError, setImeOptions.IconCompatParcelizer, setImeOptions.IconCompatParcelizer)
            .read(object : Consumer<Unit> {
                override fun IconCompatParcelizer(t: Unit) {
                    // Every emission that passes the window starts a new fetch.
                    fetchLocksAgain()
                }
            })
            .read(setImeOptions.write(), setImeOptions.write, setImeOptions.IconCompatParcelizer, setImeOptions.write())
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
        historyDisposables.read()
        // isOwner == null counts as owner. Only Bluetooth locks get a history request.
        if (lock.isBluetoothLock && lock.isOwner != false) {
            val source: Observable<List<LockHistoryEvent>> =
                getString.write(lockRepository.IconCompatParcelizer(lock.lockGUID, count), null, 2L, 0L, 5)
            val io: Scheduler = Schedulers.io()
            setAppSearchData.RemoteActionCompatParcelizer(io, "scheduler is null")
            val subscribed: Observable<List<LockHistoryEvent>> = makeLayout(source, io)
            val onAssembly = getSavedStateRegistry.PlaybackStateCompat
            val assembled = if (onAssembly != null)
                getSavedStateRegistry.IconCompatParcelizer(onAssembly, subscribed) as Observable<List<LockHistoryEvent>>
            else subscribed
            val mainThread: Scheduler = AndroidSchedulers.mainThread()
            val bufferSize = Observable.read()
            setAppSearchData.RemoteActionCompatParcelizer(mainThread, "scheduler is null")
            setAppSearchData.write(bufferSize, "bufferSize")
            var observed: Observable<List<LockHistoryEvent>> = cancelSuperTouch(assembled, mainThread, false, bufferSize)
            val onAssembly1 = getSavedStateRegistry.PlaybackStateCompat
            if (onAssembly1 != null) {
                observed = getSavedStateRegistry.IconCompatParcelizer(onAssembly1, observed) as Observable<List<LockHistoryEvent>>
            }
            val lockSub: Disposable = createDisabledStateList.write(observed, { e: Throwable -> handleError(e, ApiAction.DEVICE_HISTORY) }, null, { history: List<LockHistoryEvent> ->
                liveData?.value?.let { data ->
                    val currentHistory = data.cachedHistory ?: LinkedHashMap()
                    // Entries with the same eventType, occurredOn and deviceLogCounter are kept
                    // once, and the first one wins. For example, 5 entries where two share all
                    // three values store 4. This replaces the lock's whole earlier history.
                    currentHistory[lock.lockGUID] = history.distinctBy { Triple(it.eventType, it.occurredOn, it.deviceLogCounter) }

                    setLocksData(data.copy(cachedHistory = currentHistory))
                }
            }, 2)
            historyDisposables.read(lockSub)
        }
    }

    /** Stores an error for the UI to show. */
    private fun setError(type: VaultAppErrorType?) {
        // errorForUX is set on the current value object itself. With no liveData, the new
        // LocksData is built but never posted.
        val data = liveData?.value ?: LocksData()
        data.errorForUX = type

        liveData?.onNext(data)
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
        // IconCompatParcelizer().
        if (disposable == null || disposable.IconCompatParcelizer()) {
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
        val source: Observable<List<Lock>> = lockRepository.read()
        val io: Scheduler = Schedulers.io()
        setAppSearchData.RemoteActionCompatParcelizer(io, "scheduler is null")
        val subscribed: Observable<List<Lock>> = makeLayout(source, io)
        val onAssembly = getSavedStateRegistry.PlaybackStateCompat
        val assembled = if (onAssembly != null)
            getSavedStateRegistry.IconCompatParcelizer(onAssembly, subscribed) as Observable<List<Lock>>
        else subscribed
        val mainThread: Scheduler = AndroidSchedulers.mainThread()
        val bufferSize = Observable.read()
        setAppSearchData.RemoteActionCompatParcelizer(mainThread, "scheduler is null")
        setAppSearchData.write(bufferSize, "bufferSize")
        var observed: Observable<List<Lock>> = cancelSuperTouch(assembled, mainThread, false, bufferSize)
        val onAssembly1 = getSavedStateRegistry.PlaybackStateCompat
        if (onAssembly1 != null) {
            observed = getSavedStateRegistry.IconCompatParcelizer(onAssembly1, observed) as Observable<List<Lock>>
        }
        // The emitted list is not used here. locksList is only assigned in applyLocks, from the
        // observeLocks stream.
        fetchDisposable = createDisabledStateList.write(observed, { e: Throwable -> handleError(e, ApiAction.DEVICE_LIST) }, null, { _: List<Lock> -> }, 2)
    }

    /**
     * Adds a lock, then navigates on from the add-lock screen given by [navId].
     */
    fun addLockRequest(addDeviceRequest: AddDeviceRequest, navId: Int) {
        val source: Observable<Lock> = lockRepository.onNext(addDeviceRequest)
        val io: Scheduler = Schedulers.io()
        setAppSearchData.RemoteActionCompatParcelizer(io, "scheduler is null")
        val subscribed: Observable<Lock> = makeLayout(source, io)
        val onAssembly = getSavedStateRegistry.PlaybackStateCompat
        val assembled = if (onAssembly != null)
            getSavedStateRegistry.IconCompatParcelizer(onAssembly, subscribed) as Observable<Lock>
        else subscribed
        val mainThread: Scheduler = AndroidSchedulers.mainThread()
        val bufferSize = Observable.read()
        setAppSearchData.RemoteActionCompatParcelizer(mainThread, "scheduler is null")
        setAppSearchData.write(bufferSize, "bufferSize")
        var observed: Observable<Lock> = cancelSuperTouch(assembled, mainThread, false, bufferSize)
        val onAssembly1 = getSavedStateRegistry.PlaybackStateCompat
        if (onAssembly1 != null) {
            observed = getSavedStateRegistry.IconCompatParcelizer(onAssembly1, observed) as Observable<Lock>
        }
        val disposable = createDisabledStateList.write(observed, { e: Throwable -> handleError(e, ApiAction.DEVICES_CP_ADD) }, null, { lock: Lock ->
            liveData?.value?.let { data ->
                liveData?.`MediaBrowserCompat$CustomActionResultReceiver`(data.copy(idInFocus = lock.lockGUID))
                pushLockEvent(LockListEvent(lock, LockEventType.LOCK_ADDED))
            }

            // navId must be one of the two add-lock screens. Any other id is only logged and sets
            // no navigation.
            when (navId) {
                R.id.addLockEnterCodeFragment -> {
                    // The two boolean arguments swap between Bluetooth and other locks.
                    val navAction = if (lock.isBluetoothLock) AddLockEnterCodeFragmentDirections.read.read(true, lock.lockGUID, false, 8)
                    else AddLockEnterCodeFragmentDirections.read.read(false, lock.lockGUID, true, 1)
                    setNavigation(navAction)
                }
                R.id.addLockScanCodeFragment -> {
                    val navAction = if (lock.isBluetoothLock) AddLockScanCodeFragmentDirections.CustomActionResultReceiver.RemoteActionCompatParcelizer(lock.lockGUID, true, false, 8)
                    else AddLockScanCodeFragmentDirections.CustomActionResultReceiver.RemoteActionCompatParcelizer(lock.lockGUID, false, true, 4)
                    setNavigation(navAction)
                }
                else -> MLHomeApp.logMessage("LocksListViewModel", "Unhandled nav action: $navId")
            }
        }, 2)
        lockRequestDisposables.read(disposable)
    }

    fun updateLock(deviceUpdateRequest: DeviceUpdateRequest2, lock: Lock) {
        val source: Observable<Lock> = lockRepository.RemoteActionCompatParcelizer(deviceUpdateRequest, lock)
        val io: Scheduler = Schedulers.io()
        setAppSearchData.RemoteActionCompatParcelizer(io, "scheduler is null")
        val subscribed: Observable<Lock> = makeLayout(source, io)
        val onAssembly = getSavedStateRegistry.PlaybackStateCompat
        val assembled = if (onAssembly != null)
            getSavedStateRegistry.IconCompatParcelizer(onAssembly, subscribed) as Observable<Lock>
        else subscribed
        val mainThread: Scheduler = AndroidSchedulers.mainThread()
        val bufferSize = Observable.read()
        setAppSearchData.RemoteActionCompatParcelizer(mainThread, "scheduler is null")
        setAppSearchData.write(bufferSize, "bufferSize")
        var observed: Observable<Lock> = cancelSuperTouch(assembled, mainThread, false, bufferSize)
        val onAssembly1 = getSavedStateRegistry.PlaybackStateCompat
        if (onAssembly1 != null) {
            observed = getSavedStateRegistry.IconCompatParcelizer(onAssembly1, observed) as Observable<Lock>
        }
        val disposable = createDisabledStateList.write(observed, { e: Throwable ->
            handleError(e, ApiAction.DEVICES_UPDATE)
            // The request group is reset on both success and failure.
            lockRequestDisposables.read()
        }, null, { updatedLock: Lock ->
            pushLockEvent(LockListEvent(updatedLock, LockEventType.LOCK_UPDATED))
            lockRequestDisposables.read()
        }, 2)
        lockRequestDisposables.read(disposable)
    }

    fun deleteLock(lockGuid: String) {
        // The request group is reset before the new request is added to it.
        lockRequestDisposables.read()

        // First obtain this lock from our current locks list.
        val lockInfo = liveData?.value?.locksList?.firstOrNull { it.lockGUID == lockGuid } ?: return
        // The LOCK_DELETED event carries tempLock, which is built from lockInfo before the request
        // starts.
        val tempLock = Lock.`MediaBrowserCompat$CustomActionResultReceiver`(lockInfo, null, null, false, null,
            null, null, 0, null, null, null, null, null, 0, null, null, null, null, null, null, null, null,
            2097151)
        val source: Observable<Unit> = lockRepository.onNext(lockInfo)
        val io: Scheduler = Schedulers.io()
        setAppSearchData.RemoteActionCompatParcelizer(io, "scheduler is null")
        val subscribed: Observable<Unit> = makeLayout(source, io)
        val onAssembly = getSavedStateRegistry.PlaybackStateCompat
        val assembled = if (onAssembly != null)
            getSavedStateRegistry.IconCompatParcelizer(onAssembly, subscribed) as Observable<Unit>
        else subscribed
        val mainThread: Scheduler = AndroidSchedulers.mainThread()
        val bufferSize = Observable.read()
        setAppSearchData.RemoteActionCompatParcelizer(mainThread, "scheduler is null")
        setAppSearchData.write(bufferSize, "bufferSize")
        var observed: Observable<Unit> = cancelSuperTouch(assembled, mainThread, false, bufferSize)
        val onAssembly1 = getSavedStateRegistry.PlaybackStateCompat
        if (onAssembly1 != null) {
            observed = getSavedStateRegistry.IconCompatParcelizer(onAssembly1, observed) as Observable<Unit>
        }
        val disposable = createDisabledStateList.write(observed, { e: Throwable ->
            handleError(e, ApiAction.DEVICES_REMOVE)
            lockRequestDisposables.read()
        }, null, { _: Unit ->
            pushLockEvent(LockListEvent(tempLock, LockEventType.LOCK_DELETED))
            lockRequestDisposables.read()
        }, 2)
        lockRequestDisposables.read(disposable)
    }

    /** Observes the locks stored on the device. */
    private fun observeLocks() {
        // The group is reset first, so calling this again leaves only the newest subscription in
        // it.
        locksFlowDisposables.read()
        val allLocks: Flowable = lockRepository.`MediaSessionCompat$ResultReceiverWrapper`.read()
        var source: Observable<List<Lock>> = notifyDataSetInvalidated(allLocks)
        val onAssembly = getSavedStateRegistry.PlaybackStateCompat
        if (onAssembly != null) {
            source = getSavedStateRegistry.IconCompatParcelizer(onAssembly, source) as Observable<List<Lock>>
        }
        val io: Scheduler = Schedulers.io()
        setAppSearchData.RemoteActionCompatParcelizer(io, "scheduler is null")
        val subscribed: Observable<List<Lock>> = makeLayout(source, io)
        val onAssembly1 = getSavedStateRegistry.PlaybackStateCompat
        val assembled = if (onAssembly1 != null)
            getSavedStateRegistry.IconCompatParcelizer(onAssembly1, subscribed) as Observable<List<Lock>>
        else subscribed
        val mainThread: Scheduler = AndroidSchedulers.mainThread()
        val bufferSize = Observable.read()
        setAppSearchData.RemoteActionCompatParcelizer(mainThread, "scheduler is null")
        setAppSearchData.write(bufferSize, "bufferSize")
        var observed: Observable<List<Lock>> = cancelSuperTouch(assembled, mainThread, false, bufferSize)
        val onAssembly2 = getSavedStateRegistry.PlaybackStateCompat
        if (onAssembly2 != null) {
            observed = getSavedStateRegistry.IconCompatParcelizer(onAssembly2, observed) as Observable<List<Lock>>
        }
        val disposable = createDisabledStateList.write(observed, { e: Throwable ->
            handleError(e)
            // After an error, a copy of the current data (or a fresh LocksData) is posted so
            // observers receive a value again.
            setLocksData(liveData?.value?.copy() ?: LocksData())
        }, null, { locks: List<Lock> ->
            applyLocks(locks)
            updateLocksList(locks)
        }, 2)
        locksFlowDisposables.read(disposable)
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
        lockRepository.getOnBackPressedDispatcher = updateLocks
        lockRepository.`PlaybackStateCompat$CustomAction` = syncLockList

        // With nothing to update or sync, the timer in `MediaBrowserCompat$ItemReceiver` gets h_()
        // and no new one is built.
        if (updateLocks.isEmpty() && syncLockList.isEmpty()) {
            lockRepository.`MediaBrowserCompat$ItemReceiver`?.dispose()
        } else {
            val updateTimer = lockRepository.`MediaBrowserCompat$ItemReceiver`
            // A new timer is only built when there is none or the current one reports true from
            // IconCompatParcelizer(). Otherwise the existing one is kept.
            if (updateTimer == null || updateTimer.IconCompatParcelizer()) {
                val repository = lockRepository
                repository.`MediaBrowserCompat$ItemReceiver`?.dispose()
                // Runs the repository's check every 15 seconds
                val interval: Observable<Long> = Observable.read(0L, 15L, TimeUnit.SECONDS)
                val mapper: Function<Long, Completable> =
                    `ListPopupWindow$ResizePopupRunnable$removeOnContextAvailableListener`(repository)
                setAppSearchData.RemoteActionCompatParcelizer(mapper, "mapper is null")
                val checks: Completable = getDrawableFromResourceUri(interval, mapper, false)
                val onCompletableAssembly = getSavedStateRegistry.RemoteActionCompatParcelizer
                val assembledChecks = if (onCompletableAssembly != null)
                    getSavedStateRegistry.IconCompatParcelizer(onCompletableAssembly, checks) as Completable
                else checks
                val io: Scheduler = Schedulers.io()
                setAppSearchData.RemoteActionCompatParcelizer(io, "scheduler is null")
                val subscribedChecks: Completable = `SearchView$9`(assembledChecks, io)
                val onCompletableAssembly1 = getSavedStateRegistry.RemoteActionCompatParcelizer
                val assembledSubscribed = if (onCompletableAssembly1 != null)
                    getSavedStateRegistry.IconCompatParcelizer(onCompletableAssembly1, subscribedChecks) as Completable
                else subscribedChecks
                val mainThread: Scheduler = AndroidSchedulers.mainThread()
                setAppSearchData.RemoteActionCompatParcelizer(mainThread, "scheduler is null")
                var observedChecks: Completable = onClose(assembledSubscribed, mainThread)
                val onCompletableAssembly2 = getSavedStateRegistry.RemoteActionCompatParcelizer
                if (onCompletableAssembly2 != null) {
                    observedChecks = getSavedStateRegistry.IconCompatParcelizer(onCompletableAssembly2, observedChecks) as Completable
                }
                repository.`MediaBrowserCompat$ItemReceiver` = createDisabledStateList.`MediaBrowserCompat$CustomActionResultReceiver`(observedChecks,
                    `ListPopupWindow$ResizePopupRunnable$peekAvailableContext`.read,
                    `ListPopupWindow$ResizePopupRunnable$registerForActivityResult`.IconCompatParcelizer)
            }
        }
        // This is set after the timer handling and holds the kmsId of every Bluetooth lock in the
        // list.
        lockRepository.`MediaBrowserCompat$MediaItem` = bleLockIds
    }

    /**
     * Brings the repository's products in line with the given locks and drops the products whose lock is gone.
     */
    private fun syncProducts(data: LocksData): LocksData {
        // Only Bluetooth locks with a kmsId are matched against products.
        for (lock in data.locksList.filter { it.isBluetoothLock }) {
            val kmsId = lock.kmsId ?: continue
            var product = lockRepository.write_3[kmsId]
            // Statuses the product already holds are copied into the incoming lock. A null status
            // on the product leaves the lock's own value.
            product?.MediaDescriptionCompat?.deviceInfo?.lockStatus?.let { lock.deviceInfo.lockStatus = it }
            product?.MediaDescriptionCompat?.deviceInfo?.shackleStatus?.let { lock.deviceInfo.shackleStatus = it }
            // A connected product whose access profile changed is marked autoDisconnect as well as
            // given the new lock. Otherwise only the lock is replaced.
            if (product != null && product.isConnected
                && product.MediaDescriptionCompat.profile.accessProfile != lock.profile.accessProfile) {
                product.MediaDescriptionCompat = lock
                product.autoDisconnect = true
            } else if (product != null) {
                product.MediaDescriptionCompat = lock
            }
            if (product == null) {
                product = lockRepository.read(lock)
            }
            val accessProfile = lock.profile.accessProfile
            // Locks with a null or empty access profile skip the static
            // `MediaBrowserCompat$CustomActionResultReceiver` call.
            if (accessProfile != null && accessProfile.isNotEmpty()) {
                LockRepository.`MediaBrowserCompat$CustomActionResultReceiver`(product, lock)
            }
        }

        // Ids are collected first and removed in a second loop, because removing from a map while
        // iterating it can throw ConcurrentModificationException.
        val staleIds: MutableList<String> = java.util.ArrayList()
        for ((_, product) in lockRepository.write_3) {
            // A product is stale when no lock in the new list has its
            // `MediaBrowserCompat$SearchResultReceiver` value as kmsId.
            if (data.locksList.none { it.kmsId == product.`MediaBrowserCompat$SearchResultReceiver` }) {
                staleIds.add(product.`MediaBrowserCompat$SearchResultReceiver`)
            }
        }
        for (id in staleIds) {
            lockRepository.write_3[id]?.`MediaBrowserCompat$SearchResultReceiver`()
            lockRepository.IconCompatParcelizer_3[id]?.write()
            // A failed removal is logged, and the loop goes on with the next id.
            try {
                lockRepository.write_3.remove(id)
                lockRepository.IconCompatParcelizer_3.remove(id)
            } catch (e: Exception) {
                MLHomeApp.recordException(e)
            }
        }
        // Returns the same object it was given, changed in place.
        return data
    }

    fun setIdInFocus(kmsId: String?, editContext: EditContext? = null) {
        liveData?.let {
            it.`MediaBrowserCompat$CustomActionResultReceiver`(it.value?.copy(idInFocus = kmsId))
        }
        // A null editContext keeps the previous one.
        if (editContext != null) {
            appData?.editContext = editContext
        }
    }

    fun setUserSentToLocationSettings(sent: Boolean) {
        liveData?.value?.let { data ->
            liveData?.IconCompatParcelizer(data.copy(userSentToLocationSettings = sent))
        }
    }

    fun handleError(t: Throwable, selection: ApiAction? = null) {
        // A CompositeException is unpacked recursively. Each inner error, including those of
        // nested composites, is logged and shown on its own with the same selection.
        if (t is CompositeException) {
            for (e in t.IconCompatParcelizer) {
                handleError(e, selection)
            }
        } else {
            MLHomeApp.recordException(t)
            showError(t, selection)
        }
    }

    private fun showError(t: Throwable, selection: ApiAction?) {
        val error: VaultAppError = VaultErrorMapper(t).IconCompatParcelizer(null as String?)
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
        var focused = lockRepository.write_3[kmsId]

        liveData?.value?.let { data ->
            // Without a matching Bluetooth lock there is no product to return.
            val lockInfo = groupByKms(data.locksList)[kmsId] ?: return null
            if (focused == null) focused = lockRepository.read(lockInfo)
            // The repository's PlaybackStateCompat_2 must implement IMLProductDelegate; the cast
            // throws otherwise.
            focused?.delegate = lockRepository.PlaybackStateCompat_2 as IMLProductDelegate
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
        val source: Observable<AccessCodeResponse> = lockRepository.RemoteActionCompatParcelizer(accessCodeRequest)
        val io: Scheduler = Schedulers.io()
        setAppSearchData.RemoteActionCompatParcelizer(io, "scheduler is null")
        val subscribed: Observable<AccessCodeResponse> = makeLayout(source, io)
        val onAssembly = getSavedStateRegistry.PlaybackStateCompat
        val assembled = if (onAssembly != null)
            getSavedStateRegistry.IconCompatParcelizer(onAssembly, subscribed) as Observable<AccessCodeResponse>
        else subscribed
        val mainThread: Scheduler = AndroidSchedulers.mainThread()
        val bufferSize = Observable.read()
        setAppSearchData.RemoteActionCompatParcelizer(mainThread, "scheduler is null")
        setAppSearchData.write(bufferSize, "bufferSize")
        var observed: Observable<AccessCodeResponse> = cancelSuperTouch(assembled, mainThread, false, bufferSize)
        val onAssembly1 = getSavedStateRegistry.PlaybackStateCompat
        if (onAssembly1 != null) {
            observed = getSavedStateRegistry.IconCompatParcelizer(onAssembly1, observed) as Observable<AccessCodeResponse>
        }
        val disposable = createDisabledStateList.write(observed, { e: Throwable -> handleError(e, ApiAction.DEVICES_TAC) }, null, { response: AccessCodeResponse ->
            val currentLock: Lock? = liveData?.value?.locksList?.firstOrNull {
                it.kmsId == accessCodeRequest.kmsId
            }
            currentLock?.let { pushLockEvent(LockListEvent(it, LockEventType.ACCESS_CODE_RECEIVED, response)) }
        }, 2)
        lockRequestDisposables.read(disposable)
    }

    /** Maps the Bluetooth locks by their kmsId. */
    private fun groupByKms(list: List<Lock>): Map<String, Lock> =
        list.filter { it.isBluetoothLock }.associateBy { it.kmsId!! }.toMutableMap()

    fun selectCountry(code: String?) {
        // No match, or a null country list, leaves selectedCountry null. With appData null,
        // nothing changes.
        val country = lockRepository.MediaDescriptionCompat?.firstOrNull { it.code == code }
        appData = appData?.copy(selectedCountry = country)
    }

    fun setCodeEditorCodeType(type: CodeType?) {
        appData = appData?.copy(codeEditorCodeType = type)
    }

    /**
     * Releases the lock flow, request, history and remote-event subscriptions before
     * super.write().
     */
    override fun write() {
        locksFlowDisposables.read()
        lockRequestDisposables.read()
        otherDisposables.read()
        fetchDisposable?.dispose()
        historyDisposables.read()
        remoteLocksDisposable?.dispose()
        super.write()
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
        liveData?.onNext(syncedData)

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

        // On the first list hadBluetoothLocks is null, so the subject always emits then, true or
        // false.
        if (hadBluetoothLocks != hasBluetoothLocks) {
            hasBluetoothLocksSubject.onNext(hasBluetoothLocks)
            if (hasBluetoothLocks) {
                try {
                    // workManager.read() runs in both branches, and the new request is only added
                    // when Bluetooth locks appeared. Failures are logged and applyLocks goes on.
                    workManager.read()
                    val workRequest: WorkRequest = PeriodicWorkRequest.IconCompatParcelizer(ProductWorker::class.java,
                        TimeUnit.MINUTES, TimeUnit.MINUTES).`MediaBrowserCompat$CustomActionResultReceiver`()
                    workManager.RemoteActionCompatParcelizer(listOf(workRequest))
                } catch (e: Exception) {
                    MLHomeApp.recordException(e)
                }
            } else {
                try {
                    workManager.read()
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
                && !preferences.`MediaBrowserCompat$MediaItem`.getBoolean("will_not_change", false)) {
                passivePermissionState.onNext(PassivePermissionState.NEED_TO_ASK)
                return
            }
            // Same case, but the "will_not_change" preference is set.
            if (hasPassiveLocks && hasLocationPermission && !hasBackgroundLocationPermission
                && preferences.`MediaBrowserCompat$MediaItem`.getBoolean("will_not_change", false)) {
                passivePermissionState.onNext(PassivePermissionState.DID_REFUSE)
                return
            }
            // Passive locks are gone. "will_not_change" is reset, and below API 29 so is the key
            // in Decryptor.write.
            if (!hasPassiveLocks) {
                preferences.MediaMetadataCompat.putBoolean("will_not_change", false).commit()
                if (Build.VERSION.SDK_INT < 29) {
                    preferences.MediaMetadataCompat.putBoolean(Decryptor.write, false).commit()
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

    private fun pushLockEvent(event: LockListEvent) {
        MLHomeApp.logMessage("LocksListViewModel", "Pushing event ${event.event}")
        lockListEvents.onNext(event)
    }

    private fun setNavigation(navigation: NavDirections?) {
        // Same pattern as setError: the value is set in place and is dropped while liveData is
        // null.
        val data = liveData?.value ?: LocksData()
        data.navigationAction = navigation
        liveData?.onNext(data)
    }

    private fun setLocksData(data: LocksData?) {
        liveData?.onNext(data)
    }

    data class AppData(
        var editContext: EditContext? = null,
        var selectedCountry: MLCountry? = null,
        var codeEditorCodeType: CodeType? = null,
        var addresses: Map<LatLng, String> = LinkedHashMap(),
        var hasPassiveLocks: Boolean? = null,
        var hasBluetoothLocks: Boolean? = null,
        var hasLocationEnabled: Boolean = false
    )

    /** Polynomial over a Galois field, coefficients from the highest degree down. */
    class GenericGFPoly {
        private lateinit var field: getSampleTile
        lateinit var coefficients: IntArray

        private constructor()

        /**
         * Empty arrays throw IllegalArgumentException. Leading zeros are dropped, so
         * coefficients[0] is 0 only for the single-entry [0]. For example, [0, 0, 3, 1] becomes
         * [3, 1] and [0, 0] becomes [0].
         */
        constructor(field: getSampleTile, coefficients: IntArray) {
            if (coefficients.isEmpty()) {
                throw IllegalArgumentException()
            }
            this.field = field
            val length = coefficients.size
            if (length > 1 && coefficients[0] == 0) {
                // Leading zero coefficients are dropped
                var firstNonZero = 1
                while (firstNonZero < length && coefficients[firstNonZero] == 0) {
                    firstNonZero++
                }
                if (firstNonZero == length) {
                    this.coefficients = intArrayOf(0)
                } else {
                    val newLength = length - firstNonZero
                    this.coefficients = IntArray(newLength)
                    System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, newLength)
                }
            } else {
                // Without leading zeros the given array itself is kept, so later writes to it show
                // through.
                this.coefficients = coefficients
            }
        }

        fun addOrSubtract(other: GenericGFPoly): GenericGFPoly {
            // Both polynomials must use equal fields, compared with equals.
            if (field != other.field) {
                throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
            }
            // A zero polynomial returns the other operand itself, not a new one.
            if (coefficients[0] == 0) {
                return other
            }
            if (other.coefficients[0] == 0) {
                return this
            }
            var larger = coefficients
            var smaller = other.coefficients
            // Equal sizes also swap, which does not change the result.
            if (larger.size <= smaller.size) {
                val temp = larger
                larger = smaller
                smaller = temp
            }
            val sumDiff = IntArray(larger.size)
            val lengthDiff = larger.size - smaller.size
            // Entries above the shorter polynomial's degree are copied unchanged, and the rest are
            // combined pairwise by getSampleTile.write. For example, sizes 4 and 2 give lengthDiff
            // 2: indexes 0 and 1 are copied, and 2 and 3 are combined with smaller[0] and
            // smaller[1].
            System.arraycopy(larger, 0, sumDiff, 0, lengthDiff)
            for (i in lengthDiff until larger.size) {
                sumDiff[i] = getSampleTile.write(smaller[i - lengthDiff], larger[i])
            }
            return GenericGFPoly(field, sumDiff)
        }

        fun evaluateAt(a: Int): Int {
            // At 0 only the constant term, the last entry, is returned.
            if (a == 0) {
                return coefficients[coefficients.size - 1 - 0]
            }
            // At 1 all coefficients are combined with getSampleTile.write alone.
            if (a == 1) {
                var result = 0
                for (coefficient in coefficients) {
                    result = getSampleTile.write(result, coefficient)
                }
                return result
            }
            // Horner-style from the highest degree. For [c0, c1, c2], each step applies
            // field.RemoteActionCompatParcelizer to a and the running result, then combines the
            // next coefficient.
            var result = coefficients[0]
            for (i in 1 until coefficients.size) {
                result = getSampleTile.write(field.RemoteActionCompatParcelizer(a, result), coefficients[i])
            }
            return result
        }

        fun multiply(scalar: Int): GenericGFPoly {
            // A scalar of 0 gives the field's `MediaSessionCompat$QueueItem`. A scalar of 1 gives
            // this same instance, so its coefficient array is shared.
            if (scalar == 0) {
                return field.`MediaSessionCompat$QueueItem`
            }
            if (scalar == 1) {
                return this
            }
            val size = coefficients.size
            val product = IntArray(size)
            for (i in 0 until size) {
                product[i] = field.RemoteActionCompatParcelizer(coefficients[i], scalar)
            }
            return GenericGFPoly(field, product)
        }

        fun multiply(other: GenericGFPoly): GenericGFPoly {
            if (field != other.field) {
                throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
            }
            // If either leading coefficient is 0, the field's `MediaSessionCompat$QueueItem` is
            // returned.
            if (coefficients[0] != 0 && other.coefficients[0] != 0) {
                val aCoefficients = coefficients
                val aLength = aCoefficients.size
                val bCoefficients = other.coefficients
                val bLength = bCoefficients.size
                // Sizes m and n give m + n − 1 entries, so degree 2 times degree 1 gives 4
                // entries, degree 3. Entries i and j combine into i + j, since both arrays count
                // from the highest degree.
                val product = IntArray(aLength + bLength - 1)
                for (i in 0 until aLength) {
                    val aCoefficient = aCoefficients[i]
                    for (j in 0 until bLength) {
                        product[i + j] = getSampleTile.write(product[i + j], field.RemoteActionCompatParcelizer(aCoefficient, bCoefficients[j]))
                    }
                }
                return GenericGFPoly(field, product)
            }
            return field.`MediaSessionCompat$QueueItem`
        }

        fun multiplyByMonomial(degree: Int, coefficient: Int): GenericGFPoly {
            // A negative degree throws IllegalArgumentException. Coefficient 0 returns the field's
            // `MediaSessionCompat$QueueItem`.
            if (degree < 0) {
                throw IllegalArgumentException()
            }
            if (coefficient == 0) {
                return field.`MediaSessionCompat$QueueItem`
            }
            val size = coefficients.size
            // The last degree entries stay 0, which raises every power by degree. For example, a
            // size-2 polynomial with degree 2 becomes four entries whose last two are 0.
            val product = IntArray(degree + size)
            for (i in 0 until size) {
                product[i] = field.RemoteActionCompatParcelizer(coefficients[i], coefficient)
            }
            return GenericGFPoly(field, product)
        }

        override fun toString(): String {
            // Initial capacity is eight characters per term beyond the first.
            val result = StringBuilder((coefficients.size - 1) * 8)
            for (degree in coefficients.size - 1 downTo 0) {
                // Degree d sits at index size − 1 − d.
                var coefficient = coefficients[coefficients.size - 1 - degree]
                if (coefficient != 0) {
                    // A negative coefficient prints " - " even as the first term.
                    if (coefficient < 0) {
                        result.append(" - ")
                        coefficient = -coefficient
                    } else if (result.isNotEmpty()) {
                        result.append(" + ")
                    }
                    // A coefficient of 1 is left out except on the constant term.
                    if (degree == 0 || coefficient != 1) {
                        if (coefficient == 0) {
                            throw IllegalArgumentException()
                        }
                        // Printed as 1, a or a^k, where k is the entry of
                        // field.`MediaSessionCompat$Token` for the coefficient.
                        val alphaPower = field.`MediaSessionCompat$Token`[coefficient]
                        if (alphaPower == 0) {
                            result.append('1')
                        } else if (alphaPower == 1) {
                            result.append('a')
                        } else {
                            result.append("a^")
                            result.append(alphaPower)
                        }
                    }
                    if (degree != 0) {
                        if (degree == 1) {
                            result.append('x')
                        } else {
                            result.append("x^")
                            result.append(degree)
                        }
                    }
                }
            }
            return result.toString()
        }
    }

    enum class EditContext { LOCK_LIST, LOCK_DETAIL }

    data class LockListEvent(
        val lock: Lock,
        val event: LockEventType,
        val accessCodeResponse: AccessCodeResponse? = null)

    enum class LockEventType { LOCK_ADDED, LOCK_DELETED, LOCK_UPDATED, ACCESS_CODE_RECEIVED }

    /**
     * LocksData fields are changed in place in several places. copy() is shallow, so copies share
     * locksList and cachedHistory.
     */
    data class LocksData(
        var locksList: List<Lock> = java.util.ArrayList(),
        var idInFocus: String? = null,
        var navigationAction: NavDirections? = null,
        var errorForUX: VaultAppErrorType? = null,
        private var userSentToCameraSettings: Boolean = false,
        var userSentToLocationSettings: Boolean = false,
        var cachedHistory: MutableMap<String, List<LockHistoryEvent>>? = null,
        var firstListLoad: Boolean = true
    )

    enum class PassivePermissionState { NEED_TO_ASK, DID_ASK, DID_REFUSE, NEED_TO_RESTART }
}
