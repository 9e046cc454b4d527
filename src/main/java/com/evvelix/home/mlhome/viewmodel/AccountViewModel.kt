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
import com.evvelix.home.mlhome.data.remote.AuthenticationSvc
import io.reactivex.exceptions.CompositeException
import java.util.UUID
import java.util.concurrent.TimeUnit
import o.`ListPopupWindow$ListSelectorHider$IconCompatParcelizer`
import o.`ListPopupWindow$ResizePopupRunnable`
import o.`SearchView$9`
import o.ThemedSpinnerAdapter
import o.`ThemedSpinnerAdapter$Helper`
import o.buildDropDown
import o.cancelSuperTouch
import o.clearAutoSizeConfiguration
import o.createDisabledStateList
import o.createStaticLayoutForMeasuring
import o.createStaticLayoutForMeasuringPre23
import o.drawDividersHorizontal
import o.getBaselineAlignedChildIndex
import o.getChildBoundsWithinSearchView
import o.getChildrenSkipCount
import o.getDividerDrawable
import o.getPreferredWidth
import o.getQueryHint
import o.getResourceName
import o.getSavedStateRegistry
import o.getSelectedItem
import o.getSoftInputMode
import o.getString
import o.getSuggestionsAdapter
import o.getThemeAttrColorStateList
import o.getVirtualChildAt
import o.isBaselineAligned
import o.isIconfiedByDefault
import o.launchQuerySearch
import o.makeLayout
import o.onClose
import o.onItemClicked
import o.onPanelClosed
import o.onShareTargetSelected
import o.performCompletion
import o.postShow
import o.setAppSearchData
import o.setForceIgnoreOutsideTouch
import o.setImeOptions
import o.setInputType
import o.setListSelectionHidden
import o.setOnShareTargetSelectedListener
import o.setQuery
import o.setSelection
import o.setSoftInputMode
import o.setSwitchTypefaceByIndex
import o.setVerticalGravity
import o.setWidth
import o.setWindowLayoutType
import o.shouldWrap
import o.updateIntent
import o.updateSubmitArea

/**
 * View model that holds the account data and handles changes to account attributes
 */
class AccountViewModel @shouldWrap constructor(
    private val api: setListSelectionHidden,
    val authenticationSvc: AuthenticationSvc,
    val accountRepository: setWidth,
    deviceUserRepository: setWindowLayoutType,
    val lockRepository: `ListPopupWindow$ResizePopupRunnable`,
    val savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /** The tag its log messages go under. */
    @JvmField
    val tag = "AccountViewModel"

    var savedValue: String? = null
    var checkedAccount: getDividerDrawable? = null

    /**
     * Status of the current signed-in state
     */
    enum class SignedInStatus {
        /**
         * Holds until the first account list arrives, an invitation is accepted or a no-account
         * error is handled.
         */
        LOADING,
        NOT_SIGNED_IN,
        IS_SIGNED_IN
    }


    /**
     * Events for the account settings. A taken event is set to null after it is read.
     */
    enum class SettingsEventType {
        /**
         * Sent only after clearAccountData completes.
         */
        ACCOUNT_SIGN_OUT,
        INVITE_RECEIVED,
        INVITE_ACCEPTED,
        ACCOUNT_CREATED,
        ACCOUNT_UPDATED,
        ACCOUNT_DELETED
    }

    /**
     * Holds all account state shown to the UI. The navigationAction, errorForUX, settingsEvent and
     * pendingInvite fields are one-shot values that the take methods clear after reading.
     */
    data class AccountData(
        var addAccountRequest: getVirtualChildAt? = null,
        var accountList: List<getDividerDrawable> = listOf(),
        var currentAccount: getDividerDrawable? = null,
        var navigationAction: Int? = null,
        var errorForUX: VaultAppErrorType? = null,
        var settingsEvent: SettingsEventType? = null,
        var inviteData: InviteData? = null,
        var pendingInvite: String? = null,
        var completedFirstAccountLoad: Boolean? = false,
        var vhClientList: List<postShow>? = null,
        var currentUName: String? = null
    )

    private var refreshDisposable: isIconfiedByDefault? = null
    private var accountDisposable: isIconfiedByDefault? = null

    private var accountDataLive: onPanelClosed<AccountData>? = null

    /**
     * The live data and the account subscriptions are created on the first call only; later calls
     * return the same instance without subscribing again.
     */
    fun accountDataLiveData(): LiveData<AccountData> {
        if (accountDataLive == null) {
            accountDataLive = onPanelClosed()
            observeAccounts()
        }
        return accountDataLive as LiveData<AccountData>
    }

    var accountEvents: getThemeAttrColorStateList<SettingsEventType> =
        getThemeAttrColorStateList.IconCompatParcelizer()

    /**
     * Receives the typed errors from acceptInvitation instead of handleError.
     */
    var inviteResults: getThemeAttrColorStateList<setForceIgnoreOutsideTouch> =
        getThemeAttrColorStateList.IconCompatParcelizer()
    var signedInStatus: `ThemedSpinnerAdapter$Helper`<SignedInStatus> =
        `ThemedSpinnerAdapter$Helper`
            .RemoteActionCompatParcelizer(SignedInStatus.LOADING)
    /**
     * Values pushed here reach updateAccountData on the main scheduler through the subscription
     * built in init.
     */
    var accountDataSubject: getThemeAttrColorStateList<AccountData> =
        getThemeAttrColorStateList.IconCompatParcelizer()
    /**
     * Holds the refresh-request subscription; cleared in write().
     */
    private var accountQueue = getSuggestionsAdapter()
    /**
     * Built once at construction from the lock, account and device user repositories; run by
     * clearAccountData when the last account disappears.
     */
    val clearOperations: getChildBoundsWithinSearchView =
        getChildBoundsWithinSearchView.read(
            lockRepository.`MediaSessionCompat$ResultReceiverWrapper`.IconCompatParcelizer(),
            accountRepository.read.write(),
            deviceUserRepository.write_3.write(),
            deviceUserRepository.IconCompatParcelizer_3.RemoteActionCompatParcelizer()
        )

    /**
     * Whatever thread emits into accountDataSubject, updateAccountData runs on the main scheduler;
     * errors are only logged.
     */
    init {
        // Subscribe on the io scheduler
        val ioScheduler = ThemedSpinnerAdapter.write()
        setAppSearchData.RemoteActionCompatParcelizer(ioScheduler, "scheduler is null")
        val subscribeOn: updateSubmitArea<AccountData> = makeLayout(accountDataSubject, ioScheduler)
        val subscribeOnHook = getSavedStateRegistry.PlaybackStateCompat
        // When a hook is set the stream is passed through it, otherwise it is used as is. The same
        // pattern follows each operator in this class.
        val subscribed = if (subscribeOnHook != null)
            getSavedStateRegistry.IconCompatParcelizer(subscribeOnHook, subscribeOn) as updateSubmitArea<AccountData>
        else subscribeOn
        // Observe on the main thread
        val mainScheduler = getQueryHint.`MediaBrowserCompat$CustomActionResultReceiver`()
        val bufferSize = updateSubmitArea.read()
        setAppSearchData.RemoteActionCompatParcelizer(mainScheduler, "scheduler is null")
        setAppSearchData.write(bufferSize, "bufferSize")
        val observeOn: updateSubmitArea<AccountData> = cancelSuperTouch(subscribed, mainScheduler, false, bufferSize)
        val observeOnHook = getSavedStateRegistry.PlaybackStateCompat
        val observed = if (observeOnHook != null)
            getSavedStateRegistry.IconCompatParcelizer(observeOnHook, observeOn) as updateSubmitArea<AccountData>
        else observeOn

        val disposable = observed
            .IconCompatParcelizer(
                setImeOptions.write(),
                launchQuerySearch { error: Throwable -> MLHomeApp.IconCompatParcelizer.RemoteActionCompatParcelizer(error) },
                setImeOptions.IconCompatParcelizer,
                setImeOptions.IconCompatParcelizer
            ).read(
                launchQuerySearch { data: AccountData -> updateAccountData(data) },
                setImeOptions.write,
                setImeOptions.IconCompatParcelizer,
                setImeOptions.write()
            )
        // This subscription is not added to accountQueue, so write() does not dispose it directly.
        `MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`.read(disposable)
    }

    /**
     * Synchronized with takePendingInvite and peekPendingInvite. Returns null when no event is
     * pending; otherwise the event is cleared through a copy, so observers receive a value without
     * it.
     */
    fun takeAccountSettingsEvent(): SettingsEventType? {
        synchronized(this) {
            val event = accountDataLive?.value?.settingsEvent
            if (event != null) {
                val accountData = (accountDataLive?.value ?: AccountData())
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
     * Clears the action by mutating the current value in place, so no new value is posted and
     * observers are not told of the clear. Not synchronized, unlike takeAccountSettingsEvent.
     */
    fun takeNavigationAction(): Int? {
        var value = accountDataLive?.value?.navigationAction
        if (value != null) {
            accountDataLive?.value?.navigationAction = null
        }
        return value
    }

    /**
     * Same in-place clear as takeNavigationAction: the error is returned once and no new value is
     * posted.
     */
    fun takeErrorForUX(): VaultAppErrorType? {
        var value = accountDataLive?.value?.errorForUX
        if (value != null) {
            accountDataLive?.value?.errorForUX = null
        }
        return value
    }

    /**
     * Mutates the current value, or a fresh AccountData, before passing it on, so the old instance
     * also carries the error.
     */
    private fun setErrorForUX(vitpe: VaultAppErrorType) {
        var newData = (accountDataLive?.value ?: AccountData())
        newData.errorForUX = vitpe
        updateAccountData(newData)
    }

    /**
     * Every stored copy has completedFirstAccountLoad set to true, so false is only seen in a
     * default AccountData that was never stored. Callers may pass the mutated current value; the
     * copy made here is what gets posted.
     */
    private fun updateAccountData(data: AccountData) {
        val newData =
            data.copy(
                completedFirstAccountLoad = true
            )
        accountDataLive?.`MediaBrowserCompat$CustomActionResultReceiver`(newData)
        // Reads the current account back from the live value rather than from newData.
        lockRepository.`MediaBrowserCompat$SearchResultReceiver` = accountDataLive?.value?.currentAccount
    }

    /**
     * Mutates the current value in place before it is copied and posted.
     */
    private fun setSettingsEvent(event: SettingsEventType) {
        val data = (accountDataLive?.value ?: AccountData())
        data.settingsEvent = event
        updateAccountData(data)
    }

    /**
     * The action is consumed once through takeNavigationAction.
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
        val data = (accountDataLive?.value ?: AccountData())
        data.navigationAction = resourceID
        updateAccountData(data)
    }

    /**
     * Subscribes to account changes and to account refresh requests
     */
    private fun observeAccounts() {
        // Drops any earlier account subscription before a new one is made, so only one is active.
        accountDisposable?.h_()
        accountDisposable = null

        val accounts = accountRepository.IconCompatParcelizer()
        val ioScheduler = ThemedSpinnerAdapter.write()
        setAppSearchData.RemoteActionCompatParcelizer(ioScheduler, "scheduler is null")
        val subscribeOn: updateSubmitArea<List<getDividerDrawable>> = makeLayout(accounts, ioScheduler)
        val subscribeOnHook = getSavedStateRegistry.PlaybackStateCompat
        val subscribed = if (subscribeOnHook != null)
            getSavedStateRegistry.IconCompatParcelizer(subscribeOnHook, subscribeOn) as updateSubmitArea<List<getDividerDrawable>>
        else subscribeOn
        val mainScheduler = getQueryHint.`MediaBrowserCompat$CustomActionResultReceiver`()
        val bufferSize = updateSubmitArea.read()
        setAppSearchData.RemoteActionCompatParcelizer(mainScheduler, "scheduler is null")
        setAppSearchData.write(bufferSize, "bufferSize")
        val observeOn: updateSubmitArea<List<getDividerDrawable>> =
            cancelSuperTouch(subscribed, mainScheduler, false, bufferSize)
        val observeOnHook = getSavedStateRegistry.PlaybackStateCompat
        val observed = if (observeOnHook != null)
            getSavedStateRegistry.IconCompatParcelizer(observeOnHook, observeOn) as updateSubmitArea<List<getDividerDrawable>>
        else observeOn

        accountDisposable =
            createDisabledStateList.write(
                observed,
                { error: Throwable -> MLHomeApp.IconCompatParcelizer.RemoteActionCompatParcelizer(error) },
                null,
                { accounts: List<getDividerDrawable> ->
                    if (accounts.isEmpty()) {
                        // An empty list means no account is stored, which is reported as not
                        // signed in.
                        signedInStatus.`MediaBrowserCompat$CustomActionResultReceiver`(
                            SignedInStatus.NOT_SIGNED_IN
                        )
                    } else {
                        signedInStatus.`MediaBrowserCompat$CustomActionResultReceiver`(
                            SignedInStatus.IS_SIGNED_IN
                        )
                    }

                    // The last account in the list becomes the current one; an empty list sets it
                    // to null.
                    val data = (accountDataLive?.value ?: AccountData())
                    updateAccountData(
                        data.copy(
                            accountList = accounts,
                            currentAccount = accounts.lastOrNull(),
                        )
                    )

                    // updateAccountData above has already written this field from the live value,
                    // so oldAccount is whatever that write left.
                    val lastAccountCode = accounts.lastOrNull()
                    val oldAccount = lockRepository.`MediaBrowserCompat$SearchResultReceiver`
                    lockRepository.`MediaBrowserCompat$SearchResultReceiver` = lastAccountCode
                    // Stored data is cleared only when the new last account is null and the lock
                    // repository still held an account; clearAccountData then sends
                    // ACCOUNT_SIGN_OUT.
                    if (lastAccountCode == null && oldAccount != null) {
                        clearAccountData()
                    }
                },
                2
            )

        // Refresh requests are rate-limited to 4 seconds
        val refreshRequests = accountRepository.`MediaBrowserCompat$CustomActionResultReceiver`
        val unit = TimeUnit.MILLISECONDS
        val computationScheduler = ThemedSpinnerAdapter.RemoteActionCompatParcelizer()
        setAppSearchData.RemoteActionCompatParcelizer(unit, "unit is null")
        setAppSearchData.RemoteActionCompatParcelizer(computationScheduler, "scheduler is null")
        // 4000L in milliseconds is the 4 seconds above; the timing runs on the computation
        // scheduler.
        val limited: updateSubmitArea<Unit> =
            setSwitchTypefaceByIndex(refreshRequests, 4000L, unit, computationScheduler)
        val limitedHook = getSavedStateRegistry.PlaybackStateCompat
        val limitedRequests = if (limitedHook != null)
            getSavedStateRegistry.IconCompatParcelizer(limitedHook, limited) as updateSubmitArea<Unit>
        else limited
        // Refresh requests are handled on the io scheduler, not on main like the account list.
        val refreshScheduler = ThemedSpinnerAdapter.write()
        val refreshBufferSize = updateSubmitArea.read()
        setAppSearchData.RemoteActionCompatParcelizer(refreshScheduler, "scheduler is null")
        setAppSearchData.write(refreshBufferSize, "bufferSize")
        val refreshObserveOn: updateSubmitArea<Unit> =
            cancelSuperTouch(limitedRequests, refreshScheduler, false, refreshBufferSize)
        val refreshHook = getSavedStateRegistry.PlaybackStateCompat
        val refreshObserved = if (refreshHook != null)
            getSavedStateRegistry.IconCompatParcelizer(refreshHook, refreshObserveOn) as updateSubmitArea<Unit>
        else refreshObserveOn

        // Each request that passes the limit calls refreshAccounts, which cancels any refresh
        // still running or retrying.
        val refreshRequestDisposable = createDisabledStateList.write(
            refreshObserved,
            { error: Throwable -> MLHomeApp.IconCompatParcelizer.RemoteActionCompatParcelizer(error) },
            null,
            { _: Unit ->
                refreshAccounts()
            },
            2
        )

        // Disposed together with the other account subscriptions
        accountQueue.read(
            refreshRequestDisposable
        )

        // Request an initial refresh
        accountRepository.`MediaBrowserCompat$CustomActionResultReceiver`.`MediaBrowserCompat$CustomActionResultReceiver`(Unit)
    }

    /**
     * Loads the account from the api and stores it in the account repository
     */
    private fun getAccountsApi(): updateSubmitArea<getDividerDrawable> {
        // Fetches an auth token first, then the account; a non-success status or empty payload
        // fails the stream with NO_API_ACCOUNT_ERROR.
        val accounts: updateSubmitArea<getDividerDrawable> = authenticationSvc.IconCompatParcelizer().write(
            onItemClicked { token: String ->
                api.`MediaBrowserCompat$CustomActionResultReceiver`
                    .write("application/json;charset=UTF-8", token, "1.4.0.2")
                    .write(
                        onItemClicked { response: getSelectedItem<getChildrenSkipCount> ->
                            val account = response.payload
                            if (ResponseStatus.Companion.fromInt(response.status) != ResponseStatus.STATUS_SUCCESS || account == null) {
                                throw setForceIgnoreOutsideTouch(VaultAppErrorType.NO_API_ACCOUNT_ERROR)
                            }
                            // The stream emits what saveAccount returns, not the raw payload.
                            saveAccount(account)
                        },
                        false,
                        Int.MAX_VALUE,
                        updateSubmitArea.read()
                    )
            },
            false,
            Int.MAX_VALUE,
            updateSubmitArea.read()
        )
        return getString.write(accounts, null, 5L, 150L, 1)
    }

    /**
     * Each save builds a new record with a random UUID as its first value, so saving the same
     * account twice gives two different ids.
     */
    private fun saveAccount(response: getChildrenSkipCount): updateSubmitArea<getDividerDrawable> {
        val accountId = response.accountId
        val accountName = response.accountName
        val email = response.email
        val phone = response.phone
        val country = response.country
        val language = response.language
        val termsPrivacyAccept = response.termsPrivacyAccept
        val marketingOptIn = response.marketingOptIn
        return accountRepository.`MediaBrowserCompat$CustomActionResultReceiver`(
            getDividerDrawable(
                UUID.randomUUID().toString(), accountId, email, country, phone, accountName,
                termsPrivacyAccept, language, marketingOptIn
            )
        )
    }

    /**
     * Disposes any refresh still running or retrying before starting a new one, so at most one
     * refresh is active.
     */
    private fun refreshAccounts() {
        refreshDisposable?.h_()

        val accounts = getAccountsApi()
        val ioScheduler = ThemedSpinnerAdapter.write()
        setAppSearchData.RemoteActionCompatParcelizer(ioScheduler, "scheduler is null")
        val subscribeOn: updateSubmitArea<getDividerDrawable> = makeLayout(accounts, ioScheduler)
        val subscribeOnHook = getSavedStateRegistry.PlaybackStateCompat
        val subscribed = if (subscribeOnHook != null)
            getSavedStateRegistry.IconCompatParcelizer(subscribeOnHook, subscribeOn) as updateSubmitArea<getDividerDrawable>
        else subscribeOn
        val mainScheduler = getQueryHint.`MediaBrowserCompat$CustomActionResultReceiver`()
        val bufferSize = updateSubmitArea.read()
        setAppSearchData.RemoteActionCompatParcelizer(mainScheduler, "scheduler is null")
        setAppSearchData.write(bufferSize, "bufferSize")
        val observeOn: updateSubmitArea<getDividerDrawable> = cancelSuperTouch(subscribed, mainScheduler, false, bufferSize)
        val observeOnHook = getSavedStateRegistry.PlaybackStateCompat
        val observed = if (observeOnHook != null)
            getSavedStateRegistry.IconCompatParcelizer(observeOnHook, observeOn) as updateSubmitArea<getDividerDrawable>
        else observeOn

        // Keep retrying every 10 seconds
        val retried: updateSubmitArea<getDividerDrawable> = getString.`MediaBrowserCompat$CustomActionResultReceiver`(
            observed,
            { _: Throwable -> true },
            -1L,
            10000L
        )
        // The retry predicate accepts every error, so no error type ends the retries. Success
        // needs no handling here; saveAccount has already stored the account.
        refreshDisposable = createDisabledStateList.write(
            retried,
            { error: Throwable -> MLHomeApp.IconCompatParcelizer.RemoteActionCompatParcelizer(error) },
            null,
            { _: getDividerDrawable -> },
            2
        )
    }

    /**
     * Clears the account subscriptions
     */
    override fun write() {
        // Disposes the refresh-request subscription and the account subscription before calling
        // the base implementation.
        accountQueue.read()
        accountDisposable?.h_()
        accountDisposable = null
        super.write()
    }

    /**
     * Sends a request to accept the invitation with the given [invitationId]
     */
    fun acceptInvitation(invitationId: String, isEmailChange: Boolean = false) {
        // The token, accept request and account fetch run in that order; a failure at any step
        // skips the later ones.
        val request = requestAcceptInvitation(invitationId)
        val retriedRequest: updateSubmitArea<getSelectedItem<buildDropDown>> =
            getString.write(request, null, 1L, 0L, 5)
        val accepted: updateSubmitArea<getDividerDrawable> = retriedRequest
            .write(
                onItemClicked { response: getSelectedItem<buildDropDown> ->
                    when (ResponseStatus.Companion.fromInt(response.status)) {
                        // On success the result is the account fetched and saved by
                        // getAccountsApi.
                        ResponseStatus.STATUS_SUCCESS -> getAccountsApi()
                        else -> throw setForceIgnoreOutsideTouch(VaultAppErrorType.INVALID_USER_ACTIVATION_CODE)
                    }
                },
                false,
                Int.MAX_VALUE,
                updateSubmitArea.read()
            )
        val ioScheduler = ThemedSpinnerAdapter.write()
        setAppSearchData.RemoteActionCompatParcelizer(ioScheduler, "scheduler is null")
        val subscribeOn: updateSubmitArea<getDividerDrawable> = makeLayout(accepted, ioScheduler)
        val subscribeOnHook = getSavedStateRegistry.PlaybackStateCompat
        val subscribed = if (subscribeOnHook != null)
            getSavedStateRegistry.IconCompatParcelizer(subscribeOnHook, subscribeOn) as updateSubmitArea<getDividerDrawable>
        else subscribeOn
        val mainScheduler = getQueryHint.`MediaBrowserCompat$CustomActionResultReceiver`()
        val bufferSize = updateSubmitArea.read()
        setAppSearchData.RemoteActionCompatParcelizer(mainScheduler, "scheduler is null")
        setAppSearchData.write(bufferSize, "bufferSize")
        val observeOn: updateSubmitArea<getDividerDrawable> = cancelSuperTouch(subscribed, mainScheduler, false, bufferSize)
        val observeOnHook = getSavedStateRegistry.PlaybackStateCompat
        val observed = if (observeOnHook != null)
            getSavedStateRegistry.IconCompatParcelizer(observeOnHook, observeOn) as updateSubmitArea<getDividerDrawable>
        else observeOn

        val disposable = createDisabledStateList.write(
            observed,
            { error: Throwable ->
                MLHomeApp.IconCompatParcelizer.IconCompatParcelizer("AccountViewModel", "Accept error")
                MLHomeApp.IconCompatParcelizer.RemoteActionCompatParcelizer(error)

                // Typed errors, including INVALID_USER_ACTIVATION_CODE from a rejected code, go to
                // inviteResults; all others go to handleError.
                if (error is setForceIgnoreOutsideTouch) {
                    inviteResults.`MediaBrowserCompat$CustomActionResultReceiver`(error)
                } else {
                    handleError(
                        error,
                        setSelection.INVITATION_ACCEPT
                    )
                }
            },
            null,
            { account: getDividerDrawable ->
                val accountData = (accountDataLive?.value ?: AccountData().copy(
                    accountList = listOf(account),
                    currentAccount = account
                ))
                // When account data already exists it is posted unchanged; the accepted account
                // only fills accountList and currentAccount in a fresh AccountData.
                updateAccountData(accountData)
                // Set after updateAccountData, so this value replaces the one written there.
                lockRepository.`MediaBrowserCompat$SearchResultReceiver` = account
                signedInStatus.`MediaBrowserCompat$CustomActionResultReceiver`(SignedInStatus.IS_SIGNED_IN)
                // isEmailChange picks the destination, which is consumed through
                // takeNavigationAction.
                if (isEmailChange) {
                    navigateTo(R.id.action_changeEmailCodeFragment_to_accountDetailsFragment)
                } else {
                    navigateTo(R.id.action_enterCodeFragment_to_locksFragment)
                }
            },
            2
        )
        `MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`.read(disposable)
    }

    fun acceptGuestLink(inviteId: String) {
        // An invite id of "A" is treated as an invalid link
        if (inviteId == "A") {
            // Clears any invite first; the error is then delivered through takeErrorForUX.
            clearInvite()
            setErrorForUX(VaultAppErrorType.ACCEPT_GUEST_INVALID_LINK)
            return
        }

        val inviteDetails: updateSubmitArea<getSelectedItem<setVerticalGravity>> = authenticationSvc.IconCompatParcelizer().write(
            onItemClicked { token: String ->
                api.`MediaBrowserCompat$CustomActionResultReceiver`.`MediaBrowserCompat$CustomActionResultReceiver`(
                    "application/json;charset=UTF-8",
                    token,
                    "1.4.0.2",
                    getSoftInputMode(inviteId)
                )
            },
            false,
            Int.MAX_VALUE,
            updateSubmitArea.read()
        )
        val retried: updateSubmitArea<getSelectedItem<setVerticalGravity>> =
            getString.write(inviteDetails, null, 2L, 0L, 5)
        val ioScheduler = ThemedSpinnerAdapter.write()
        setAppSearchData.RemoteActionCompatParcelizer(ioScheduler, "scheduler is null")
        val subscribeOn: updateSubmitArea<getSelectedItem<setVerticalGravity>> = makeLayout(retried, ioScheduler)
        val subscribeOnHook = getSavedStateRegistry.PlaybackStateCompat
        val subscribed = if (subscribeOnHook != null)
            getSavedStateRegistry.IconCompatParcelizer(subscribeOnHook, subscribeOn) as updateSubmitArea<getSelectedItem<setVerticalGravity>>
        else subscribeOn
        val mainScheduler = getQueryHint.`MediaBrowserCompat$CustomActionResultReceiver`()
        val bufferSize = updateSubmitArea.read()
        setAppSearchData.RemoteActionCompatParcelizer(mainScheduler, "scheduler is null")
        setAppSearchData.write(bufferSize, "bufferSize")
        val observeOn: updateSubmitArea<getSelectedItem<setVerticalGravity>> =
            cancelSuperTouch(subscribed, mainScheduler, false, bufferSize)
        val observeOnHook = getSavedStateRegistry.PlaybackStateCompat
        val observed = if (observeOnHook != null)
            getSavedStateRegistry.IconCompatParcelizer(observeOnHook, observeOn) as updateSubmitArea<getSelectedItem<setVerticalGravity>>
        else observeOn

        val disposable = createDisabledStateList.write(
            observed,
            { error: Throwable ->
                handleError(
                    error,
                    setSelection.USER_INVITE_DETAILS
                )
            },
            null,
            { response: getSelectedItem<setVerticalGravity> ->
                if (ResponseStatus.Companion.fromInt(response.status) == ResponseStatus.STATUS_SUCCESS) {
                    // Nothing is stored when no account data exists yet or the payload is empty.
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
                    // Any non-success status is shown as an invalid link, whatever the cause.
                    clearInvite()
                    setErrorForUX(VaultAppErrorType.ACCEPT_GUEST_INVALID_LINK)
                }
                `MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`.read()
            },
            2
        )
        `MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`.read(disposable)
    }

    /**
     * Does nothing when no account data exists; otherwise clears both the invite and any pending
     * settings event, including events other than INVITE_RECEIVED.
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
    private fun requestAcceptInvitation(invitationId: String): updateSubmitArea<getSelectedItem<buildDropDown>> {
        // The token is fetched first and passed to the accept call.
        return authenticationSvc.IconCompatParcelizer().write(
            onItemClicked { token: String ->
                api.`MediaBrowserCompat$CustomActionResultReceiver`.IconCompatParcelizer(
                    "application/json;charset=UTF-8",
                    token,
                    "1.4.0.2",
                    drawDividersHorizontal(invitationId)
                )
            },
            false,
            Int.MAX_VALUE,
            updateSubmitArea.read()
        )
    }

    /**
     * Loads the VH client list of the account with the given [accountId]
     */
    fun fetchVhClients(accountId: String) {
        val clients: updateSubmitArea<getSelectedItem<List<postShow>>> = authenticationSvc.IconCompatParcelizer().write(
            onItemClicked { token: String ->
                api.`MediaBrowserCompat$CustomActionResultReceiver`.read(
                    "application/json;charset=UTF-8",
                    token,
                    "1.4.0.2",
                    isBaselineAligned(accountId)
                )
            },
            false,
            Int.MAX_VALUE,
            updateSubmitArea.read()
        )
        val retried: updateSubmitArea<getSelectedItem<List<postShow>>> =
            getString.write(clients, null, 2L, 0L, 5)
        val ioScheduler = ThemedSpinnerAdapter.write()
        setAppSearchData.RemoteActionCompatParcelizer(ioScheduler, "scheduler is null")
        val subscribeOn: updateSubmitArea<getSelectedItem<List<postShow>>> = makeLayout(retried, ioScheduler)
        val subscribeOnHook = getSavedStateRegistry.PlaybackStateCompat
        val subscribed = if (subscribeOnHook != null)
            getSavedStateRegistry.IconCompatParcelizer(subscribeOnHook, subscribeOn) as updateSubmitArea<getSelectedItem<List<postShow>>>
        else subscribeOn
        val mainScheduler = getQueryHint.`MediaBrowserCompat$CustomActionResultReceiver`()
        val bufferSize = updateSubmitArea.read()
        setAppSearchData.RemoteActionCompatParcelizer(mainScheduler, "scheduler is null")
        setAppSearchData.write(bufferSize, "bufferSize")
        val observeOn: updateSubmitArea<getSelectedItem<List<postShow>>> =
            cancelSuperTouch(subscribed, mainScheduler, false, bufferSize)
        val observeOnHook = getSavedStateRegistry.PlaybackStateCompat
        val observed = if (observeOnHook != null)
            getSavedStateRegistry.IconCompatParcelizer(observeOnHook, observeOn) as updateSubmitArea<getSelectedItem<List<postShow>>>
        else observeOn

        val disposable = createDisabledStateList.write(
            observed,
            { error: Throwable ->
                handleError(
                    error,
                    setSelection.VHCLIENTS_LIST
                )
            },
            null,
            { response: getSelectedItem<List<postShow>> ->
                if (ResponseStatus.Companion.fromInt(response.status) != ResponseStatus.STATUS_SUCCESS) {
                    throw setForceIgnoreOutsideTouch(VaultAppErrorType.UNKNOWN_ERROR)
                }
                val accountModel = (accountDataLive?.value ?: AccountData())
                // The list is stored in reverse of the order received, and a null payload stores
                // null. Example: [a, b, c] is stored as [c, b, a].
                updateAccountData(
                    accountModel.copy(
                        vhClientList = response.payload?.reversed()
                    )
                )
                `MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`.read()
            },
            2
        )
        `MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`.read(disposable)
    }

    /**
     * Loads the name of the user from the account repository
     */
    fun fetchUserName() {
        val hider = accountRepository.RemoteActionCompatParcelizer
        val userName: setQuery<String> = setQuery.`MediaBrowserCompat$CustomActionResultReceiver`(
            `ListPopupWindow$ListSelectorHider$IconCompatParcelizer`(hider)
        )
        val retryPredicate = setImeOptions.`MediaBrowserCompat$CustomActionResultReceiver`()
        val flowable: getPreferredWidth<String> = if (userName is setInputType<*>) {
            (userName as setInputType<String>).RemoteActionCompatParcelizer()
        } else {
            val converted: getPreferredWidth<String> = onShareTargetSelected(userName)
            val flowableHook = getSavedStateRegistry.`MediaBrowserCompat$SearchResultReceiver`
            if (flowableHook != null)
                getSavedStateRegistry.IconCompatParcelizer(flowableHook, converted) as getPreferredWidth<String>
            else converted
        }
        // Retry once
        val retried: getPreferredWidth<String> = flowable.read(1L, retryPredicate)
        val single: setQuery<String> = performCompletion(retried)
        val singleHook = getSavedStateRegistry.`MediaSessionCompat$QueueItem`
        val singleName = if (singleHook != null)
            getSavedStateRegistry.IconCompatParcelizer(singleHook, single) as setQuery<String>
        else single
        val ioScheduler = ThemedSpinnerAdapter.write()
        setAppSearchData.RemoteActionCompatParcelizer(ioScheduler, "scheduler is null")
        val subscribeOn: setQuery<String> = updateIntent(singleName, ioScheduler)
        val subscribeOnHook = getSavedStateRegistry.`MediaSessionCompat$QueueItem`
        val subscribed = if (subscribeOnHook != null)
            getSavedStateRegistry.IconCompatParcelizer(subscribeOnHook, subscribeOn) as setQuery<String>
        else subscribeOn
        val mainScheduler = getQueryHint.`MediaBrowserCompat$CustomActionResultReceiver`()
        setAppSearchData.RemoteActionCompatParcelizer(mainScheduler, "scheduler is null")
        val observeOn: setQuery<String> = setOnShareTargetSelectedListener(subscribed, mainScheduler)
        val observeOnHook = getSavedStateRegistry.`MediaSessionCompat$QueueItem`
        val observed = if (observeOnHook != null)
            getSavedStateRegistry.IconCompatParcelizer(observeOnHook, observeOn) as setQuery<String>
        else observeOn

        val disposable = createDisabledStateList.read(
            observed,
            { error: Throwable -> MLHomeApp.IconCompatParcelizer.RemoteActionCompatParcelizer(error) },
            { }
        ) { name: String ->
            MLHomeApp.IconCompatParcelizer.IconCompatParcelizer("AccountViewModel", "Get uname: $name")
            // Only currentUName changes; other fields keep their values.
            val accountModel = (accountDataLive?.value ?: AccountData())
            updateAccountData(
                accountModel.copy(
                    currentUName = name
                )
            )
        }
        `MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`.read(disposable)
    }

    /**
     * Also records the account in checkedAccount. A null account, an empty name, or acceptTou that
     * is false or null all give false.
     */
    fun isAccountComplete(account: getDividerDrawable?): Boolean {
        checkedAccount = account
        return !account?.name.isNullOrEmpty() && account?.acceptTou == true
    }

    /**
     * Sends request to change the account details
     */
    fun updateAccount(
        updateRequest: getBaselineAlignedChildIndex,
        oldAccount: getDividerDrawable
    ): updateSubmitArea<getDividerDrawable> {
        // The returned stream emits the stored copy of oldAccount with the updates applied; a
        // non-success status fails it with UNKNOWN_ERROR.
        return authenticationSvc.IconCompatParcelizer().write(
            onItemClicked { token: String ->
                setSoftInputMode.RemoteActionCompatParcelizer.read(
                    api.`MediaBrowserCompat$CustomActionResultReceiver`,
                    token,
                    updateRequest,
                    null
                )
            },
            false,
            Int.MAX_VALUE,
            updateSubmitArea.read()
        ).write(
            onItemClicked { change: getSelectedItem<*> ->
                when (ResponseStatus.Companion.fromInt(change.status)) {
                    ResponseStatus.STATUS_SUCCESS -> {
                        // Apply the updates to a copy of the old account
                        val account = getDividerDrawable.RemoteActionCompatParcelizer(
                            oldAccount, null, null, null, null, null, null, null, null, null, 511
                        )
                        // Updates are applied in list order, so a later update of the same type
                        // overwrites an earlier one; types not listed here are ignored.
                        for (update in updateRequest.accountUpdates) {
                            when (update.updateType) {
                                AccountUpdateType.DisplayName -> account.name = update.newValue
                                AccountUpdateType.Phone -> account.phone = update.newValue
                                // toBoolean gives true only for "true" in any letter case; any
                                // other text gives false, and a null value stays null.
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
                                    // The country is set from the raw value even when the check
                                    // above reports.
                                    account.country = newValue
                                }
                                AccountUpdateType.Locale -> account.lastLanguage = update.newValue
                                AccountUpdateType.TermsOfUse -> account.acceptTou =
                                    update.newValue?.toBoolean()
                                else -> {}
                            }
                        }

                        accountRepository.`MediaBrowserCompat$CustomActionResultReceiver`(account)
                    }

                    else -> throw setForceIgnoreOutsideTouch(VaultAppErrorType.UNKNOWN_ERROR)
                }
            },
            false,
            Int.MAX_VALUE,
            updateSubmitArea.read()
        )
    }

    /**
     * Overwrites any earlier pending invite; only the latest id is kept.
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
        // Clears in place without posting a new value; synchronized on this with peekPendingInvite
        // and takeAccountSettingsEvent.
        synchronized(this) {
            val scanItem = accountDataLive?.value?.pendingInvite
            if (scanItem != null) {
                accountDataLive?.value?.pendingInvite = null
            }
            return scanItem
        }
    }

    /**
     * Reads without clearing, so a later takePendingInvite still returns the same id.
     */
    fun peekPendingInvite(): String? {
        synchronized(this) {
            return accountDataLive?.value?.pendingInvite
        }
    }

    /** As below, with the request id of the failed call going along with the error. */
    fun handleError(e: Throwable, selection: ApiAction?, requestId: String?) {
        if (requestId != null && e is VaultAppError) {
            e.requestId = requestId
        }
        handleError(e, selection)
    }

    /**
     * Each cause of a CompositeException is handled on its own, so one failure can set several UX
     * errors in turn, with the last one kept in errorForUX.
     */
    private fun handleError(e: Throwable, selection: setSelection?) {
        if (e is CompositeException) {
            for (t in e.IconCompatParcelizer) {
                handleError(t, selection)
            }
        } else {
            // Errors of other types are logged and converted to the app error type before being
            // mapped.
            val error = if (e is setForceIgnoreOutsideTouch) {
                e
            } else {
                MLHomeApp.IconCompatParcelizer.RemoteActionCompatParcelizer(e)
                getResourceName.read(getResourceName(e))
            }

            // Only unknown errors from a known request are logged with their request id.
            if (error.type == VaultAppErrorType.UNKNOWN_ERROR && selection != null) {
                MLHomeApp.IconCompatParcelizer.IconCompatParcelizer(
                    "account_view_model",
                    selection,
                    error.requestId
                )
            }

            when (error.type) {
                // Missing stored credentials are ignored without any UI effect.
                VaultAppErrorType.NO_STORED_CREDENTIAL_ERROR -> {
                }

                // A keystore failure is logged only; no UX error is set.
                VaultAppErrorType.KEYSTORE_FAILURE_ERROR -> {
                    MLHomeApp.IconCompatParcelizer.IconCompatParcelizer("AccountViewModel", "Error: ${error.type}")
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

                // Missing accounts are reported through signedInStatus, not as a UX error.
                VaultAppErrorType.NO_CACHED_ACCOUNT_ERROR -> {
                    signedInStatus.`MediaBrowserCompat$CustomActionResultReceiver`(
                        SignedInStatus.NOT_SIGNED_IN
                    )
                }

                VaultAppErrorType.NO_API_ACCOUNT_ERROR -> {
                    signedInStatus.`MediaBrowserCompat$CustomActionResultReceiver`(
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
     * Runs clearOperations on the io scheduler and sends ACCOUNT_SIGN_OUT only once it completes;
     * a failure is logged and sends no event.
     */
    private fun clearAccountData() {
        val ioScheduler = ThemedSpinnerAdapter.write()
        setAppSearchData.RemoteActionCompatParcelizer(ioScheduler, "scheduler is null")
        val subscribeOn: getChildBoundsWithinSearchView = `SearchView$9`(clearOperations, ioScheduler)
        val subscribeOnHook = getSavedStateRegistry.RemoteActionCompatParcelizer
        val subscribed = if (subscribeOnHook != null)
            getSavedStateRegistry.IconCompatParcelizer(subscribeOnHook, subscribeOn) as getChildBoundsWithinSearchView
        else subscribeOn
        val mainScheduler = getQueryHint.`MediaBrowserCompat$CustomActionResultReceiver`()
        setAppSearchData.RemoteActionCompatParcelizer(mainScheduler, "scheduler is null")
        val observeOn: getChildBoundsWithinSearchView = onClose(subscribed, mainScheduler)
        val observeOnHook = getSavedStateRegistry.RemoteActionCompatParcelizer
        val observed = if (observeOnHook != null)
            getSavedStateRegistry.IconCompatParcelizer(observeOnHook, observeOn) as getChildBoundsWithinSearchView
        else observeOn

        val disposable = createDisabledStateList.`MediaBrowserCompat$CustomActionResultReceiver`(
            observed,
            { error: Throwable -> MLHomeApp.IconCompatParcelizer.RemoteActionCompatParcelizer(error) },
            { setSettingsEvent(SettingsEventType.ACCOUNT_SIGN_OUT) }
        )
        `MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`.read(disposable)
    }

    /**
     * Pairs the invite id from the link with the details returned for it.
     */
    data class InviteData(
        var inviteId: String,
        var inviteData: setVerticalGravity
    )
}
