/*
 * Shows a single name field for adding a lock and submits that name to the lock repository. The
 * view is bound by hand in onCreateView, and onViewCreated wires the view-model observer and the
 * click listeners before it focuses the field, so the focus listener is already attached when the
 * keyboard is requested. Pressing save swaps the field for a progress bar and starts a reactive
 * chain whose results go to handlers built on the shared LocksViewModel. The fragment reacts to
 * that model's addLockEvents, either navigating on with its pending directions or showing its
 * pending error, and keeps the typed name across recreation under "new_name".
 */
package com.evvelix.home.mlhome.fragment

import dagger.android.support.AndroidSupportInjection
import androidx.navigation.fragment.NavHostFragment
import app.account.viewmodel.LocksAddErrorHandler
import app.account.viewmodel.LockDelayedFetch
import app.api.model.VaultAppError
import app.injection.ViewModelFactoryMap
import app.lock.query.RemoteRequestLambda
import app.lock.query.ResponseParseLambda
import app.lock.util.AppNavigator
import app.navigation.navigateSafe
import androidx.viewbinding.ViewBindings
import app.ui.binding.AddLockRecordComboBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.os.Bundle
import android.content.Context
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.jakewharton.rxbinding3.widget.textChanges
import com.evvelix.home.mlhome.activity.HomeActivity
import com.evvelix.home.mlhome.viewmodel.LocksAddCompleteHandler
import com.evvelix.home.mlhome.viewmodel.LocksViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import app.api.model.ApiResponse
import app.api.model.AddDeviceResponse
import com.evvelix.home.mlhome.data.model.Lock

/**
 * Also serves as the name field's focus listener: it is attached in observeClicks and detached in
 * onDestroyView.
 */
class AddLockRecordComboFragment : BindingFragment(), View.OnFocusChangeListener {

    /**
     * Set only between onCreateView and onDestroyView. Outside that window, binding throws a
     * NullPointerException, so callbacks that may run later check _binding or view first.
     */
    private var _binding: AddLockRecordComboBinding? = null

    private val binding get() = _binding!!

    private val locksViewModel by activityViewModels<LocksViewModel>()

    /**
     * Built on first use from the factory that defaultViewModelFactory yields, which must be a
     * ViewModelFactoryMap or the cast throws. It therefore relies on the injection in onAttach
     * having run, and it seeds saved state with the fragment's arguments.
     */
    override val defaultViewModelProviderFactory by lazy {
        val viewModelFactoryMap = defaultViewModelFactory.get() as ViewModelFactoryMap
        viewModelFactoryMap.createSavedStateFactory(this, arguments)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so while this fragment is started,
        // system back goes through AppNavigator to a fixed destination instead of the default back
        // handling.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            AppNavigator.navigate(NavHostFragment.findNavController(this@AddLockRecordComboFragment), 2131296328)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131492963, container, false)
        // Each required child is looked up in turn; the last id tried names the missing view
        var missingId = 2131296431
        val progressBar = ViewBindings.findChildViewById(view, missingId) as ProgressBar?
        if (progressBar != null) {
            missingId = 2131296513
            val backButton = ViewBindings.findChildViewById(view, missingId) as FrameLayout?
            if (backButton != null) {
                missingId = 2131296670
                val clearButton = ViewBindings.findChildViewById(view, missingId) as FrameLayout?
                if (clearButton != null) {
                    missingId = 2131296913
                    // This view and the LinearLayout checked below are only required to exist;
                    // neither is kept in the binding.
                    if ((ViewBindings.findChildViewById(view, missingId) as FrameLayout?) != null) {
                        missingId = 2131296921
                        val lockNameInput = ViewBindings.findChildViewById(view, missingId) as EditText?
                        if (lockNameInput != null) {
                            missingId = 2131297204
                            val saveButton = ViewBindings.findChildViewById(view, missingId) as FrameLayout?
                            if (saveButton != null) {
                                missingId = 2131297393
                                val saveLabel = ViewBindings.findChildViewById(view, missingId) as TextView?
                                if (saveLabel != null) {
                                    missingId = 2131297458
                                    if ((ViewBindings.findChildViewById(view, missingId) as LinearLayout?) != null) {
                                        _binding = AddLockRecordComboBinding(
                                            lockNameInput,
                                            backButton,
                                            clearButton,
                                            saveButton,
                                            progressBar,
                                            saveLabel,
                                            view as ConstraintLayout
                                        )
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; missingId still holds that id, turned into its
        // resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing focus and detaching the listener first keeps onFocusChange from reaching the
        // binding after it is nulled. Any failure is swallowed, so _binding is always reset.
        try {
            binding.lockNameInput.clearFocus()
            binding.lockNameInput.onFocusChangeListener = null
        } catch (e: Exception) {
            // ignore
        }
        _binding = null
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // Posting defers the keyboard until the focus change has been handled; view is the
            // view that gained focus. A failing requireActivity or HomeActivity cast is ignored.
            binding.lockNameInput.post {
                try {
                    (requireActivity() as HomeActivity).showKeyboard(view)
                } catch (e: Exception) {
                    // ignore
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Can run after onDestroyView while the fragment sits on the back stack, when there is no
        // field to read.
        if (_binding == null) return

        binding.lockNameInput.text?.apply {
            outState.putString("new_name", toString())
        }
    }

    override fun onStop() {
        // Hidden before super.onStop so the view and host activity are still reachable.
        hideKeyboard()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: observeClicks attaches the focus listener before requestFocus, so
        // focusing the field also posts a keyboard request alongside the direct showKeyboard call.
        addLockRecordComboFragmentStartup()
        observeClicks()

        binding.lockNameInput.requestFocus()
        // Resize mode lets the layout shrink above the keyboard.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        showKeyboard()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Runs after onViewCreated, so setText here fires textChanges and updates the save button.
        // With a saved state that lacks "new_name", the field is reset to empty.
        if (savedInstanceState != null) {
            savedInstanceState.getString("new_name")?.let { newName ->
                binding.lockNameInput?.setText(newName, TextView.BufferType.EDITABLE)
            } ?: binding.lockNameInput?.setText("", TextView.BufferType.EDITABLE)
        }
    }

    private fun addLockRecordComboFragmentStartup() {
        // Observed with the view's lifecycle, so events stop with the view. Each event checks both
        // branches independently: pending directions hide progress and navigate, and a pending
        // error type is wrapped in VaultAppError for handleError. If both are set, both run.
        locksViewModel.addLockEvents()?.observe(viewLifecycleOwner, Observer {
            locksViewModel.pendingDirections()?.let { directions ->
                hideProgress()

                binding.lockNameInput.clearFocus()
                hideKeyboard()

                NavHostFragment.findNavController(this).navigateSafe(directions, 2131296432)
            }

            locksViewModel.pendingErrorType()?.let { errorType ->
                handleError(VaultAppError(errorType))
            }
        })

        val hint = resources.getString(2131951949)
        binding.lockNameInput.hint = hint
    }

    private fun hideAddLockProgress(binding: AddLockRecordComboBinding) {
        with(binding) {
            progressBar.isInvisible = true
            lockNameInput.isVisible = true
            clearButton.isVisible = true
            // Save comes back enabled only for non-blank text: "  " leaves it disabled, while
            // "Front" enables it.
            toggleSaveButtonState(binding, !lockNameInput.text.isBlank())
        }
    }

    private fun hideKeyboard() {
        // Does nothing once the view is gone. Failures such as a detached fragment or a host that
        // is not a HomeActivity are printed, not thrown.
        view?.let {
            try {
                (requireActivity() as HomeActivity).hideKeyboard(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun observeClicks() {
        with(binding) {
            backButton.setOnClickListener {
                lockNameInput.clearFocus()
                hideKeyboard()

                activity?.onBackPressed()
            }

            // There is no blank check here; toggleSaveButtonState keeps the button disabled while
            // the text is blank.
            saveButton.setOnClickListener {
                send()
            }

            clearButton.setOnClickListener {
                lockNameInput.text?.clear()
            }

            lockNameInput.apply {
                onFocusChangeListener = this@AddLockRecordComboFragment

                // RxBinding's textChanges emits the current text on subscribe, so the save state
                // is set at once and again on every edit.
                val textChangesDisposable = textChanges().subscribe {
                    toggleSaveButtonState(this@with, !lockNameInput.text.isBlank())
                }
                viewDisposables.add(textChangesDisposable)

                // Next and Done submit only non-blank names, and returning false leaves the
                // default IME handling in place.
                setOnEditorActionListener { _, actionId, _ ->
                    return@setOnEditorActionListener when (actionId) {
                        EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE -> {
                            if (!lockNameInput.text.isBlank()) {
                                send()
                            }

                            false
                        }

                        else -> false
                    }
                }
            }
        }
    }

    private fun send() {
        with(binding) {
            // The name is read before the progress state hides the field. If the fragment has no
            // activity, nothing is sent.
            val lockName = lockNameInput.text.toString()
            activity?.let {
                showAddLockProgress(this@with)
                hideKeyboard()
                lockNameInput.clearFocus()

                val lockRepository = locksViewModel.lockRepository
                // The session stream is flat-mapped into the remote add request for the typed
                // name. AppNavigator.retryWithDelay wraps it with retries set to 1, and each
                // response is then parsed into a Lock and passed through LockDelayedFetch, in
                // order, via concatMap.
                val addLockRequest = lockRepository.sessionProvider.observeSession("")
                    .flatMap { RemoteRequestLambda(lockRepository, lockName).invoke(it) as Observable<ApiResponse<AddDeviceResponse>> }
                val parseResponse = ResponseParseLambda(lockRepository)
                val disposable = AppNavigator.retryWithDelay(addLockRequest, retries = 1L)
                    .concatMap { parseResponse.invoke(it) as Observable<Lock> }
                    .concatMap { LockDelayedFetch.INSTANCE.invoke(it) as Observable<Lock> }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = LocksAddErrorHandler(locksViewModel),
                        onNext = LocksAddCompleteHandler(locksViewModel)
                    )
                // Held in the view model's disposables, not the view's, so destroying this view
                // does not dispose it here.
                locksViewModel.disposables.add(disposable)
            }
        }
    }

    private fun showAddLockProgress(binding: AddLockRecordComboBinding) {
        with(binding) {
            progressBar.isVisible = true
            // Invisible rather than gone, so the field and clear button keep their space while the
            // progress bar shows.
            lockNameInput.isInvisible = true
            clearButton.isInvisible = true
            toggleSaveButtonState(binding, false)
        }
    }

    private fun showKeyboard() {
        view?.let {
            try {
                (requireActivity() as HomeActivity).showKeyboard(it)
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    /**
     * Enabled state and label color change together, with a separate color resource for each
     * state.
     */
    private fun toggleSaveButtonState(binding: AddLockRecordComboBinding, enabled: Boolean) {
        with(binding) {
            if (!enabled) {
                saveLabel.setTextColor(ContextCompat.getColor(requireContext(), 2131034222))
                saveButton.isEnabled = false
            } else {
                saveLabel.setTextColor(ContextCompat.getColor(requireContext(), 2131034899))
                saveButton.isEnabled = true
            }
        }
    }

    companion object {
        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun invokeHandler(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** The back button's click: drops the name field's focus and the keyboard, then goes back through the dispatcher. */
        @JvmStatic
        fun handleRecordComboClick(binding: AddLockRecordComboBinding, fragment: AddLockRecordComboFragment, view: View) {
            // Same steps as the back listener set in observeClicks.
            binding.lockNameInput.clearFocus()
            fragment.hideKeyboard()
            fragment.activity?.onBackPressed()
        }

        /** The save button's click. */
        @JvmStatic
        fun handleClick(fragment: AddLockRecordComboFragment, view: View) {
            fragment.send()
        }
    }

    /**
     * The addLockEvents observer calls this before navigating; it restores the field and
     * recomputes the save state.
     */
    override fun hideProgress() {
        hideAddLockProgress(binding)
    }

}
