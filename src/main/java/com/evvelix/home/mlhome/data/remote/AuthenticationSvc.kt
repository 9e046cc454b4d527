/*
 * Keeps this app's client credentials and bearer tokens for calls through api.client. Construction
 * injects the dependencies and registers the object as the companion's instance. It then resolves
 * a stored or newly generated client once, logging the outcome. getResolvedToken is where callers
 * get "Bearer <token>" strings: the verifying flag lets only one fetch run at a time, and the
 * other callers wait for a valid token cached in tokenSubject. fetchBearerToken either reuses that
 * cache or exchanges the stored client for a new token through ClientTokenMapper. logout deletes
 * the client on the server when a token is stored, and otherwise wipes the local accounts.
 */
package com.evvelix.home.mlhome.data.remote

import android.os.Build
import android.util.Log

import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.enums.ResponseStatus
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType

import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

import core.AccountRepository
import core.Api
import core.AppComponent
import core.AppPreferences
import core.ClientService
import core.EmptyPayload
import core.Envelope
import core.ErrorHandler
import core.GenerateClientRequest
import core.LogoutRequest
import core.TokenPayload
import core.TokenValidator
import core.VaultAppException
import core.VhClientModel
import core.retryWithBackoff
import core.retryWithDelay

import o.CardView
import o.`SearchView$1`
import o.`SearchView$OnSuggestionListener`
import o.ShareActionProvider
import o.`ShareActionProvider$OnShareTargetSelectedListener`
import o.`ShareActionProvider$ShareActivityChooserModelPolicy`
import o.`ShareActionProvider$ShareMenuItemOnMenuItemClickListener`
import o.ThemedSpinnerAdapter
import o.`ThemedSpinnerAdapter$Helper`
import o.`access$201`
import o.createDisabledStateList
import o.getChildBoundsWithinSearchView
import o.getHint
import o.getQueryHint
import o.getSavedStateRegistry
import o.getStringOrNull
import o.isIconfiedByDefault
import o.isSubmitButtonEnabled
import o.launchIntent
import o.launchQuerySearch
import o.onItemClicked
import o.setAppSearchData
import o.setImeOptions
import o.setOnQueryTextFocusChangeListener
import o.setOnShareTargetSelectedListener
import o.setQuery
import o.setShareHistoryFileName
import o.setTrackResource
import o.shouldWrap
import o.updateAnchorPos
import o.updateIntent
import o.updateSearchAutoComplete
import o.updateSubmitArea

class AuthenticationSvc {

    /**
     * Injected in init; logout's local branch deletes every row through its accountDao, not only
     * the given account.
     */
    @shouldWrap
    lateinit var accountRepository: AccountRepository

    /**
     * Injected; its client carries every server call here: generateClient, requestToken through
     * ClientTokenMapper, and deleteClient.
     */
    @shouldWrap
    lateinit var api: Api

    /**
     * Injected; holds the stored client and token that getVhClient and logout read and that
     * ClientTokenMapper and UnauthorizedRetryPredicate reach through this class.
     */
    @shouldWrap
    lateinit var sharedPreferences: AppPreferences

    /**
     * Result of the startup subscription; the success callback calls h_() on it.
     */
    private var verifyDisposable: isIconfiedByDefault? = null

    /**
     * True while one caller owns the token fetch. It is set true only while this instance's
     * monitor is held, and the reset hooks set it false. It is volatile so that those hooks, which
     * may run on other threads, make the change visible to getResolvedToken.
     */
    @Volatile
    private var verifying = false
    /**
     * Cache of the last token. fetchBearerToken stores each successful token here, both token
     * paths read it with write.get() after the IconCompatParcelizer() check, and the companion
     * override overwrites it.
     */
    var tokenSubject: `ThemedSpinnerAdapter$Helper`<String> = `ThemedSpinnerAdapter$Helper`.`MediaBrowserCompat$CustomActionResultReceiver`()

    /**
     * Injection must come before getVhClient below, which reads the lateinit sharedPreferences and
     * would throw while it is still uninitialised.
     */
    init {
        (MLHomeApp.application().component.value as AppComponent).inject(this)
        // Published for the companion's override, which can reach the cached token only through
        // this reference; a later instance replaces it.
        instance = this
        // Passing true skips the four-second wait, so startup reads the stored client or generates
        // one straight away.
        val storedClient: setQuery<String> = getVhClient(true)
        val ioScheduler = ThemedSpinnerAdapter.write()
        setAppSearchData.RemoteActionCompatParcelizer(ioScheduler, "scheduler is null")
        val subscribedClient: setQuery<String> = updateIntent(storedClient, ioScheduler)
        // This optional hook pattern recurs throughout the file: when the getSavedStateRegistry
        // field is set, the stage is passed through IconCompatParcelizer and replaced by the
        // result; when it is null, the stage is kept as it is.
        val subscribeHook = getSavedStateRegistry.`MediaSessionCompat$QueueItem`
        val clientOnIo: setQuery<String> = if (subscribeHook != null) {
            getSavedStateRegistry.IconCompatParcelizer(subscribeHook, subscribedClient) as setQuery<String>
        } else {
            subscribedClient
        }
        // A second scheduler stage, from getQueryHint, follows the ThemedSpinnerAdapter one, and
        // the callbacks are attached after both.
        val mainThread = getQueryHint.`MediaBrowserCompat$CustomActionResultReceiver`()
        setAppSearchData.RemoteActionCompatParcelizer(mainThread, "scheduler is null")
        var observedClient: setQuery<String> = setOnShareTargetSelectedListener(clientOnIo, mainThread)
        val observeHook = getSavedStateRegistry.`MediaSessionCompat$QueueItem`
        if (observeHook != null) {
            observedClient = getSavedStateRegistry.IconCompatParcelizer(observeHook, observedClient) as setQuery<String>
        }
        // Subscribes with LogErrorHandler for errors, LogUnableToVerify as the no-argument
        // callback, and a lambda that only logs the resolved client string.
        verifyDisposable = createDisabledStateList.read(
            observedClient,
            LogErrorHandler,
            LogUnableToVerify
        ) { _: String ->
            MLHomeApp.log(TAG, "Verify Client Success.")
            // Safe call: if the result arrives before read returns, verifyDisposable is not yet
            // assigned and nothing is called.
            verifyDisposable?.h_()
        }
    }

    /**
     * Returns a source of the stored client credential string; true is passed only at startup, and
     * fetchBearerToken passes false.
     */
    private fun getVhClient(refreshTokenInitially: Boolean): setQuery<String> {
        // Both conditions are needed: when the argument is true, or when a client is already
        // stored, the method goes straight to the read-or-generate chain below.
        if (!refreshTokenInitially && !sharedPreferences.hasVhClient()) {
            // no client stored yet: look again after four seconds
            val timer = updateSubmitArea.RemoteActionCompatParcelizer(4L, TimeUnit.SECONDS).RemoteActionCompatParcelizer()
            // The retry calls this method again with false, so the four-second wait repeats until
            // hasVhClient reports a stored client; nothing here limits the number of rounds.
            val retry = onItemClicked<Long, launchIntent<String>> { getVhClient(false) }
            setAppSearchData.RemoteActionCompatParcelizer(retry, "mapper is null")
            var delayedClient: setQuery<String> = ShareActionProvider(timer, retry)
            val delayHook = getSavedStateRegistry.`MediaSessionCompat$QueueItem`
            if (delayHook != null) {
                delayedClient = getSavedStateRegistry.IconCompatParcelizer(delayHook, delayedClient) as setQuery<String>
            }
            return delayedClient
        }

        val storedCredentials: setQuery<String> = setQuery.`MediaBrowserCompat$CustomActionResultReceiver`(
            AppPreferences.CredentialsOnSubscribe<String>(sharedPreferences)
        )
        // If reading the stored credentials fails, the chain goes on with the client that
        // generateAuth produces instead of passing the error on.
        val generatedClient: launchIntent<String> = generateAuth().RemoteActionCompatParcelizer()
        setAppSearchData.RemoteActionCompatParcelizer(generatedClient, "next is null")
        val resumeWithGenerated = setImeOptions.`MediaBrowserCompat$CustomActionResultReceiver`<Throwable, launchIntent<String>>(generatedClient)
        setAppSearchData.RemoteActionCompatParcelizer(resumeWithGenerated, "resumeFunction is null")
        val credentialsOrGenerated: setQuery<String> = `ShareActionProvider$ShareActivityChooserModelPolicy`(storedCredentials, resumeWithGenerated)
        val errorHook = getSavedStateRegistry.`MediaSessionCompat$QueueItem`
        val clientSource: setQuery<String> = if (errorHook != null) {
            getSavedStateRegistry.IconCompatParcelizer(errorHook, credentialsOrGenerated) as setQuery<String>
        } else {
            credentialsOrGenerated
        }
        // generate a new client when nothing is stored
        val generateIfEmpty: launchIntent<String> = setQuery.RemoteActionCompatParcelizer(Callable<launchIntent<String>> {
            // Built inside the Callable; this is a separate generateAuth chain from the one above
            // that handles the error case.
            val generated: setQuery<String> = generateAuth().RemoteActionCompatParcelizer()
            val acceptAll = setImeOptions.`MediaBrowserCompat$CustomActionResultReceiver`<String>()
            setAppSearchData.RemoteActionCompatParcelizer(acceptAll, "predicate is null")
            val filtered: setQuery<String> = setShareHistoryFileName(generated, acceptAll)
            val filterHook = getSavedStateRegistry.`MediaSessionCompat$QueueItem`
            if (filterHook != null) {
                getSavedStateRegistry.IconCompatParcelizer(filterHook, filtered) as setQuery<String>
            } else {
                filtered
            }
        })
        setAppSearchData.RemoteActionCompatParcelizer(generateIfEmpty, "other is null")
        // Order matters: clientSource handles errors from the stored read first, and only a result
        // with nothing in it reaches generateIfEmpty. The source therefore yields either the
        // stored credential string or a freshly generated one.
        var client: setQuery<String> = `ShareActionProvider$OnShareTargetSelectedListener`(clientSource, generateIfEmpty)
        val emptyHook = getSavedStateRegistry.`MediaSessionCompat$QueueItem`
        if (emptyHook != null) {
            client = getSavedStateRegistry.IconCompatParcelizer(emptyHook, client) as setQuery<String>
        }
        return client
    }

    /**
     * Both branches return the same envelope type, so callers cannot tell a server logout from a
     * local wipe.
     */
    fun logout(accountId: String): updateSubmitArea<Envelope<EmptyPayload>> {
        var storedToken: String? = null
        // Reads the stored token synchronously through a `SearchView$1` observer so the branch
        // below can be chosen; any exception leaves storedToken null.
        try {
            val storedTokenMaybe: setQuery<String> = setQuery.`MediaBrowserCompat$CustomActionResultReceiver`(
                AppPreferences.ClientTokenOnSubscribe<String>(this.sharedPreferences)
            )
            val observer = `SearchView$1`<String>()
            storedTokenMaybe.write(observer)
            storedToken = observer.RemoteActionCompatParcelizer()
        } catch (e: Exception) {
            // nothing stored: the accounts are cleared locally instead
        }

        if (storedToken != null) {
            // The request body carries the stored token, while deleteClient also receives the
            // bearer resolved by getResolvedToken. A logout may therefore first wait for a token
            // fetch or start one.
            val logoutRequest = LogoutRequest(accountId, storedToken)
            val logoutCall: updateSubmitArea<Envelope<EmptyPayload>> = getResolvedToken().write(
                onItemClicked<String, updateSearchAutoComplete<Envelope<EmptyPayload>>> { token ->
                    ClientService.Defaults.deleteClient(
                        this.api.client,
                        token,
                        logoutRequest,
                        null
                    )
                },
                false,
                Int.MAX_VALUE,
                updateSubmitArea.read()
            )
            // Allows one retry after a delay before the error reaches the caller.
            return logoutCall.retryWithDelay(maxRetries = 1L)
        }

        val clearAccounts: getChildBoundsWithinSearchView = accountRepository.accountDao.deleteAll()
        // If clearAccounts already implements setOnQueryTextFocusChangeListener, its own read()
        // converts it; otherwise it is wrapped in `SearchView$OnSuggestionListener`, giving the
        // same result type either way.
        val cleared: updateSubmitArea<Unit> = if (clearAccounts is setOnQueryTextFocusChangeListener<*>) {
            (clearAccounts as setOnQueryTextFocusChangeListener<Unit>).read()
        } else {
            val converted: updateSubmitArea<Unit> = `SearchView$OnSuggestionListener`(clearAccounts)
            val convertHook = getSavedStateRegistry.PlaybackStateCompat
            if (convertHook != null) {
                getSavedStateRegistry.IconCompatParcelizer(convertHook, converted) as updateSubmitArea<Unit>
            } else {
                converted
            }
        }
        // SuccessUnitMapper turns the completed wipe into a success envelope that matches the
        // server branch's type.
        return cleared.write(SuccessUnitMapper, false, Int.MAX_VALUE, updateSubmitArea.read())
    }

    @Synchronized
    fun getResolvedToken(): updateSubmitArea<String> {
        // The first caller claims the flag and fetches; the hooks in fetchBearerToken clear it
        // again.
        if (!verifying) {
            verifying = true
            return fetchBearerToken()
        }
        // a fetch is already running: wait a second, then reuse a valid cached token or fetch again
        val delayed: updateSubmitArea<String> = updateSubmitArea.RemoteActionCompatParcelizer(1L, TimeUnit.SECONDS).write(
            onItemClicked<Long, updateSearchAutoComplete<String>> {
                // Same cached-token check as in fetchBearerToken: the value is unwrapped only when
                // neither setTrackResource test matches, and then it is checked with
                // TokenValidator.
                if (tokenSubject.IconCompatParcelizer()) {
                    val cachedValue = tokenSubject.write.get()
                    val token =
                            if (!setTrackResource.IconCompatParcelizer(cachedValue) && !setTrackResource.`MediaBrowserCompat$CustomActionResultReceiver`(
                                    cachedValue
                                )
                            ) setTrackResource.RemoteActionCompatParcelizer<String>(cachedValue) else null
                    if (TokenValidator.isValid(token!!)) {
                        val latestValue = tokenSubject.write.get()
                        val latestToken =
                                if (!setTrackResource.IconCompatParcelizer(latestValue) && !setTrackResource.`MediaBrowserCompat$CustomActionResultReceiver`(
                                        latestValue
                                    )
                                ) setTrackResource.RemoteActionCompatParcelizer<String>(latestValue) else null
                        // A valid cached token ends the wait without setting verifying.
                        return@onItemClicked updateSubmitArea.a_("Bearer $latestToken")
                    }
                }
                // No valid cached token and another fetch is still running: "No token", which the
                // retry below answers by waiting another second.
                synchronized(this@AuthenticationSvc) {
                    // Checked again under the monitor, so two waiters waking at the same moment
                    // cannot both claim the flag and start two fetches.
                    if (verifying) {
                        throw Throwable("No token")
                    }
                    verifying = true
                }
                // This waiter now owns the fetch, just as the first caller does above.
                fetchBearerToken()
            },
            false,
            Int.MAX_VALUE,
            updateSubmitArea.read()
        )
        // Disposing this waiting chain sets verifying to false.
        val resetVerifying = isSubmitButtonEnabled { verifying = false }
        val noOpSubscribe = setImeOptions.write<isIconfiedByDefault>()
        setAppSearchData.RemoteActionCompatParcelizer(noOpSubscribe, "onSubscribe is null")
        setAppSearchData.RemoteActionCompatParcelizer(resetVerifying, "onDispose is null")
        val withReset: updateSubmitArea<String> = getStringOrNull(delayed, noOpSubscribe, resetVerifying)
        val lifecycleHook = getSavedStateRegistry.PlaybackStateCompat
        val assembled: updateSubmitArea<String> = if (lifecycleHook != null) {
            getSavedStateRegistry.IconCompatParcelizer(lifecycleHook, withReset) as updateSubmitArea<String>
        } else {
            withReset
        }
        // Only the "No token" error is retried, up to Long.MAX_VALUE times; any other error
        // reaches the caller. Example: A starts a fetch at t=0 and its token is cached at 2 s. B
        // arrives at 0.5 s, checks at 1.5 s and finds no token with the flag still set, so it is
        // retried. B checks again around 2.5 s, finds the cached token and gets "Bearer <token>".
        return assembled.read(Long.MAX_VALUE) { error: Throwable -> error.message == "No token" }
    }

    /**
     * The caller must already have set verifying to true; the hooks below set it false again. A
     * valid cached token is returned at once; otherwise the stored client is exchanged for a new
     * token.
     */
    private fun fetchBearerToken(): updateSubmitArea<String> {
        if (tokenSubject.IconCompatParcelizer()) {
            val cachedValue = tokenSubject.write.get()
            val token =
                        if (!setTrackResource.IconCompatParcelizer(cachedValue) && !setTrackResource.`MediaBrowserCompat$CustomActionResultReceiver`(
                                cachedValue
                            )
                        ) setTrackResource.RemoteActionCompatParcelizer<String>(cachedValue) else null
            if (TokenValidator.isValid(token!!)) {
                val latestValue = tokenSubject.write.get()
                val latestToken =
                            if (!setTrackResource.IconCompatParcelizer(latestValue) && !setTrackResource.`MediaBrowserCompat$CustomActionResultReceiver`(
                                    latestValue
                                )
                            ) setTrackResource.RemoteActionCompatParcelizer<String>(latestValue) else null
                val cachedBearer: updateSubmitArea<String> = updateSubmitArea.a_("Bearer $latestToken")
                // Cached path: verifying is cleared on emission and on disposal at once, with no
                // 500 ms delay.
                val withResetOnNext: updateSubmitArea<String> = cachedBearer.IconCompatParcelizer(
                    launchQuerySearch<String> { verifying = false },
                    setImeOptions.write<Throwable>(),
                    setImeOptions.IconCompatParcelizer, setImeOptions.IconCompatParcelizer
                )
                val resetOnDispose = isSubmitButtonEnabled { verifying = false }
                val noOpSubscribe = setImeOptions.write<isIconfiedByDefault>()
                setAppSearchData.RemoteActionCompatParcelizer(noOpSubscribe, "onSubscribe is null")
                setAppSearchData.RemoteActionCompatParcelizer(resetOnDispose, "onDispose is null")
                var result: updateSubmitArea<String> = getStringOrNull(withResetOnNext, noOpSubscribe, resetOnDispose)
                val lifecycleHook = getSavedStateRegistry.PlaybackStateCompat
                if (lifecycleHook != null) {
                    result = getSavedStateRegistry.IconCompatParcelizer(lifecycleHook, result) as updateSubmitArea<String>
                }
                return result
            }
        }

        // Passing false makes the fetch wait, four seconds at a time, until a client is stored.
        val client: setQuery<String> = getVhClient(false)
        val clientObservable: updateSubmitArea<String> = if (client is setOnQueryTextFocusChangeListener<*>) {
            (client as setOnQueryTextFocusChangeListener<String>).read()
        } else {
            val converted: updateSubmitArea<String> = `ShareActionProvider$ShareMenuItemOnMenuItemClickListener`(client)
            val convertHook = getSavedStateRegistry.PlaybackStateCompat
            if (convertHook != null) {
                getSavedStateRegistry.IconCompatParcelizer(convertHook, converted) as updateSubmitArea<String>
            } else {
                converted
            }
        }
        // ClientTokenMapper requests a token for the credential string. On success the token is
        // cached in tokenSubject before "Bearer <token>" is emitted, so waiters can find it.
        val bearer: updateSubmitArea<String> = clientObservable
            .write(ClientTokenMapper(this), false, Int.MAX_VALUE, updateSubmitArea.read())
            .write(
                onItemClicked<Envelope<TokenPayload>, updateSearchAutoComplete<String>> { response ->
                    if (ResponseStatus.Companion.fromInt(response.status) == ResponseStatus.STATUS_SUCCESS) {
                        tokenSubject.`MediaBrowserCompat$CustomActionResultReceiver`(response.payload!!.token)
                        updateSubmitArea.a_("Bearer ${response.payload!!.token}")
                    } else {
                        // A failed status caches nothing and becomes the first exception built
                        // from response.messages.
                        updateSubmitArea.IconCompatParcelizer<String>(
                            ErrorHandler.createExceptions(response.messages, false, null).first()
                        )
                    }
                }, false, Int.MAX_VALUE, updateSubmitArea.read())
        // Emission, error and disposal all clear verifying through resetVerifyingDelayed, so the
        // flag stays set for 500 ms after the fetch ends. The token is already cached by then, so
        // a waiter that checks during that gap takes the cached one.
        val withResetOnNext: updateSubmitArea<String> = bearer.IconCompatParcelizer(
            launchQuerySearch<String> { resetVerifyingDelayed(this) },
            setImeOptions.write<Throwable>(),
            setImeOptions.IconCompatParcelizer, setImeOptions.IconCompatParcelizer
        )
        val withResetOnError: updateSubmitArea<String> = withResetOnNext.IconCompatParcelizer(
            setImeOptions.write<String>(),
            launchQuerySearch<Throwable> { resetVerifyingDelayed(this) },
            setImeOptions.IconCompatParcelizer, setImeOptions.IconCompatParcelizer
        )
        val resetOnDispose = isSubmitButtonEnabled { resetVerifyingDelayed(this) }
        val noOpSubscribe = setImeOptions.write<isIconfiedByDefault>()
        setAppSearchData.RemoteActionCompatParcelizer(noOpSubscribe, "onSubscribe is null")
        setAppSearchData.RemoteActionCompatParcelizer(resetOnDispose, "onDispose is null")
        var result: updateSubmitArea<String> = getStringOrNull(withResetOnError, noOpSubscribe, resetOnDispose)
        val lifecycleHook = getSavedStateRegistry.PlaybackStateCompat
        if (lifecycleHook != null) {
            result = getSavedStateRegistry.IconCompatParcelizer(lifecycleHook, result) as updateSubmitArea<String>
        }
        return result
    }

    /**
     * Registers a new client for this device. It posts GenerateClientRequest with getDeviceName(),
     * decodes the returned token with AppPreferences.decodeClient, and saves the user, token and
     * expiry through SaveClientOnSubscribe.
     */
    private fun generateAuth(): updateSubmitArea<String> {
        val generated: updateSubmitArea<String> = api.client.generateClient(
            "application/json;charset=UTF-8",
            GenerateClientRequest(getDeviceName())
        ).write(
            onItemClicked<Envelope<TokenPayload>, updateSearchAutoComplete<String>> { env ->
                val payload: TokenPayload?
                if (ResponseStatus.Companion.fromInt(env.status) == ResponseStatus.STATUS_SUCCESS) {
                    payload = env.payload
                } else {
                    MLHomeApp.log(TAG, "generateAuth error: ${env.messages}")
                    payload = null
                }
                // A non-success status and a missing payload both end with UNKNOWN_ERROR; only the
                // first case is logged.
                if (payload == null) {
                    throw VaultAppException(VaultAppErrorType.UNKNOWN_ERROR)
                }
                val client = AppPreferences.decodeClient(payload.token)
                // A token that cannot be decoded also raises UNKNOWN_ERROR, so nothing is saved.
                if (client == null) {
                    throw VaultAppException(VaultAppErrorType.UNKNOWN_ERROR)
                }
                updateSubmitArea.write(
                    AppPreferences.SaveClientOnSubscribe<String>(
                        sharedPreferences,
                        VhClientModel(client.user, client.token, client.expires)
                    )
                )
            }, false, Int.MAX_VALUE, updateSubmitArea.read()
        )
        // RetryOnAnyError accepts every error, so the UNKNOWN_ERROR cases above are retried too.
        return generated.retryWithBackoff(RetryOnAnyError, 100L, 500L)
    }

    companion object : updateAnchorPos {
        internal val TAG: String = AuthenticationSvc::class.java.getSimpleName()

        /**
         * The most recently constructed service; only init writes it.
         */
        var instance: AuthenticationSvc? = null
            private set

        // clearing the cached token makes the next request resolve a new one
        override fun `MediaBrowserCompat$CustomActionResultReceiver`(route: `access$201`?, response: CardView): getHint? {
            // Does nothing while no service exists; it returns null in every case.
            instance?.tokenSubject?.`MediaBrowserCompat$CustomActionResultReceiver`("")
            return null
        }

        private fun getDeviceName(): String {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            val k = model.toLowerCase(Locale.ROOT)
            val m = manufacturer.toLowerCase(Locale.ROOT)

            // The case-insensitive prefix test keeps the maker from appearing twice. Examples:
            // MANUFACTURER "abc" with MODEL "ABC-1" gives "ABC-1", and MANUFACTURER "abc" with
            // MODEL "Z9" gives "Abc Z9". A blank MANUFACTURER matches any model and gives
            // capitalize(model).
            var deviceName = if (k.startsWith(m)) {
                capitalize(model)
            } else {
                "${capitalize(manufacturer)} $model"
            }
            // Reached when the chosen text is blank, for example when both Build values are empty;
            // the error is reported and the localized unknown string is sent instead.
            if (deviceName.isBlank()) {
                Log.w(TAG, "Could not resolve a device name. Device may be rooted")
                MLHomeApp.reportError(VaultAppException(VaultAppErrorType.UNKNOWN_ERROR, "Unable to resolve device name. Device may be rooted."))
                deviceName = MLHomeApp.instance.resources.getString(R.string.unknown)
            }
            return deviceName
        }

        /**
         * Uppercases only the first character: "abc" gives "Abc", "Abc" comes back unchanged, and
         * null or "" gives "".
         */
        private fun capitalize(s: String?): String {
            if (s != null && s.length != 0) {
                val first = s[0]
                var result: String = s
                if (!Character.isUpperCase(first)) {
                    result = Character.toUpperCase(first).toString() + s.substring(1)
                }
                return result
            }
            return ""
        }

        fun resetVerifyingDelayed(svc: AuthenticationSvc) {
            // A 500 ms timer, started by l_() below. ClearTokenOnDispose, ResetVerifyingOnError
            // and ResetVerifyingOnDispose are attached in successive stages, and each sets
            // verifying to false; ResetVerifyingOnError also logs the error.
            val timer = getChildBoundsWithinSearchView.RemoteActionCompatParcelizer(500L, TimeUnit.MILLISECONDS)
            val onComplete = timer.`MediaBrowserCompat$CustomActionResultReceiver`(
                setImeOptions.write<isIconfiedByDefault>(),
                setImeOptions.write<Throwable>(),
                ClearTokenOnDispose(svc),
                setImeOptions.IconCompatParcelizer, setImeOptions.IconCompatParcelizer,
                setImeOptions.IconCompatParcelizer
            )
            val onError = onComplete.`MediaBrowserCompat$CustomActionResultReceiver`(
                setImeOptions.write<isIconfiedByDefault>(),
                ResetVerifyingOnError(svc),
                setImeOptions.IconCompatParcelizer, setImeOptions.IconCompatParcelizer,
                setImeOptions.IconCompatParcelizer, setImeOptions.IconCompatParcelizer
            )
            onError.`MediaBrowserCompat$CustomActionResultReceiver`(
                setImeOptions.write<isIconfiedByDefault>(),
                setImeOptions.write<Throwable>(),
                setImeOptions.IconCompatParcelizer, setImeOptions.IconCompatParcelizer,
                setImeOptions.IconCompatParcelizer,
                ResetVerifyingOnDispose(svc)
            ).l_()
        }

        /**
         * Lets the hook classes outside AuthenticationSvc write the private flag.
         */
        fun setVerifying(svc: AuthenticationSvc, value: Boolean) {
            svc.verifying = value
        }
    }
}
