package com.evvelix.home.mlhome.fragment

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.compose.runtime.snapshotFlow
import app.api.model.LockHistoryEvent
import com.evvelix.home.mlhome.data.model.enums.LockStatus
import kotlinx.coroutines.launch
import app.api.model.AccessTimeRequest
import app.injection.ViewModelFactoryMap
import app.lock.util.LockUtils
import app.lock.util.ScheduleWindow
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.Lock
import com.evvelix.home.mlhome.data.model.enums.BleUnlockType
import com.evvelix.home.mlhome.view.LockButtonPad
import com.evvelix.home.mlhome.viewmodel.LocksViewModel
import com.evvelix.mlbluetoothsdk.lockstate.MechanismOptions
import app.lock.callbacks2.CommandResultCallback
import com.evvelix.mlbluetoothsdk.MLCommandCallback
import com.evvelix.mlbluetoothsdk.enums.MLDisconnectType
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import listeners.AccountLockDetailObserver
import tools.DeadBoltConfigTool
import app.lock.callbacks2.DeadboltController
import app.lock.callbacks2.FirmwareUpdateController
import app.ui.binding.LockDetailBinding
import android.app.Dialog
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.evvelix.home.mlhome.dialog.OnBoardingWakeLockDialog
import firmware.update.FirmwareUpdateScreen
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

/**
 * One lock: its name and state, the unlock button pad, the lock menu (rename, delete, locker mode,
 * temporary code) and the ways on to its settings, codes and Bluetooth unlock mode.
 */
class LockDetailFragment : BluetoothScannerFragment(), ButtonPadClickHandler {

    /** Set by LockDetailFragment_MembersInjector, a new tool on every inject. */
    lateinit var deadBoltConfigTool: DeadBoltConfigTool

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        (defaultViewModelFactory.get() as ViewModelFactoryMap)
            .createSavedStateFactory(this, arguments)
    }

    /**
     * Scoped to the activity: the list and this screen share the locks and the lock in focus.
     */
    override val locksViewModel: LocksViewModel by activityViewModels()

    private val args: LockDetailFragmentArgs by lazy { LockDetailFragmentArgs.fromBundle(requireArguments()) }

    /** The lock on screen; null until the first state naming it arrives. */
    private var lock: Lock? = null

    private var _binding: LockDetailBinding? = null
    /** The screen's views; valid between onCreateView and onDestroyView. */
    val binding: LockDetailBinding get() = _binding!!

    /** The firmware update of the lock on screen, shown in [LockDetailBinding.bottomPanel]. */
    lateinit var firmwareUpdateController: FirmwareUpdateController

    /** The wake dialog of a lock just added, while it is shown. */
    var wakeDialog: OnBoardingWakeLockDialog? = null

    /** The wake dialog's subscription to the lock's statuses (LockDetailFragmentLockStatusObserver). */
    var lockStatusDisposable: Disposable? = null

    /** Whether the lock's history was asked for on this screen (for its history card). */
    private var historyRequested = false

    /** Whether the Bluetooth permission was already asked for on this screen. */
    private var bluetoothPermissionRequested = false

    /** Whether the new lock's onboarding (or the history deep link) was already taken on this screen. */
    private var onboardingTaken = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LockDetailBinding.inflate(inflater, container, false)
        onboardingTaken = onboardingTaken || savedInstanceState != null
        return binding.rootView
    }

    override fun onDestroyView() {
        lockStatusDisposable?.dispose()
        if (locksViewModel.lockRepository.firmwareListener === firmwareUpdateController) {
            locksViewModel.lockRepository.firmwareListener = null
        }
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLoading(true)
        val appBar = view.findViewById<AppBarLayout>(R.id.appBarDetails)
        val offsetListener = AppBarOffsetListener(this)
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset -> offsetListener.invoke(offset) })

        viewDisposables.add(throttledClicks(view.findViewById(R.id.backButton)).subscribe(LockDetailFragmentNavigateToLocks<Any>(this)))
        viewDisposables.add(throttledClicks(view.findViewById(R.id.aboutLockButton)).subscribe(LockDetailFragmentNavigateToAbout<Any>(this)))
        viewDisposables.add(throttledClicks(view.findViewById(R.id.bluetoothSettingsButton)).subscribe(LockDetailFragmentNavigateToBtSettings<Any>(this)))
        viewDisposables.add(throttledClicks(view.findViewById(R.id.refreshButton)).subscribe(LockDetailFragmentRefresher<Any>(this)))
        view.findViewById<View>(R.id.relockDelayButton).setOnClickListener { RelockDelayNavigationObserver<Unit>(this).onChanged(Unit) }
        view.findViewById<View>(R.id.timeZoneButton).setOnClickListener { EditTimeZoneNavigationObserver<Unit>(this).onChanged(Unit) }

        // Every screen reached from here (about, notes, relock delay, time zone, Bluetooth settings, codes, history)
        // acts on the lock in focus, by its GUID.
        locksViewModel.setIdInFocus(args.lockGuidInFocus, LocksViewModel.EditContext.LOCK_DETAIL)
        binding.lockHistoryView.historyCard.setOnClickListener { openHistory(false) }
        // The update row (its status marks and words) opens the firmware panel only while the server offers the lock a newer firmware.
        view.findViewById<View>(R.id.updateStatusRow).setOnClickListener {
            lock?.takeIf { it.deviceInfo.updatableFirmwareVersion != null }?.let { showFirmwareUpdate(it) }
        }
        view.findViewById<View>(R.id.deadboltSettingsButton).setOnClickListener { lock?.let { showDeadboltConfiguration(it) } }
        firmwareUpdateController = FirmwareUpdateController(locksViewModel)
        locksViewModel.lockRepository.firmwareListener = firmwareUpdateController
        setContent(binding.bottomPanel, androidx.compose.runtime.internal.composableLambdaInstance(-1408231548, true, FirmwareUpdateScreen(firmwareUpdateController)))
        // The panel stays while the update runs; its X, Cancel and OK (and the end of the update) reset the
        // controller's state, which closes it.
        viewLifecycleOwner.lifecycleScope.launch {
            snapshotFlow { firmwareUpdateController.state.isUpdatingFirmware }.collect { updating ->
                if (!updating) binding.bottomFrame.visibility = View.GONE
            }
        }

        locksViewModel.locksState?.observe(viewLifecycleOwner, AccountLockDetailObserver(this, 1))
        observeLock()
        // A push message about the lock's history opens it through this screen (its arguments go on).
        if (args.isHistoryDeepLink && !onboardingTaken) {
            onboardingTaken = true
            view.post { openHistory(true) }
        }
    }

    /** The firmware update of [lock] in the panel over the screen. */
    private fun showFirmwareUpdate(lock: Lock) {
        binding.bottomFrame.visibility = View.VISIBLE
        firmwareUpdateController.connectLock(lock)
    }

    /** Shows [content] (a compiled composable: Function2 of Composer and changed flags) in [host]. */
    private fun setContent(host: androidx.compose.ui.platform.ComposeView, content: Any) {
        // setContent takes the composable as the Function2 the Compose compiler makes of it; Kotlin built
        // without that compiler sees another signature, so the call goes by its JVM one.
        androidx.compose.ui.platform.ComposeView::class.java.getMethod("setContent", Function2::class.java).invoke(host, content)
    }

    /**
     * The lock's history: the lock in focus, its history fetched, the history screen. A deep link hands the screen
     * its own arguments (the history screen then selects the lock and loads its history itself).
     */
    fun openHistory(deepLink: Boolean) {
        val guid = args.lockGuidInFocus ?: return
        locksViewModel.setIdInFocus(guid, LocksViewModel.EditContext.LOCK_DETAIL)
        if (!deepLink) lock?.let { locksViewModel.loadLockHistory(it, null) }
        NavHostFragment.findNavController(this).navigate(R.id.editLockHistoryFragment,
            bundleOf("lockGuidInFocus" to guid, "isHistoryDeepLink" to deepLink))
    }

    /** A deadbolt's configuration (handedness, a test unlock and relock), through the injected tool, over the screen. */
    fun showDeadboltConfiguration(lock: Lock) {
        locksViewModel.selectedLock = lock
        deadBoltConfigTool.show(binding.earthView, DeadboltController(locksViewModel), lock)
    }

    /**
     * A lock just added: the wake dialog, driven by the lock's statuses (LockDetailFragmentLockStatusObserver)
     * until the lock has been woken and unlocked.
     */
    private fun startOnboarding(lock: Lock) {
        onboardingTaken = true
        val dialog = OnBoardingWakeLockDialog()
        dialog.arguments = bundleOf("lock" to lock)
        wakeDialog = dialog
        dialog.show(childFragmentManager, "OnBoardingWakeLockDialog")
        val observer = LockDetailFragmentLockStatusObserver(this, lock)
        lockStatusDisposable = locksViewModel.lockRepository.lockStatusEvents
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ observer.invoke(it) }, LockDetailFragmentErrorHandler)
        viewDisposables.add(lockStatusDisposable!!)
    }

    private fun throttledClicks(view: View) =
        view.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())

    /**
     * Follows the stored lock, so changes made elsewhere (a sync, a rename) show here.
     */
    private fun observeLock() {
        val guid = args.lockGuidInFocus ?: return
        viewDisposables.add(
            locksViewModel.lockRepository.observeLockById(guid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = LockLoadErrorAction(this), onNext = { updateLock(it) })
        )
    }

    /** Shows [lock] and binds its controls. */
    fun updateLock(lock: Lock) {
        this.lock = lock
        val view = view ?: return
        view.findViewById<TextView>(R.id.headerTitle).text = lock.name
        view.findViewById<TextView>(R.id.lockStatusText).text = statusText(lock)
        binding.noLocksFoundContainer.root.visibility = View.GONE
        binding.lockSettingsMainLayout.root.visibility =
            if (LockUtils.isDeadbolt(lock) && lock.isOwner != false) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.updateStatusLabel).visibility =
            if (lock.deviceInfo.updatableFirmwareVersion != null) View.VISIBLE else View.GONE
        LockDetailStatusConsumer<Any>(this, lock).accept(Pair(lock.updateStatus, lock))
        if ((args.isNewBluetoothLock || args.isNewMechLock) && !onboardingTaken) startOnboarding(lock)
        view.findViewById<LockButtonPad>(R.id.lockButtonPad)
            .bind(lock, WeakReference(locksViewModel.lockRepository), WeakReference(this))
        view.findViewById<View>(R.id.accessCodesButton).setOnClickListener {
            LockDetailFragmentAccessCodesNavigator<Any>(this, lock).accept(Unit)
        }
        binding.menuButton.root.setOnClickListener {
            LockDetailFragmentMediaItem<Any>(this, lock).accept(Unit)
        }
        // Bluetooth locks need the permission and a scan to be reached.
        if (lock.isBluetoothLock && !hasBluetoothPermission() && !bluetoothPermissionRequested) {
            bluetoothPermissionRequested = true
            requestBluetoothPermission()
        }
        // The history card's entries: asked for once, shown from the locks state (onLocksStateChanged).
        if (!historyRequested) {
            historyRequested = true
            locksViewModel.loadLockHistory(lock, null)
        }
        setLoading(false)
    }

    /**
     * The lock's state in the words its card shows (LockItemCard): not in range, ready to unlock, unlocked,
     * open; other states and locks without Bluetooth show none, as on the card.
     */
    private fun statusText(lock: Lock): String = if (!lock.isBluetoothLock) "" else when (lock.deviceStatus.lockStatus) {
        LockStatus.AUTHORIZED_NOT_FOUND -> getString(R.string.lock_not_found_description)
        LockStatus.AUTHORIZED_AWAKE_UNKNOWN, LockStatus.LOCKED -> getString(R.string.ready_to_unlock)
        LockStatus.UNLOCKED -> getString(R.string.unlocked_label)
        LockStatus.OPENED -> getString(R.string.open_label)
        else -> ""
    }

    /** Lists the newest of [events] (the lock's history) on the history card. */
    fun bindHistoryCard(events: List<LockHistoryEvent>) {
        val card = binding.lockHistoryView
        val list = card.historyList
        card.historyCard.bind(ArrayList(events.take(HISTORY_CARD_SIZE)), ArrayList(locksViewModel.lockRepository.timeZones ?: emptyList()), list) {
            list.adapter = null
        }
    }

    fun refreshLockUi() {
        lock?.let { updateLock(it) }
    }

    /** Fetches the locks again, this one with them. */
    fun refreshLock() {
        setLoading(true)
        locksViewModel.refreshLocks(true)
    }

    /**
     * Requests a temporary code for [code]'s window; its start is sent as an ISO date-time in UTC.
     * A lock without a KMS id sends nothing.
     */
    fun sendTempCode(lock: Lock, code: ScheduleWindow) {
        val start = LocalDateTime.ofInstant(code.start.toInstant(), ZoneId.of("UTC")).format(DateTimeFormatter.ISO_DATE_TIME)
        lock.kmsId?.let { locksViewModel.accessCode(AccessTimeRequest(it, start)) }
    }

    fun setLoading(isLoading: Boolean) {
        view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /** The title moves into the toolbar when the header is scrolled away. */
    fun setTitleCollapsed(isCollapsed: Boolean) {
        view?.findViewById<TextView>(R.id.toolbarTitle)?.visibility = if (isCollapsed) View.VISIBLE else View.INVISIBLE
    }

    fun showLockInfo(lock: Lock) {
        AlertDialog.Builder(requireContext())
            .setTitle(lock.name)
            .setMessage(lock.displayModelID)
            .setPositiveButton(R.string.got_it, DismissClickListener)
            .show()
    }

    fun onError(throwable: Throwable) {
        handleError(throwable)
    }

    /**
     * Shows the lock menu at [anchor], chosen as on the lock cards: owners by Bluetooth and its
     * unlock mode, guests by whether they may get a temporary code.
     */
    fun showMenu(anchor: View, lock: Lock) {
        val popupMenu = PopupMenu(anchor.context, anchor, Gravity.BOTTOM)
        val menuRes = when {
            lock.isOwner == true -> when {
                lock.isBluetoothLock && lock.bleUnlockMode != BleUnlockType.Disabled -> R.menu.lock_menu_owner_ble
                lock.isBluetoothLock -> R.menu.lock_menu_owner_ble_off
                else -> R.menu.lock_menu_owner
            }
            lock.guestPermissions?.hasTempCode == true && lock.isBluetoothLock -> R.menu.lock_menu_guest_temp_code
            else -> R.menu.lock_menu_guest
        }
        popupMenu.menuInflater.inflate(menuRes, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener(LockMenuItemListener(this, lock))
        popupMenu.show()
    }

    fun hasBluetoothPermission(): Boolean {
        val context = requireContext()
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        else arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        return permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    }

    fun requestBluetoothPermission() {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        else arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        requestPermissions(permissions, PERMISSION_REQUEST_BLUETOOTH_CODE)
    }

    override fun handleLockListEvent(event: LocksViewModel.LockListEvent) {
        if (event.lock.lockGUID != args.lockGuidInFocus) return
        when (event.event) {
            LocksViewModel.LockEventType.LOCK_DELETED -> LockDetailFragmentNavigateToLocks<Any>(this).accept(Unit)
            else -> updateLock(event.lock)
        }
    }

    override fun setBluetoothWarningIsVisible(visible: Boolean) {
        view?.findViewById<View>(R.id.bluetoothWarning)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setLocationWarningIsVisible(visible: Boolean) {
        view?.findViewById<View>(R.id.locationWarning)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun hideProgress() {
        setLoading(false)
    }

    /* -------------------------------- Button pad -------------------------------- */

    override fun unlockPrimaryAction(kmsId: String) {
        locksViewModel.lockRepository.productsById[kmsId]?.unlockDevice(null)
    }

    override fun unlockSecondaryAction(kmsId: String) {
        locksViewModel.lockRepository.productsById[kmsId]?.unlock(MechanismOptions.Secondary, CommandResultCallback(0) as MLCommandCallback<String>)
    }

    override fun firmwareUpdateAction(lockGuid: String) {
        val kmsId = lock?.takeIf { it.lockGUID == lockGuid }?.kmsId ?: return
        locksViewModel.lockRepository.productsById[kmsId]?.startFirmwareUpdate()
    }

    /**
     * Relocking is an unlock of zero seconds; a failure is only logged.
     */
    override fun relockAction(kmsId: String) {
        locksViewModel.lockRepository.productsById[kmsId]?.unlock(MechanismOptions.Primary, 0, CommandResultCallback(1) as MLCommandCallback<String>)
    }

    /**
     * Gives up the firmware update of the lock on screen (its bootloader overlay's cancel button): the
     * connection that carries the update is closed; a failure is only logged.
     */
    override fun cancelUpdateOnClick() {
        val kmsId = lock?.kmsId ?: return
        locksViewModel.lockRepository.productsById[kmsId]?.disconnect(MLDisconnectType.None, CommandResultCallback(1) as MLCommandCallback<String>)
    }

    companion object {
        const val PERMISSION_REQUEST_BLUETOOTH_CODE = 12

        /** How many of the lock's newest history entries its card lists. */
        const val HISTORY_CARD_SIZE = 3

        @JvmStatic
        fun getLockGuid(fragment: LockDetailFragment): String? = fragment.args.lockGuidInFocus

        /** The status observer's name for the wake dialog ([wakeDialog]). */
        @JvmStatic
        fun write(fragment: LockDetailFragment): OnBoardingWakeLockDialog? = fragment.wakeDialog

        /** The status observer's name for its own subscription ([lockStatusDisposable]), ended once the lock is unlocked. */
        @JvmStatic
        fun RemoteActionCompatParcelizer(fragment: LockDetailFragment): Disposable? = fragment.lockStatusDisposable

        /** The status consumer's name for the wake dialog's window, shown again while the lock updates. */
        @JvmStatic
        fun onBoardingDialog(fragment: LockDetailFragment): Dialog? = fragment.wakeDialog?.dialog

        @JvmStatic
        fun refreshItems(fragment: LockDetailFragment) {
            fragment.refreshLockUi()
        }

        /** Guests may request a temporary code only when their access gives them one. */
        @JvmStatic
        fun isTempCodeAllowed(lock: Lock): Boolean =
            lock.isOwner == true || lock.guestPermissions?.hasTempCode == true

        @JvmStatic
        fun onLocksStateChanged(fragment: LockDetailFragment, state: LocksViewModel.LocksData) {
            val lock = LockUtils.findLockById(fragment.args.lockGuidInFocus ?: return, state.locks) ?: return
            fragment.updateLock(lock)
            state.historyEvents?.get(lock.lockGUID)?.let { fragment.bindHistoryCard(it) }
        }

        @JvmStatic
        fun handleDialogClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        @JvmStatic
        fun dispatchDetailValue(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        @JvmStatic
        fun dispatchObservedDetail(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        @JvmStatic
        fun dispatchObservedValue(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        @JvmStatic
        fun dispatchDetailClick(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        @JvmStatic
        fun invokeLockDetailEvent(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        @JvmStatic
        fun invokeLockDetailAction(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        @JvmStatic
        fun invokeHandler(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        @JvmStatic
        fun forwardEvent(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        @JvmStatic
        fun `rxViewCreated$lambda$3`(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        @JvmStatic
        fun `configureViews$lambda14`(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }
    }
}
