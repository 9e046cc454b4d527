/*
 * Lets the user edit a lock's primary arrow code and its nickname, then sends only the changed
 * values as one device update. onCreateView binds the layout into an ArrowCodeState holder.
 * onViewCreated waits for the shared LocksViewModel to report a selected lock, then fills the
 * fields and wires every listener once through observeClicks. Arrows are typed on an on-screen pad
 * instead of the system keyboard, and each edit re-runs validation, the error tint, the sync note
 * and the save-button state. send posts a DeviceUpdateRequest2 and shows progress;
 * handleLockListEvent hides it and navigates back to the device cards when the view model reports
 * LOCK_ADDED.
 */
package com.evvelix.home.mlhome.fragment

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.ui.binding.ArrowCodeState
import binding.ButtonPadBinding
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.activity.HomeActivity
import com.evvelix.home.mlhome.data.model.Lock
import com.evvelix.home.mlhome.data.model.enums.CodeType
import com.evvelix.home.mlhome.data.model.enums.UpdateType
import com.evvelix.home.mlhome.view.ArrowCodeEditText
import com.evvelix.home.mlhome.viewmodel.LockListListener
import com.evvelix.home.mlhome.viewmodel.LocksViewModel
import dagger.android.support.AndroidSupportInjection
import format.FormatUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import app.api.model.DeviceUpdateRequest2
import app.api.model.VaultAppError
import app.lock.util.AppNavigator
import app.lock.util.CustomTypefaceSpan
import app.lock.util.LockUtils
import app.lock.util.RightDrawableClickListener
import java.util.concurrent.TimeUnit

class EditArrowCodeFragment : BindingFragment(), LockListListener {

    /**
     * Non-null only between onCreateView and onDestroyView, and cleared in onDestroyView so the
     * fragment does not keep the destroyed view tree.
     */
    private var _binding: ArrowCodeState? = null
    /**
     * Throws if read outside that window, which is why onSaveInstanceState checks _binding first.
     */
    private val binding get() = _binding!!

    /**
     * Built lazily, on first use, so the arguments and the members injected in onAttach are in
     * place before the factory is created.
     */
    private val assistedProviderFactory by lazy {
        defaultViewModelFactory.get().createSavedStateFactory(this, arguments)
    }

    /**
     * Supplies the saved-state factory for view models scoped to this fragment. locksViewModel
     * below uses activityViewModels() with no factory argument, so it gets the activity's instance
     * from the activity's own factory, shared with other fragments of that activity.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = assistedProviderFactory

    val locksViewModel: LocksViewModel by activityViewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here, before onCreate, so injected members exist before any view model or
        // lazy factory is first read.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as lifecycle owner, so it is active only while the
        // fragment is started and goes away when it is destroyed. Back always navigates to the
        // device cards destination instead of the default pop.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AppNavigator.navigate(
                    findNavController(), R.id.action_editArrowCodeFragment_to_deviceCardsFragment)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.include_state_editable_arrow_code, container, false)

        // Each required view is looked up once. A missing ID throws a NullPointerException naming
        // the resource, so a layout change fails here and not later inside a listener.
        val buttonPadLayout = ((view.findViewById<View?>(R.id.buttonPadLayout))?.let {
            ButtonPadBinding.bind(it)
        } ?: run {
            val missingId = view.resources.getResourceName(R.id.buttonPadLayout)
            throw NullPointerException("Missing required view with ID: $missingId")
        })
        val chromeRoot = view.findViewById<RelativeLayout?>(R.id.chromeRoot)
            ?: run {
                val missingId = view.resources.getResourceName(R.id.chromeRoot)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        val buttonCancelEditArrowCode = view.findViewById<FrameLayout?>(R.id.buttonCancelEditArrowCode)
            ?: run {
                val missingId = view.resources.getResourceName(R.id.buttonCancelEditArrowCode)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        val progressBar = view.findViewById<ProgressBar?>(R.id.progressBar)
            ?: run {
                val missingId = view.resources.getResourceName(R.id.progressBar)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        val editArrowCodeMessage = view.findViewById<LinearLayout?>(R.id.editArrowCodeMessage)
            ?: run {
                val missingId = view.resources.getResourceName(R.id.editArrowCodeMessage)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        val iconEditName = view.findViewById<ImageView?>(R.id.iconEditName)
            ?: run {
                val missingId = view.resources.getResourceName(R.id.iconEditName)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        val inputCodeArrows = view.findViewById<ArrowCodeEditText?>(R.id.inputCodeArrows)
            ?: run {
                val missingId = view.resources.getResourceName(R.id.inputCodeArrows)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        val inputCodeNickname = view.findViewById<EditText?>(R.id.inputCodeNickname)
            ?: run {
                val missingId = view.resources.getResourceName(R.id.inputCodeNickname)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        val editArrowCodeNickLayout = view.findViewById<LinearLayout?>(R.id.editArrowCodeNickLayout)
            ?: run {
                val missingId = view.resources.getResourceName(R.id.editArrowCodeNickLayout)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        val saveButton = view.findViewById<FrameLayout?>(R.id.saveButton)
            ?: run {
                val missingId = view.resources.getResourceName(R.id.saveButton)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        val editArrowCodeInputText = view.findViewById<TextView?>(R.id.editArrowCodeInputText)
            ?: run {
                val missingId = view.resources.getResourceName(R.id.editArrowCodeInputText)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        val saveText = view.findViewById<TextView?>(R.id.saveText)
            ?: run {
                val missingId = view.resources.getResourceName(R.id.saveText)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        val editArrowCodeSyncTextMessage = view.findViewById<TextView?>(R.id.editArrowCodeSyncTextMessage)
            ?: run {
                val missingId = view.resources.getResourceName(R.id.editArrowCodeSyncTextMessage)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        // Checked for presence only; the result is not kept because it is not passed to
        // ArrowCodeState below.
        view.findViewById<LinearLayout?>(R.id.editArrowCodeContent)
            ?: run {
                val missingId = view.resources.getResourceName(R.id.editArrowCodeContent)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        val saveNick = view.findViewById<TextView?>(R.id.saveNick)
            ?: run {
                val missingId = view.resources.getResourceName(R.id.saveNick)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        val nickName = view.findViewById<TextView?>(R.id.nickName)
            ?: run {
                val missingId = view.resources.getResourceName(R.id.nickName)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        // Casts the inflated root, so a layout whose root is not a LinearLayout throws
        // ClassCastException here.
        val root = view as LinearLayout

        // Arguments are positional, so this order must match the parameter order of
        // ArrowCodeState's constructor.
        _binding = ArrowCodeState(
            root,
            buttonPadLayout,
            chromeRoot,
            buttonCancelEditArrowCode,
            progressBar,
            editArrowCodeMessage,
            iconEditName,
            inputCodeArrows,
            inputCodeNickname,
            editArrowCodeNickLayout,
            saveButton,
            editArrowCodeInputText,
            saveText,
            editArrowCodeSyncTextMessage,
            saveNick,
            nickName,
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Puts back the nickname and typed code written by onSaveInstanceState. The nickname goes to
     * both the edit field and the saveNick label so the two stay in step. A key missing from the
     * bundle leaves its field unchanged.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            val s = binding
            savedInstanceState.getString("nickname")?.let {
                s.inputCodeNickname.setText(it, TextView.BufferType.EDITABLE)
                s.saveNick.text = it
            }
            savedInstanceState.getString("code")?.let {
                s.inputCodeArrows.setText(it, TextView.BufferType.EDITABLE)
            }
        }
    }

    /**
     * The fragment can save state after onDestroyView, for example while it sits on the back
     * stack. There is then no view to read, so the check skips saving rather than throwing from
     * binding.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (_binding != null) {
            binding.inputCodeNickname.text?.let {
                outState.putString("nickname", it.toString())
            }
            binding.inputCodeArrows.text?.let {
                outState.putString("code", it.toString())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Local flag captured by the observer below. lockState can emit many times, and this flag
        // limits the prefill and listener wiring to the first emission that has a selected lock.
        // Later emissions therefore neither overwrite the user's edits nor add duplicate
        // subscriptions.
        var isPreset = false

        // The observer is tied to viewLifecycleOwner, so it stops with the view. If lockState is
        // null nothing is observed, and the fields are never filled or wired.
        locksViewModel.lockState?.observe(viewLifecycleOwner) {
            // A stored errorType is reported on every emission, before the selected lock is
            // checked.
            locksViewModel.errorType?.let {
                handleError(VaultAppError(it))
            }

            val lock = locksViewModel.selectedLock

            if (lock != null) {
                val s = binding

                if (!isPreset) {
                    isPreset = true

                    // The false flag gives the label used as field text, and true gives the hint
                    // form. nicknameHandleNext and send both fall back to the hint form when the
                    // nickname is left empty.
                    val codeName = LockUtils.getCodeLabel(requireContext(), lock, CodeType.PRIMARY_CODE, false)
                    s.inputCodeNickname.setText(codeName)
                    s.saveNick.text = codeName

                    val hintName = LockUtils.getCodeLabel(requireContext(), lock, CodeType.PRIMARY_CODE, true)
                    s.inputCodeNickname.hint = hintName
                    // The hint shows an up arrow, the character every valid code must start with.
                    s.inputCodeArrows.hint = "\u2191"

                    lock.codes.primaryCode?.let { code ->
                        s.inputCodeArrows.setText(FormatUtil.formatArrowCode(code))
                        s.inputCodeArrows.setSelection(code.length)
                        // When LockUtils reports that the primary code changed, the sync note is
                        // worked out at once. Otherwise the message row is made invisible but
                        // still takes up its space.
                        if (LockUtils.hasCodeChanged(lock, CodeType.PRIMARY_CODE)) {
                            checkToWarnSync(s, code, lock)
                        } else {
                            s.editArrowCodeMessage.visibility = View.INVISIBLE
                        }
                    }

                    observeClicks(s, lock)
                }
            }
        }
        // Lock list events arrive through handleLockListEvent and onLockListError. The returned
        // subscription is kept in viewDisposables together with the click subscriptions.
        viewDisposables.add(locksViewModel.observeLockListEvents(this))
    }

    /**
     * Only LOCK_ADDED is acted on: it ends the progress started by send, confirms with a toast and
     * returns to the device cards. Every other event type is ignored.
     */
    override fun handleLockListEvent(event: LocksViewModel.LockListEvent) {
        when (event.type) {
            LocksViewModel.LockEventType.LOCK_ADDED -> {
                hideProgress()
                Toast.makeText(requireContext(), R.string.arrow_code_saved, Toast.LENGTH_LONG).show()
                try {
                    Navigation.findNavController(requireView())
                        .navigate(R.id.action_editArrowCodeFragment_to_deviceCardsFragment)
                } catch (e: Exception) {
                }
            }
            else -> {
            }
        }
    }

    /**
     * Wires all input handling for one lock. It is called once per view from the lockState
     * observer, and every Rx subscription goes into viewDisposables.
     */
    private fun observeClicks(state: ArrowCodeState, lock: Lock) {

        // Swaps the read-only nickname row for the editable field, copies the saved label in and
        // puts the cursor at its end. throttleFirst lets the first tap through and drops any
        // others within the next second.
        state.iconEditName.clicks()
            // Prevent quick double-taps firing multiple events
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe {
                val nickname = state.saveNick.text
                state.editArrowCodeNickLayout.visibility = View.INVISIBLE
                state.inputCodeNickname.setText(nickname)
                state.inputCodeNickname.visibility = View.VISIBLE
                showKeyBoardOnFocus(state.inputCodeNickname, true)
                state.inputCodeNickname.setSelection(nickname.length)
                state.inputCodeNickname.requestFocus()
                state.nickName.visibility = View.VISIBLE
            }.let {
                viewDisposables.add(it)
            }

        // Each listener gets a lambda that empties its own field. For the arrow field, clearing
        // then reaches the textChanges subscription below like any other edit.
        state.inputCodeNickname.setOnTouchListener(
            RightDrawableClickListener(state.inputCodeNickname) { state.inputCodeNickname.text.clear() })
        state.inputCodeArrows.setOnTouchListener(
            RightDrawableClickListener(state.inputCodeArrows) { state.inputCodeArrows.text.clear() })

        state.buttonCancelEditArrowCode.clicks()
            // Prevent quick double-taps firing multiple events
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                try {
                    Navigation.findNavController(requireView())
                        .navigate(R.id.action_editArrowCodeFragment_to_deviceCardsFragment)
                } catch (e: Exception) {
                }
            }.let {
                viewDisposables.add(it)
            }

        val buttonPad = state.buttonPadLayout

        // Done on the pad sends the same way the save button does. toggleSaveButtonState disables
        // both while the code is not valid for saving.
        buttonPad.buttonDone.clicks()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe { send(lock) }.let {
                viewDisposables.add(it)
            }

        // The nickname field and the arrow pad are kept apart. Gaining focus hides the pad and
        // raises the system keyboard, and losing focus commits the nickname through
        // nicknameHandleNext.
        state.inputCodeNickname.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (buttonPad.arrowPad.visibility == View.VISIBLE) {
                    toggleArrowPad(state, false)
                }
                state.inputCodeNickname.setSelection(state.inputCodeNickname.text.length)
                (requireActivity() as HomeActivity).showKeyboard(requireView())
            } else {
                nicknameHandleNext(state, lock)
            }
        }

        state.inputCodeArrows.setOnFocusChangeListener { _, hasFocus ->
            val h = state.inputCodeArrows
            if (hasFocus) {
                // Focus on the arrow field first commits any open nickname edit.
                nicknameHandleNext(state, lock)
                // Hiding the keyboard is posted so it runs after the focus change has been
                // handled.
                h.post {
                    try {
                        (requireActivity() as HomeActivity).hideKeyboard(requireView())
                    } catch (e: Exception) {
                    }
                }
                if (buttonPad.arrowPad.visibility != View.VISIBLE) {
                    toggleArrowPad(state, true)
                }
            } else {
                if (buttonPad.arrowPad.visibility == View.VISIBLE) {
                    toggleArrowPad(state, false)
                }
            }
            // Runs on both gaining and losing focus with the length check off. Only a non-empty
            // code that does not start with an up arrow is tinted as an error.
            if (!isValidArrowCode(state, false)) {
                showError(state, h)
            } else {
                clearError(state, h)
            }
        }

        // Pad arrow and delete taps are not throttled, so fast repeated taps each edit the code.
        // Every such edit then goes through the textChanges subscription.
        buttonPad.buttonRight.clicks().subscribe { enterArrow(state, '\u2192') }.let(viewDisposables::add)
        buttonPad.buttonLeft.clicks().subscribe { enterArrow(state, '\u2190') }.let(viewDisposables::add)
        buttonPad.buttonDown.clicks().subscribe { enterArrow(state, '\u2193') }.let(viewDisposables::add)
        buttonPad.buttonUp.clicks().subscribe { enterArrow(state, '\u2191') }.let(viewDisposables::add)
        buttonPad.buttonDelete.clicks().subscribe { backspace(state) }.let(viewDisposables::add)

        state.saveButton.clicks()
            // Prevent quick double-taps firing multiple events
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { send(lock) }.let {
                viewDisposables.add(it)
            }

        // skipInitialValue drops the value emitted when the subscription starts, so only real
        // edits run the checks. Each edit updates the sync note, the error tint (start arrow only)
        // and the save state (start arrow and length).
        state.inputCodeArrows.textChanges().skipInitialValue().subscribe { input ->
            checkToWarnSync(state, input.toString(), lock)

            if (!isValidArrowCode(state, false)) {
                showError(state, state.inputCodeArrows)
            } else {
                clearError(state, state.inputCodeArrows)
            }
            toggleSaveButtonState(state, isValidArrowCode(state, true))
        }.let {
            viewDisposables.add(it)
        }

        // Returning false for every action leaves the IME's default handling in place as well.
        state.inputCodeNickname.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_NEXT -> {
                    nicknameHandleNext(state, lock)
                }
                EditorInfo.IME_ACTION_DONE -> {
                    // Done sends only when the arrow code could be saved.
                    if (isValidArrowCode(state, true)) send(lock)
                }
                else -> {
                    toggleSaveButtonState(state, isValidArrowCode(state, true))
                }
            }
            false
        }

        state.inputCodeArrows.setOnEditorActionListener { _, actionId, _ ->
            val h = state.inputCodeArrows
            when (actionId) {
                // Next keeps focus in this field; it only refreshes the save state and moves the
                // cursor to the end.
                EditorInfo.IME_ACTION_NEXT -> {
                    toggleSaveButtonState(state, isValidArrowCode(state, true))
                    h.setSelection(h.text.length)
                }
                EditorInfo.IME_ACTION_DONE -> {
                    if (isValidArrowCode(state, true)) send(lock)
                }
                else -> {
                    toggleSaveButtonState(state, isValidArrowCode(state, true))
                }
            }
            false
        }

        // Disable the built-in keyboard. There is a custom one we use instead.
        state.inputCodeArrows.showSoftInputOnFocus = false

        // Requested after the focus listener is set, so that listener runs and opens the arrow pad
        // when the screen first appears.
        state.inputCodeArrows.requestFocus()
    }

    /**
     * Deletes the selected range if there is one, otherwise the single character before the
     * cursor. For example, with the cursor at 3 and no selection, the character from 2 to 3 is
     * removed. At position 0 nothing happens.
     */
    private fun backspace(state: ArrowCodeState) {
        val start = state.inputCodeArrows.selectionStart
        val end = state.inputCodeArrows.selectionEnd
        if (end != start) {
            state.inputCodeArrows.text.delete(start, end)
        } else if (start > 0) {
            state.inputCodeArrows.text.delete(start - 1, start)
        }
    }

    /**
     * Replaces the current selection with the arrow. With a plain cursor this inserts at the
     * cursor; with a selection it overwrites the selected text.
     */
    private fun enterArrow(state: ArrowCodeState, nextChar: Char) {
        state.inputCodeArrows.text.replace(
            state.inputCodeArrows.selectionStart, state.inputCodeArrows.selectionEnd, nextChar.toString())
    }

    private fun showProgress(state: ArrowCodeState) {
        state.progressBar.visibility = View.VISIBLE
    }

    /**
     * Reads binding, so it must only run while the view exists.
     */
    override fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Tints the field's background and its label in the error colour. Does nothing when the
     * fragment has no context.
     */
    private fun showError(state: ArrowCodeState, editText: EditText) {
        context?.let { ctx ->
            val resId = R.color.errorText
            DrawableCompat.setTint(editText.background, ContextCompat.getColor(ctx, resId))
            state.editArrowCodeInputText.setTextColor(ContextCompat.getColor(ctx, resId))
        }
    }

    /**
     * Resets both colours first. If the field has focus, the background tint is then replaced with
     * the focus colour, so a focused valid field looks focused rather than plain.
     */
    private fun clearError(state: ArrowCodeState, editText: EditText) {
        context?.let { ctx ->
            DrawableCompat.setTint(editText.background, ContextCompat.getColor(ctx, R.color.primaryText))
            state.editArrowCodeInputText.setTextColor(ContextCompat.getColor(ctx, R.color.secondaryText))
            if (editText.hasFocus()) {
                DrawableCompat.setTint(editText.background, ContextCompat.getColor(ctx, R.color.focusField))
            }
        }
    }

    /**
     * Enables or disables the save button and the pad's Done button together; the disabled Done
     * button is dimmed to alpha 0.35.
     */
    private fun toggleSaveButtonState(state: ArrowCodeState, enabled: Boolean) {
        if (!enabled) {
            state.saveText.setTextColor(ContextCompat.getColor(requireContext(), R.color.clickDisabled))
            state.buttonPadLayout.buttonDone.alpha = 0.35f
            state.buttonPadLayout.buttonDone.setEnabled(false)
            state.saveButton.setEnabled(false)
        } else {
            state.saveText.setTextColor(ContextCompat.getColor(requireContext(), R.color.textWhite))
            state.buttonPadLayout.buttonDone.alpha = 1.0f
            state.buttonPadLayout.buttonDone.setEnabled(true)
            state.saveButton.setEnabled(true)
        }
    }

    /**
     * Only PRIMARY_CODE maps to a code, the lock's syncCode. For any other type, or a null
     * syncCode, nothing changes and the message row keeps its current visibility.
     */
    private fun showSyncExplain(state: ArrowCodeState, lock: Lock, codeType: CodeType) {
        val code = when (codeType) {
            CodeType.PRIMARY_CODE -> lock.codes.syncCode
            else -> null
        }
        if (code != null) {
            // The formatted sync code followed by a space is passed as the resource's format
            // argument.
            val codeMsg = String.format(
                resources.getString(R.string.bluetooth_unlock_note3, FormatUtil.formatArrowCode(code) + " "))
            val styledCodeMsg = SpannableString(codeMsg)
            // Modify the styles of the Sync Code to make it stand out.
            styledCodeMsg.setSpan(RelativeSizeSpan(1.4f), 0, code.length, 0)
            // All three spans cover characters 0 to code.length, the raw code's length, so they
            // style the start of the message.
            styledCodeMsg.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.lightRed)),
                0, code.length, 0
            )
            // The typeface is loaded from the app's assets on every call.
            val typeface = Typeface.createFromAsset(MLHomeApp.getInstance().assets, "nunito_sans_extra_bold.ttf")
            styledCodeMsg.setSpan(
                CustomTypefaceSpan(typeface),
                0, code.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            state.editArrowCodeSyncTextMessage.text = styledCodeMsg
            state.editArrowCodeMessage.visibility = View.VISIBLE
        }
    }

    private fun showSyncExplainEmpty(state: ArrowCodeState) {
        val codeMsg = getString(R.string.sync_explain_empty)
        state.editArrowCodeSyncTextMessage.text = codeMsg
        state.editArrowCodeMessage.visibility = View.VISIBLE
    }

    /**
     * Chooses the sync note by comparing the field text with the lock's stored primary code. If
     * they are equal, the note is hidden. If they differ, there is no stored code (null or blank)
     * and the field is non-empty, the empty-code note is shown. If they differ and a non-empty
     * code is stored, the sync code note is shown. Any remaining case, such as a null stored code
     * with an empty field, hides the note.
     */
    private fun checkToWarnSync(state: ArrowCodeState, value: String, lock: Lock) {
        val codeType = CodeType.PRIMARY_CODE
        val lockCode = LockUtils.getCode(lock, codeType)

        if (value != lockCode) {
            if ((lockCode == null || lockCode.isBlank()) && value.isNotEmpty()) {
                showSyncExplainEmpty(state)
            } else if (lockCode != null && lockCode.isNotEmpty()) {
                showSyncExplain(state, lock, codeType)
            } else {
                state.editArrowCodeMessage.visibility = View.GONE
            }
        } else {
            state.editArrowCodeMessage.visibility = View.GONE
        }
    }

    /**
     * Commits the nickname edit. It refreshes the save state, fills an empty field with the hint
     * label, copies the text to saveNick and swaps back to the read-only row. It also runs when
     * the arrow field takes focus, even if no nickname edit was open.
     */
    private fun nicknameHandleNext(state: ArrowCodeState, lock: Lock) {
        toggleSaveButtonState(state, isValidArrowCode(state, true))

        if (state.inputCodeNickname.text == null || state.inputCodeNickname.text.length == 0) {
            state.inputCodeNickname.setText(
                LockUtils.getCodeLabel(MLHomeApp.getInstance(), lock, CodeType.PRIMARY_CODE, true))
        }

        state.saveNick.text = state.inputCodeNickname.text
        state.inputCodeNickname.visibility = View.INVISIBLE
        state.editArrowCodeNickLayout.visibility = View.VISIBLE
        state.nickName.visibility = View.GONE
        state.inputCodeArrows.setSelection(state.inputCodeArrows.text.length)
    }

    /**
     * beginDelayedTransition must be called before the visibility change so that change is
     * animated. The 500 ms transition targets only the arrow pad inside chromeRoot.
     */
    private fun toggleArrowPad(state: ArrowCodeState, show: Boolean) {
        val transition = AutoTransition()
        transition.duration = 500L
        transition.addTarget(state.buttonPadLayout.arrowPad)
        TransitionManager.beginDelayedTransition(state.chromeRoot, transition)
        state.buttonPadLayout.arrowPad.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * With validateLength false only the first character is checked; with true the code also needs
     * at least 7 characters. For example, an empty field gives true without the length check and
     * false with it. A 7-character code starting with an up arrow passes both.
     */
    private fun isValidArrowCode(state: ArrowCodeState, validateLength: Boolean): Boolean {
        return if (state.inputCodeArrows.text.length == 0) {
            !validateLength
        } else if (validateLength) {
            !(state.inputCodeArrows.text.length < 7 || state.inputCodeArrows.text[0] != '\u2191')
        } else {
            state.inputCodeArrows.text[0] == '\u2191'
        }
    }

    /**
     * Builds one request with an entry for each value that differs from the lock. With no
     * differences it skips the request and only navigates back.
     */
    private fun send(lock: Lock) {
        val nicknameText = binding.inputCodeNickname.text.toString()
        val arrowCodeText = FormatUtil.normalizeArrowCode(binding.inputCodeArrows.text.toString())
        val updates = mutableListOf<DeviceUpdateRequest2.DeviceUpdate>()

        if (nicknameText != lock.codes.displayName) {
            // A blank nickname is sent as the field's hint, the label set in onViewCreated.
            val hintName = if (!nicknameText.isBlank()) nicknameText else binding.inputCodeNickname.hint.toString()
            updates.add(DeviceUpdateRequest2.DeviceUpdate(UpdateType.PrimaryCodeDisplayName, hintName))
        }

        // The normalized field text is compared against the stored primaryCode.
        if (arrowCodeText != lock.codes.primaryCode) {
            updates.add(DeviceUpdateRequest2.DeviceUpdate(UpdateType.PrimaryCode, arrowCodeText))
        }

        // Progress stays visible until handleLockListEvent sees LOCK_ADDED.
        if (updates.isNotEmpty()) {
            locksViewModel.updateLock(
                DeviceUpdateRequest2(lock.lockGuid, updates),
                lock)
                .let { showProgress(binding) }
        } else {
            Navigation.findNavController(requireView())
                .navigate(R.id.action_editArrowCodeFragment_to_deviceCardsFragment)
        }
    }

    /**
     * Errors from the lock list stream go to the same handleError path as errorType in
     * onViewCreated.
     */
    override fun onLockListError(throwable: Throwable) {
        handleError(throwable)
    }

    /**
     * Each of the seven static helpers below has the same body: it calls the given function with
     * obj.
     */
    companion object
    {
        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun `rxLiveView$lambda$34`(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun invokeHandler(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun `listenForText$lambda0`(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun invokeObserver(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun dispatchArrowValue(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun dispatchArrowUpdate(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun dispatchArrowCode(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }
    }
}
