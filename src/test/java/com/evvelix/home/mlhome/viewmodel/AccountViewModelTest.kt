/*
 * Builds AccountViewModel by hand from real repositories over an in-memory Room database and a
 * LocalServer, with no activity or dependency graph except in two tests. Each test replays the Rx
 * chain a fragment would run, such as sign-in by email code, a refused code, sign-out, account
 * edits, accepting an invitation, the list of signed-in phones and the wizard's cancel. It then
 * polls with until while idling the main looper, and checks the view model, the database and the
 * server. The scheduler handlers and the server URL are set in init before any client or Rx work,
 * and close undoes them.
 */
package com.evvelix.home.mlhome.viewmodel

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.model.AcceptInvitationRequest
import app.api.model.AccountUpdateRequest
import app.api.model.DetailsRequest
import app.api.model.DeviceIntegrity
import app.api.model.DeviceUserInviteRequest
import app.api.model.GetListRequest
import app.api.model.UserRequest
import app.api.model.VHClientInfo
import com.evvelix.home.mlhome.activity.HomeActivity
import com.evvelix.home.mlhome.data.model.enums.AccountUpdateType
import com.evvelix.home.mlhome.data.model.enums.ResponseStatus
import org.robolectric.Robolectric
import util.retryWithDelay
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import app.account.viewmodel.AccountAddErrorHandler
import app.account.viewmodel.AccountRequestWithBody
import app.api.VaultApi
import app.api.VaultRepository
import app.api.model.Account
import app.api.model.AddAccountRequest
import app.api.model.DeviceListItem
import app.api.model.DeviceUser
import app.api.model.VaultAppError
import app.api.model.id
import app.core.AppDependencies
import app.injection.AppModule
import app.injection.DatabaseModule
import app.injection.MainComponent
import app.injection.MobileApiHolder
import app.injection.NetworkModule
import app.injection.RestClientProvider
import app.injection.ServiceFactory
import app.injection.ViewModelFactoryMap
import app.lock.query.AccountTimeZoneRepository
import app.lock.query.Decryptor
import app.lock.query.LockRepository
import app.lock.query.LockUserRepository
import app.lock.util.AppNavigator
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.enums.ContactType
import com.evvelix.home.mlhome.data.model.enums.InviteStatus
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType
import com.evvelix.home.mlhome.data.repository.HomeRoomDatabase
import com.evvelix.home.mlhome.viewmodel.AccountViewModel.SettingsEventType
import com.evvelix.home.mlhome.viewmodel.AccountViewModel.SignedInStatus
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import support.DecryptorSupport

/**
 * AccountViewModel as MainComponent and AccountViewModelFactory build it (one VaultRepository,
 * AccountTimeZoneRepository and LockUserRepository shared with the LockRepository), on an
 * in-memory database and the local server. io work runs in place, results reach the view model
 * through the main looper, and retry delays (computation) wait for a clock that never moves.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started at construction, so each test instance has its own server, which close stops.
     */
    private val server = LocalServer(0).start()
    /**
     * Main-thread queries are allowed because the tests read DAOs with blockingFirst directly on
     * the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, HomeRoomDatabase::class.java).allowMainThreadQueries().build()
    private val vault = VaultRepository()
    private val vaultApi: VaultApi
    private val accounts: AccountTimeZoneRepository
    private val users: LockUserRepository
    private val locks: LockRepository
    private val email = "ann@example.com"

    /**
     * Runs after the fields above and before model, since Kotlin runs property initializers and
     * init blocks in the order they are written.
     */
    init {
        // Trampoline runs io work immediately on the subscribing thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Each computation request gets a fresh TestScheduler that nothing ever advances.
        RxJavaPlugins.setComputationSchedulerHandler { TestScheduler() }
        // Set before RestClientProvider builds the api below and cleared again in close.
        System.setProperty("app.server.url", server.baseUrl())
        vaultApi = RestClientProvider(NetworkModule(), ServiceFactory(1, NetworkModule())).get() as VaultApi
        val decryptor = Decryptor(app, DecryptorSupport())
        vault.api = MobileApiHolder(vaultApi)
        vault.decryptor = decryptor
        vault.vhapiTokenDAO = db.settingsDao()
        vault.database = db
        vault.keyDao = db.deviceUserDao()
        // The same decryptor and vault are handed to every repository.
        accounts = AccountTimeZoneRepository(db.accountDao(), decryptor, MobileApiHolder(vaultApi), vault)
        users = LockUserRepository(db.deviceUserDao(), db.lockUserDao(), MobileApiHolder(vaultApi), vault, db.lockDao())
        // locks gets the same users and accounts instances that the view model receives, so both
        // sides work on the same repositories.
        locks = LockRepository(db.lockDao(), MobileApiHolder(vaultApi), vault, users, accounts, null)
    }

    /**
     * Must stay below init, or vaultApi and the repositories would still be unset when the model
     * is built.
     */
    private val model = AccountViewModel(MobileApiHolder(vaultApi), vault, accounts, users, locks, SavedStateHandle())

    @After
    fun close() {
        // Both plugin sets are reset so later test classes get the normal schedulers.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        System.clearProperty("app.server.url")
        db.close()
        server.stop()
    }

    /**
     * Polls done for up to 10 seconds, idling the main looper between checks so main-thread
     * observers can deliver. On timeout check throws an IllegalStateException naming the awaited
     * state.
     */
    private fun until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep lets work on other threads, such as Room's change notifications,
            // move forward.
            Thread.sleep(5)
        }
    }

    /** SignInFragment.send: the address goes to accounts/add; the handlers update the view model. */
    private fun sendAddress(address: String = email) {
        val request = AddAccountRequest(ContactType.EMAIL.ordinal, address, "app")
        // Errors go to AccountAddErrorHandler and results go to AccountAddResultHandler, both on
        // the main thread. Any retry delay would run on the frozen computation clock, so the tests
        // rely on the first attempt succeeding.
        AppNavigator.retryWithDelay(model.authenticationSvc.getToken("")
            .flatMap { AccountRequestWithBody(model, request)(it) as Observable<*> }, retries = 2L)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { AccountAddErrorHandler(model).invoke(it) },
                onNext = { AccountAddResultHandler(model, request).invoke(it) }
            )
    }

    /** Signs in on this phone as EnterCodeFragment does (the code from accounts/add). */
    private fun signIn(address: String = email): AccountViewModel.AccountData {
        // Returns the AccountData snapshot taken once the account is stored.
        val state = model.accountDataLiveData()
        sendAddress(address)
        // The view model holding the request for this address marks the code as sent.
        until("the code screen") { state.value?.addAccountRequest?.contactInfo == address }
        // lastCodeFor is the code the server issued for this address, and the second argument is
        // false in every call here.
        model.verifyCode(server.lastCodeFor(address)!!, false)
        until("the stored account") { state.value?.currentAccount?.email == address }
        return state.value!!
    }

    /** Another phone, signed in to the account of [address]; its session token. */
    private fun otherPhone(address: String): String {
        val json = "application/json;charset=UTF-8"
        // Same second-client sign-in as in the locks tests: a client token, then a Bearer session,
        // then addAccount and acceptInvitation with the issued code.
        val client = vaultApi.generateVhClientAuth(json, VHClientInfo("Other phone")).blockingFirst().payload!!.token
        val session = "Bearer " + vaultApi.authenticateDevice(json, "Bearer $client", DeviceIntegrity(false)).blockingFirst().payload!!.token
        vaultApi.addAccount(json, session, "1.15.0.2", AddAccountRequest(ContactType.EMAIL.ordinal, address, "app")).blockingFirst()
        vaultApi.acceptInvitation(json, session, "1.15.0.2", AcceptInvitationRequest(server.lastCodeFor(address)!!)).blockingFirst()
        return session
    }

    @Test
    fun signInByEmailCode() {
        val state = model.accountDataLiveData()
        // Before any sign-in, the empty account table yields NOT_SIGNED_IN.
        until("the empty account table") { model.signedInStatus.value == SignedInStatus.NOT_SIGNED_IN }

        sendAddress()
        until("the code screen") { state.value?.addAccountRequest?.contactInfo == email }
        // After a successful add, the next destination is the code screen action.
        assertEquals(R.id.action_signInFragment_to_enterCodeFragment, model.getNextDestination())

        model.verifyCode(server.lastCodeFor(email)!!, false)
        until("the stored account") { state.value?.currentAccount?.email == email }
        assertEquals(SignedInStatus.IS_SIGNED_IN, model.signedInStatus.value)
        // A new account (no name, terms not accepted) goes on to the first-run wizard, which edits it.
        assertEquals(R.id.action_enterCodeFragment_to_wizard, model.navigationId())
        assertEquals(email, model.pendingAccount?.email)
        // Exactly one account is stored, the one just signed in.
        assertEquals(listOf(email), db.accountDao().getAll().blockingFirst().map { it.email })
        // The LockRepository reports the same current account, since it shares repositories with
        // the model.
        assertEquals(email, locks.currentAccount?.email)
    }

    @Test
    @Config(application = MLHomeApp::class)
    fun theGraphsVaultRepositoryRegistersThisDevice() {
        val home = RuntimeEnvironment.getApplication() as MLHomeApp
        // Builds MainComponent straight from its modules on the real MLHomeApp configured above.
        val graph = MainComponent(AppModule(home), DatabaseModule(home), NetworkModule(), AppDependencies(), home)
        // Schedulers.newThread is not replaced by the handlers in init, so the token request runs
        // on its own thread while blockingFirst waits.
        val token = graph.provideApplicationContextProvider.get().getToken("").subscribeOn(Schedulers.newThread()).blockingFirst()
        assertTrue(token.startsWith("Bearer "))
    }

    @Test
    fun aRefusedCodeIsReportedAsAnInvalidActivationCode() {
        val state = model.accountDataLiveData()
        sendAddress()
        until("the code screen") { state.value?.addAccountRequest != null }
        // The TestObserver subscribes before verifyCode, so the error emitted afterwards is
        // recorded.
        val refused = model.errorSubject.test()

        // A code the server never issued for this address.
        model.verifyCode("ZZZZZZ", false)
        until("the refusal") { refused.valueCount() == 1 }
        // The first and only value must be a VaultAppError of type INVALID_USER_ACTIVATION_CODE.
        assertEquals(VaultAppErrorType.INVALID_USER_ACTIVATION_CODE, (refused.values()[0] as VaultAppError).type)
        assertEquals(SignedInStatus.NOT_SIGNED_IN, model.signedInStatus.value)
        assertTrue(db.accountDao().getAll().blockingFirst().isEmpty())
    }

    @Test
    fun signOutClearsTheStoredAccountAndTables() {
        signIn()
        // A device user row and a lock row are seeded so the test can check that sign-out empties
        // those tables too.
        db.deviceUserDao().insert(DeviceUser("u-1", "Bob", InviteStatus.PENDING))
        // The lock is built from a DeviceListItem parsed from JSON: owned by this account, with no
        // users.
        db.lockDao().insertLock(LockRepository.createOwnerLock(locks, Gson().fromJson(
            """{"deviceId":"g-1","displayName":"Gate","isOwner":true,"users":[],"traits":{"KmsDeviceIdentifier":"K1"}}""", DeviceListItem::class.java), null, null))
        val state = model.accountDataLiveData()
        until("the stored account") { state.value?.currentAccount != null }

        // SettingsFragment's log-out confirmation
        var event: SettingsEventType? = null
        // Signs out the first listed account and feeds the result to onSignOutResult. If no
        // account is listed, nothing is subscribed and the wait below times out.
        model.accountStateLiveData.value?.accounts?.firstOrNull()?.id?.let { accountId ->
            model.disposables.add(
                model.accountRepository.signOut(accountId)
                    .flatMapCompletable { model.onSignOutResult(it) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onError = { model.onSignOutError(it) }, onComplete = { model.onSignOutComplete() })
            )
        }
        // Keeps the first non-null status kind as the event.
        until("the sign-out event") { model.statusKind()?.also { event = it } != null }
        until("the signed-out state") { state.value?.currentAccount == null }

        assertEquals(SettingsEventType.ACCOUNT_SIGN_OUT, event)
        assertEquals(SignedInStatus.NOT_SIGNED_IN, model.signedInStatus.value)
        assertTrue(db.accountDao().getAll().blockingFirst().isEmpty())
        assertTrue(db.deviceUserDao().getAll().blockingFirst().isEmpty())
        assertTrue((db.lockDao().getAll().blockingFirst() as List<*>).isEmpty())
        // The server no longer links this phone to the account.
        assertTrue(vault.getToken("").flatMap { vaultApi.listAccounts(it, "1.15.0.2") }
            .blockingFirst().payload.isNullOrEmpty())
    }

    @Test
    fun editingTheNameAndTheOptInSavesThemOnTheServerAndHere() {
        val account = signIn().currentAccount!!
        // EditAccountNameFragment.handleNext
        model.updateAccount(AccountUpdateRequest(account.accountId, listOf(AccountUpdateRequest.AccountUpdate(AccountUpdateType.DisplayName, "Ann B"))), account)
            .retry(1L).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { saved -> model.mutableAccountState.onNext(model.currentState()!!.copy(accountList = listOf(saved), currentAccount = saved)) })
        until("the new name") { model.currentState()?.currentAccount?.name == "Ann B" }
        // AccountDetailsFragment.setOptIn, the switch turned on
        val named = model.currentState()!!.currentAccount!!
        AppNavigator.retryWithDelay(model.updateAccount(AccountUpdateRequest(named.accountId, listOf(AccountUpdateRequest.AccountUpdate(AccountUpdateType.MarketingOptIn, "true"))), named), null, 1L)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe()
        until("the stored opt-in") { model.currentState()?.currentAccount?.optIn == true }

        // Exactly one stored row, carrying both the new name and the opt-in.
        assertEquals(listOf("Ann B" to true), db.accountDao().getAll().blockingFirst().map { it.name to it.optIn })
        // Reads the account back from the server with a fresh token so the comparison does not
        // depend on local state.
        val onServer = vaultApi.getAccountDetails("application/json;charset=UTF-8", model.authenticationSvc.getToken("").blockingFirst(), "1.15.0.2", DetailsRequest(account.accountId)).blockingFirst().payload!!
        assertEquals("Ann B" to true, onServer.displayName to onServer.marketingOptIn)
    }

    @Test
    fun aGuestAcceptsAnInvitationFromItsLink() {
        // The owner, on another client, adds a guest user and invites it, and the link is taken
        // before this phone signs in.
        val owner = otherPhone("owner@example.com")
        val json = "application/json;charset=UTF-8"
        val guestId = vaultApi.addUser(json, owner, "1.15.0.2", UserRequest("Ann")).blockingFirst().payload!!.userId
        val link = vaultApi.inviteUser(json, owner, "1.15.0.2", DeviceUserInviteRequest(guestId)).blockingFirst().payload!!.magicLink
        signIn()
        // The activity is built but not taken through its lifecycle, so only its fields and
        // methods are used.
        val home = Robolectric.buildActivity(HomeActivity::class.java).get()
        home.abstractViewModelFactory = dagger.Lazy { ViewModelFactoryMap(emptyMap(), emptyMap()) }
        // ViewModelProvider keeps the created instance in the activity's store, so the activity's
        // own later AccountViewModel lookup returns this test's model.
        ViewModelProvider(home, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(model)!!
        })[AccountViewModel::class.java]
        home.onLocksScreen = true

        // Handing the VIEW intent over with the link leads the model to fetch the invite's
        // details.
        home.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        until("the invite's details") { model.currentState()?.inviteData != null }
        val invite = model.currentState()!!.inviteData!!
        assertEquals(SettingsEventType.INVITE_RECEIVED, model.currentState()!!.settingsEvent)
        // A null validationError means the invite is valid for this account.
        assertEquals(null, invite.inviteData.validationError)

        home.showMessage(invite.inviteId) // ConfirmAcceptInviteDialog's accept
        until("the acceptance") { model.currentState()?.settingsEvent == SettingsEventType.INVITE_ACCEPTED }
        val guests = vaultApi.listUsers(json, owner, "1.15.0.2", GetListRequest()).blockingFirst().payload!!
        // The owner's only guest now has the ACCEPTED invite status.
        assertEquals(listOf(InviteStatus.ACCEPTED.value), guests.map { it.inviteStatus })
    }

    @Test
    fun theSignedInPhonesAreListedAndAnotherOneIsSignedOut() {
        val account = signIn().currentAccount!!
        // A second client on the same account, so the account lists two phones.
        val other = otherPhone(email)
        // AuthDevicesFragment.onStart
        model.loadAccounts()
        model.selectAccount(account.accountId)
        until("both phones") { model.currentState()?.vhClientList?.size == 2 }
        val mine = model.currentState()!!.currentUName!!
        // This phone's name comes from currentUName, and the other phone is the single name that
        // differs from it.
        val otherName = model.currentState()!!.vhClientList!!.map { it.userName }.single { it != mine }

        // AuthDevicesFragment.removeClient
        model.deleteAccount(otherName!!).retry(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { if (ResponseStatus.fromInt(it.statusCode) == ResponseStatus.STATUS_SUCCESS) model.selectAccount(account.accountId) }
        until("one phone") { model.currentState()?.vhClientList?.size == 1 }
        assertEquals(listOf(mine), model.currentState()!!.vhClientList!!.map { it.userName })
        // The removed client's own session now sees no accounts.
        assertTrue(vaultApi.listAccounts(other, "1.15.0.2").blockingFirst().payload!!.isEmpty())
    }

    @Test
    fun theWizardsCancelDeletesTheAccountAndClearsTheData() {
        signIn()
        db.deviceUserDao().insert(DeviceUser("u-1", "Bob", InviteStatus.PENDING))
        // pendingAccount is set as the wizard would hold it.
        model.pendingAccount = model.currentState()!!.currentAccount

        // WizardLocaleFragment.cancelRegister
        var done = false
        val account = model.accountState.value!!.account!!
        // The order is: delete the account at the server, clear the session, retry the chain once
        // on error, then sign out. On completion the pending account and the account state are
        // reset.
        model.accountRepository.deleteAccount(account.id)
            .flatMap { model.clearSession.andThen(Observable.just(it)) }
            .retryWithDelay(maxRetries = 1L)
            .flatMap { model.signOut() }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onComplete = { model.pendingAccount = null; model.resetAccountState(); done = true })
        until("the cancel") { done }

        // The status follows the account table, whose change Room reports on its own thread.
        until("the signed-out status") { model.signedInStatus.value == SignedInStatus.NOT_SIGNED_IN }
        assertEquals(null, model.currentState()!!.currentAccount)
        assertTrue(db.accountDao().getAll().blockingFirst().isEmpty())
        // The seeded device user row is gone as well.
        assertTrue(db.deviceUserDao().getAll().blockingFirst().isEmpty())
        // The account is gone on the server too.
        assertTrue(vault.getToken("").flatMap { vaultApi.listAccounts(it, "1.15.0.2") }.blockingFirst().payload.isNullOrEmpty())
    }
}
