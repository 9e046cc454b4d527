/*
 * Runs a sign-in screen where the user types an email address and submits it to add an account.
 * Each text change checks the address and shows either the real send button or a disabled one. A
 * valid submit, from the button or the keyboard's Done key, pushes a signal into
 * doSendPublishSubject, which observeDoSend turns into send() on the main thread. send() gets a
 * token, posts an AddAccountRequest and passes the outcome to the view model's handlers.
 * Navigation and errors then follow the shared AccountViewModel's state through
 * dispatchStartupState.
 */
package com.evvelix.home.mlhome.fragment

import app.account.viewmodel.AccountAddErrorHandler
import app.account.viewmodel.AccountRequestWithBody
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChangeEvents
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.activity.HomeActivity
import com.evvelix.home.mlhome.data.model.enums.ContactType
import com.evvelix.home.mlhome.viewmodel.AccountAddResultHandler
import com.evvelix.home.mlhome.viewmodel.AccountViewModel
import dagger.android.support.AndroidSupportInjection
import app.ui.binding.SignInState
import app.injection.ViewModelFactoryMap
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.api.model.AddAccountRequest
import app.api.model.VaultAppError
import app.lock.query.Decryptor
import util.EmailValidator
import app.lock.util.AppNavigator

class SignInFragment : BindingFragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView.
     */
    private var _binding: SignInState? = null

    @Inject
    lateinit var sp: Decryptor

    /**
     * Built lazily on first use, from the injected factory map plus this fragment's arguments.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        (defaultViewModelFactory.get() as ViewModelFactoryMap).createSavedStateFactory(this, arguments)
    }

    /**
     * Scoped to the activity, so other fragments in the same activity share this instance and it
     * outlives this fragment.
     */
    private val accountViewModel: AccountViewModel by activityViewModels()

    /**
     * Collects submit signals from both the send button and the IME Done action; a PublishSubject
     * does not replay, so a signal sent before observeDoSend subscribes is lost.
     */
    private val doSendPublishSubject = PublishSubject.create<Unit>()

    /**
     * Throws NullPointerException if read while no view exists.
     */
    private val binding
        get() = _binding!!

    override fun hideProgress() {
        toggleProgress(binding, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle and replaces the default back
        // behaviour with goBack.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            goBack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = SignInState.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Done before the binding is cleared, since the input can't be reached afterwards.
        binding.emailInput.clearFocus()
        _binding = null
    }

    override fun onStop() {
        hideKeyboard()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.let {
            // Runs first so the submit stream is subscribed before any click or IME action can
            // emit into it.
            signInFragmentStartup()
            toggleProgress(it, false)
            observeButtonClicks(it)
            observeEmailInput(it)
            it.emailInput.requestFocus()
            // Lets the layout shrink above the soft keyboard instead of being covered by it.
            activity?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
            showKeyboard()
        }
    }

    private fun goBack() {
        AppNavigator.navigate(findNavController(), R.id.basicIntroFragment, 2131297287)
    }

    private fun hideKeyboard() {
        view?.let {
            // requireActivity throws once detached and the cast fails under any other host
            // activity; both are swallowed, so hiding the keyboard is best effort.
            try {
                (requireActivity() as HomeActivity).hideKeyboard(it)
            } catch (e: Exception) {
            }
        }
    }

    private fun observeButtonClicks(b: SignInState) {
        // throttleFirst passes the first tap and drops the rest for one second: taps at 0, 400 and
        // 1200 ms give goBack at 0 and 1200 only.
        val cancelTap =
            b.cancelSignin.clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
        viewDisposables.add(
            cancelTap.subscribe { goBack() }
        )

        val clearTap =
            b.clearText.clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
        viewDisposables.add(
            clearTap.subscribe {
                // This text change also reaches the watcher in observeEmailInput, which updates
                // the send buttons.
                b.emailInput.setText("")
                showEmailNormal(b)
            }
        )

        observeSendClicks(b)
        b.emailInput.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                // Posted so the keyboard is requested after the focus change has finished.
                b.emailInput.post {
                    try {
                        (requireActivity() as HomeActivity).showKeyboard(view)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    private fun observeDoSend() {
        // Subscriber runs on the main thread, which send() needs because it reads the binding.
        viewDisposables += doSendPublishSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { t ->
                    handleError(t)
                },
                onNext = { send() }
            )
    }

    private fun observeEmailInput(b: SignInState) {
        b.emailInput.setOnEditorActionListener { _, v, _ ->
            b.emailInput.run {
                // Returning false below leaves the event unconsumed, so the default IME handling
                // still runs.
                if (v == EditorInfo.IME_ACTION_DONE) {
                    // Needs both a validator pass and non-empty text; on failure the error is
                    // shown and nothing is sent.
                    if (EmailValidator.isValid(text) && length() != 0) {
                        showEmailNormal(b)
                        doSendPublishSubject.onNext(Unit)
                    } else {
                        showEmailError(b)
                    }
                } else {
                    showEmailNormal(b)
                }
                false
            }
        }
        val emailTextChanges = b.emailInput.textChangeEvents()
        // textChangeEvents emits the current text on subscribe, so the button state is set at
        // once; an invalid address only disables sending here, while the error text appears only
        // on a submit attempt.
        viewDisposables += emailTextChanges.subscribe {
            if (EmailValidator.isValid(b.emailInput.text)) {
                showEmailNormal(b)
                toggleEnableSend(b, true)
            } else {
                toggleEnableSend(b, false)
            }
        }
    }

    private fun observeSendClicks(b: SignInState) {
        val submitTap = b.sendButton.actionButton.clicks()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
        viewDisposables.add(
            submitTap.subscribe {
                if (
                    EmailValidator.isValid(b.emailInput.text) &&
                    b.emailInput.length() != 0
                ) {
                    // Progress replaces the input until dispatchStartupState or hideProgress hides
                    // it again.
                    toggleProgress(b, true)
                    view?.let {
                        try {
                            (requireActivity() as HomeActivity).hideKeyboard(it)
                        } catch (e: Exception) {
                        }
                    }
                    doSendPublishSubject.onNext(Unit)
                } else {
                    showEmailError(b)
                }
            }
        )
        // This button is shown in place of sendButton while the address is invalid; tapping it
        // only shows the error.
        val invalidTap = b.disabledSendButton.actionButton.clicks()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())

        viewDisposables += invalidTap.subscribe {
            if (
                !EmailValidator.isValid(b.emailInput.text) || b.emailInput.length() == 0
            ) {
                showEmailError(b)
            }
        }
    }

    private fun showEmailError(b: SignInState) {
        b.emailError.visibility = View.VISIBLE
        toggleEnableSend(b, false)
        // If the fragment is detached, only the visibility and button state change and the tint is
        // skipped.
        val context = context ?: return
        DrawableCompat.setTint(
            b.emailInput.background,
            ContextCompat.getColor(
                context,
                R.color.danger
            )
        )
    }

    private fun showEmailNormal(b: SignInState) {
        b.emailError.visibility = View.INVISIBLE
        val context = context ?: return
        DrawableCompat.setTint(
            b.emailInput.background,
            ContextCompat.getColor(context, R.color.white)
        )
    }

    private fun showKeyboard() {
        view?.let {
            try {
                (requireActivity() as HomeActivity).showKeyboard(it)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Observation follows the view lifecycle, so it stops with the view and registers again when a
     * new view is created.
     */
    private fun signInFragmentStartup() {
        accountViewModel.state.observe(
            viewLifecycleOwner,
            ::dispatchStartupState
        )
        observeDoSend()
    }

    private fun send() {
        // The enum's ordinal is sent as the contact type, so reordering ContactType changes the
        // value sent.
        val contactType = ContactType.EMAIL
        val data = binding.emailInput.text.toString()
        val appName = MLHomeApp.AppUtils.getAppName()
        if (data.isNotEmpty()) {
            val request =
                AddAccountRequest(contactType.ordinal, data, appName)
            val requestWithBody = AccountRequestWithBody(accountViewModel, request)
            // The token is fetched first, then flatMap sends the request with it; the combined
            // chain goes to retryWithDelay with retries set to 2.
            val publicKey = AppNavigator.retryWithDelay(accountViewModel.authenticationSvc.getToken("")
                .flatMap { requestWithBody(it) as Observable<*> }, retries = 2L)

            // This subscription is not added to viewDisposables; its results go to view model
            // handlers rather than to the view.
            publicKey
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { AccountAddErrorHandler(accountViewModel).invoke(it) },
                    onNext = { AccountAddResultHandler(accountViewModel, request).invoke(it) }
                )
        }
    }

    /**
     * Reads the destination and error from the view model; if both are set, navigation runs first
     * and the error is handled after it.
     */
    private fun dispatchStartupState(state: AccountViewModel.AccountData) {
        accountViewModel.getNextDestination()?.let {
            toggleProgress(binding, false)
            AppNavigator.navigate(findNavController(), it, 2131297287)
        }
        accountViewModel.getErrorType()?.let {
            toggleProgress(binding, false)
            handleError(VaultAppError(it))
        }
    }

    /**
     * Keeps exactly one of the two send buttons visible, so a tap reaches either the validating
     * path or the error-only path.
     */
    private fun toggleEnableSend(b: SignInState, isEnabled: Boolean) {
        if (isEnabled) {
            b.sendButton.buttonLayout.visibility = View.VISIBLE
            b.disabledSendButton.buttonLayout.visibility = View.INVISIBLE
        } else {
            b.sendButton.buttonLayout.visibility = View.INVISIBLE
            b.disabledSendButton.buttonLayout.visibility = View.VISIBLE
        }
    }

    /**
     * While in progress, the input and its clear button are hidden, so neither can be edited or
     * tapped.
     */
    private fun toggleProgress(
        b: SignInState,
        show: Boolean
    ) {
        if (show) {
            b.progressBar.visibility = View.VISIBLE
            b.emailInput.visibility = View.INVISIBLE
            b.clearText.visibility = View.INVISIBLE
        } else {
            b.progressBar.visibility = View.INVISIBLE
            b.emailInput.visibility = View.VISIBLE
            b.clearText.visibility = View.VISIBLE
        }
    }

    /**
     * Static forwarders that each pass one value to a given function; only dispatchStartupState
     * calls into a fragment instance.
     */
    companion object {
        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun `onViewCreated$lambda$2`(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun `onViewCreated$lambda$32`(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** The account observer (AboutSettingsSignInObserver's other kind). */
        @JvmStatic
        fun dispatchStartupState(fragment: SignInFragment, state: AccountViewModel.AccountData) {
            fragment.dispatchStartupState(state)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun dispatchSendValidation(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun dispatchSendClick(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun dispatchClearClick(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }
    }
}
