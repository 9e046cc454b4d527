/*
 * Hosts the app's navigation graph under a bottom navigation bar, and adjusts that bar and the
 * status bar each time the destination changes. It pushes Bluetooth adapter changes into
 * LocksViewModel and flips lockRepository.appInForeground as the activity is created, started,
 * resumed and paused; onResume also restarts the repository's refresh ticker. Invite links arrive
 * through handleIntent, which stores a pending invite. handleAccountState then either shows the
 * account-needed dialog or consumes the invite, but only while the locks screen is shown.
 * Subscriptions made in onStart live in startDisposables and pendingDisposables and are cleared in
 * onStop, so each start subscribes afresh.
 */
package com.evvelix.home.mlhome.activity

import android.app.NotificationChannel
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.account.viewmodel.AccountInviteRequest
import app.account.viewmodel.InviteAcceptErrorHandler
import app.account.viewmodel.LocksPermissionBridge
import app.account.viewmodel.ResendInviteAction
import app.account.viewmodel.UserInviteErrorHandler
import app.api.model.ValidationError
import app.dialog.callbacks.MessageCallback
import app.eventstore.tasks.AnalyticsRegistrationTask
import app.home.callbacks.DisposeAction
import app.home.callbacks.InviteStateHandler
import app.home.callbacks.KeyStoreErrorHandler
import app.home.callbacks.ToastOnStateChange
import app.home.callbacks.ViewModelObserver
import app.injection.ViewModelFactoryMap
import app.lock.query.CachedAuditSender
import app.lock.query.Decryptor
import app.lock.query.LockRepositories
import app.lock.query.LockRepository
import app.lock.query.LockSyncMerge
import app.lock.query.ThrowableHandler
import app.ui.binding.ActivityHomeBinding
import callables.IntCallbackTask
import app.api.model.MLCountry
import app.api.model.MLTimeZone
import com.google.android.gms.maps.model.LatLng
import app.lock.util.AppNavigator
import androidx.compose.runtime.internal.composableLambdaInstance
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.enums.AdapterState
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType
import com.evvelix.home.mlhome.dialog.AccountNeededDialog
import com.evvelix.home.mlhome.dialog.GenericErrorDialog
import com.evvelix.home.mlhome.service.FetchAddressIntentService
import com.evvelix.home.mlhome.viewmodel.AcceptInviteResultHandler
import com.evvelix.home.mlhome.viewmodel.AccountViewModel
import com.evvelix.home.mlhome.viewmodel.InviteReceivedHandler
import com.evvelix.home.mlhome.viewmodel.LocksViewModel
import com.evvelix.home.mlhome.viewmodel.addressCache
import com.evvelix.home.mlhome.worker.ProductWorker
import com.evvelix.mlbluetoothsdk.MLBluetoothSDK
import dagger.android.AndroidInjection
import java.time.Duration
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import permission.PermissionContent
import tools.BluetoothPermissionTool
import receiver.BluetoothStateHandler
import receiver.BluetoothStateReceiver
import runnables.StartupRunnable
import model.BackgroundScanStatus
import transport.scheduling.HomeNavigationListener

/**
 * The activity is the callback for its own destination changes, Bluetooth state handler and
 * receiver, account dialog completion and dialog dismissal. onCreate wires these callbacks to this
 * instance, and onPause detaches them when the activity is finishing.
 */
class HomeActivity : AppCompatActivity(), NavController.OnDestinationChangedListener,
        BluetoothStateHandler.Callback, BluetoothStateReceiver.Callback, View.OnClickListener,
        DialogInterface.OnDismissListener, MessageCallback {

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }

    /**
     * Branches of the account observer (ViewModelObserver) by error type and by an invite's
     * validation error: 1 and 2 for the invalid link and the failed accept; 1 to 3 for a generic
     * refusal, an invalid link and an invite already accepted (named by its account).
     */
    object EnumSwitchMappings {
        /**
         * The array is sized from the enum's value count when the object is first used and is
         * indexed by ordinal. Every constant not assigned here keeps 0, the branch for all other
         * error types.
         */
        @JvmField
        val errorTypeMapping = IntArray(VaultAppErrorType.values().size).also {
            it[VaultAppErrorType.ACCEPT_GUEST_INVALID_LINK.ordinal] = 1
            it[VaultAppErrorType.ACCEPT_GUEST_INVITE_FAIL.ordinal] = 2
        }

        /**
         * This works like errorTypeMapping: validation errors other than the three assigned
         * ordinals map to 0.
         */
        @JvmField
        val inviteStatusMapping = IntArray(ValidationError.values().size).also {
            it[ValidationError.EXPIRED.ordinal] = 1
            it[ValidationError.INVALID.ordinal] = 2
            it[ValidationError.ALREADY_ACCEPTED.ordinal] = 3
        }
    }

    var lastDestinationId: Int? = null

    lateinit var binding: ActivityHomeBinding

    val adapterStateRelay = CompositeDisposable()

    /**
     * Created in onCreate with a main-looper Handler; its callback is cleared in onPause once the
     * activity is finishing.
     */
    var stateHandler: BluetoothStateHandler? = null

    /**
     * Registered in onCreate for ACTION_STATE_CHANGED. onPause (when finishing) and onDestroy both
     * try to unregister it, and each call sits in a try because unregistering a receiver that is
     * no longer registered throws.
     */
    var bluetoothStateReceiver: BluetoothStateReceiver? = null

    /**
     * Filled in onStart and cleared in onStop, so repeated starts never stack duplicate
     * subscriptions.
     */
    val startDisposables = CompositeDisposable()

    /**
     * The view models resolve lazily through defaultViewModelProviderFactory, which reads the
     * injected factory. Their first access must therefore come after AndroidInjection.inject in
     * onCreate.
     */
    val accountViewModel by viewModels<AccountViewModel>()
    val locksViewModel by viewModels<LocksViewModel>()

    /**
     * Holds only the time-zone load from observeTimeZones, which clears it on its first result or
     * error.
     */
    val pendingDisposables = CompositeDisposable()

    /**
     * Kept current by onDestinationChanged. Both handleAccountState and showAccountNeededDialog
     * act on invites and dialogs only while this is true.
     */
    var onLocksScreen: Boolean = false
    /** What a screen asks of the activity when it is shown: the locks are reloaded. */
    val screenController = ScreenController()
    inner class ScreenController {
        fun refresh() = locksViewModel.refreshLocks()
    }

    /**
     * At most one account-needed dialog is referenced at a time. The reference is set in
     * showAccountNeededDialog and cleared by its dismiss callbacks, onDismiss, onComplete and
     * onPause when finishing.
     */
    var accountNeededDialog: AccountNeededDialog? = null

    @Inject
    lateinit var abstractViewModelFactory: dagger.Lazy<ViewModelFactoryMap>

    /**
     * Read each time a view model is resolved. dagger.Lazy builds the factory map on the first
     * get() and returns that same instance afterwards.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = abstractViewModelFactory.get()
                .createSavedStateFactory(this, null)

    /**
     * Used for the analytics registration task and for the open counter kept in its preferences.
     */
    @Inject
    lateinit var vhSharedPreferences: Decryptor

    @Inject
    lateinit var sdk: MLBluetoothSDK

    /**
     * The source of time zones and countries for observeTimeZones.
     */
    @Inject
    lateinit var timeZoneRepository: LockRepositories

    @Inject
    lateinit var bluetoothPermissionTool: BluetoothPermissionTool

    lateinit var navController: NavController

    /**
     * Set from the layout in onCreate; onResume replaces its composable content on every resume.
     */
    lateinit var permissionHandler: ComposeView

    /**
     * Invoked through the Bluetooth handler and receiver callbacks set in onCreate, and forwards
     * each state into the locks view model's adapterState stream.
     */
    override fun onAdapterStateChanged(adapterState: AdapterState) {
        locksViewModel.adapterState.onNext(adapterState)
    }

    /**
     * Each branch sets the bar visibility and status-bar style its screen needs. A branch that
     * sets neither leaves the previous screen's settings in place. For example, going from
     * locksFragment (bar visible) to editCodePermissionsFragment keeps the bar visible.
     * Destinations not listed change nothing but onLocksScreen.
     */
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        MLHomeApp.logMessage("HomeActivity", "Navigating to ${destination.label}")
        // Computed before the when so that arriving at any other destination resets the flag to
        // false.
        onLocksScreen = destination.id == R.id.locksFragment
        when (destination.id) {
            R.id.accessCodesNumericFragment -> {
                binding.bottomNavigation.visibility = View.VISIBLE
                setLightStatusBar(true)
                MLHomeApp.logScreenView(this, "AccessCodesNumericFragment")
            }
            R.id.accessCodesFragment -> {
                binding.bottomNavigation.visibility = View.VISIBLE
                setLightStatusBar(true)
                MLHomeApp.logScreenView(this, "AccessCodesFragment")
            }
            R.id.editNumericCodeFragment -> {
                setLightStatusBar(true)
                binding.bottomNavigation.visibility = View.GONE
                MLHomeApp.logScreenView(this, "EditNumericCodeFragment")
            }
            R.id.editArrowCodeFragment -> {
                setLightStatusBar(true)
                binding.bottomNavigation.visibility = View.GONE
                MLHomeApp.logScreenView(this, "EditArrowCodeFragment")
            }
            R.id.editNotesFragment -> {
                setLightStatusBar(true)
                binding.bottomNavigation.visibility = View.GONE
                MLHomeApp.logScreenView(this, "EditNotesFragment")
            }
            R.id.editCodePermissionsFragment -> {
                MLHomeApp.logScreenView(this, "EditCodePermissionsFragment")
            }
            R.id.addLockScanCodeFragment -> {
                setLightStatusBar(true)
                MLHomeApp.logScreenView(this, "AddLockScanCodeFragment")
            }
            R.id.addLockEnterCodeFragment -> {
                setLightStatusBar(true)
                binding.bottomNavigation.visibility = View.GONE
                MLHomeApp.logScreenView(this, "AddLockEnterCodeFragment")
            }
            R.id.addLockRecordComboFragment -> {
                setLightStatusBar(true)
                binding.bottomNavigation.visibility = View.GONE
                MLHomeApp.logScreenView(this, "AddLockRecordComboFragment")
            }
            R.id.authDevicesFragment -> {
                MLHomeApp.logScreenView(this, "AuthDevicesFragment")
            }
            R.id.locksFragment -> {
                onLocksScreen = true
                binding.bottomNavigation.visibility = View.VISIBLE
                setLightStatusBar(true)
                // Signals listeners in the account view model that the locks list is on screen.
                accountViewModel.homeEvents.locksShown.onNext(Unit)
                // The sign-in state is applied on each arrival too (after Cancel or Back on sign-in, after
                // sign-out): signed out, the welcome dialog offers sign-in; signed in, a pending invitation is
                // asked about.
                handleAccountState(accountViewModel.signInStatus.value)
                MLHomeApp.logScreenView(this, "LocksFragment")
            }
            R.id.lockBTSettingsFragment -> {
                setLightStatusBar(true)
                MLHomeApp.logScreenView(this, "LockBTSettingsFragment")
            }
            R.id.lockDetailFragment -> {
                binding.bottomNavigation.visibility = View.VISIBLE
                // lockDetailFragment is the only destination here that asks for the dark status
                // bar.
                setLightStatusBar(false)
                MLHomeApp.logScreenView(this, "LockDetailFragment")
            }
            R.id.aboutLockFragment -> {
                setLightStatusBar(true)
                MLHomeApp.logScreenView(this, "AboutLockFragment")
            }
            R.id.settingsFragment -> {
                binding.bottomNavigation.visibility = View.VISIBLE
                setLightStatusBar(true)
                MLHomeApp.logScreenView(this, "SettingsFragment")
            }
            R.id.editAccountNameFragment -> {
                binding.bottomNavigation.visibility = View.GONE
                MLHomeApp.logScreenView(this, "EditAccountNameFragment")
            }
            // This destination changes neither the bar nor the status bar.
            R.id.accountDetailsFragment -> MLHomeApp.logScreenView(this, "AccountDetailsFragment")
            R.id.editAccountEmailFragment -> {
                binding.bottomNavigation.visibility = View.GONE
                MLHomeApp.logScreenView(this, "EditAccountEmailFragment")
            }
            R.id.changeEmailEnterCodeFragment -> {
                binding.bottomNavigation.visibility = View.GONE
                MLHomeApp.logScreenView(this, "ChangeEmailEnterCodeFragment")
            }
            R.id.editGuestFragment -> {
                binding.bottomNavigation.visibility = View.VISIBLE
                MLHomeApp.logScreenView(this, "EditGuestFragment")
            }
            R.id.editGuestNameFragment -> {
                binding.bottomNavigation.visibility = View.GONE
                MLHomeApp.logScreenView(this, "EditGuestNameFragment")
            }
            R.id.editTimeZoneFragment -> {
                setLightStatusBar(true)
                binding.bottomNavigation.visibility = View.GONE
                MLHomeApp.logScreenView(this, "EditTimeZoneFragment")
            }
            R.id.enterCodeFragment -> {
                binding.bottomNavigation.visibility = View.GONE
                MLHomeApp.logScreenView(this, "EnterCodeFragment")
            }
            R.id.signInFragment -> {
                binding.bottomNavigation.visibility = View.GONE
                setLightStatusBar(true)
                MLHomeApp.logScreenView(this, "SignInFragment")
            }
            R.id.selectCountryFragment -> {
                binding.bottomNavigation.visibility = View.GONE
                MLHomeApp.logScreenView(this, "SelectCountryFragment")
            }
            R.id.wizardDisplayNameFragment -> {
                binding.bottomNavigation.visibility = View.GONE
                MLHomeApp.logScreenView(this, "WizardDisplayNameFragment")
            }
            R.id.wizardLocaleFragment -> {
                binding.bottomNavigation.visibility = View.GONE
                MLHomeApp.logScreenView(this, "WizardLocaleFragment")
            }
            R.id.wizardAcceptTermsFragment -> {
                binding.bottomNavigation.visibility = View.GONE
                MLHomeApp.logScreenView(this, "WizardAcceptTermsFragment")
            }
            R.id.guestListFragment -> {
                setLightStatusBar(true)
                MLHomeApp.logScreenView(this, "GuestListFragment")
            }
            R.id.editLockNameFragment -> {
                setLightStatusBar(true)
                binding.bottomNavigation.visibility = View.GONE
                MLHomeApp.logScreenView(this, "EditLockNameFragment")
            }
            R.id.editLockHistoryFragment -> {
                setLightStatusBar(true)
                MLHomeApp.logScreenView(this, "EditLockHistoryFragment")
            }
            R.id.editRelockDelayFragment -> {
                setLightStatusBar(true)
                MLHomeApp.logScreenView(this, "EditRelockDelayFragment")
            }
        }
    }

    /**
     * Accepts the invite code passed by the dialog: a token is fetched, then AccountInviteRequest
     * runs with it. Work runs on the io scheduler and results arrive on the main thread. The
     * disposable is added to the account view model's own disposables, so it outlives this
     * activity's start and stop cycle.
     */
    override fun showMessage(inviteCode: String?) {
        val model = accountViewModel
        val request = model.authenticationSvc.getToken("")
                .flatMap { AccountInviteRequest(model, inviteCode).invoke(it) as Observable<*> }
        // Uses the same retry arguments as the invite-details request in handleAccountState.
        val disposable = AppNavigator.retryWithDelay(request, null, 2L, 0L)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = InviteAcceptErrorHandler(model), onNext = { AcceptInviteResultHandler(model).invoke(it) })
        model.disposables.add(disposable)
    }

    /**
     * Called when the account-needed dialog completes. The dialog is dismissed and forgotten
     * before navigating to sign-in. NavController throws when the global action cannot be resolved
     * from the current graph; that exception is swallowed.
     */
    override fun onComplete() {
        accountNeededDialog?.dismiss()
        accountNeededDialog = null
        try {
            navController.navigate(R.id.action_global_signInFragment, null)
        } catch (e: Exception) {
        }
    }

    override fun onClick(v: View?) {
    }

    /**
     * A missing address becomes the empty string. Results are cached per LatLng. A point with no
     * entry gets the new address. An existing entry is replaced only while it still equals the
     * fixed resource string and the new text differs. For example, a point cached with that
     * resource text takes a real address later, but a real address already cached is never
     * overwritten. A null cache or a bundle without a location stores nothing.
     */
    override fun onAddressResult(bundle: Bundle?) {
        try {
            val address = bundle?.getString("com.evvelix.home.mlhome.RESULT_DATA_KEY") ?: ""
            val loc: Location? = bundle?.getParcelable("com.evvelix.home.mlhome.LOCATION_DATA_EXTRA")
            MLHomeApp.logMessage("HomeActivity", "Location: $loc $address")
            if (loc != null) {
                val prevAddress = locksViewModel.uiState().addressCache?.get(LatLng(loc.latitude, loc.longitude))
                if (prevAddress == null || (prevAddress == resources.getString(2131951675) && address != prevAddress)) {
                    locksViewModel.uiState().addressCache?.put(LatLng(loc.latitude, loc.longitude), address)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * On the locks screen the task moves to the back instead of finishing, so the activity and its
     * state survive. On settings, setting the selected item runs the item-selected listener from
     * onCreate instead of popping the back stack.
     */
    override fun onBackPressed() {
        when (navController.currentDestination?.id) {
            R.id.locksFragment -> moveTaskToBack(false)
            R.id.settingsFragment -> binding.bottomNavigation.selectedItemId = R.id.locksFragment
            else -> super.onBackPressed()
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so that every view inflated afterwards uses
        // it.
        setTheme(2132017161)
        super.onCreate(savedInstanceState)
        // Injection runs before any injected field or view model is touched; sdk,
        // vhSharedPreferences and the view-model factory are all read below.
        AndroidInjection.inject(this)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        MLHomeApp.logMessage("HomeActivity", "SDK version: ${sdk.version()}")
        // The registration subscription is handed to its own callbacks so they can release it.
        val registration = Ref.ObjectRef<Disposable>()
        val registerAnalytics = Completable.create(AnalyticsRegistrationTask(vhSharedPreferences))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        registration.element = registerAnalytics.subscribeBy(
                KeyStoreErrorHandler(registration), DisposeAction(registration))
        val preferences = vhSharedPreferences.preferences
        // The counter is written only while the new value stays below 150, so it stops at 149. A
        // stored 148 becomes 149; a stored 149 gives 150, which is not saved.
        val openCount = preferences.getInt("open_count1", 0) + 1
        if (openCount < 150) {
            val editor = preferences.edit()
            editor.putInt("open_count1", openCount)
            editor.apply()
        }
        setContentView(binding.root)
        // Looking up the NavController needs the content view set on the line before.
        navController = findNavController(2131297083)
        findViewById<BottomNavigationView>(2131296486).setOnItemSelectedListener(HomeNavigationListener(this))
        binding.bottomNavigation.itemIconTintList = null
        // NavController calls a newly added listener at once with the current destination, if
        // there is one. This line can therefore run the start screen's branch, which needs binding
        // to be set already.
        navController.addOnDestinationChangedListener(this)
        val handler = BluetoothStateHandler(Handler(Looper.getMainLooper()))
        stateHandler = handler
        handler.stateHandlerCallback = this
        val receiver = BluetoothStateReceiver()
        bluetoothStateReceiver = receiver
        receiver.stateChangedCallback = this
        // The receiver stays registered across pause and resume. It is unregistered in onPause
        // when the activity is finishing, and in onDestroy.
        registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        val name_ = getString(2131952102)
        val description = getString(2131952103)
        val importance = NotificationManager.IMPORTANCE_HIGH
        // Creating a channel whose id already exists does not make a second channel; it updates
        // the existing one's name and description. Running this on every onCreate is allowed.
        val mChannel = NotificationChannel("Lock Activity", name_, importance)
        mChannel.description = description
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(mChannel)
        val name = resources.getString(2131952100)
        val description2 = resources.getString(2131952101)
        val importance2 = NotificationManager.IMPORTANCE_DEFAULT
        // The background-scan channel is made silent: no sound and no vibration.
        val mChannel2 = NotificationChannel("Background Scan", name, importance2)
        mChannel2.description = description2
        mChannel2.setSound(null, null)
        mChannel2.enableVibration(false)
        val notificationManager2 = getSystemService(NotificationManager::class.java)!!
        notificationManager2.createNotificationChannel(mChannel2)
        // StartupRunnable runs on the main looper 100 ms later, after onCreate has returned.
        Handler(Looper.getMainLooper()).postDelayed(StartupRunnable(this), 100L)
        locksViewModel.lockRepository.appInForeground.value = true
        val workManager = WorkManager.getInstance(applicationContext)
        // 720 minutes is a 12-hour period. REPLACE cancels any schedule already queued under
        // "LockProfileRefresh" and enqueues this one, so each onCreate restarts the period.
        val refreshRequest = PeriodicWorkRequestBuilder<ProductWorker>(Duration.ofMinutes(720L)).build()
        workManager.enqueueUniquePeriodicWork("LockProfileRefresh", ExistingPeriodicWorkPolicy.REPLACE, refreshRequest)
        permissionHandler = findViewById(R.id.permission_compose_view)
        // With the activity as lifecycle owner, error messages reach ViewModelObserver only while
        // the activity is at least started; the observer is removed on destroy.
        accountViewModel.errorMessages().observe(this, ViewModelObserver(this))
    }

    /**
     * This call may follow an unregister already done in onPause when finishing; the thrown
     * exception is swallowed.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            unregisterReceiver(bluetoothStateReceiver)
        } catch (e: Exception) {
        }
    }

    /**
     * Only an AccountNeededDialog clears the stored reference; other dismissed dialogs are
     * ignored.
     */
    override fun onDismiss(dialogInterface: DialogInterface?) {
        when (dialogInterface) {
            is AccountNeededDialog -> {
                accountNeededDialog = null
            }
        }
    }

    /**
     * A link delivered to the running activity takes the same path as any other intent through
     * handleIntent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Scanning stops only when auto-scan is off or the user disabled background scanning;
     * otherwise it keeps running while paused. The refresh ticker started in onResume is disposed
     * either way.
     */
    override fun onPause() {
        super.onPause()
        locksViewModel.lockRepository.appInForeground.value = false
        val model = locksViewModel
        // autoScanEnabled is compared with false, so a null value does not count as off and
        // scanning continues.
        if (model.uiState().autoScanEnabled == false || model.scanState == LockRepository.ScanStatus.STATUS_NOT_SCANNING_BACKGROUND_DISABLED_BY_USER) {
            model.bluetoothSdk.stopScanning()
        }
        locksViewModel.lockRepository.refreshDisposable?.dispose()
        // When finishing, the scan check is repeated with each failure swallowed. Scan state and
        // the address service are then reset, and the Bluetooth callbacks and dialog reference are
        // dropped so nothing calls back into this instance.
        if (isFinishing) {
            try {
                val finishingModel = locksViewModel
                if (finishingModel.uiState().autoScanEnabled == false ||
                        finishingModel.scanState == LockRepository.ScanStatus.STATUS_NOT_SCANNING_BACKGROUND_DISABLED_BY_USER
                ) {
                    try {
                        finishingModel.bluetoothSdk.stopScanning()
                    } catch (e: Exception) {
                    }
                }
            } catch (e: Exception) {
            }
            locksViewModel.scanState = null
            val intent = Intent(this, FetchAddressIntentService::class.java)
            stopService(intent)
            stateHandler?.stateHandlerCallback = null
            try {
                unregisterReceiver(bluetoothStateReceiver)
            } catch (e: Exception) {
            }
            bluetoothStateReceiver?.stateChangedCallback = null
            accountNeededDialog = null
        }
    }

    /**
     * The previous ticker subscription is disposed before a new one is made, so at most one ticker
     * feeds CachedAuditSender at a time.
     */
    override fun onResume() {
        super.onResume()
        locksViewModel.lockRepository.appInForeground.value = true
        val repository = locksViewModel.lockRepository
        repository.refreshDisposable?.dispose()
        val ticks = LockRepository.refreshTicker
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        repository.refreshDisposable = ticks.subscribeBy(onError = { ThrowableHandler.INSTANCE.invoke(it) }, onNext = CachedAuditSender(repository))
        // A dialog kept from before the pause gets its completion callback and dismiss callback
        // pointed at this instance again.
        accountNeededDialog?.let { dialog ->
            dialog.callback = this
            dialog.onDismissCallback = {
                accountNeededDialog = null
            }
        }
        // The lock list reloads on every resume.
        locksViewModel.refreshLocks()
        // The push token is checked, and registered once an account is signed in.
        repository.checkPushToken()
        // Reading the lateinit property fails fast when the tool was not injected.
        bluetoothPermissionTool
        val view = permissionHandler
        val model = locksViewModel
        // setContent takes the composable as the Function2 the Compose compiler makes of it; Kotlin
        // built without that compiler sees another signature, so the call goes by its JVM one.
        ComposeView::class.java.getMethod("setContent", Function2::class.java)
                .invoke(view, composableLambdaInstance(334331557, true, PermissionContent(LocksPermissionBridge(model))))
    }

    /**
     * Each stream is mapped through a handler purely for its side effect and subscribed with no
     * error consumer. The subscriptions go into startDisposables, which onStop clears.
     */
    override fun onStart() {
        super.onStart()
        val scheduler = Schedulers.io()
        val statusUpdates = accountViewModel.signInStatus
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
        startDisposables.add(statusUpdates.map(InviteStateHandler(this)).subscribe())
        val accountEvents = accountViewModel.accountEvents
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
        startDisposables.add(accountEvents.map(ToastOnStateChange(this)).subscribe())
        observeTimeZones()
        // appInForeground is set true in onCreate, onStart and onResume and false in onPause.
        locksViewModel.lockRepository.appInForeground.value = true
    }

    override fun onStop() {
        super.onStop()
        startDisposables.clear()
        pendingDisposables.clear()
    }

    /**
     * Only ACTION_VIEW intents carrying data are read. The first three characters of the encoded
     * query are dropped and the rest is stored as the pending invite. For example, "abcXYZ" gives
     * "XYZ". A query shorter than three characters makes substring throw, which stores "A". The
     * account state is applied afterwards even when no link came in.
     */
    fun handleIntent(intent: Intent) {
        val action = intent.action
        val data : Uri? = intent.data
        if (Intent.ACTION_VIEW == action && data != null) {
            val token = data.encodedQuery
            if (token != null) {
                try {
                    val clipped = token.substring(3)
                    accountViewModel.setPendingInvite(clipped)
                } catch (e: Exception) {
                    // "A" marks an invite link that could not be read
                    accountViewModel.setPendingInvite("A")
                }
            }
        }
        handleAccountState(accountViewModel.signInStatus.value)
    }

    /**
     * A null status, or any status other than these two, does nothing.
     */
    fun handleAccountState(status: AccountViewModel.SignedInStatus?) {
        when (status) {
            AccountViewModel.SignedInStatus.NOT_SIGNED_IN -> {
                showAccountNeededDialog()
            }
            AccountViewModel.SignedInStatus.IS_SIGNED_IN -> {
                val model = accountViewModel
                // The pending invite is read and cleared under the model's lock, which
                // showAccountNeededDialog also takes, so only one caller can consume a given
                // invite.
                val token = synchronized(model) {
                    val pendingInvite = model.accountState?.value?.pendingInvite
                    if (pendingInvite != null) {
                        model.accountState?.value?.pendingInvite = null
                    }
                    pendingInvite
                }
                // Off the locks screen the invite is put back, so the next arrival on
                // locksFragment, which calls this method again, handles it.
                token?.let { currentToken ->
                    if (onLocksScreen) {
                        val inviteModel = accountViewModel
                        if (currentToken == "A") {
                            // A link that could not be read resets the invite state and posts
                            // ACCEPT_GUEST_INVALID_LINK, which errorTypeMapping sends to branch 1.
                            inviteModel.resetInviteState()
                            inviteModel.postError(
                                    VaultAppErrorType.ACCEPT_GUEST_INVALID_LINK)
                        } else {
                            // A token is fetched first, then ResendInviteAction runs with the
                            // invite. Results go to InviteReceivedHandler on the main thread, and
                            // the disposable is owned by the account view model.
                            val request = inviteModel.authenticationSvc.getToken("")
                                    .flatMap { ResendInviteAction(inviteModel, currentToken).invoke(it) as Observable<*> }
                            val disposable = AppNavigator.retryWithDelay(request, null, 2L, 0L)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeBy(onError = { UserInviteErrorHandler(inviteModel).invoke(it) },
                                    onNext = { InviteReceivedHandler(inviteModel, currentToken).invoke(it) })
                            inviteModel.disposables.add(disposable)
                        }
                    } else {
                        accountViewModel.setPendingInvite(currentToken)
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Both outcomes clear pendingDisposables, releasing this subscription after its first result
     * or error. onStop clears it as well.
     */
    fun observeTimeZones() {
        // The callback task and LockSyncMerge produce a (time zones, countries) pair. If that
        // chain fails at any point, the fallback zips the two DAO reads into a pair of the same
        // shape. Results are observed on Schedulers.single(), not the main thread, so the
        // repository fields are written from that thread.
        val repository = timeZoneRepository
        val defaultObs = Observable.create(IntCallbackTask(repository))
                .flatMap { LockSyncMerge(repository).invoke(it) as Observable<Pair<List<MLTimeZone>, List<MLCountry>>> }
        // zip pairs the first emission of each DAO stream, then the next, and so on.
        val allObs = Observables.zip(repository.timeZoneDao.getAll().toObservable(),
                repository.defaultTimeZoneDao.getAll().toObservable())
        val disposable =
                defaultObs.onErrorResumeNext(allObs)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.single())
                .subscribeBy(
                onError = {
                    pendingDisposables.clear()
                },
                onNext = { zones ->
                    locksViewModel.lockRepository.countries = zones.second
                    locksViewModel.lockRepository.timeZones = zones.first
                    pendingDisposables.clear()
                })
        pendingDisposables.add(disposable)
    }

    /**
     * The assignment replaces every systemUiVisibility flag instead of adding one. The light style
     * gives dark icons on white. The dark style clears all flags and takes its bar color from a
     * color resource.
     */
    fun setLightStatusBar(lightStatusBar: Boolean){
        if (lightStatusBar) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = Color.WHITE
        } else {
            window.decorView.systemUiVisibility = 0
            window.statusBarColor = ContextCompat.getColor(this, 2131034900)
        }
    }

    /**
     * A null view does nothing. A missing input service is skipped by the safe cast.
     */
    fun showKeyboard(view: View?) {
        view?.let {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(view, 0)
        }
    }

    /**
     * Called by screens. Exceptions are swallowed, including the one thrown when binding is not
     * yet initialized.
     */
    fun setBottomNavVisible(visible: Boolean) {
        try {
            if (visible) {
                binding.bottomNavigation.visibility = View.VISIBLE
            } else {
                binding.bottomNavigation.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The keyboard is hidden through the view's window token; a null view does nothing.
     */
    fun hideKeyboard(view: View?) {
        view?.let {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * The error dialog takes three string resources and null, and shows under a fixed tag.
     */
    fun showInvalidLinkDialog() {
        val newInstance = GenericErrorDialog.newInstance(resources.getString(2131951905),
                resources.getString(2131951906),
                resources.getString(2131952110), null)
        newInstance.show(supportFragmentManager, "ShowInvalidLink")
    }

    /**
     * The pending invite is only peeked here, not cleared, under the same lock as
     * handleAccountState. On the locks screen an existing dialog is updated in place; otherwise a
     * new one is created and shown. Off the locks screen any dialog is dismissed, so the dialog
     * never stays open over other screens. For example, a sign-out while on settings shows nothing
     * until locksFragment is reached again.
     */
    fun showAccountNeededDialog() {
        val model = accountViewModel
        val pendingInvite = synchronized(model) {
            model.accountState?.value?.pendingInvite
        } != null
        if (onLocksScreen) {
            var dialog = accountNeededDialog
            if (dialog != null) {
                dialog.setHasPendingInvite(pendingInvite)
                dialog.onDismissCallback = {
                    accountNeededDialog = null
                }
            } else {
                val onDismiss = {
                    accountNeededDialog = null
                }
                dialog = AccountNeededDialog()
                dialog.callback = this
                dialog.setHasPendingInvite(pendingInvite)
                dialog.onDismissCallback = onDismiss
                dialog.show(supportFragmentManager, "NeedAccountTag")
            }
            accountNeededDialog = dialog
        } else {
            accountNeededDialog?.dismiss()
            accountNeededDialog = null
        }
    }

    /** Subscriptions a screen keeps past its own view (the guest editor's saves); the screen clears them when it stops. */
    val disposables = CompositeDisposable()
}
