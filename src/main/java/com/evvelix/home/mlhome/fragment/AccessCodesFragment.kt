/*
 * Shows the access codes of the lock selected in the shared LocksViewModel, and lets the user
 * request a temporary code. onCreateView binds the layout by hand. onViewCreated registers the
 * fragment as the view model's listener and observes the lock list; each emission fills in the
 * name, primary code and label, and wires the click handlers. A temp-code request runs from the
 * button click to TempCodeDialog, then getTempCode, then locksViewModel.accessCode, and its result
 * returns through handleLockListEvent. The binding is usable only between onCreateView and
 * onDestroyView.
 */
package com.evvelix.home.mlhome.fragment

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
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import app.api.model.AccessTimeRequest
import dagger.android.support.AndroidSupportInjection
import androidx.navigation.fragment.NavHostFragment
import app.lock.util.AppNavigator
import app.lock.util.LockUtils
import app.lock.util.ScheduleWindow
import app.ui.binding.AccessCodesBinding
import androidx.viewbinding.ViewBindings
import format.FormatUtil
import com.jakewharton.rxbinding3.view.clicks
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.Lock
import com.evvelix.home.mlhome.data.model.enums.CodeType
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType
import com.evvelix.home.mlhome.dialog.ShowTempCodeDialog
import com.evvelix.home.mlhome.dialog.TempCodeDialog
import com.evvelix.home.mlhome.viewmodel.LocksViewModel
import com.evvelix.home.mlhome.viewmodel.LockListListener
import io.reactivex.android.schedulers.AndroidSchedulers
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

class AccessCodesFragment : BindingFragment(), LockListListener  {
    private val TAG = "AccessCodesFragment"
    /**
     * Tag under which TempCodeDialog is shown on the activity's fragment manager.
     */
    val TC_TAG = "TempCodeTag"
    private val SHOW_CODE_TAG = "ShowCodeTag"

    private var _binding: AccessCodesBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, because
     * _binding is null then.
     */
    private val binding: AccessCodesBinding get() = _binding!!

    /**
     * Built lazily on first access, so the injection done in onAttach has already run, and the
     * fragment arguments are passed to the factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        defaultViewModelFactory.get().createSavedStateFactory(this, arguments)
    }

    /**
     * Scoped to the activity, so the selected lock id and lock list are shared with the other
     * screens of that activity.
     */
    private val locksViewModel: LocksViewModel by activityViewModels()

    /**
     * Only the window's start is sent, as a UTC LocalDateTime in ISO_DATE_TIME form with no
     * offset, e.g. 14:30 UTC gives a time part of "T14:30:00"; if the lock has no kmsId, no
     * request is made.
     */
    fun getTempCode(lock: Lock, timeWindow: ScheduleWindow) {
        val fmt = DateTimeFormatter.ISO_DATE_TIME
        val start = LocalDateTime.ofInstant(timeWindow.start.toInstant(), ZoneId.of("UTC")).format(fmt)

        lock.kmsId?.also { kmsId ->
            val atr =  AccessTimeRequest(kmsId, start)
            locksViewModel.accessCode(atr)
        }
    }

    private fun showTempCodePicker(lock: Lock) {
        with(binding.buttonGetTempCode) {
            visibility = View.VISIBLE

            // throttleFirst lets the first click through and drops further clicks for one second,
            // so a double tap opens one dialog.
            viewDisposables.add(
                clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    TempCodeDialog.newInstance(lock).apply {
                        // The progress spinner is shown before the request; the code comes from
                        // the dialog's selectedCode, not from the callback argument.
                        onCodeSelected = { it ->
                            showTempCodeProgress()

                            selectedCode?.let {
                                getTempCode(lock, it)
                            }
                        }

                    }.show(requireActivity().supportFragmentManager, TC_TAG)
                }
            )
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the label's space, so the button does not change size while
     * the spinner shows.
     */
    fun showTempCodeProgress() {
        with (binding) {
            progressTempCode.visibility = View.VISIBLE
            textGetTempCode.visibility = View.INVISIBLE
        }
    }

    private fun hideTempCodeProgress() {
        with (binding) {
            progressTempCode.visibility = View.INVISIBLE
            textGetTempCode.visibility = View.VISIBLE
        }
    }

    override fun onLockListError(throwable: Throwable) {
        handleError(throwable)
    }

    /**
     * Handles events from the listener registered in onViewCreated; event types other than these
     * two are ignored.
     */
    override fun handleLockListEvent(event: LocksViewModel.LockListEvent) {
        when (event.type) {
            LocksViewModel.LockEventType.TEMP_CODE_ERROR -> {
                Toast.makeText(requireContext(), R.string.tempCodeError, Toast.LENGTH_LONG).show()
            }

            LocksViewModel.LockEventType.ACCESS_CODE_RECEIVED -> {
                val accessCodeResponse = event.accessCodeResponse
                // With a null response no dialog opens and the spinner is not hidden here.
                if (accessCodeResponse != null) {
                    // The apply block runs before show, so the spinner is hidden before the code
                    // dialog appears.
                    ShowTempCodeDialog.newInstance(accessCodeResponse, event.title, requireContext()).apply {
                        hideTempCodeProgress()
                    }.show(parentFragmentManager, SHOW_CODE_TAG)
                }
            }

            else -> {}
        }
    }

    override fun hideProgress() {
        hideTempCodeProgress()
    }

    fun observeClicks() {
        with (binding) {
            viewDisposables.add(backButton
                .clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // navigate throws if the action is not reachable from the current destination,
                    // e.g. after a click that lands once the screen has already changed; the
                    // exception is swallowed so the click does nothing.
                    try {
                        requireView().findNavController()
                            .navigate(R.id.action_access_codes_to_lock_detail,
                                null)
                    } catch (e: Exception) {
                    }
                }
            )

            viewDisposables.add(editDirectionalAccessCode
                .clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    try {
                        requireView().findNavController()
                            .navigate(R.id.action_access_codes_to_directional_access_code,
                                null)
                    } catch (e: Exception) {
                    }
                }
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here, before onCreate, so injected members are ready when the lazy
        // view-model factory first runs.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this fragment's lifecycle, so it intercepts system Back only while the fragment
        // is started, sending the user to lock detail instead of popping the stack.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            AppNavigator.navigate(NavHostFragment.findNavController(this@AccessCodesFragment),
                R.id.action_access_codes_to_lock_detail)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_access_codes, container, false)

        // Reports the first child view the binding needs that the layout lacks
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // Each lookup is cast to a nullable type, so a missing id reaches missingView and fails
        // with the resource name, not a ClassCastException.
        val backButton = ViewBindings.findChildViewById(view, R.id.backButton) as LinearLayout?
            ?: missingView(R.id.backButton)
        val buttonGetTempCode = ViewBindings.findChildViewById(view, R.id.buttonGetTempCode) as FrameLayout?
            ?: missingView(R.id.buttonGetTempCode)
        val editDirectionalAccessCode = ViewBindings.findChildViewById(view, R.id.editDirectionalAccessCode) as TableRow?
            ?: missingView(R.id.editDirectionalAccessCode)
        val textGetTempCode = ViewBindings.findChildViewById(view, R.id.textGetTempCode) as TextView?
            ?: missingView(R.id.textGetTempCode)
        val imageView2 = ViewBindings.findChildViewById(view, R.id.imageView2) as ImageView?
            ?: missingView(R.id.imageView2)
        val textPrimaryCodeName = ViewBindings.findChildViewById(view, R.id.textPrimaryCodeName) as TextView?
            ?: missingView(R.id.textPrimaryCodeName)
        val progressTempCode = ViewBindings.findChildViewById(view, R.id.progressTempCode) as ProgressBar?
            ?: missingView(R.id.progressTempCode)
        val textName = ViewBindings.findChildViewById(view, R.id.textName) as TextView?
            ?: missingView(R.id.textName)
        val textPrimaryCode = ViewBindings.findChildViewById(view, R.id.textPrimaryCode) as TextView?
            ?: missingView(R.id.textPrimaryCode)

        // The layout root must be a LinearLayout, or this cast throws.
        _binding = AccessCodesBinding(view as LinearLayout, backButton, buttonGetTempCode,
            editDirectionalAccessCode, textGetTempCode, imageView2, textPrimaryCodeName,
            progressTempCode, textName, textPrimaryCode)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be collected; any later binding
        // access throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The temp-code button starts in its idle state with the label shown.
        hideTempCodeProgress()

        // The returned disposable is kept in viewDisposables alongside the click subscriptions.
        viewDisposables.add(
            locksViewModel.registerListener(this@AccessCodesFragment))

        // Observing with viewLifecycleOwner stops updates at onDestroyView; if lockListLiveData is
        // null, nothing is observed and the screen stays empty.
        locksViewModel.lockListLiveData?.observe(viewLifecycleOwner) { lockData ->

            val id = locksViewModel.selectedLockId ?: ""
            val foundLock = LockUtils.findLockById(id, lockData.locks)

            // When the selected lock is not in the list, the stack is popped back to navLocks,
            // keeping navLocks itself since inclusive is false.
            if (foundLock == null) {
                try {
                    requireView().findNavController().popBackStack(R.id.navLocks, false)
                } catch (e: Exception) {
                }
            }

            foundLock?.also { lock ->
                with(binding) {
                    textName.text = lock.name

                    // With no intended primary code, the previous text of textPrimaryCode is left
                    // unchanged.
                    with(lock.codes.intendedPrimary) {
                        this?.also {
                            val codeText = FormatUtil.formatArrowCode(it)
                            textPrimaryCode.text = codeText
                        }
                    }

                    showTempCodePicker(lock)

                    lock.also { lock ->
                        imageView2.visibility = if (LockUtils.hasCodeChanged(lock, CodeType.PRIMARY_CODE)) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }

                        MLHomeApp.logMessage(TAG, "${lock.codes.customPrimaryName} ${LockUtils.getCodeLabel(requireContext(), lock, CodeType.PRIMARY_CODE, false)}")
                        textPrimaryCodeName.text = LockUtils.getCodeLabel(requireContext(), lock, CodeType.PRIMARY_CODE, false)
                    }

                    observeClicks()

                    // Runs on every emission, so a stored error other than no-internet shows its
                    // toast again on each lock-list update.
                    when (locksViewModel.lastError) {
                        VaultAppErrorType.INTERNET_NOT_AVAILABLE -> { showNoInternetError() }
                        null -> {}
                        else -> { Toast.makeText(requireContext(), R.string.LocksLoadError, Toast.LENGTH_LONG).show() }
                    }
                }
            }
        }
    }

    companion object
    {
        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun forwardObserveClicksLambda9(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun invokeShowTempCodePickerAction(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun forwardObserveClicksLambda10(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }
    }
}
