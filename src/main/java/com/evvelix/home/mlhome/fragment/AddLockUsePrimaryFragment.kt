/*
 * Lets the user add a device with its primary code, typed into an ID field and a code field that
 * takes either digits or arrows, and hands it to LocksViewModel.usePrimary. onCreateView finds
 * every required child view and builds the binding. onStart picks number or arrow mode from the
 * ViewSwitcher's shown child, and the setup methods add Rx subscriptions to viewDisposables and
 * attach listeners that switch the send button on whenever the active field is non-empty. send
 * builds an AddDeviceRequest from the field values and enteredCode and shows progress until a lock
 * event from the view model either navigates on or reports an error; an invalid activation code
 * opens a support modal drawn in a ComposeView. Every method reads views through binding, so none
 * may run before onCreateView has set it.
 */
package com.evvelix.home.mlhome.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.activity.addCallback
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.Slide
import androidx.viewbinding.ViewBindings
import app.api.model.AddDeviceRequest
import app.api.model.VaultAppError
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.jakewharton.rxbinding3.widget.textChanges
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.activity.HomeActivity
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType
import com.evvelix.home.mlhome.view.ArrowCodeEditText
import com.evvelix.home.mlhome.viewmodel.LocksViewModel
import databinding.ArrowPadBinding
import databinding.DisabledSendButtonBinding
import databinding.FragmentAddUsePrimaryBinding
import databinding.SendButtonBinding
import app.injection.ViewModelFactoryMap
import app.lock.util.RightDrawableClickListener as EditTextTouchListener
import extensions.focusAndShowCustomView
import extensions.focusAndShowKeyboard
import app.navigation.navigateSafe as navigateTo
import app.navigation.navigateSafe as safeNavigate
import dagger.android.support.AndroidSupportInjection
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import support.SupportTool
import supportmodel.SupportApiState
import format.FormatUtil
import app.lock.util.AppNavigator

class AddLockUsePrimaryFragment : BindingFragment() {

    /**
     * Scoped to the hosting activity, so lock events, navigation directions and error types live
     * as long as the activity, not this fragment.
     */
    private val locksViewModel: LocksViewModel by activityViewModels()
    /**
     * deviceId may be null or blank; onCreateView and onStart both treat those two cases alike.
     */
    private val args by navArgs<AddLockUsePrimaryFragmentArgs>()
    /**
     * Set once in onCreateView and not cleared anywhere here; every access goes through binding,
     * which throws if it is still null.
     */
    private var _binding: FragmentAddUsePrimaryBinding? = null

    /**
     * Filled by AndroidSupportInjection in onAttach; showFailedActivationModal uses it as the
     * receiver that provides SupportApi.
     */
    @Inject
    lateinit var supportTool: SupportTool

    /**
     * Built lazily on first use from the base class's defaultViewModelFactory, which must be a
     * ViewModelFactoryMap or the cast throws ClassCastException.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        (defaultViewModelFactory.get() as ViewModelFactoryMap).createSavedStateFactory(this, arguments)
    }

    override fun hideProgress() {
        toggleProgress(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach and before onCreate, so supportTool is ready before any view
        // is built.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so it is active only while the fragment
        // is started and is removed when it is destroyed; back then goes to the same destination
        // as the close button.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            val nc = this@AddLockUsePrimaryFragment.findNavController()
            nc.safeNavigate(2131296331, 2131296434)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The layout's root must be a LinearLayout, because the binding constructor below casts
        // it.
        val rootView = inflater.inflate(2131492965, container, false)
        // Every child view is required; the id of the first missing one is reported below
        var id = 0
        // The do-while(false) block runs once; success returns from inside it, so the code after
        // the loop is reached only through break@bind, with id still holding the view that was not
        // found.
        bind@ do {
            id = 2131296420
            val activationComposables = ViewBindings.findChildViewById<ComposeView>(rootView, id) ?: break@bind
            id = 2131296428
            // Found only to check that it is present; the binding does not keep this view.
            ViewBindings.findChildViewById<TextView>(rootView, id) ?: break@bind
            id = 2131296457
            val arrowPadView = ViewBindings.findChildViewById<View>(rootView, id) ?: break@bind
            // The arrow pad is an included layout, so its own binding wraps the view found here
            // and the pad's buttons are read through buttonsArrowPadLayout.
            val buttonsArrowPadLayout = ArrowPadBinding.bind(arrowPadView)
            id = 2131296458
            val arrowKeyEntryLayout = ViewBindings.findChildViewById<RelativeLayout>(rootView, id) ?: break@bind
            id = 2131296509
            val closeButton = ViewBindings.findChildViewById<FrameLayout>(rootView, id) ?: break@bind
            id = 2131296740
            ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: break@bind
            id = 2131296746
            val disabledButtonView = ViewBindings.findChildViewById<View>(rootView, id) ?: break@bind
            // The view bound as DisabledSendButtonBinding is stored as buttonsNumberLayout, and
            // the one bound as SendButtonBinding as buttonsArrowLayout; toggleEnableSend switches
            // between the two.
            val buttonsNumberLayout = DisabledSendButtonBinding.bind(disabledButtonView)
            id = 2131296790
            val sendButtonView = ViewBindings.findChildViewById<View>(rootView, id) ?: break@bind
            val buttonsArrowLayout = SendButtonBinding.bind(sendButtonView)
            id = 2131296799
            ViewBindings.findChildViewById<TextView>(rootView, id) ?: break@bind
            id = 2131296800
            ViewBindings.findChildViewById<TextView>(rootView, id) ?: break@bind
            id = 2131296801
            ViewBindings.findChildViewById<TextView>(rootView, id) ?: break@bind
            id = 2131296910
            val inputCodeArrows = ViewBindings.findChildViewById<ArrowCodeEditText>(rootView, id) ?: break@bind
            id = 2131296912
            val inputCodeNumbers = ViewBindings.findChildViewById<EditText>(rootView, id) ?: break@bind
            id = 2131296919
            val inputID = ViewBindings.findChildViewById<EditText>(rootView, id) ?: break@bind
            id = 2131297113
            ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: break@bind
            id = 2131297162
            val showProgressContainer = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: break@bind
            id = 2131297164
            ViewBindings.findChildViewById<ProgressBar>(rootView, id) ?: break@bind
            id = 2131297273
            ViewBindings.findChildViewById<FrameLayout>(rootView, id) ?: break@bind
            id = 2131297334
            val codeNumberEntryButton = ViewBindings.findChildViewById<TextView>(rootView, id) ?: break@bind
            id = 2131297335
            val codeArrowEntryButton = ViewBindings.findChildViewById<TextView>(rootView, id) ?: break@bind
            id = 2131297338
            val painContainer = ViewBindings.findChildViewById<ViewSwitcher>(rootView, id) ?: break@bind
            id = 2131297507
            ViewBindings.findChildViewById<TextView>(rootView, id) ?: break@bind

            // Assigned before binding.apply runs, because the binding getter throws while _binding
            // is null.
            _binding = FragmentAddUsePrimaryBinding(
                rootView as LinearLayout, activationComposables, buttonsArrowPadLayout, arrowKeyEntryLayout,
                closeButton, buttonsNumberLayout, buttonsArrowLayout, inputCodeArrows, inputCodeNumbers,
                inputID, showProgressContainer, codeNumberEntryButton, codeArrowEntryButton, painContainer
            )
            binding.apply {
                // The arrow field takes input only from the on-screen arrow pad, so focusing it
                // must not open the system keyboard.
                this.inputCodeArrows.showSoftInputOnFocus = false
                // A non-blank deviceId is written into the ID field; a null or blank one leaves
                // the field empty.
                args.deviceId?.run {
                    if (!isBlank()) {
                        binding.inputID.setText(args.deviceId, TextView.BufferType.EDITABLE)
                    }
                }
            }
            return binding.root
        } while (false)
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        binding.apply {
            // With a deviceId already filled in, the code field gets focus and, in number mode,
            // the keyboard; without one, the ID field gets focus first and the number keyboard is
            // not forced open.
            if (args.deviceId?.isBlank() == false) {
                // Child 0 of the ViewSwitcher is number entry and any other child is arrow entry,
                // the same test enteredCode uses.
                if (painContainer.displayedChild == 0) {
                    setupNumberInput(this, true)
                    toggleArrowPad(this, false)
                } else {
                    // Set again here because onStart runs on every return to the screen, not only
                    // after onCreateView.
                    inputCodeArrows.showSoftInputOnFocus = false
                    setupArrowInput(this, true)
                    inputCodeArrows.run {
                        // The arrow pad slides in through the callback, after the field has focus.
                        focusAndShowCustomView {
                            toggleArrowPad(binding, true)
                        }
                    }
                }
            } else {
                inputID.requestFocus()
                if (painContainer.displayedChild == 0) {
                    setupNumberInput(this, false)
                    toggleArrowPad(this, false)
                } else {
                    inputCodeArrows.showSoftInputOnFocus = false
                    setupArrowInput(this, false)
                    inputCodeArrows.run {
                        focusAndShowCustomView {
                            toggleArrowPad(binding, true)
                        }
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Taking focus from the arrow field lets its focus listener, once setupArrowInput has
        // installed it, slide the arrow pad away.
        binding.inputCodeArrows.run {
            if (visibility == View.VISIBLE) {
                clearFocus()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // Both send-button variants get the same label, so the text stays the same whichever
            // one toggleEnableSend shows.
            buttonsArrowLayout.buttonDoneText.text = resources.getString(2131951807)
            buttonsNumberLayout.buttonDoneText.text = resources.getString(2131951807)
        }

        // Each event is checked for navigation directions and for an error type independently, so
        // one event can navigate and also report an error.
        locksViewModel.getLockEvents()?.observe(viewLifecycleOwner) {
            locksViewModel.getNavigationDirections()?.let { directions ->
                hideProgress()
                // The progress overlay is hidden before navigating, so it does not stay up if this
                // screen is shown again.
                findNavController().safeNavigate(directions, 2131296434)
            }
            locksViewModel.getErrorType()?.let { error ->
                hideProgress()
                when (error) {
                    // Only an invalid activation code gets the support modal; every other error
                    // type is wrapped in VaultAppError and passed to handleError.
                    VaultAppErrorType.INVALID_LOCK_ACTIVATION_CODE -> {
                        toggleProgress(false)
                        showFailedActivationModal()
                    }
                    else -> handleError(VaultAppError(error))
                }
            }
        }

        observeButtonClicks()
    }

    private fun observeButtonClicks() = with(binding) {
        closeButton.setOnClickListener {
            // view is null once the fragment's view is gone, and then the keyboard is not touched.
            view?.let { hideKeyboard(it) }
            findNavController().safeNavigate(2131296331, 2131296434)
        }

        // Only the enabled-button variant sends; the disabled variant has no click listener here.
        buttonsArrowLayout.sendButton.setOnClickListener { send() }

        codeNumberEntryButton.setOnClickListener {
            // Posted to the arrow field's queue, so the switch runs after the current click has
            // been handled.
            inputCodeArrows.post {
                hideKeyboard(binding.inputCodeNumbers)
                // showNext moves from number entry (child 0) to arrow entry; codeArrowEntryButton
                // moves back with showPrevious.
                painContainer.showNext()
                setupArrowInput(this, true)
                binding.inputCodeArrows.focusAndShowCustomView {
                    toggleArrowPad(binding, true)
                }
            }
        }
    }

    private fun send() {
        binding.apply {
            // Focus moves to the send button first, so neither code field keeps focus or its
            // keyboard while the request runs.
            buttonsArrowLayout.sendButtonInner.requestFocus()
            view?.run {
                hideKeyboard(this)
            }
            // Stays visible until the lock event observer calls hideProgress.
            toggleProgress(true)
            // The lock is added by its trimmed ID and its current primary code, with the code the
            // enter-code screen handed in (deviceId) as the activation code. The time zone is the
            // device's ID, such as "America/New_York".
            val hid = inputID.text.toString().trim()
            val tz = TimeZone.getDefault().id
            // Read from whichever entry mode is shown; see enteredCode.
            val code = enteredCode
            val request = AddDeviceRequest(AddDeviceRequest.AddDeviceTraits(hid, args.deviceId, tz, code))
            // The result arrives later through getLockEvents, not through a return value.
            locksViewModel.usePrimary(request, 2131296434)
        }
    }

    private fun hideKeyboard(view: View) {
        // Any exception, including a host activity that is not a HomeActivity, is caught, so a
        // failed hide never stops the caller.
        try {
            (requireActivity() as HomeActivity).hideKeyboard(view)
        } catch (e: Exception) {
            // the failure is ignored
            MLHomeApp.instance
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupNumberInput(binding: FragmentAddUsePrimaryBinding, visibleKeyboard: Boolean) {
        binding.apply {
            viewDisposables.add(
                inputCodeNumbers.textChanges()
                    .subscribe {
                        // Counts only while the number field is shown, so a hidden field cannot
                        // enable the send button.
                        if (inputCodeNumbers.visibility == View.VISIBLE) {
                            toggleEnableSend(it.length > 0)
                        }
                    }
            )

            // Runs after every edit, whatever the field's visibility, and enables sending when the
            // text is non-empty.
            viewDisposables.add(
                inputCodeNumbers.afterTextChangeEvents()
                    .subscribe { toggleEnableSend(inputCodeNumbers.text.length > 0) }
            )

            // Returns false, so the editor's own handling of the action still runs after this one.
            inputCodeNumbers.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_NEXT -> {
                        toggleEnableSend(inputCodeNumbers.text.isNotEmpty())
                    }
                    EditorInfo.IME_ACTION_DONE -> {
                        // Done sends only when there is a code; an empty field does nothing.
                        if (inputCodeNumbers.text.isNotEmpty()) {
                            send()
                        }
                    }
                    else -> {
                        toggleEnableSend(inputCodeNumbers.text.isNotEmpty())
                    }
                }
                false
            }

            // The field's background is tinted with one of two colors, picked by whether it has
            // focus.
            inputCodeNumbers.setOnFocusChangeListener { view, hasFocus ->
                if (view is EditText) {
                    context?.run {
                        val backgroundRes =
                            if (hasFocus) 2131034223 else 2131034224
                        DrawableCompat.setTint(
                            view.background,
                            ContextCompat.getColor(this, backgroundRes)
                        )
                    }
                }
            }

            // The listener's callback empties the ID field; the number and arrow fields get the
            // same kind of listener.
            inputID.setOnTouchListener(EditTextTouchListener(inputID) {
                inputID.text.clear()
            })
            inputCodeNumbers.setOnTouchListener(EditTextTouchListener(inputCodeNumbers) {
                inputCodeNumbers.text.clear()
            })

            // Only when visibleKeyboard is true is the system keyboard opened on the number field.
            if (visibleKeyboard) {
                inputCodeNumbers.focusAndShowKeyboard()
            }
        }
    }

    @SuppressLint("CheckResult", "ClickableViewAccessibility")
    private fun setupArrowInput(binding: FragmentAddUsePrimaryBinding, show: Boolean): Boolean {
        return binding.run {
            // Focus alone decides whether the pad is shown: gaining focus slides it in, losing
            // focus slides it out.
            inputCodeArrows.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    toggleArrowPad(this, true)
                } else {
                    toggleArrowPad(this, false)
                }
            }
            buttonsArrowPadLayout.buttonRight.clicks().subscribe {
                // Each arrow button writes its arrow at the cursor through enterArrow.
                enterArrow(binding, '\u2192')
            }
                .let(viewDisposables::add)
            buttonsArrowPadLayout.buttonLeft.clicks().subscribe {
                enterArrow(binding, '\u2190')
            }
                .let(viewDisposables::add)
            buttonsArrowPadLayout.buttonDown.clicks().subscribe {
                enterArrow(binding, '\u2193')
            }
                .let(viewDisposables::add)
            buttonsArrowPadLayout.buttonUp.clicks().subscribe {
                enterArrow(binding, '\u2191')
            }
                .let(viewDisposables::add)
            buttonsArrowPadLayout.buttonDelete.clicks().subscribe {
                backspace(binding)
            }
                .let(viewDisposables::add)
            // throttleFirst sends on the first tap and drops further taps for 3 seconds, so a
            // double tap makes one request.
            buttonsArrowPadLayout.buttonDone.clicks().throttleFirst(3L, TimeUnit.SECONDS).subscribe {
                send()
            }
                .let(viewDisposables::add)
            viewDisposables.add(
                inputCodeArrows.afterTextChangeEvents()
                    .subscribe { toggleEnableSend(inputCodeArrows.text.isNotEmpty()) }
            )
            // Like the number field's stream, this one counts only while the arrow field is shown.
            viewDisposables.add(
                inputCodeArrows.textChanges()
                    .subscribe {
                        if (inputCodeArrows.visibility == View.VISIBLE) {
                            toggleEnableSend(it.isNotEmpty())
                        }
                    }
            )

            inputCodeArrows.setOnTouchListener(EditTextTouchListener(inputCodeArrows) {
                inputCodeArrows.text.clear()
            })

            // Goes back from arrow entry to number entry and opens the system keyboard there.
            codeArrowEntryButton.setOnClickListener {
                painContainer.showPrevious()
                setupNumberInput(this, true)
            }

            // Returns the result of requestFocus when show is true, and otherwise true without
            // touching focus.
            if (show) inputCodeArrows.requestFocus() else true
        }
    }

    /**
     * If text is selected, the whole selection is removed.
     * Otherwise the one character before the cursor is removed. For "→←↑" with the cursor at 2,
     * the result is "→↑". Nothing is removed at position 0.
     */
    private fun backspace(binding: FragmentAddUsePrimaryBinding) {
        val start = binding.inputCodeArrows.selectionStart
        val end = binding.inputCodeArrows.selectionEnd

        // With a selection, start and end differ; otherwise both mark the cursor.
        if (end != start) {
            binding.inputCodeArrows.text.delete(start, end)
        } else if (binding.inputCodeArrows.selectionStart > 0) {
            binding.inputCodeArrows.text.delete(start - 1, start)
        }
    }

    /**
     * Replaces the selection with the arrow, or inserts it at the cursor when nothing is selected:
     * "→↑" with the cursor at 1 becomes "→←↑".
     */
    private fun enterArrow(binding: FragmentAddUsePrimaryBinding, c: Char) {
        binding.inputCodeArrows.text.replace(
            binding.inputCodeArrows.selectionStart,
            binding.inputCodeArrows.selectionEnd,
            c.toString(),
        )
    }

    private fun toggleArrowPad(binding: FragmentAddUsePrimaryBinding, show: Boolean) {
        // The transition must start before the visibility change below, so that the change is
        // animated and not instant.
        TransitionManager.beginDelayedTransition(
            binding.arrowKeyEntryLayout,
            Slide().apply {
                // The slide lasts 200 ms and moves only the arrow pad, leaving the rest of
                // arrowKeyEntryLayout still.
                duration = 200L
                addTarget(binding.buttonsArrowPadLayout.root)
                addListener(object : Transition.TransitionListener {
                    override fun onTransitionStart(transition: Transition) {
                        if (show) {
                            // When the pad is shown, the system keyboard is closed as the slide
                            // starts, so the two never cover the screen together.
                            hideKeyboard(this@AddLockUsePrimaryFragment.binding.root)
                        }
                    }
                    override fun onTransitionEnd(transition: Transition) {
                        if (!show) {
                            // When the pad is hidden, focus goes to the number field and its
                            // keyboard once the slide has ended.
                            binding.inputCodeNumbers.focusAndShowKeyboard()
                        }
                    }
                    override fun onTransitionCancel(transition: Transition) {}
                    override fun onTransitionPause(transition: Transition) {}
                    override fun onTransitionResume(transition: Transition) {}
                })
            })
        // GONE takes the pad out of the layout, so the views below move up into its space.
        binding.buttonsArrowPadLayout.root.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun toggleEnableSend(isEnabled: Boolean) {
        val binding = binding
        // Exactly one variant shows at any time: enabled shows the send button's inner view and
        // hides the disabled one, and disabled does the reverse.
        if (isEnabled) {
            binding.buttonsArrowLayout.sendButtonInner.visibility = View.VISIBLE
            binding.buttonsNumberLayout.sendButtonInner.visibility = View.INVISIBLE
        } else {
            binding.buttonsArrowLayout.sendButtonInner.visibility = View.INVISIBLE
            binding.buttonsNumberLayout.sendButtonInner.visibility = View.VISIBLE
        }
    }

    private fun toggleProgress(show: Boolean) {
        if (show) {
            binding.showProgressContainer.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the overlay's space in the layout, so the screen does not shift when
            // progress toggles.
            binding.showProgressContainer.visibility = View.INVISIBLE
        }
    }

    private fun showFailedActivationModal() {
        // The modal is visible as soon as it is composed, because this state starts true.
        val showModal = mutableStateOf(true)
        val supportApi = SupportApiState().apply {
            isVisible = showModal
            // Opens a support page through AppNavigator when there is a context, then navigates
            // away from this screen in either case.
            onContactSupport = {
                context?.run {
                    AppNavigator.openUrl(this, "https://www.lockmaker.example/select-access/activation-code")
                }
                findNavController().navigateTo(2131296331)
            }
            // Closing leaves the screen for the same destination as contacting support.
            onClose = {
                findNavController().navigateTo(2131296331)
            }
        }

        // The modal is drawn in the ComposeView found in onCreateView, over this screen.
        val activationComposables = binding.activationComposables
        with(supportTool) {
            // setContent takes the composable as the Function2 the Compose compiler makes of it; Kotlin built
            // without that compiler sees another signature, so the call goes by its JVM one.
            ComposeView::class.java.getMethod("setContent", Function2::class.java).invoke(activationComposables, run {
                SupportApi(supportApi)
            }
            )
        }
    }

    /**
     * Throws NullPointerException if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    private val enteredCode: String
        get() {
            // In number mode the code is the trimmed digits; in arrow mode the trimmed arrows go
            // through FormatUtil.normalizeArrowCode before they are returned.
            return if (binding.painContainer.displayedChild == 0) {
                binding.inputCodeNumbers.text.toString().trim()
            } else {
                FormatUtil.normalizeArrowCode(binding.inputCodeArrows.text.toString().trim())
            }
        }

    /**
     * Static helpers, each forwarding a single value or click to a handler or fragment method.
     */
    companion object {
        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun dispatchSetupNumberInput4(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun `setupArrowFeatureControls$lambda$12$lambda$11`(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun `setupArrowFeatureControls$lambda$12$lambda$10`(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun dispatchSetupArrowInput14(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun `setupArrowInputSubmit$lambda15`(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** The send button's click. */
        @JvmStatic
        fun dispatchSendClick(fragment: AddLockUsePrimaryFragment, view: View) {
            // Does what a tap on the enabled send button does.
            fragment.send()
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun dispatchSetupArrowInput10(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** The code-arrow entry button's click (LockPrimaryClickListener's other type): back to numeric entry. */
        @JvmStatic
        fun dispatchSetupArrowInput17(binding: FragmentAddUsePrimaryBinding, fragment: AddLockUsePrimaryFragment, view: View) {
            // Goes back to number entry and sets it up with the keyboard shown, as the
            // codeArrowEntryButton listener does.
            binding.painContainer.showPrevious()
            fragment.setupNumberInput(binding, true)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun dispatchSetupArrowInput9(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun dispatchSetupNumberInput3(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun dispatchSetupArrowInput16(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun dispatchSetupArrowInput13(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }
    }
}
