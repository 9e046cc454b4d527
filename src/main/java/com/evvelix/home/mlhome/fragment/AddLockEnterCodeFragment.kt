/*
 * Runs the manual-entry screen for adding a lock. The user types an id and an activation code, and
 * the screen then either moves on to the primary-code step or asks the activity-scoped locks view
 * model to add the device. onCreateView binds the layout by hand into an EnterCodeState.
 * onViewCreated wires clicks, text streams and editor actions, and these all funnel into send,
 * toggleEnableSend, clearError and showError, which only touch the bound views. The add result
 * comes back through the observed locks state into onLocksDataChanged. The soft input mode is
 * swapped in onCreate and restored in onDestroy, so those two steps must stay paired.
 */
package com.evvelix.home.mlhome.fragment

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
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
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.api.model.AddDeviceRequest
import app.api.model.VaultAppError
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.activity.HomeActivity
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType
import com.evvelix.home.mlhome.viewmodel.LocksViewModel
import app.ui.binding.ButtonLayoutBinding
import app.ui.binding.EnterCodeState
import app.ui.binding.KeypadRowBinding
import androidx.navigation.fragment.findNavController
import dagger.android.support.AndroidSupportInjection
import java.util.TimeZone
import app.navigation.navigateSafe
import com.jakewharton.rxbinding3.widget.textChangeEvents
import com.jakewharton.rxbinding3.widget.textChanges
import androidx.viewbinding.ViewBindings

class AddLockEnterCodeFragment : BindingFragment() {

    private var _binding: EnterCodeState? = null
    /**
     * Non-null access to _binding. It throws if read before onCreateView sets it or after
     * onDestroyView clears it, so any callback that can outlive the view must not read it.
     */
    private val binding get() = _binding!!
    /**
     * Holds the window's soft input mode as read in onCreate, so onDestroy can put it back. It
     * stays null when there is no activity window, and then the mode is neither changed nor
     * restored.
     */
    private var originalInputMode: Int? = null

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        // Built on first use from the injected factory provider, with this fragment and its
        // arguments. It depends on the injection in onAttach having already run.
        defaultViewModelFactory.get().create(this, arguments)
    }

    /**
     * Scoped to the activity, so the pending add request and its result outlive this view and are
     * shared with any fragment of the same activity that asks for this view model.
     */
    private val locksViewModel: LocksViewModel by activityViewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills the injected fields before onCreate and before any view model is requested through
        // the lazy factory.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        originalInputMode = activity?.window?.attributes?.softInputMode
        // The keyboard is forced visible only when a previous mode could be read, so every change
        // here has a value to restore.
        originalInputMode?.let {
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
        // Back goes to the add-lock screen instead of simply popping. The callback is bound to
        // this fragment's lifecycle, so it stops applying once the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this@AddLockEnterCodeFragment) {
            findNavController().navigateSafe(R.id.action_addLockEnterCodeFragment_to_addLockFragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_add_lock_manual_code, container, false)

        // binds the layout by hand; a missing required view ends in the exception below
        var missingId = R.id.errorText
        // missingId is set before each lookup. When a lookup returns null, return@run leaves the
        // block with missingId naming the view that was not found. Several views are only checked
        // for presence and are not kept.
        run {
            val errorText = ViewBindings.findChildViewById(root, R.id.errorText) as TextView? ?: return@run
            missingId = R.id.explanationText
            ViewBindings.findChildViewById(root, R.id.explanationText) as TextView? ?: return@run
            missingId = R.id.backButton
            val backButton = ViewBindings.findChildViewById(root, R.id.backButton) as FrameLayout? ?: return@run
            missingId = R.id.clearCodeButton
            val clearCodeButton = ViewBindings.findChildViewById(root, R.id.clearCodeButton) as FrameLayout? ?: return@run
            missingId = R.id.clearIdButton
            val clearIdButton = ViewBindings.findChildViewById(root, R.id.clearIdButton) as FrameLayout? ?: return@run
            missingId = R.id.disabledSendRow
            val disabledSendRowView = ViewBindings.findChildViewById<View>(root, R.id.disabledSendRow) ?: return@run
            val disabledSendRow = KeypadRowBinding.bind(disabledSendRowView)
            missingId = R.id.sendButtonLayout
            val sendButtonLayoutView = ViewBindings.findChildViewById<View>(root, R.id.sendButtonLayout) ?: return@run
            val sendButtonLayout = ButtonLayoutBinding.bind(sendButtonLayoutView)
            missingId = R.id.headerTitle
            ViewBindings.findChildViewById(root, R.id.headerTitle) as TextView? ?: return@run
            missingId = R.id.headerSubtitle
            ViewBindings.findChildViewById(root, R.id.headerSubtitle) as TextView? ?: return@run
            missingId = R.id.inputActivationCodeFrame
            ViewBindings.findChildViewById(root, R.id.inputActivationCodeFrame) as FrameLayout? ?: return@run
            missingId = R.id.inputActivationCode
            val inputActivationCode = ViewBindings.findChildViewById(root, R.id.inputActivationCode) as EditText? ?: return@run
            missingId = R.id.inputIDFrame
            ViewBindings.findChildViewById(root, R.id.inputIDFrame) as FrameLayout? ?: return@run
            missingId = R.id.inputID
            val inputID = ViewBindings.findChildViewById(root, R.id.inputID) as EditText? ?: return@run
            missingId = R.id.inputIDUnderline
            ViewBindings.findChildViewById(root, R.id.inputIDUnderline) as FrameLayout? ?: return@run
            missingId = R.id.nextButton
            val nextButton = ViewBindings.findChildViewById(root, R.id.nextButton) as TextView? ?: return@run
            missingId = R.id.progressLayout
            val progressLayout = ViewBindings.findChildViewById(root, R.id.progressLayout) as LinearLayout? ?: return@run
            missingId = R.id.progressBar
            ViewBindings.findChildViewById(root, R.id.progressBar) as ProgressBar? ?: return@run
            missingId = R.id.hintLayout
            ViewBindings.findChildViewById(root, R.id.hintLayout) as FrameLayout? ?: return@run
            missingId = R.id.titleText
            ViewBindings.findChildViewById(root, R.id.titleText) as TextView? ?: return@run

            // Reached only when every lookup succeeded. The root must be a LinearLayout or this
            // cast throws.
            _binding = EnterCodeState(
                root as LinearLayout, errorText, backButton, clearCodeButton, clearIdButton,
                disabledSendRow, sendButtonLayout, inputActivationCode, inputID, nextButton, progressLayout
            )
            // Returns from onCreateView itself, so the lines after the run block execute only when
            // a view is missing.
            return binding.root
        }
        // For example, if inputID is absent, missingId is R.id.inputID and the message carries
        // that resource's full name.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        originalInputMode?.let {
            activity?.window?.setSoftInputMode(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references when the view goes away. After this, any read of binding
        // throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both the enabled and the disabled send control get the same label, because
        // toggleEnableSend shows exactly one of them at a time.
        binding.sendButtonLayout.label.text = resources.getString(R.string._HOME_LOCK_MANUAL_CODE_BUTTON_ON_ENTRY_SCREEN)
        binding.disabledSendRow.label.text = resources.getString(R.string._HOME_LOCK_MANUAL_CODE_BUTTON_ON_ENTRY_SCREEN)

        // Observed with the view lifecycle owner, so updates stop before binding is cleared. The
        // safe call skips observing altogether when the view model returns no state.
        locksViewModel.locksUiState()?.observe(viewLifecycleOwner, { state ->
            onLocksDataChanged(state)
        })

        observeButtonClicks()
        observeInputs()

        // Focus starts in the activation-code field. The AllCaps filter is appended with += so
        // that any filters the layout already set are kept.
        try {
            binding.inputActivationCode.apply {
                requestFocus()
                filters += InputFilter.AllCaps()
            }
            binding.inputID.apply {
                filters += InputFilter.AllCaps()
            }
        } catch (e: Exception) {
            MLHomeApp.instance
        }
    }

    /**
     * Hides the progress overlay. onLocksDataChanged calls it on both success and error.
     */
    override fun hideProgress() {
        toggleProgress(false)
    }

    /**
     * Every text stream subscription goes into viewDisposables. These streams emit the current
     * text as soon as they are subscribed, so the send controls are correct from the start: with
     * an empty code the disabled row shows. Only a non-empty activation code enables sending; the
     * id field's content never does.
     */
    private fun observeInputs() {
        with(binding) {
            // activation code
            viewDisposables.add(inputActivationCode.textChanges().subscribe { charSequence: CharSequence ->
                toggleEnableSend(charSequence.isNotEmpty())
                // Each edit hides the error text and tints the edited field green and the other
                // field grey, which undoes a previous showError.
                clearError(inputActivationCode)
            })

            // id
            viewDisposables.add(inputID.textChangeEvents().subscribe {
                clearError(inputID)
                toggleEnableSend(inputActivationCode.text.length > 0)
            })

            // activation code
            viewDisposables.add(inputActivationCode.textChangeEvents().subscribe {
                clearError(inputActivationCode)
                toggleEnableSend(inputActivationCode.text.length > 0)
            })

            // editor actions update the send button or send
            inputID.setOnEditorActionListener { t, action, event ->
                when (action) {
                    EditorInfo.IME_ACTION_NEXT -> toggleEnableSend(inputActivationCode.text.length > 0)
                    // DONE from either field sends only when the activation code is non-empty.
                    // Otherwise nothing is sent, and the send controls keep their current state.
                    EditorInfo.IME_ACTION_DONE -> if (inputActivationCode.text.length > 0) {
                        send()
                    }
                    else -> toggleEnableSend(inputActivationCode.text.length > 0)
                }

                // Returning false leaves the action unconsumed, so the system's default handling,
                // such as moving focus on NEXT, still runs after this.
                false
            }

            inputActivationCode.setOnEditorActionListener { t, action, event ->
                when (action) {
                    EditorInfo.IME_ACTION_NEXT -> toggleEnableSend(inputActivationCode.text.length > 0)
                    EditorInfo.IME_ACTION_DONE -> if (inputActivationCode.text.length > 0) {
                        send()
                    }
                    else -> toggleEnableSend(inputActivationCode.text.length > 0)
                }

                false
            }

            // focus changes
            inputActivationCode.setOnFocusChangeListener { v, hasFocus ->
                if (v !is EditText) {
                    return@setOnFocusChangeListener
                }
                this@AddLockEnterCodeFragment.context?.let { context: Context ->
                    DrawableCompat.setTint(
                        v.background,
                        ContextCompat.getColor(context, if (hasFocus) R.color.vault_green_tint else R.color.vault_light_grey_tint)
                    )
                }
            }
            inputID.setOnFocusChangeListener { v, hasFocus ->
                if (v !is EditText) {
                    return@setOnFocusChangeListener
                }
                this@AddLockEnterCodeFragment.context?.let { context: Context ->
                    DrawableCompat.setTint(
                        v.background,
                        ContextCompat.getColor(context, if (hasFocus) R.color.vault_green_tint else R.color.vault_light_grey_tint)
                    )
                }
            }
        }
    }

    private fun observeButtonClicks() {
        with(binding) {
            // back
            backButton.setOnClickListener {
                // Hiding the keyboard needs the fragment's view and casts the host to
                // HomeActivity.
                this@AddLockEnterCodeFragment.view?.let { view ->
                    try {
                        (requireActivity() as HomeActivity).hideKeyboard(view)
                    } catch (e: Exception) {
                        MLHomeApp.instance
                    }
                }
                // Passes this screen's destination id along with the action.
                findNavController().navigateSafe(
                    R.id.action_addLockEnterCodeFragment_to_addLockFragment,
                    R.id.addLockEnterCodeFragment
                )
            }

            // next
            nextButton.setOnClickListener {
                // The value handed on as activationCode is the trimmed text of the id field.
                val activationCode = inputID.text.trim().toString()
                findNavController().navigateSafe(
                    AddLockEnterCodeFragmentDirections.actionAddLockEnterCodeFragmentToAddLockUsePrimaryFragment(
                        activationCode
                    ), R.id.addLockEnterCodeFragment
                )
            }

            // clear id
            clearIdButton.setOnClickListener {
                inputID.text.clear()
            }

            // clear code
            clearCodeButton.setOnClickListener {
                inputActivationCode.text.clear()
            }

            // send button
            sendButtonLayout.button.setOnClickListener { send() }
        }
    }

    /**
     * Hides the keyboard, then compares the trimmed code and id. For example, " AB12" and "AB12 "
     * both trim to "AB12", count as equal, and navigate straight to the primary-code step with
     * that value, without any request. When they differ, the progress overlay is shown and the
     * view model is asked to add the device. The outcome arrives later in onLocksDataChanged,
     * which hides the overlay again.
     */
    private fun send() {
        view?.let {
            try {
                (requireActivity() as HomeActivity).hideKeyboard(it)
            } catch (e: Exception) {
            }
        }
        val code = binding.inputActivationCode.text.toString().trim()
        val id = binding.inputID.text.toString().trim()
        if(code == id){
            findNavController().navigateSafe(
                AddLockEnterCodeFragmentDirections.actionAddLockEnterCodeFragmentToAddLockUsePrimaryFragment(
                    code
                ), R.id.addLockEnterCodeFragment
            )
        } else {
            toggleProgress(true)
            // Traits are built from the id, the code and the device's time zone id, in that order,
            // with the fourth argument left null.
            val traits = AddDeviceRequest.AddDeviceTraits(
                id,
                code,
                userTimeZone,
                null
            )
            // Sends the request together with this screen's destination id.
            locksViewModel.add(AddDeviceRequest(traits), R.id.addLockEnterCodeFragment)
        }
    }

    /**
     * Swaps which of the two send controls is shown. INVISIBLE rather than GONE keeps each
     * control's space, so the layout does not shift.
     */
    private fun toggleEnableSend(isEnabled: Boolean) {
        binding.apply {
            if (isEnabled) {
                sendButtonLayout.rootLayout.visibility = View.VISIBLE
                disabledSendRow.rootLayout.visibility = View.INVISIBLE
            } else {
                sendButtonLayout.rootLayout.visibility = View.INVISIBLE
                disabledSendRow.rootLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Hides the error text first, even without a context. Both fields are reset to grey before the
     * active one is tinted green, and that order matters: the active field is one of the two, so
     * its green tint must come last to stick. When the context is null, the method returns after
     * hiding the error and leaves the tints as they were.
     */
    private fun clearError(active: EditText) {
        binding.apply {
            errorText.visibility = View.INVISIBLE
            val context = this@AddLockEnterCodeFragment.context ?: return
            DrawableCompat.setTint(inputActivationCode.background, ContextCompat.getColor(context, R.color.vault_light_grey_tint))
            DrawableCompat.setTint(inputID.background, ContextCompat.getColor(context, R.color.vault_light_grey_tint))
            DrawableCompat.setTint(active.background, ContextCompat.getColor(context, R.color.vault_green_tint))
        }
    }

    /**
     * Shows the error text and tints both fields red. clearError undoes this on the next edit.
     */
    private fun showError() {
        binding.apply {
            errorText.visibility = View.VISIBLE
            val context = this@AddLockEnterCodeFragment.context ?: return
            DrawableCompat.setTint(inputActivationCode.background, ContextCompat.getColor(context, R.color.vault_red_tint))
            DrawableCompat.setTint(inputID.background, ContextCompat.getColor(context, R.color.vault_red_tint))
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the overlay keeps its place in the layout while hidden.
     */
    private fun toggleProgress(isEnabled: Boolean) {
        if (isEnabled) {
            binding.progressLayout.visibility = View.VISIBLE
        } else {
            binding.progressLayout.visibility = View.INVISIBLE
        }
    }

    /**
     * Read fresh on each access. It gives the default zone's id string, for example
     * "Europe/Berlin".
     */
    private val userTimeZone: String
        get() = TimeZone.getDefault().id

    /**
     * On every emission, reads the pending directions and error from the view model rather than
     * from uiState. Both checks run independently: directions navigate away from this screen,
     * INVALID_LOCK_ACTIVATION_CODE shows the red field state, and any other error type goes to
     * handleError wrapped in a VaultAppError.
     */
    private fun onLocksDataChanged(uiState: LocksViewModel.LocksData) {
        locksViewModel.addLockDirections()?.let {
            hideProgress()
            findNavController().navigateSafe(it, R.id.addLockEnterCodeFragment)
        }

        locksViewModel.addLockError()?.let {
            hideProgress()
            when (it) {
                VaultAppErrorType.INVALID_LOCK_ACTIVATION_CODE -> {
                    toggleProgress(false)
                    showError()
                }

                else -> {
                    handleError(VaultAppError(it))
                }
            }
        }
    }

    /**
     * Static versions of the handlers wired above. Each one receives the binding or the fragment
     * as an explicit parameter instead of capturing it.
     */
    companion object {
        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun acceptTextChange(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun `listenToText$lambda1$lambda0`(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** The clear-id button's click: empties the id field. */
        @JvmStatic
        fun onClearIdClick(binding: EnterCodeState, view: View) {
            binding.inputID.text.clear()
        }

        /** The clear-code button's click: empties the activation-code field. */
        @JvmStatic
        fun onClearCodeClick(binding: EnterCodeState, view: View) {
            binding.inputActivationCode.text.clear()
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun acceptActivationChange(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** The next button's click: on to the primary-code step with the trimmed id. */
        @JvmStatic
        fun onNextClick(binding: EnterCodeState, fragment: AddLockEnterCodeFragment, view: View) {
            val activationCode = binding.inputID.text.trim().toString()
            // Same navigation as the next button: the trimmed id text goes on as the activation
            // code, together with this screen's destination id.
            fragment.findNavController().navigateSafe(AddLockEnterCodeFragmentDirections.actionAddLockEnterCodeFragmentToAddLockUsePrimaryFragment(activationCode), R.id.addLockEnterCodeFragment)
        }

        /** The send button's click. */
        @JvmStatic
        fun onSendClick(fragment: AddLockEnterCodeFragment, view: View) {
            // send is private but reachable here, because the companion object is inside the same
            // class.
            fragment.send()
        }
    }
}
