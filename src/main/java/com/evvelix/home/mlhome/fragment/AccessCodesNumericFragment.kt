/*
 * Shows one lock's primary code and five secondary codes, marks each code whose hasCodeChanged
 * check is true, and lets the user open an editor for a code or request a temporary time-window
 * code. onCreateView builds the view binding by hand. onViewCreated then watches the shared
 * LocksViewModel's lock list and, once the selected lock is found, fills in the names, values and
 * markers and sets up the click streams. Tapping a code stores its CodeType in the view model and
 * then navigates to lock details. The temporary-code button goes through TempCodeDialog to
 * getTempCode, and the reply comes back on the view model's event stream to handleLockListEvent.
 */
package com.evvelix.home.mlhome.fragment

import androidx.viewbinding.ViewBindings
import dagger.android.support.AndroidSupportInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import com.jakewharton.rxbinding3.view.clicks
import app.injection.ViewModelFactoryMap
import app.api.model.AccessTimeRequest
import app.api.model.VaultAppError
import app.lock.util.AppNavigator
import app.lock.util.ScheduleWindow
import app.lock.util.ScheduleKt.findCurrentWindow
import app.lock.util.LockUtils.findLockById
import app.lock.util.LockUtils.getCodeLabel
import app.lock.util.LockUtils.hasCodeChanged
import binding.AccessCodesNumericBinding
import androidx.lifecycle.ViewModelProvider
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.Lock
import com.evvelix.home.mlhome.data.model.enums.CodeType
import com.evvelix.home.mlhome.data.model.enums.ModelID
import com.evvelix.home.mlhome.dialog.ShowTempCodeDialog
import com.evvelix.home.mlhome.dialog.TempCodeDialog
import com.evvelix.home.mlhome.viewmodel.LocksViewModel
import com.evvelix.home.mlhome.viewmodel.kind
import com.evvelix.home.mlhome.viewmodel.LockListListener
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

/**
 * Acts as a LockListListener, so lock-list errors and events reach this screen through
 * onLockListError and handleLockListEvent.
 */
class AccessCodesNumericFragment: BindingFragment(), LockListListener {

    /**
     * Set only while a view exists. It is filled in onCreateView and cleared in onDestroyView, so
     * the fragment does not hold views after they are gone.
     */
    private var _binding: AccessCodesNumericBinding? = null
    /**
     * checkNotNull throws IllegalStateException if this is read before onCreateView or after
     * onDestroyView, for example from a stream that is still subscribed after the view is
     * destroyed.
     */
    private val binding: AccessCodesNumericBinding
        get() = checkNotNull(_binding)

    /**
     * The four slot arrays share one order: index i in each array is secondary slot i + 1, so
     * index 2 is slot 3 everywhere. Code that walks them by index relies on this.
     */
    private fun getSecondaryCodeButtons(binding: AccessCodesNumericBinding) = arrayOf(
        binding.buttonSecondaryAccessCode1,
        binding.buttonSecondaryAccessCode2,
        binding.buttonSecondaryAccessCode3,
        binding.buttonSecondaryAccessCode4,
        binding.buttonSecondaryAccessCode5,
    )

    private fun getSecondaryCodeNames(binding: AccessCodesNumericBinding) = arrayOf(
        binding.secondaryCodeName1,
        binding.secondaryCodeName2,
        binding.secondaryCodeName3,
        binding.secondaryCodeName4,
        binding.secondaryCodeName5,
    )

    private fun getSecondaryCodesValues(binding: AccessCodesNumericBinding) = arrayOf(
        binding.secondaryCodeValue1,
        binding.secondaryCodeValue2,
        binding.secondaryCodeValue3,
        binding.secondaryCodeValue4,
        binding.secondaryCodeValue5
    )

    private fun getSecondaryPendingIndicators(binding: AccessCodesNumericBinding) = arrayOf(
        binding.secondaryPendingIndicator1,
        binding.secondaryPendingIndicator2,
        binding.secondaryPendingIndicator3,
        binding.secondaryPendingIndicator4,
        binding.secondaryPendingIndicator5,
    )

    /**
     * Built once, on first use. The cast throws ClassCastException if the injected provider yields
     * anything other than a ViewModelFactoryMap. The factory is given this fragment and its
     * arguments for saved state.
     */
    @Suppress("detekt.all")
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        (defaultViewModelFactory.get() as ViewModelFactoryMap).createSavedStateFactory(this, arguments)
    }

    /**
     * Scoped to the host activity, so selectedLockGuid, locksLiveData and the events stream are
     * the same instance that other screens of that activity use.
     */
    val locksViewModel: LocksViewModel by activityViewModels()

    /**
     * Fragment-manager tags for the two dialogs, which are shown on the activity's
     * supportFragmentManager rather than this fragment's child manager.
     */
    private val TC_TAG = "TempCodeTag"
    private val SHOW_CODE_TAG = "ShowCodeTag"

    private fun hasTempCodePermissions(lock: Lock): Boolean {
        // every lock is currently allowed to request a temporary code
        return true
    }

    private fun hasCurrentCodePermissions(lock: Lock): Boolean {
        // every lock is currently allowed to request a current time code
        return true
    }

    /**
     * Injection runs on attach, so injected members are set before onCreate and view creation read
     * them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is bound to this fragment's lifecycle. It handles system Back only while
        // the fragment is started, and it goes to the same action as the on-screen back button.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            AppNavigator.navigate(findNavController(), R.id.action_accessCodes)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_access_codes_numeric, container, false)

        // look up every required child view; the first one that is missing is reported
        var missingId = R.id.backButton
        // Each lookup first records its id in missingId. When one returns null, return@run leaves
        // the block with that id still set. For example, if secondaryCodeName3 is absent, the
        // exception below names secondaryCodeName3.
        run {
            val backButton = ViewBindings.findChildViewById(view, R.id.backButton) as LinearLayout? ?: return@run
            missingId = R.id.buttonGetTempCode
            val buttonGetTempCode = ViewBindings.findChildViewById(view, R.id.buttonGetTempCode) as FrameLayout? ?: return@run
            missingId = R.id.buttonPrimaryAccessCode
            val buttonPrimaryAccessCode = ViewBindings.findChildViewById(view, R.id.buttonPrimaryAccessCode) as TableRow? ?: return@run
            missingId = R.id.buttonSecondaryAccessCode1
            val buttonSecondaryAccessCode1 = ViewBindings.findChildViewById(view, R.id.buttonSecondaryAccessCode1) as TableRow? ?: return@run
            missingId = R.id.buttonSecondaryAccessCode2
            val buttonSecondaryAccessCode2 = ViewBindings.findChildViewById(view, R.id.buttonSecondaryAccessCode2) as TableRow? ?: return@run
            missingId = R.id.buttonSecondaryAccessCode3
            val buttonSecondaryAccessCode3 = ViewBindings.findChildViewById(view, R.id.buttonSecondaryAccessCode3) as TableRow? ?: return@run
            missingId = R.id.buttonSecondaryAccessCode4
            val buttonSecondaryAccessCode4 = ViewBindings.findChildViewById(view, R.id.buttonSecondaryAccessCode4) as TableRow? ?: return@run
            missingId = R.id.buttonSecondaryAccessCode5
            val buttonSecondaryAccessCode5 = ViewBindings.findChildViewById(view, R.id.buttonSecondaryAccessCode5) as TableRow? ?: return@run
            missingId = R.id.secondaryCodesRow
            // secondaryCodesRow and secondaryCodesTitle are only checked for presence; they are
            // not passed into the binding.
            ViewBindings.findChildViewById(view, R.id.secondaryCodesRow) as TableRow? ?: return@run
            missingId = R.id.tempCodeLabel
            val tempCodeLabel = ViewBindings.findChildViewById(view, R.id.tempCodeLabel) as TextView? ?: return@run
            missingId = R.id.primaryPendingIndicator
            val primaryPendingIndicator = ViewBindings.findChildViewById(view, R.id.primaryPendingIndicator) as ImageView? ?: return@run
            missingId = R.id.primaryCodeName
            val primaryCodeName = ViewBindings.findChildViewById(view, R.id.primaryCodeName) as TextView? ?: return@run
            missingId = R.id.secondaryPendingIndicator1
            val secondaryPendingIndicator1 = ViewBindings.findChildViewById(view, R.id.secondaryPendingIndicator1) as ImageView? ?: return@run
            missingId = R.id.secondaryPendingIndicator2
            val secondaryPendingIndicator2 = ViewBindings.findChildViewById(view, R.id.secondaryPendingIndicator2) as ImageView? ?: return@run
            missingId = R.id.secondaryPendingIndicator3
            val secondaryPendingIndicator3 = ViewBindings.findChildViewById(view, R.id.secondaryPendingIndicator3) as ImageView? ?: return@run
            missingId = R.id.secondaryPendingIndicator4
            val secondaryPendingIndicator4 = ViewBindings.findChildViewById(view, R.id.secondaryPendingIndicator4) as ImageView? ?: return@run
            missingId = R.id.secondaryPendingIndicator5
            val secondaryPendingIndicator5 = ViewBindings.findChildViewById(view, R.id.secondaryPendingIndicator5) as ImageView? ?: return@run
            missingId = R.id.secondaryCodeName1
            val secondaryCodeName1 = ViewBindings.findChildViewById(view, R.id.secondaryCodeName1) as TextView? ?: return@run
            missingId = R.id.secondaryCodeName2
            val secondaryCodeName2 = ViewBindings.findChildViewById(view, R.id.secondaryCodeName2) as TextView? ?: return@run
            missingId = R.id.secondaryCodeName3
            val secondaryCodeName3 = ViewBindings.findChildViewById(view, R.id.secondaryCodeName3) as TextView? ?: return@run
            missingId = R.id.secondaryCodeName4
            val secondaryCodeName4 = ViewBindings.findChildViewById(view, R.id.secondaryCodeName4) as TextView? ?: return@run
            missingId = R.id.secondaryCodeName5
            val secondaryCodeName5 = ViewBindings.findChildViewById(view, R.id.secondaryCodeName5) as TextView? ?: return@run
            missingId = R.id.shackleInstructions
            val shackleInstructions = ViewBindings.findChildViewById(view, R.id.shackleInstructions) as TextView? ?: return@run
            missingId = R.id.tempCodeProgress
            val tempCodeProgress = ViewBindings.findChildViewById(view, R.id.tempCodeProgress) as ProgressBar? ?: return@run
            missingId = R.id.secondaryCodesTitle
            ViewBindings.findChildViewById(view, R.id.secondaryCodesTitle) as TextView? ?: return@run
            missingId = R.id.lockName
            val lockName = ViewBindings.findChildViewById(view, R.id.lockName) as TextView? ?: return@run
            missingId = R.id.primaryCodeValue
            val primaryCodeValue = ViewBindings.findChildViewById(view, R.id.primaryCodeValue) as TextView? ?: return@run
            missingId = R.id.secondaryCodeValue1
            val secondaryCodeValue1 = ViewBindings.findChildViewById(view, R.id.secondaryCodeValue1) as TextView? ?: return@run
            missingId = R.id.secondaryCodeValue2
            val secondaryCodeValue2 = ViewBindings.findChildViewById(view, R.id.secondaryCodeValue2) as TextView? ?: return@run
            missingId = R.id.secondaryCodeValue3
            val secondaryCodeValue3 = ViewBindings.findChildViewById(view, R.id.secondaryCodeValue3) as TextView? ?: return@run
            missingId = R.id.secondaryCodeValue4
            val secondaryCodeValue4 = ViewBindings.findChildViewById(view, R.id.secondaryCodeValue4) as TextView? ?: return@run
            missingId = R.id.secondaryCodeValue5
            val secondaryCodeValue5 = ViewBindings.findChildViewById(view, R.id.secondaryCodeValue5) as TextView? ?: return@run

            // The root is cast to LinearLayout, so the layout's top element must be one, or this
            // throws ClassCastException.
            _binding = AccessCodesNumericBinding(
                view as LinearLayout,
                backButton,
                buttonGetTempCode,
                buttonPrimaryAccessCode,
                buttonSecondaryAccessCode1,
                buttonSecondaryAccessCode2,
                buttonSecondaryAccessCode3,
                buttonSecondaryAccessCode4,
                buttonSecondaryAccessCode5,
                tempCodeLabel,
                primaryPendingIndicator,
                primaryCodeName,
                secondaryPendingIndicator1,
                secondaryPendingIndicator2,
                secondaryPendingIndicator3,
                secondaryPendingIndicator4,
                secondaryPendingIndicator5,
                secondaryCodeName1,
                secondaryCodeName2,
                secondaryCodeName3,
                secondaryCodeName4,
                secondaryCodeName5,
                shackleInstructions,
                tempCodeProgress,
                lockName,
                primaryCodeValue,
                secondaryCodeValue1,
                secondaryCodeValue2,
                secondaryCodeValue3,
                secondaryCodeValue4,
                secondaryCodeValue5
            )
            // run is inline, so this returns from onCreateView itself. The throw below is reached
            // only when a lookup failed.
            return binding.root
        }
        // getResourceName turns the id into its package:type/name form for the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Events are subscribed on the io scheduler and handled on the main thread, because
        // handlers touch views and show dialogs. Errors on the stream go to handleError.
        super.onViewCreated(view, savedInstanceState)

        // subscribe to the lock list response
        viewDisposables.add(
            locksViewModel.events
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { handleError(it) },
                    onNext = { handleLockListEvent(it) }
                ))

        // Starts with the spinner hidden and the label shown, so the temporary-code button begins
        // idle.
        hideTempCodeProgress()

        // If locksLiveData is null, nothing is observed and the screen is never filled in. The
        // block runs again on every new lock list.
        locksViewModel.locksLiveData?.observe(viewLifecycleOwner) { locks ->
            val selectedGuid = locksViewModel.selectedLockGuid ?: ""
            // A null selectedLockGuid is not treated specially; it goes through the same lookup,
            // and only the lookup's result decides what happens next.
            val selectedLock = findLockById(selectedGuid, locks.locks)
            if (selectedLock == null) {
                // this is an unrecoverable error.  navigate back to the lock list
                try {
                    // Pops back to the lock list but keeps it, because inclusive is false. Any
                    // failure is swallowed, for example requireView throwing when the view is
                    // already gone.
                    Navigation.findNavController(requireView()).popBackStack(R.id.LockListFragment, false)
                } catch (ex: Exception) {
                    // Do nothing
                }
            }

            // A pending errorType is reported before the null-lock return, so it is shown even
            // when the screen is leaving.
            locksViewModel.errorType?.let { error ->
                handleError(VaultAppError(error))
            }

            if (selectedLock == null) {
                return@observe
            }

            // initShackleInstructions must run before observeClicks, because observeClicks
            // subscribes to the shackle text only if it is already visible.
            initShackleInstructions(selectedLock)
            initDisplayNames(selectedLock)
            initCodeValues(selectedLock)
            initPendingIndicators(selectedLock)

            binding.lockName.text = selectedLock.name

            observeClicks()
            // Both permission checks return true, so the picker is set up for every lock that is
            // found.
            if (hasTempCodePermissions(selectedLock) || hasCurrentCodePermissions(selectedLock))
                showTempCodePicker(selectedLock)

        }
    }

    /**
     * Each marker is VISIBLE when hasCodeChanged reports a change for its CodeType and GONE
     * otherwise. GONE also frees the marker's layout space.
     */
    private fun initPendingIndicators(lock: Lock) {
        binding.primaryPendingIndicator.visibility =
            if (hasCodeChanged(lock, CodeType.PRIMARY_CODE)) View.VISIBLE else View.GONE

        // The array has five entries, so index 0 to 4 covers every marker, mapped to
        // SECONDARY_CODE_1 to SECONDARY_CODE_5.
        getSecondaryPendingIndicators(binding).forEachIndexed { index, imageView ->
            when (index) {
                0 -> {
                    imageView.visibility =
                        if (hasCodeChanged(lock, CodeType.SECONDARY_CODE_1)) View.VISIBLE
                        else View.GONE
                }

                1 -> {
                    imageView.visibility =
                        if (hasCodeChanged(lock, CodeType.SECONDARY_CODE_2)) View.VISIBLE
                        else View.GONE
                }

                2 -> {
                    imageView.visibility =
                        if (hasCodeChanged(lock, CodeType.SECONDARY_CODE_3)) View.VISIBLE
                        else View.GONE
                }

                3 -> {
                    imageView.visibility =
                        if (hasCodeChanged(lock, CodeType.SECONDARY_CODE_4)) View.VISIBLE
                        else View.GONE
                }

                4 -> {
                    imageView.visibility =
                        if (hasCodeChanged(lock, CodeType.SECONDARY_CODE_5)) View.VISIBLE
                        else View.GONE
                }
            }
        }
    }

    private fun initCodeValues(lock: Lock) {
        // The intended codes are shown, not whatever is currently on the lock.
        binding.primaryCodeValue.text = lock.codes.intendedPrimary

        // The else branch is required because when is used as an expression. With five views, only
        // indexes 0 to 4 occur.
        getSecondaryCodesValues(binding).forEachIndexed { index, codeValue ->
            codeValue.text =
                when (index) {
                    0 -> lock.codes.intendedSecondary1
                    1 -> lock.codes.intendedSecondary2
                    2 -> lock.codes.intendedSecondary3
                    3 -> lock.codes.intendedSecondary4
                    4 -> lock.codes.intendedSecondary5
                    else -> ""
                }
        }
    }

    /**
     * Labels come from getCodeLabel with the same trailing false for every slot, so the primary
     * and secondary names are built the same way.
     */
    private fun initDisplayNames(lock: Lock) {
        binding.primaryCodeName.text = getCodeLabel(
            requireContext(),
            lock,
            CodeType.PRIMARY_CODE,
            false
        )

        // Index i gets the label for SECONDARY_CODE_(i + 1). The empty else is never reached with
        // five views.
        getSecondaryCodeNames(binding).forEachIndexed { index, codeName ->
            codeName.text =
                when (index) {
                    0 -> getCodeLabel(
                        requireContext(),
                        lock,
                        CodeType.SECONDARY_CODE_1,
                        false
                    )

                    1 -> getCodeLabel(
                        requireContext(),
                        lock,
                        CodeType.SECONDARY_CODE_2,
                        false
                    )

                    2 -> getCodeLabel(
                        requireContext(),
                        lock,
                        CodeType.SECONDARY_CODE_3,
                        false
                    )

                    3 -> getCodeLabel(
                        requireContext(),
                        lock,
                        CodeType.SECONDARY_CODE_4,
                        false
                    )

                    4 -> getCodeLabel(
                        requireContext(),
                        lock,
                        CodeType.SECONDARY_CODE_5,
                        false
                    )

                    else -> ""
                }
        }
    }

    private fun initShackleInstructions(lock: Lock) {
        // The instructions are shown only for the portable lock box model; every other model hides
        // them with GONE.
        if (lock.modelId == ModelID.PORTABLE_LOCK_BOX) {
            binding.shackleInstructions.visibility = View.VISIBLE
        } else {
            binding.shackleInstructions.visibility = View.GONE
        }
    }

    /**
     * Every stream uses throttleFirst over 1000 ms. For taps at 0, 400 and 1200 ms, only 0 and
     * 1200 get through, which stops double navigation. Each subscription goes into
     * viewDisposables.
     */
    fun observeClicks() {
        binding.backButton.clicks()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                try {
                    // Navigation errors, such as a missing view or an action not valid from the
                    // current destination, are swallowed, so the tap does nothing.
                    Navigation.findNavController(requireView()).navigate(R.id.action_accessCodes)
                } catch (ex: Exception) {
                    // Do nothing
                }
            }
            .let(viewDisposables::add)

        binding.buttonPrimaryAccessCode.clicks()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The code type is stored in the shared view model before navigating, so the lock
                // details screen can read which code to edit.
                locksViewModel.setCodeEditorCodeType(CodeType.PRIMARY_CODE)

                try {
                    Navigation.findNavController(requireView()).navigate(R.id.action_lockDetails)
                } catch (ex: Exception) {
                    // Do nothing
                }
            }
            .let(viewDisposables::add)

        // This checks visibility set by initShackleInstructions. For other models, no click stream
        // is created for the instructions.
        if (binding.shackleInstructions.visibility == View.VISIBLE) {
            binding.shackleInstructions.clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Tapping the shackle instructions opens the editor for the primary code, the
                    // same as the primary row.
                    locksViewModel.setCodeEditorCodeType(CodeType.PRIMARY_CODE)

                    try {
                        Navigation.findNavController(requireView()).navigate(R.id.action_lockDetails)
                    } catch (ex: Exception) {
                        // Do nothing
                    }
                }
                .let(viewDisposables::add)
        }

        getSecondaryCodeButtons(binding).forEachIndexed { index, secondaryCode ->
            secondaryCode.clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Index 0 maps to CodeType.values()[1]. This assumes the enum declares the
                    // five secondary types right after its first constant, in slot order.
                    // Reordering the enum would change which code opens.
                    locksViewModel.setCodeEditorCodeType(CodeType.values()[index + 1])

                    try {
                        Navigation.findNavController(requireView()).navigate(R.id.action_lockDetails)
                    } catch (ex: Exception) {
                        // Do nothing
                    }
                }
                .let(viewDisposables::add)
        }
    }

    /**
     * Makes the button visible and subscribes to it. The lock is captured in the subscription, so
     * later taps use the lock from the list emission that set it up.
     */
    fun showTempCodePicker(lock: Lock) {
        binding.buttonGetTempCode.visibility = View.VISIBLE

        binding.buttonGetTempCode.clicks()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // With both checks returning true, this first branch is the one taken. The
                // current-window branch runs only if temporary-code permission is denied.
                if (hasTempCodePermissions(lock)) {
                    val dialog = TempCodeDialog.Factory.newInstance(lock)
                    // Progress is shown as soon as a code is chosen. If the dialog's selectedCode
                    // is null, no request is sent.
                    dialog.onCodeSelected = { _ ->
                        showTempCodeProgress()
                        dialog.selectedCode?.let {
                            getTempCode(lock, it)
                        }
                    }
                    // The dialog is shown under TC_TAG on the activity's fragment manager.
                    dialog.show(requireActivity().supportFragmentManager, TC_TAG)
                } else if (hasCurrentCodePermissions(lock)) {
                    // request a code for the lock's current time window
                    findCurrentWindow(lock)?.let { getTempCode(lock, it) }
                }
            }
            .let(viewDisposables::add)
    }

    /**
     * The window start is converted to the local date-time it has in UTC. For example, 09:30 at
     * offset +02:00 becomes 07:30. ISO_DATE_TIME then formats it as the date, "T" and 07:30:00,
     * with no offset suffix, and adds fractional seconds only when they are non-zero.
     */
    private fun getTempCode(lock: Lock, timeWindow: ScheduleWindow) {
        // the start of the window is sent as an ISO date-time in UTC
        val startDate = LocalDateTime.ofInstant(timeWindow.start.toInstant(), ZoneId.of("UTC"))
        val startTime: String = startDate.format(DateTimeFormatter.ISO_DATE_TIME)

        // A lock with a null kmsId builds no request. Nothing is sent and no error is raised.
        val accessRequest = (lock.kmsId)?.let {
            AccessTimeRequest(
                it,
                startTime
            )
        }
        accessRequest?.let {
            // The reply does not come back here; it arrives later on locksViewModel.events and is
            // handled in handleLockListEvent.
            locksViewModel.accessCode(it)
        }
    }

    /**
     * Lock-list errors go to the same handleError as errors on the event stream.
     */
    override fun onLockListError(throwable: Throwable) {
        handleError(throwable)
    }

    override fun handleLockListEvent(event: LocksViewModel.LockListEvent) {
        // event.lock is the lock carried by the event, not the one looked up from locksLiveData.
        val selectedLock = event.lock

        when (event.kind) {
            LocksViewModel.LockEventType.ACCESS_CODE_RECEIVED -> {
                // this is a new access code request that succeeded.
                val accessCodeResponse = event.response
                // A null response shows nothing.
                accessCodeResponse?.let {
                    // show the new access code and schedule window
                    ShowTempCodeDialog.Factory.newInstance(it, selectedLock, requireContext())
                        .apply {
                            // disable the progress indicator
                            hideProgress()
                        }
                        .show(requireActivity().supportFragmentManager, SHOW_CODE_TAG)
                }
            }

            // After an update, a toast is shown and only the pending markers are refreshed from
            // the event's lock. Names and values keep what the last list emission set.
            LocksViewModel.LockEventType.LOCK_UPDATED -> {
                // this a notification that the selected code was updated.

                // show a toast when the code is updated
                Toast.makeText(
                    requireContext(),
                    R.string.lock_ota_success,
                    Toast.LENGTH_LONG
                ).show()

                // update the UI to reflect the latest codes
                selectedLock?.let {
                    // Nothing is refreshed when the event carries no lock.
                    initPendingIndicators(it)
                }
            }

            else -> {
                // Do nothing
            }
        }
    }

    /**
     * The label becomes INVISIBLE rather than GONE, so it keeps its space and the button does not
     * change size while the spinner shows.
     */
    private fun showTempCodeProgress() {
        binding.tempCodeProgress.visibility = View.VISIBLE
        binding.tempCodeLabel.visibility = View.INVISIBLE
    }

    private fun hideTempCodeProgress() {
        binding.tempCodeProgress.visibility = View.INVISIBLE
        binding.tempCodeLabel.visibility = View.VISIBLE
    }

    /**
     * Lets callers outside this class that use hideProgress restore the temporary-code button's
     * idle state.
     */
    override fun hideProgress() {
        hideTempCodeProgress()
    }

    companion object
    {
        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun `onViewCreated$lambda$12`(tmp0: Function1<Any?, Unit>, obj: Any?) {
            // No check is made on obj; whether a null is acceptable is up to tmp0.
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun invokeThirdClickHandler(tmp0: Function1<Any?, Unit>, obj: Any?) {
            // Behaves exactly like the function above.
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun `configureAccessCodesButtons$lambda4`(tmp0: Function1<Any?, Unit>, obj: Any?) {
            // Behaves exactly like the functions above.
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun invokeTempCodeClickHandler(tmp0: Function1<Any?, Unit>, obj: Any?) {
            // Behaves exactly like the functions above.
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun invokeSecondClickHandler(tmp0: Function1<Any?, Unit>, obj: Any?) {
            // Behaves exactly like the functions above.
            tmp0.invoke(obj)
        }
    }
}
