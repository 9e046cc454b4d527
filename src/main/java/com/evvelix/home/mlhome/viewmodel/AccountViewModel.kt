/*
 * Keeps the signed-in account state for the account screens in one LiveData of AccountData, and
 * runs the account, invitation, guest-link, VH-client and user-name requests that feed it. The
 * first call to accountDataLiveData creates the live data and starts observeAccounts.
 * observeAccounts follows the stored account list, sets signedInStatus and drives throttled server
 * refreshes; until the live data exists, writes to the state are dropped. Changes are published
 * through updateAccountData, which must run on the main thread and also mirrors the current
 * account into lockRepository. One-shot values (settings event, navigation id, UX error, pending
 * invite) sit on the state until a take method reads and clears them. Failures of user-started
 * requests go through handleError, which turns them into a UX error or a signed-in status.
 */
package com.evvelix.home.mlhome.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.enums.AccountUpdateType
import com.evvelix.home.mlhome.data.model.enums.ResponseStatus
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType
import app.api.ApiAction
import app.api.model.VaultAppError
import app.api.VaultRepository
import io.reactivex.exceptions.CompositeException
import java.util.UUID
import java.util.concurrent.TimeUnit
import app.lock.query.StoredUserNameSource
import app.lock.query.LockRepository
import io.reactivex.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import app.api.model.StatusResponse
import io.reactivex.internal.operators.observable.ObservableObserveOn
import o.clearAutoSizeConfiguration
import io.reactivex.rxkotlin.subscribeBy
import o.createStaticLayoutForMeasuring
import o.createStaticLayoutForMeasuringPre23
import app.api.model.AcceptInvitationRequest
import app.api.model.AccountUpdateRequest
import io.reactivex.Completable
import app.api.model.AccountDetailsResponse
import app.api.model.Account
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.lock.util.VaultErrorMapper
import io.reactivex.plugins.RxJavaPlugins
import app.api.model.ApiResponse
import app.api.model.UserInviteIdRequest
import app.lock.util.AppNavigator
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.api.model.AddAccountRequest
import app.api.model.DetailsRequest
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.observable.ObservableSubscribeOn
import io.reactivex.internal.operators.completable.CompletableObserveOn
import io.reactivex.functions.Function
import androidx.lifecycle.MutableLiveData
import io.reactivex.internal.operators.maybe.MaybeToFlowable
import io.reactivex.internal.operators.flowable.FlowableSingleMaybe
import app.api.model.VHClientInfo
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.fuseable.FuseToFlowable
import app.injection.MobileApiHolder
import io.reactivex.internal.operators.maybe.MaybeObserveOn
import io.reactivex.Maybe
import app.api.VaultApi
import io.reactivex.internal.operators.observable.ObservableThrottleFirstTimed
import app.api.model.InviteDetailsResponse
import app.lock.query.AccountTimeZoneRepository
import app.lock.query.LockUserRepository
import javax.inject.Inject
import io.reactivex.internal.operators.maybe.MaybeSubscribeOn
import io.reactivex.Observable

/**
 * View model that holds the account data and handles changes to account attributes
 */
class AccountViewModel @Inject constructor(
    private val api: MobileApiHolder,
    val authenticationSvc: VaultRepository,
    val accountRepository: AccountTimeZoneRepository,
    deviceUserRepository: LockUserRepository,
    val lockRepository: LockRepository,
    val savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /** The tag its log messages go under. */
    @JvmField
    val tag = "AccountViewModel"

    /**
     * Plain holder with no logic in this class; screens read and write it through the pendingEmail
     * alias.
     */
    var savedValue: String? = null
    /**
     * The last account passed to isAccountComplete, including null. The wizard setters and the
     * pendingAccount, storedAccount and account aliases read or replace it, so a call to
     * isAccountComplete overwrites whatever the wizard stored.
     */
    var checkedAccount: Account? = null

    /**
     * Status of the current signed-in state
     */
    enum class SignedInStatus {
        LOADING,
        NOT_SIGNED_IN,
        IS_SIGNED_IN
    }


    /**
     * Events for the account settings. A taken event is set to null after it is read.
     */
    enum class SettingsEventType {
        /**
         * Posted by clearAccountData, and by onSessionCleared and its aliases, once the stored
         * tables are cleared.
         */
        ACCOUNT_SIGN_OUT,
        /**
         * Set by acceptGuestLink, together with inviteData, when the invite details come back with
         * a success status.
         */
        INVITE_RECEIVED,
        INVITE_ACCEPTED,
        ACCOUNT_CREATED,
        ACCOUNT_UPDATED,
        /**
         * Set only by onAccountDeleted, on a fresh AccountData that has no current account.
         */
        ACCOUNT_DELETED,
        /** An account update (the marketing opt-in) failed. */
        FAIL,
        /** The marketing opt-in was turned off. */
        OPTOUT
    }

    /**
     * The single state object behind the live data. Its fields are vars. setErrorForUX,
     * setSettingsEvent, navigateTo, takeNavigationAction, takeErrorForUX and takePendingInvite
     * change the current instance in place, so an instance an observer already holds can change
     * under it. Other paths publish a changed copy instead.
     */
    data class AccountData(
        var addAccountRequest: AddAccountRequest? = null,
        var accountList: List<Account> = listOf(),
        var currentAccount: Account? = null,
        var navigationAction: Int? = null,
        var errorForUX: VaultAppErrorType? = null,
        var settingsEvent: SettingsEventType? = null,
        var inviteData: InviteData? = null,
        var pendingInvite: String? = null,
        var completedFirstAccountLoad: Boolean? = false,
        var vhClientList: List<VHClientInfo>? = null,
        var currentUName: String? = null
    )

    /**
     * The request chain started by the last refreshAccounts call. It is disposed before each new
     * refresh, so at most one chain runs, and again in onCleared.
     */
    private var refreshDisposable: Disposable? = null
    /**
     * The subscription to the stored account list made by observeAccounts. It is kept apart from
     * disposables and is disposed only by observeAccounts itself and by onCleared.
     */
    private var accountDisposable: Disposable? = null

    /**
     * Created lazily by accountDataLiveData. Every write reaches it through a ?. call, so before
     * it exists updateAccountData and the setters change nothing visible, and values from the init
     * subscription are lost.
     */
    private var accountDataLive: MutableLiveData<AccountData>? = null

    /**
     * The first call creates the live data and starts observeAccounts; later calls return the same
     * instance without subscribing again. The live-data aliases at the end of the class call this,
     * so whichever of them a screen reads first starts the account stream.
     */
    fun accountDataLiveData(): LiveData<AccountData> {
        if (accountDataLive == null) {
            accountDataLive = MutableLiveData()
            observeAccounts()
        }
        return accountDataLive as LiveData<AccountData>
    }

    var accountEvents: PublishSubject<SettingsEventType> =
        PublishSubject.create()

    /**
     * Receives typed VaultAppErrors from acceptInvitation only; other failures there go to
     * handleError instead. Screens read it as changeEmailErrors or errorSubject.
     */
    var inviteResults: PublishSubject<VaultAppError> =
        PublishSubject.create()
    /**
     * Starts at LOADING and, being a BehaviorSubject, replays the latest status to each new
     * subscriber. observeAccounts sets it from whether the stored list is empty, acceptInvitation
     * sets IS_SIGNED_IN, and handleError and onAccountDeleted set NOT_SIGNED_IN.
     */
    var signedInStatus: BehaviorSubject<SignedInStatus> =
        BehaviorSubject
            .createDefault(SignedInStatus.LOADING)
    /**
     * Values pushed here reach updateAccountData on the main thread through the init subscription,
     * so callers on any thread may feed it. It must stay declared above the init block: Kotlin
     * runs property initializers and init blocks in source order, and the init block subscribes to
     * it.
     */
    var accountDataSubject: PublishSubject<AccountData> =
        PublishSubject.create()
    /**
     * Holds the refresh-request subscription made by observeAccounts. clear() in onCleared
     * disposes it and leaves the container usable.
     */
    private var accountQueue = CompositeDisposable()
    /**
     * Built once, when the view model is created, from the constructor's repositories. mergeArray
     * subscribes to all four sources together, completes when all of them complete, and fails on
     * the first error, disposing the rest. clearAccountData, clearSession and onSignOutResult all
     * hand out this same Completable, and nothing runs until one of them is subscribed.
     */
    val clearOperations: Completable =
        Completable.mergeArray(
            lockRepository.lockDao.deleteAllLocks(),
            accountRepository.dataSource.clearAccounts(),
            deviceUserRepository.api.deleteAll(),
            deviceUserRepository.dao.getCount()
        )

    init {
        // Subscribe on the io scheduler
        val ioScheduler = Schedulers.io()
        // These steps build what Observable.subscribeOn(io) builds: a null check, the
        // ObservableSubscribeOn operator, then the optional global assembly hook, which may wrap
        // or replace it. The same pattern is used for the subscribeOn and observeOn steps
        // throughout this class.
        ObjectHelper.requireNonNull(ioScheduler, "scheduler is null")
        // The subscription to the PublishSubject is made on an io thread, so values pushed into
        // accountDataSubject before it registers are not delivered. After that, values are emitted
        // on the pushing thread and moved to the main thread by the observeOn below.
        val subscribeOn: Observable<AccountData> = ObservableSubscribeOn(accountDataSubject, ioScheduler)
        val subscribeOnHook = RxJavaPlugins.getOnObservableAssembly()
        val subscribed = if (subscribeOnHook != null)
            subscribeOnHook.apply(subscribeOn) as Observable<AccountData>
        else subscribeOn
        // Observe on the main thread
        val mainScheduler = AndroidSchedulers.mainThread()
        val bufferSize = Observable.bufferSize()
        ObjectHelper.requireNonNull(mainScheduler, "scheduler is null")
        ObjectHelper.verifyPositive(bufferSize, "bufferSize")
        // delayError is false, so an error is passed to the main thread ahead of any values still
        // queued. The buffer holds values posted faster than the main thread takes them.
        val observeOn: Observable<AccountData> = ObservableObserveOn(subscribed, mainScheduler, false, bufferSize)
        val observeOnHook = RxJavaPlugins.getOnObservableAssembly()
        val observed = if (observeOnHook != null)
            observeOnHook.apply(observeOn) as Observable<AccountData>
        else observeOn

        // doOnError records the failure, then ON_ERROR_MISSING hands the same error to
        // RxJavaPlugins.onError as an OnErrorNotImplementedException. Either way this subscription
        // ends, and later pushes to accountDataSubject are no longer handled.
        val disposable = observed
            .doOnError(
                Consumer { error: Throwable -> MLHomeApp.recordException(error) },
            ).subscribe(
                Consumer { data: AccountData -> updateAccountData(data) },
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
        // Added to the base class's disposables, not to accountQueue or to the fields that
        // onCleared disposes here.
        disposables.add(disposable)
    }

    /**
     * Returns the pending settings event and clears it, so each event is handed out once: after
     * ACCOUNT_SIGN_OUT has been taken, a second call returns null. It locks on this, the same lock
     * takePendingInvite and peekPendingInvite use.
     */
    fun takeAccountSettingsEvent(): SettingsEventType? {
        synchronized(this) {
            val event = accountDataLive?.value?.settingsEvent
            if (event != null) {
                val accountData = (accountDataLive?.value ?: AccountData())
                // The clear goes through updateAccountData with a copy, so observers are notified
                // again, this time with settingsEvent null. A screen that reacts to every emission
                // sees that as a separate emission with no event.
                updateAccountData(
                    accountData.copy(
                        settingsEvent = null
                    )
                )
            }
            return event
        }
    }

    /**
     * Same one-shot rule as takeAccountSettingsEvent, but it takes no lock and clears the field in
     * place. No new value is published, so observers see the null only with the next
     * updateAccountData.
     */
    fun takeNavigationAction(): Int? {
        var value = accountDataLive?.value?.navigationAction
        if (value != null) {
            accountDataLive?.value?.navigationAction = null
        }
        return value
    }

    /**
     * Clears errorForUX in place, like takeNavigationAction. The errorType, getErrorType,
     * lastError, clearError and errorType-property aliases all end here, so reading any of them
     * consumes the error.
     */
    fun takeErrorForUX(): VaultAppErrorType? {
        var value = accountDataLive?.value?.errorForUX
        if (value != null) {
            accountDataLive?.value?.errorForUX = null
        }
        return value
    }

    /**
     * Sets the error on the current state instance in place, then publishes a copy. With no state
     * yet it builds a fresh AccountData, which is dropped if the live data itself does not exist.
     */
    private fun setErrorForUX(vitpe: VaultAppErrorType) {
        var newData = (accountDataLive?.value ?: AccountData())
        newData.errorForUX = vitpe
        updateAccountData(newData)
    }

    /**
     * Every published change passes here. completedFirstAccountLoad is forced to true on each
     * write, whatever triggered it. LiveData.setValue throws when not called on the main thread,
     * so callers must be on it; the Rx callbacks in this class reach here after an observeOn to
     * the main thread.
     */
    private fun updateAccountData(data: AccountData) {
        val newData =
            data.copy(
                completedFirstAccountLoad = true
            )
        accountDataLive?.setValue(newData)
        // The current account is read back from the live data rather than from newData. When the
        // live data does not exist yet, this writes null into lockRepository.currentAccount.
        lockRepository.currentAccount = accountDataLive?.value?.currentAccount
    }

    /**
     * Used by clearAccountData and onSessionCleared to post ACCOUNT_SIGN_OUT. The field is set on
     * the current instance first, then a copy is published.
     */
    private fun setSettingsEvent(event: SettingsEventType) {
        val data = (accountDataLive?.value ?: AccountData())
        data.settingsEvent = event
        updateAccountData(data)
    }

    /**
     * Only stores the destination id for a screen to take through takeNavigationAction; it does
     * not navigate by itself.
     */
    private fun navigateTo(resourceID: Int) {
        // Reports when the two checked values differ
        val check = createStaticLayoutForMeasuringPre23.IconCompatParcelizer(resourceID)
        val expected = check.`MediaBrowserCompat$ItemReceiver`()
        val actual = check.`MediaBrowserCompat$SearchResultReceiver`()
        if (actual != expected) {
            val details = ArrayList<String>()
            details.add(check.RemoteActionCompatParcelizer())
            details.add(check.write())
            details.add(check.IconCompatParcelizer())
            details.add(check.read())
            details.add(check.`MediaBrowserCompat$CustomActionResultReceiver`())
            details.add(check.`MediaBrowserCompat$MediaItem`())
            clearAutoSizeConfiguration.RemoteActionCompatParcelizer(
                1537509662,
                createStaticLayoutForMeasuring(actual, expected, 1, details)
            )
        }
        // The id is set on the current state instance and published. If the live data holds no
        // value yet, a fresh AccountData carries the id.
        val data = (accountDataLive?.value ?: AccountData())
        data.navigationAction = resourceID
        updateAccountData(data)
    }

    /**
     * Subscribes to account changes and to account refresh requests
     */
    private fun observeAccounts() {
        // Called only from accountDataLiveData when the live data is first created. The dispose
        // keeps a second call from leaving two account subscriptions.
        accountDisposable?.dispose()
        accountDisposable = null

        val accounts = accountRepository.getDecryptedAccounts()
        val ioScheduler = Schedulers.io()
        ObjectHelper.requireNonNull(ioScheduler, "scheduler is null")
        // The stored list is read on an io thread and delivered on the main thread, where
        // updateAccountData can run.
        val subscribeOn: Observable<List<Account>> = ObservableSubscribeOn(accounts, ioScheduler)
        val subscribeOnHook = RxJavaPlugins.getOnObservableAssembly()
        val subscribed = if (subscribeOnHook != null)
            subscribeOnHook.apply(subscribeOn) as Observable<List<Account>>
        else subscribeOn
        val mainScheduler = AndroidSchedulers.mainThread()
        val bufferSize = Observable.bufferSize()
        ObjectHelper.requireNonNull(mainScheduler, "scheduler is null")
        ObjectHelper.verifyPositive(bufferSize, "bufferSize")
        val observeOn: Observable<List<Account>> =
            ObservableObserveOn(subscribed, mainScheduler, false, bufferSize)
        val observeOnHook = RxJavaPlugins.getOnObservableAssembly()
        val observed = if (observeOnHook != null)
            observeOnHook.apply(observeOn) as Observable<List<Account>>
        else observeOn

        // subscribeBy takes onError, onComplete and onNext in that order. Errors are only
        // recorded; the account stream then ends without changing signedInStatus.
        accountDisposable =
            observed.subscribeBy(
                { error: Throwable -> MLHomeApp.recordException(error) },
                {},
                { accounts: List<Account> ->
                    if (accounts.isEmpty()) {
                        signedInStatus.onNext(
                            SignedInStatus.NOT_SIGNED_IN
                        )
                    } else {
                        signedInStatus.onNext(
                            SignedInStatus.IS_SIGNED_IN
                        )
                    }

                    val oldAccount = lockRepository.currentAccount
                    val data = (accountDataLive?.value ?: AccountData())
                    // The last stored account becomes the current one: for [A, B] currentAccount
                    // is B, and for [] it is null. The rest of the state is kept.
                    updateAccountData(
                        data.copy(
                            accountList = accounts,
                            currentAccount = accounts.lastOrNull(),
                        )
                    )

                    // oldAccount was read before updateAccountData above wrote this field.
                    val lastAccountCode = accounts.lastOrNull()
                    lockRepository.currentAccount = lastAccountCode
                    // This is the sign-out path. When the list turns empty while an account was
                    // current, for example [A] followed by [], clearAccountData wipes the stored
                    // tables and then posts ACCOUNT_SIGN_OUT. An empty list while lockRepository
                    // holds no current account only sets NOT_SIGNED_IN.
                    if (lastAccountCode == null && oldAccount != null) {
                        clearAccountData()
                    }
                },
            )

        // Refresh requests are rate-limited to 4 seconds
        val refreshRequests = accountRepository.updates
        val unit = TimeUnit.MILLISECONDS
        val computationScheduler = Schedulers.computation()
        ObjectHelper.requireNonNull(unit, "unit is null")
        ObjectHelper.requireNonNull(computationScheduler, "scheduler is null")
        // throttleFirst with a 4000 ms window on the computation scheduler: the first request
        // passes and opens the window, and later ones inside it are dropped. Requests at 0, 1000
        // and 4500 ms give refreshes at 0 and 4500 ms.
        val limited: Observable<Unit> =
            ObservableThrottleFirstTimed(refreshRequests, 4000L, unit, computationScheduler)
        val limitedHook = RxJavaPlugins.getOnObservableAssembly()
        val limitedRequests = if (limitedHook != null)
            limitedHook.apply(limited) as Observable<Unit>
        else limited
        val refreshScheduler = Schedulers.io()
        val refreshBufferSize = Observable.bufferSize()
        ObjectHelper.requireNonNull(refreshScheduler, "scheduler is null")
        ObjectHelper.verifyPositive(refreshBufferSize, "bufferSize")
        // refreshAccounts runs on an io thread, not the main thread. It only builds and subscribes
        // the request chain, which moves its own results to the main thread.
        val refreshObserveOn: Observable<Unit> =
            ObservableObserveOn(limitedRequests, refreshScheduler, false, refreshBufferSize)
        val refreshHook = RxJavaPlugins.getOnObservableAssembly()
        val refreshObserved = if (refreshHook != null)
            refreshHook.apply(refreshObserveOn) as Observable<Unit>
        else refreshObserveOn

        // An error on the request stream is recorded and ends this subscription, after which new
        // requests on updates no longer start refreshes.
        val refreshRequestDisposable = refreshObserved.subscribeBy(
            { error: Throwable -> MLHomeApp.recordException(error) },
            {},
            { _: Unit ->
                refreshAccounts()
            },
        )

        // Disposed together with the other account subscriptions
        accountQueue.add(
            refreshRequestDisposable
        )

        // Request an initial refresh
        accountRepository.updates.onNext(Unit)
    }

    /**
     * Loads the account from the api and stores it in the account repository
     */
    private fun getAccountsApi(): Observable<Account> {
        // Fetches an auth token first, then the account; a non-success status or empty payload
        // fails the stream with NO_API_ACCOUNT_ERROR. With no account on the server (an empty
        // list) no details are asked for and the stream ends without an account.
        val accounts: Observable<Account> = authenticationSvc.getToken("").flatMap(
            Function { token: String ->
                api.mobileApiClient
                    .listAccounts(token, "1.4.0.2").flatMapIterable { accounts -> accounts.payload.orEmpty().takeLast(1) }.flatMap { account -> api.mobileApiClient.getAccountDetails("application/json;charset=UTF-8", token, "1.4.0.2", DetailsRequest(account.accountId)) }
                    .flatMap(
                        Function { response: ApiResponse<AccountDetailsResponse> ->
                            val account = response.payload
                            if (ResponseStatus.Companion.fromInt(response.status) != ResponseStatus.STATUS_SUCCESS || account == null) {
                                throw VaultAppError(VaultAppErrorType.NO_API_ACCOUNT_ERROR)
                            }
                            // The details are mapped to an Account and handed to
                            // accountRepository.getAccount. Its emissions become this stream's
                            // output, so one details response yields as many Accounts as that call
                            // emits.
                            saveAccount(account)
                        },
                        false,
                        Int.MAX_VALUE,
                        Observable.bufferSize()
                    )
            },
            false,
            Int.MAX_VALUE,
            Observable.bufferSize()
        )
        // AppNavigator.retryWithDelay receives the full token, list, details and save sequence, so
        // anything it resubscribes starts again from getToken.
        return AppNavigator.retryWithDelay(accounts, null, 5L, 150L)
    }

    /**
     * Builds the local Account with a new random UUID in the first position. The other values are
     * passed by position in the order accountId, email, country, phone, accountName, terms,
     * language, opt-in, which differs from the order they are read above. Any change here must
     * follow the Account constructor's parameter order.
     */
    private fun saveAccount(response: AccountDetailsResponse): Observable<Account> {
        val accountId = response.accountId
        val accountName = response.accountName
        val email = response.email
        val phone = response.phone
        val country = response.country
        val language = response.language
        val termsPrivacyAccept = response.termsPrivacyAccept
        val marketingOptIn = response.marketingOptIn
        return accountRepository.getAccount(
            Account(
                UUID.randomUUID().toString(), accountId, email, country, phone, accountName,
                termsPrivacyAccept, language, marketingOptIn
            )
        )
    }

    /**
     * Each call first disposes the chain of the previous call, so a refresh that is still running,
     * or waiting to retry, is dropped in favour of the new one.
     */
    private fun refreshAccounts() {
        refreshDisposable?.dispose()

        val accounts = getAccountsApi()
        val ioScheduler = Schedulers.io()
        ObjectHelper.requireNonNull(ioScheduler, "scheduler is null")
        val subscribeOn: Observable<Account> = ObservableSubscribeOn(accounts, ioScheduler)
        val subscribeOnHook = RxJavaPlugins.getOnObservableAssembly()
        val subscribed = if (subscribeOnHook != null)
            subscribeOnHook.apply(subscribeOn) as Observable<Account>
        else subscribeOn
        val mainScheduler = AndroidSchedulers.mainThread()
        val bufferSize = Observable.bufferSize()
        ObjectHelper.requireNonNull(mainScheduler, "scheduler is null")
        ObjectHelper.verifyPositive(bufferSize, "bufferSize")
        val observeOn: Observable<Account> = ObservableObserveOn(subscribed, mainScheduler, false, bufferSize)
        val observeOnHook = RxJavaPlugins.getOnObservableAssembly()
        val observed = if (observeOnHook != null)
            observeOnHook.apply(observeOn) as Observable<Account>
        else observeOn

        // Keep retrying every 10 seconds
        val retried: Observable<Account> = AppNavigator.retryWithDelay(
            observed,
            { _: Throwable -> true },
            -1L,
            10000L
        )
        // Accounts emitted here are ignored and errors are only recorded, so a failed refresh
        // never sets a UX error or a signed-in status through handleError.
        refreshDisposable = retried.subscribeBy(
            { error: Throwable -> MLHomeApp.recordException(error) },
            {},
            { _: Account -> },
        )
    }

    /**
     * Clears the account subscriptions
     */
    override fun onCleared() {
        // Disposes the refresh-request subscription, any running refresh and the account
        // subscription before calling the base implementation.
        accountQueue.clear()
        // refreshDisposable is disposed but not reset to null; a later refreshAccounts call would
        // simply dispose it again.
        refreshDisposable?.dispose()
        accountDisposable?.dispose()
        accountDisposable = null
        super.onCleared()
    }

    /**
     * Sends a request to accept the invitation with the given [invitationId]
     */
    fun acceptInvitation(invitationId: String, isEmailChange: Boolean = false) {
        // The token fetch and the accept request are only built here; nothing is sent until the
        // subscribe below. retryWithDelay wraps this accept step only, not the account fetch that
        // follows it.
        val request = requestAcceptInvitation(invitationId)
        val retriedRequest: Observable<ApiResponse<StatusResponse>> =
            AppNavigator.retryWithDelay(request, null, 1L)
        val accepted: Observable<Account> = retriedRequest
            .flatMap(
                Function { response: ApiResponse<StatusResponse> ->
                    when (ResponseStatus.Companion.fromInt(response.status)) {
                        // On success the account is fetched again through getAccountsApi. If the
                        // server then lists no accounts, that stream completes without a value and
                        // no navigation happens. Any other status becomes
                        // INVALID_USER_ACTIVATION_CODE.
                        ResponseStatus.STATUS_SUCCESS -> getAccountsApi()
                        else -> throw VaultAppError(VaultAppErrorType.INVALID_USER_ACTIVATION_CODE)
                    }
                },
                false,
                Int.MAX_VALUE,
                Observable.bufferSize()
            )
        val ioScheduler = Schedulers.io()
        ObjectHelper.requireNonNull(ioScheduler, "scheduler is null")
        val subscribeOn: Observable<Account> = ObservableSubscribeOn(accepted, ioScheduler)
        val subscribeOnHook = RxJavaPlugins.getOnObservableAssembly()
        val subscribed = if (subscribeOnHook != null)
            subscribeOnHook.apply(subscribeOn) as Observable<Account>
        else subscribeOn
        val mainScheduler = AndroidSchedulers.mainThread()
        val bufferSize = Observable.bufferSize()
        ObjectHelper.requireNonNull(mainScheduler, "scheduler is null")
        ObjectHelper.verifyPositive(bufferSize, "bufferSize")
        val observeOn: Observable<Account> = ObservableObserveOn(subscribed, mainScheduler, false, bufferSize)
        val observeOnHook = RxJavaPlugins.getOnObservableAssembly()
        val observed = if (observeOnHook != null)
            observeOnHook.apply(observeOn) as Observable<Account>
        else observeOn

        val disposable = observed.subscribeBy(
            { error: Throwable ->
                MLHomeApp.log("AccountViewModel", "Accept error")
                MLHomeApp.recordException(error)

                // A VaultAppError, such as the INVALID_USER_ACTIVATION_CODE thrown above or a
                // NO_API_ACCOUNT_ERROR from getAccountsApi, goes to inviteResults for the code
                // screen. Any other failure is mapped through handleError with INVITATION_ACCEPT.
                if (error is VaultAppError) {
                    inviteResults.onNext(error)
                } else {
                    handleError(
                        error,
                        ApiAction.INVITATION_ACCEPT
                    )
                }
            },
            {},
            { account: Account ->
                val accountData = (accountDataLive?.value ?: AccountData().copy(
                    accountList = listOf(account),
                    currentAccount = account
                ))
                // When the live data already holds a value, that value is published as it is, with
                // completedFirstAccountLoad set. Only when it holds none is a fresh AccountData
                // built with this account as both list and current account.
                updateAccountData(accountData)
                // Set directly because updateAccountData copies currentAccount from the live data,
                // which may hold a different account than the one just accepted.
                lockRepository.currentAccount = account
                signedInStatus.onNext(SignedInStatus.IS_SIGNED_IN)
                // Destinations are checked in order. An e-mail change always returns to account
                // details; otherwise a complete account (non-empty name and accepted terms) goes
                // to the locks list. isAccountComplete also stores the account in checkedAccount.
                if (isEmailChange) {
                    navigateTo(R.id.action_changeEmailCodeFragment_to_accountDetailsFragment)
                } else if (isAccountComplete(account)) {
                    navigateTo(R.id.action_enterCodeFragment_to_locksFragment)
                } else {
                    // A new account (no name, terms not accepted) goes through the first-run
                    // wizard, which edits the account isAccountComplete recorded.
                    navigateTo(R.id.action_enterCodeFragment_to_wizard)
                }
            },
        )
        disposables.add(disposable)
    }

    fun acceptGuestLink(inviteId: String) {
        // An invite id of "A" is treated as an invalid link
        if (inviteId == "A") {
            clearInvite()
            setErrorForUX(VaultAppErrorType.ACCEPT_GUEST_INVALID_LINK)
            return
        }

        val inviteDetails: Observable<ApiResponse<InviteDetailsResponse>> = authenticationSvc.getToken("").flatMap(
            Function { token: String ->
                api.mobileApiClient.getUserInviteDetails(
                    "application/json;charset=UTF-8",
                    token,
                    "1.4.0.2",
                    UserInviteIdRequest(inviteId)
                )
            },
            false,
            Int.MAX_VALUE,
            Observable.bufferSize()
        )
        val retried: Observable<ApiResponse<InviteDetailsResponse>> =
            AppNavigator.retryWithDelay(inviteDetails, null, 2L)
        val ioScheduler = Schedulers.io()
        ObjectHelper.requireNonNull(ioScheduler, "scheduler is null")
        val subscribeOn: Observable<ApiResponse<InviteDetailsResponse>> = ObservableSubscribeOn(retried, ioScheduler)
        val subscribeOnHook = RxJavaPlugins.getOnObservableAssembly()
        val subscribed = if (subscribeOnHook != null)
            subscribeOnHook.apply(subscribeOn) as Observable<ApiResponse<InviteDetailsResponse>>
        else subscribeOn
        val mainScheduler = AndroidSchedulers.mainThread()
        val bufferSize = Observable.bufferSize()
        ObjectHelper.requireNonNull(mainScheduler, "scheduler is null")
        ObjectHelper.verifyPositive(bufferSize, "bufferSize")
        val observeOn: Observable<ApiResponse<InviteDetailsResponse>> =
            ObservableObserveOn(subscribed, mainScheduler, false, bufferSize)
        val observeOnHook = RxJavaPlugins.getOnObservableAssembly()
        val observed = if (observeOnHook != null)
            observeOnHook.apply(observeOn) as Observable<ApiResponse<InviteDetailsResponse>>
        else observeOn

        // Assigned after subscribe returns, and read by the success callback to drop this finished
        // request from disposables. When acceptGuestLink is called from the main thread, the
        // response is posted to a later main-thread turn, so the variable is set by then.
        var guestLinkDisposable: Disposable? = null
        val disposable = observed.subscribeBy(
            { error: Throwable ->
                handleError(
                    error,
                    ApiAction.USER_INVITE_DETAILS
                )
            },
            {},
            { response: ApiResponse<InviteDetailsResponse> ->
                if (ResponseStatus.Companion.fromInt(response.status) == ResponseStatus.STATUS_SUCCESS) {
                    // The invite is recorded only when the live data already holds a state and the
                    // response carries a payload; otherwise a success changes nothing.
                    val accountModel = accountDataLive?.value
                    if (accountModel != null) {
                        val inviteData = response.payload
                        if (inviteData != null) {
                            updateAccountData(
                                accountModel.copy(
                                    settingsEvent = SettingsEventType.INVITE_RECEIVED,
                                    inviteData = InviteData(
                                        inviteId = inviteId,
                                        inviteData = inviteData
                                    )
                                )
                            )
                        }
                    }

                } else {
                    // A non-success status is handled like the invalid-link case at the top: the
                    // current invite is cleared and ACCEPT_GUEST_INVALID_LINK is set for the
                    // screen to take.
                    clearInvite()
                    setErrorForUX(VaultAppErrorType.ACCEPT_GUEST_INVALID_LINK)
                }
                // CompositeDisposable.remove also disposes the subscription. This runs only when a
                // response arrives, so a failed request stays in disposables.
                guestLinkDisposable?.let { disposables.remove(it) }
            },
        )
        guestLinkDisposable = disposable
        disposables.add(disposable)
    }

    /**
     * Clears any pending settings event, not only INVITE_RECEIVED, together with the invite data.
     * It does nothing when the live data holds no state yet.
     */
    fun clearInvite() {
        val accountModel = accountDataLive?.value
        if (accountModel != null) {
            updateAccountData(
                accountModel.copy(
                    settingsEvent = null,
                    inviteData = null
                )
            )
        }
    }

    /**
     * Create a Observable which is used to request and accept the invitation
     */
    private fun requestAcceptInvitation(invitationId: String): Observable<ApiResponse<StatusResponse>> {
        // Cold: the token is fetched and the accept call made only when the returned Observable is
        // subscribed, and again on each resubscription.
        return authenticationSvc.getToken("").flatMap(
            Function { token: String ->
                api.mobileApiClient.acceptInvitation(
                    "application/json;charset=UTF-8",
                    token,
                    "1.4.0.2",
                    AcceptInvitationRequest(invitationId)
                )
            },
            false,
            Int.MAX_VALUE,
            Observable.bufferSize()
        )
    }

    /**
     * Loads the VH client list of the account with the given [accountId]
     */
    fun fetchVhClients(accountId: String) {
        // Token first, then the client list for accountId. flatMap runs with delayErrors off, so a
        // failure in either step ends the stream at once.
        val clients: Observable<ApiResponse<List<VHClientInfo>>> = authenticationSvc.getToken("").flatMap(
            Function { token: String ->
                api.mobileApiClient.listVhClients(
                    "application/json;charset=UTF-8",
                    token,
                    "1.4.0.2",
                    DetailsRequest(accountId)
                )
            },
            false,
            Int.MAX_VALUE,
            Observable.bufferSize()
        )
        val retried: Observable<ApiResponse<List<VHClientInfo>>> =
            AppNavigator.retryWithDelay(clients, null, 2L)
        val ioScheduler = Schedulers.io()
        ObjectHelper.requireNonNull(ioScheduler, "scheduler is null")
        val subscribeOn: Observable<ApiResponse<List<VHClientInfo>>> = ObservableSubscribeOn(retried, ioScheduler)
        val subscribeOnHook = RxJavaPlugins.getOnObservableAssembly()
        val subscribed = if (subscribeOnHook != null)
            subscribeOnHook.apply(subscribeOn) as Observable<ApiResponse<List<VHClientInfo>>>
        else subscribeOn
        val mainScheduler = AndroidSchedulers.mainThread()
        val bufferSize = Observable.bufferSize()
        ObjectHelper.requireNonNull(mainScheduler, "scheduler is null")
        ObjectHelper.verifyPositive(bufferSize, "bufferSize")
        val observeOn: Observable<ApiResponse<List<VHClientInfo>>> =
            ObservableObserveOn(subscribed, mainScheduler, false, bufferSize)
        val observeOnHook = RxJavaPlugins.getOnObservableAssembly()
        val observed = if (observeOnHook != null)
            observeOnHook.apply(observeOn) as Observable<ApiResponse<List<VHClientInfo>>>
        else observeOn

        // Same late-assigned handle as in acceptGuestLink: set after subscribe returns, and read
        // when the response is handled.
        var vhClientsDisposable: Disposable? = null
        val disposable = observed.subscribeBy(
            { error: Throwable ->
                handleError(
                    error,
                    ApiAction.VHCLIENTS_LIST
                )
            },
            {},
            { response: ApiResponse<List<VHClientInfo>> ->
                if (ResponseStatus.Companion.fromInt(response.status) != ResponseStatus.STATUS_SUCCESS) {
                    // A throw inside onNext is caught by the subscriber, which disposes the
                    // request and passes the VaultAppError to the onError above. A non-success
                    // status therefore ends in handleError with VHCLIENTS_LIST and UNKNOWN_ERROR,
                    // and on that path the handle stays in disposables.
                    throw VaultAppError(VaultAppErrorType.UNKNOWN_ERROR)
                }
                // Only this request is released here: its observers may start requests (the user
                // name) that must go on.
                vhClientsDisposable?.let { disposables.remove(it) }
                val accountModel = (accountDataLive?.value ?: AccountData())
                // The list is stored reversed: [a, b, c] from the server becomes [c, b, a]. A null
                // payload stores null.
                updateAccountData(
                    accountModel.copy(
                        vhClientList = response.payload?.reversed()
                    )
                )
            },
        )
        vhClientsDisposable = disposable
        disposables.add(disposable)
    }

    /**
     * Loads the name of the user from the account repository
     */
    fun fetchUserName() {
        val hider = accountRepository.decryptor
        // Maybe.create runs its source again for each subscription, so the retry below reads the
        // name a second time.
        val userName: Maybe<String> = Maybe.create(
            StoredUserNameSource(hider)
        )
        val retryPredicate = Functions.alwaysTrue<Throwable>()
        // This is the conversion Maybe.toFlowable performs: use the fused path when the Maybe
        // offers one, otherwise wrap it and apply the Flowable assembly hook.
        val flowable: Flowable<String> = if (userName is FuseToFlowable<*>) {
            (userName as FuseToFlowable<String>).fuseToFlowable()
        } else {
            val converted: Flowable<String> = MaybeToFlowable(userName)
            val flowableHook = RxJavaPlugins.getOnFlowableAssembly()
            if (flowableHook != null)
                flowableHook.apply(converted) as Flowable<String>
            else converted
        }
        // Retry once
        val retried: Flowable<String> = flowable.retry(1L, retryPredicate)
        // FlowableSingleMaybe turns the retried stream back into a Maybe. No name gives an empty
        // completion, one name gives a success, and more than one gives an
        // IllegalArgumentException.
        val single: Maybe<String> = FlowableSingleMaybe(retried)
        val singleHook = RxJavaPlugins.getOnMaybeAssembly()
        val singleName = if (singleHook != null)
            singleHook.apply(single) as Maybe<String>
        else single
        val ioScheduler = Schedulers.io()
        ObjectHelper.requireNonNull(ioScheduler, "scheduler is null")
        val subscribeOn: Maybe<String> = MaybeSubscribeOn(singleName, ioScheduler)
        val subscribeOnHook = RxJavaPlugins.getOnMaybeAssembly()
        val subscribed = if (subscribeOnHook != null)
            subscribeOnHook.apply(subscribeOn) as Maybe<String>
        else subscribeOn
        val mainScheduler = AndroidSchedulers.mainThread()
        ObjectHelper.requireNonNull(mainScheduler, "scheduler is null")
        val observeOn: Maybe<String> = MaybeObserveOn(subscribed, mainScheduler)
        val observeOnHook = RxJavaPlugins.getOnMaybeAssembly()
        val observed = if (observeOnHook != null)
            observeOnHook.apply(observeOn) as Maybe<String>
        else observeOn

        // For a Maybe, subscribeBy takes onError, onComplete and onSuccess in that order. An empty
        // result leaves currentUName unchanged.
        val disposable = observed.subscribeBy(
            { error: Throwable -> MLHomeApp.recordException(error) },
            { }
        ) { name: String ->
            MLHomeApp.log("AccountViewModel", "Get uname: $name")
            val accountModel = (accountDataLive?.value ?: AccountData())
            updateAccountData(
                accountModel.copy(
                    currentUName = name
                )
            )
        }
        disposables.add(disposable)
    }

    /**
     * Complete means a non-empty name and acceptTou exactly true. A name of "Ann" with acceptTou
     * null gives false, and a null account gives false. Every call also stores its argument in
     * checkedAccount, even null.
     */
    fun isAccountComplete(account: Account?): Boolean {
        checkedAccount = account
        return !account?.name.isNullOrEmpty() && account?.acceptTou == true
    }

    /**
     * Sends request to change the account details
     */
    fun updateAccount(
        updateRequest: AccountUpdateRequest,
        oldAccount: Account
    ): Observable<Account> {
        // Cold and not subscribed here: the caller's subscription starts the token fetch, the
        // update call and the local save. A non-success status fails the stream with
        // UNKNOWN_ERROR.
        return authenticationSvc.getToken("").flatMap(
            Function { token: String ->
                VaultApi.ApiDefaults.callUpdateAccount(
                    api.mobileApiClient,
                    token,
                    updateRequest,
                )
            },
            false,
            Int.MAX_VALUE,
            Observable.bufferSize()
        ).flatMap(
            Function { change: ApiResponse<*> ->
                when (ResponseStatus.Companion.fromInt(change.status)) {
                    ResponseStatus.STATUS_SUCCESS -> {
                        // Apply the updates to a copy of the old account
                        val account = app.api.model.Account.copy(
                            oldAccount, null, null, null, null, null, null, null, null, null, 511
                        )
                        // Updates are applied in list order, so when two updates share a type the
                        // later value wins. Types without a branch below are ignored.
                        for (update in updateRequest.accountUpdates) {
                            when (update.updateType) {
                                AccountUpdateType.DisplayName -> account.name = update.newValue
                                AccountUpdateType.Phone -> account.phone = update.newValue
                                // String.toBoolean is true only for "true" in any letter case.
                                // "TRUE" gives true, "yes" or "1" give false, and a null value
                                // stores null.
                                AccountUpdateType.MarketingOptIn -> account.optIn =
                                    update.newValue?.toBoolean()
                                AccountUpdateType.Country -> {
                                    val newValue = update.newValue
                                    // Reports when the two checked values differ
                                    val check = createStaticLayoutForMeasuringPre23.IconCompatParcelizer(newValue?.length ?: 0)
                                    val expected = check.`MediaBrowserCompat$ItemReceiver`()
                                    val actual = check.`MediaBrowserCompat$SearchResultReceiver`()
                                    if (actual != expected) {
                                        val details = ArrayList<String>()
                                        details.add(check.RemoteActionCompatParcelizer())
                                        details.add(check.write())
                                        details.add(check.IconCompatParcelizer())
                                        details.add(check.read())
                                        details.add(check.`MediaBrowserCompat$CustomActionResultReceiver`())
                                        details.add(check.`MediaBrowserCompat$MediaItem`())
                                        clearAutoSizeConfiguration.RemoteActionCompatParcelizer(
                                            1230326241,
                                            createStaticLayoutForMeasuring(actual, expected, 1, details)
                                        )
                                    }
                                    account.country = newValue
                                }
                                AccountUpdateType.Locale -> account.lastLanguage = update.newValue
                                // Same rule as the opt-in: only "true", in any letter case,
                                // accepts the terms.
                                AccountUpdateType.TermsOfUse -> account.acceptTou =
                                    update.newValue?.toBoolean()
                                else -> {}
                            }
                        }

                        // The changed account is passed to accountRepository.getAccount, and
                        // whatever that emits is what the caller receives.
                        accountRepository.getAccount(account)
                    }

                    else -> throw VaultAppError(VaultAppErrorType.UNKNOWN_ERROR)
                }
            },
            false,
            Int.MAX_VALUE,
            Observable.bufferSize()
        )
    }

    /**
     * Publishes a copy carrying the invite id. When the live data does not exist yet, the id is
     * not kept.
     */
    fun setPendingInvite(inviteId: String) {
        val billing = (accountDataLive?.value ?: AccountData())
        updateAccountData(
            billing.copy(
                pendingInvite = inviteId
            )
        )
    }

    /**
     * Returns the pending invite id and clears it.
     */
    fun takePendingInvite(): String? {
        // Uses the same lock as takeAccountSettingsEvent. The id is cleared in place, so observers
        // are not told about the clearing.
        synchronized(this) {
            val scanItem = accountDataLive?.value?.pendingInvite
            if (scanItem != null) {
                accountDataLive?.value?.pendingInvite = null
            }
            return scanItem
        }
    }

    /**
     * Reads without clearing, so a screen can check for an invite and still leave it for
     * takePendingInvite.
     */
    fun peekPendingInvite(): String? {
        synchronized(this) {
            return accountDataLive?.value?.pendingInvite
        }
    }

    /** As below, with the request id of the failed call going along with the error. */
    fun handleError(e: Throwable, selection: ApiAction?, requestId: String?) {
        // The request id is attached only to VaultAppErrors. Other throwables are passed on
        // unchanged and are mapped later without the id.
        if (requestId != null && e is VaultAppError) {
            e.requestId = requestId
        }
        handleError(e, selection)
    }

    private fun handleError(e: Throwable, selection: ApiAction?) {
        // A CompositeException is split and each inner error is handled on its own. Two inner
        // errors can therefore set errorForUX twice, and the later one remains.
        if (e is CompositeException) {
            for (t in e.exceptions) {
                handleError(t, selection)
            }
        } else {
            val error = if (e is VaultAppError) {
                e
            } else {
                // Only errors that are not already VaultAppErrors are recorded here, before
                // VaultErrorMapper turns them into one.
                MLHomeApp.recordException(e)
                VaultErrorMapper(e).map()
            }

            // UNKNOWN_ERROR is logged with the action and request id only when an action was
            // given.
            if (error.type == VaultAppErrorType.UNKNOWN_ERROR && selection != null) {
                MLHomeApp.log(
                    "account_view_model",
                    selection,
                    error.requestId
                )
            }

            // NO_STORED_CREDENTIAL_ERROR is ignored, KEYSTORE_FAILURE_ERROR is only logged, and
            // the two no-account types set NOT_SIGNED_IN. Every other type, listed or not, becomes
            // the UX error for the screen to take.
            when (error.type) {
                VaultAppErrorType.NO_STORED_CREDENTIAL_ERROR -> {
                }

                VaultAppErrorType.KEYSTORE_FAILURE_ERROR -> {
                    MLHomeApp.log("AccountViewModel", "Error: ${error.type}")
                }

                VaultAppErrorType.INVALID_USER_ACTIVATION_CODE -> {
                    setErrorForUX(error.type)
                }

                VaultAppErrorType.INVALID_LOCK_ACTIVATION_CODE -> {
                    setErrorForUX(error.type)
                }

                VaultAppErrorType.SERVER_500_ERROR -> {
                    setErrorForUX(error.type)
                }

                VaultAppErrorType.UNAUTHORIZED -> {
                    setErrorForUX(error.type)
                }

                VaultAppErrorType.UNKNOWN_ERROR -> {
                    setErrorForUX(error.type)
                }

                VaultAppErrorType.INTERNET_NOT_AVAILABLE -> {
                    setErrorForUX(error.type)
                }

                VaultAppErrorType.NO_CACHED_ACCOUNT_ERROR -> {
                    signedInStatus.onNext(
                        SignedInStatus.NOT_SIGNED_IN
                    )
                }

                VaultAppErrorType.NO_API_ACCOUNT_ERROR -> {
                    signedInStatus.onNext(
                        SignedInStatus.NOT_SIGNED_IN
                    )
                }
                VaultAppErrorType.APP_NEEDS_UPDATE -> {
                    setErrorForUX(error.type)
                }
                else -> {
                    setErrorForUX(error.type)
                }
            }
        }
    }


    /**
     * Runs the shared clearOperations on an io thread and posts ACCOUNT_SIGN_OUT on the main
     * thread once all four parts complete. On failure the error is only recorded and no sign-out
     * event is sent.
     */
    private fun clearAccountData() {
        val ioScheduler = Schedulers.io()
        ObjectHelper.requireNonNull(ioScheduler, "scheduler is null")
        val subscribeOn: Completable = CompletableSubscribeOn(clearOperations, ioScheduler)
        val subscribeOnHook = RxJavaPlugins.getOnCompletableAssembly()
        val subscribed = if (subscribeOnHook != null)
            subscribeOnHook.apply(subscribeOn) as Completable
        else subscribeOn
        val mainScheduler = AndroidSchedulers.mainThread()
        ObjectHelper.requireNonNull(mainScheduler, "scheduler is null")
        val observeOn: Completable = CompletableObserveOn(subscribed, mainScheduler)
        val observeOnHook = RxJavaPlugins.getOnCompletableAssembly()
        val observed = if (observeOnHook != null)
            observeOnHook.apply(observeOn) as Completable
        else observeOn

        val disposable = observed.subscribeBy(
            { error: Throwable -> MLHomeApp.recordException(error) },
            { setSettingsEvent(SettingsEventType.ACCOUNT_SIGN_OUT) }
        )
        disposables.add(disposable)
    }

    /**
     * Pairs the invite id with the server's details. acceptGuestLink sets it and clearInvite
     * removes it.
     */
    data class InviteData(
        var inviteId: String,
        var inviteData: InviteDetailsResponse
    )

    /** The screens' name for [accountDataLiveData]. */
    @get:JvmName("accountStateProperty")
    val accountState: LiveData<AccountData> get() = accountDataLiveData()
    /** The screens' name for [accountDataLiveData]. */
    fun accountState(): LiveData<AccountData> = accountDataLiveData()
    /** The screens' name for [accountDataLiveData]. */
    fun getAccountState(): LiveData<AccountData> = accountDataLiveData()
    /** The screens' name for [accountDataLiveData]. */
    fun accountStateLiveData(): LiveData<AccountData> = accountDataLiveData()
    /** The screens' name for [accountDataLiveData]. */
    val accountStateLiveData: LiveData<AccountData> get() = accountDataLiveData()
    /** The screens' name for the live data [accountDataLiveData] returns. */
    val state: androidx.lifecycle.MutableLiveData<AccountData> get() = accountDataLiveData() as androidx.lifecycle.MutableLiveData<AccountData>
    /** The screens' name for [accountDataSubject]. */
    val mutableAccountState get() = accountDataSubject
    /** The screens' name for the current value of [accountDataLiveData]. */
    fun currentAccountState(): AccountData? = accountDataLiveData().value
    /** The screens' name for the current value of [accountDataLiveData]. */
    fun currentState(): AccountData? = accountDataLiveData().value
    /** The screens' name for the current account of [accountDataLiveData]. */
    fun cachedAccount(): app.api.model.Account? = accountDataLiveData().value?.currentAccount
    /** The screens' name for [checkedAccount], the account the sign-up wizard edits. */
    val account: app.api.model.Account? get() = checkedAccount
    /** The screens' name for [takeErrorForUX]. */
    fun errorType(): VaultAppErrorType? = takeErrorForUX()
    /** The screens' name for [takeErrorForUX]. */
    @get:JvmName("errorTypeProperty")
    val errorType: VaultAppErrorType? get() = takeErrorForUX()
    /** The screens' name for [takeErrorForUX]. */
    fun getErrorType(): VaultAppErrorType? = takeErrorForUX()
    /** The screens' name for [takeErrorForUX]. */
    fun lastError(): VaultAppErrorType? = takeErrorForUX()
    /** The screens' name for [takeNavigationAction]. */
    fun navigationTarget(): Int? = takeNavigationAction()
    /** The screens' name for [takeNavigationAction]. */
    fun getNextDestination(): Int? = takeNavigationAction()
    /** The screens' name for [takeNavigationAction]. */
    fun navigationId(): Int? = takeNavigationAction()
    /** The screens' name for [takeNavigationAction]. */
    fun pendingNavigationId(): Int? = takeNavigationAction()
    /** The screens' name for [signedInStatus]. */
    val signInStatus get() = signedInStatus
    /** The screens' name for [acceptInvitation]. */
    fun verifyCode(code: String, isEmailChange: Boolean) = acceptInvitation(code, isEmailChange)
    /** The screens' name for [fetchUserName]. */
    fun loadAccounts() = fetchUserName()
    /** The screens' name for [fetchVhClients]. */
    fun selectAccount(accountId: String) = fetchVhClients(accountId)
    /** The screens' name for [isAccountComplete]. */
    fun validateAccount(account: app.api.model.Account?): Boolean = isAccountComplete(account)
    /** The screens' name for [checkedAccount]. */
    var pendingAccount: app.api.model.Account? get() = checkedAccount; set(value) { checkedAccount = value }
    /** The screens' name for [checkedAccount]. */
    var storedAccount: app.api.model.Account? get() = checkedAccount; set(value) { checkedAccount = value }
    /** The screens' name for setting [checkedAccount]. */
    fun updatePendingAccount(account: app.api.model.Account) { checkedAccount = account }
    /** The screens' name for setting [checkedAccount]. */
    fun updateStoredAccount(account: app.api.model.Account) { checkedAccount = account }
    /** The screens' name for [savedValue]. */
    var pendingEmail: String? get() = savedValue; set(value) { savedValue = value }

    /** The screens' name for [clearOperations], the local clear clearAccountData runs. */
    val clearSession: io.reactivex.Completable get() = clearOperations
    /** What clearAccountData does when [clearSession] fails: the error is logged. */
    fun onClearSessionFailed(error: Throwable) = MLHomeApp.log(error)
    /** What clearAccountData does once [clearSession] completes: ACCOUNT_SIGN_OUT is sent. */
    fun onSessionCleared() = setSettingsEvent(SettingsEventType.ACCOUNT_SIGN_OUT)

    /**
     * Removes the VH client signed in as [username] from the current account (vhclients/remove),
     * with a freshly resolved token.
     */
    fun deleteAccount(username: String): io.reactivex.Observable<app.api.model.ApiResponse<app.api.model.StatusResponse>> =
        authenticationSvc.getToken("").flatMap { token ->
            app.api.VaultApi.ApiDefaults.callRemoveVhClient(
                api.mobileApiClient, token,
                app.api.model.SignOutRequest(accountDataLiveData().value?.currentAccount?.accountId ?: "", username)
            )
        }

    /** The sign-up wizard keeps its edited [account] in [checkedAccount] until it is saved. */
    fun updateAccount(account: app.api.model.Account) { checkedAccount = account }

    /**
     * Saves what the sign-up wizard set on [account] (name, country, terms, opt-in) through
     * [updateAccount]; emits the stored account.
     */
    fun saveAccountAction(account: app.api.model.Account): io.reactivex.Observable<app.api.model.Account> =
        updateAccount(
            app.api.model.AccountUpdateRequest(account.accountId, listOf(
                app.api.model.AccountUpdateRequest.AccountUpdate(AccountUpdateType.DisplayName, account.name),
                app.api.model.AccountUpdateRequest.AccountUpdate(AccountUpdateType.Country, account.country),
                app.api.model.AccountUpdateRequest.AccountUpdate(AccountUpdateType.TermsOfUse, account.acceptTou?.toString()),
                app.api.model.AccountUpdateRequest.AccountUpdate(AccountUpdateType.MarketingOptIn, account.optIn?.toString())
            )),
            account
        )

    /** The screens' name for [clearInvite]. */
    fun resetInviteState() = clearInvite()
    /** The screens' name for [setErrorForUX]. */
    fun postError(type: VaultAppErrorType) = setErrorForUX(type)
    /** The screens' name for [accountDataLiveData]; an e-mail change posts its destination there. */
    fun emailChangeState(): LiveData<AccountData> = accountDataLiveData()
    /** The screens' name for [inviteResults], the typed errors of [acceptInvitation]. */
    val changeEmailErrors get() = inviteResults
    /** The screens' name for [inviteResults], the typed errors of [acceptInvitation]. */
    val errorSubject get() = inviteResults
    /** The screens' name for [takeAccountSettingsEvent]. */
    fun statusKind(): SettingsEventType? = takeAccountSettingsEvent()

    /**
     * Asks the server to delete [account] with the given bearer [token]: this phone's push install goes first
     * (notifications/uninstall with the push token it was installed with, as DeleteAccountAction sends it), then
     * the account (accounts/remove).
     */
    fun requestDeletion(account: app.api.model.Account, token: String): io.reactivex.Observable<app.api.model.ApiResponse<app.api.model.StatusResponse>> =
        app.api.VaultApi.ApiDefaults.callUninstallNotifications(api.mobileApiClient, token, app.api.model.UninstallNotificationRequest(lockRepository.fcmToken))
            .flatMap { api.mobileApiClient.removeAccount("application/json;charset=UTF-8", token, "1.15.0.2", app.api.model.DetailsRequest(account.accountId)) }

    /**
     * What the account screen's delete does once the server removed the account and the stored tables were
     * cleared (or failed to clear), as AccountDeleteCompleteAction and AccountDeleteErrorHandler do: a fresh state
     * carrying ACCOUNT_DELETED (no current account), the phone signed out, the repository's stored locks dropped.
     */
    fun onAccountDeleted() {
        MLHomeApp.log("AccountViewModel", "Account deleted on complete")
        // A brand-new AccountData drops the list, current account, invite and any pending event or
        // navigation. updateAccountData then writes null into lockRepository.currentAccount,
        // because the new state has no current account.
        updateAccountData(AccountData(settingsEvent = SettingsEventType.ACCOUNT_DELETED))
        // Subscribers that join later see NOT_SIGNED_IN, since the BehaviorSubject replays it.
        signedInStatus.onNext(SignedInStatus.NOT_SIGNED_IN)
        lockRepository.onSignedOut()
    }

    /** The screens' name for [takeNavigationAction] (the settings screen's pending destination). */
    val someNumber: Int? get() = takeNavigationAction()
    /** The screens' name for [accountDataLiveData] (HomeActivity's ViewModelObserver reads status and error from it). */
    fun errorMessages(): LiveData<AccountData> = accountDataLiveData()
    /** The guest list's name for [accountDataLiveData] (it reads the owner's name from it). */
    fun accountData(): LiveData<AccountData> = accountDataLiveData()
    /** The settings screen's names for what clearAccountData does when clearing fails or completes. */
    fun onSignOutError(error: Throwable) = onClearSessionFailed(error)
    /**
     * Like clearAccountData's success path, this ends in updateAccountData, so it must be called
     * on the main thread.
     */
    fun onSignOutComplete() = onSessionCleared()
    /** The invite and account request steps' name for [api]. */
    fun getApi(): MobileApiHolder = api
    /** The home screen's names for consuming the settings event and the UX error once shown. */
    fun clearStatus() { takeAccountSettingsEvent() }
    /**
     * The returned error is discarded; the call only clears errorForUX in place.
     */
    fun clearError() { takeErrorForUX() }
    /** The result handlers' name for the account live data (null until [accountDataLiveData] made it). */
    fun getAccountDataLive(): MutableLiveData<AccountData>? = accountDataLive
    /** The result handlers' name for [updateAccountData]. */
    fun updateState(data: AccountData) = updateAccountData(data)
    /** The home screen's events: entering the locks screen asks for an account refresh ([AccountTimeZoneRepository.updates]). */
    val homeEvents = HomeEvents()
    /**
     * An inner class, so it can reach the outer accountRepository.
     */
    inner class HomeEvents {
        // Emitting Unit here asks for a refresh, which passes through the 4000 ms throttle in
        // observeAccounts. Before observeAccounts has subscribed, the PublishSubject drops the
        // value.
        val locksShown: PublishSubject<Unit> get() = accountRepository.updates
    }
    /** The code screen drops its listener here when its view goes. */
    var listenerForEvents: Any? = null
    /** What the settings screen does once an account is signed out: the stored tables are cleared. */
    fun onSignOutResult(accountId: String): Completable = clearOperations
    /** Ends the session once the wizard's account is gone: ACCOUNT_SIGN_OUT is sent on the main thread. */
    fun signOut(): Observable<Unit> =
        Observable.just(Unit).observeOn(AndroidSchedulers.mainThread()).doOnNext { onSessionCleared() }
    /** Forgets the cached account data (the wizard's cancel). */
    fun resetAccountState() = updateAccountData(AccountData())

    /**
     * Lets code outside the class, which cannot call the private navigateTo, store a destination
     * id on a given view model.
     */
    companion object {
        /** The account-add handler's form of [navigateTo]. */
        @JvmStatic
        fun navigate(model: AccountViewModel, resourceID: Int) = model.navigateTo(resourceID)
    }
}
