/*
 * A screen where the user edits the account's e-mail address and sends it as an account update.
 * The view binding exists only between onCreateView and onDestroyView. Startup fills the field
 * from the activity-scoped AccountViewModel, then observeClicks wires the clear button, text
 * changes, keyboard action and the send and back buttons. Each valid send pushes Unit into
 * doSendPublishSubject, and observeDoSend runs the update, stores pendingEmail, waits 100 ms and
 * opens the reauth screen. Typed text is saved under "emailString" and restored after
 * onViewCreated, and nameString stops the first account delivery from overwriting it.
 */
package com.evvelix.home.mlhome.fragment
import app.api.model.copy

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.activity.HomeActivity
import com.evvelix.home.mlhome.data.model.enums.AccountUpdateType
import com.evvelix.home.mlhome.viewmodel.AccountViewModel
import com.evvelix.home.mlhome.viewmodel.account
import dagger.android.support.AndroidSupportInjection
import databinding.EditAccountEmailBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit.MILLISECONDS
import app.api.model.Account
import app.api.model.AccountUpdateRequest
import util.isValidEmail
import app.navigation.navigateSafe as navigateSafely

class EditAccountEmailFragment : BindingFragment() {

    /**
     * Scoped to the activity, so this screen shares the account state and stored account with the
     * other account screens.
     */
    private val accountViewModel: AccountViewModel by activityViewModels()
    private var _binding: EditAccountEmailBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, so code
     * that can outlive the view must check _binding first.
     */
    private val binding: EditAccountEmailBinding get() = _binding!!

    /**
     * Built on first use and then reused; it gets this fragment and its arguments.
     */
    private val viewModelFactory by lazy {
        defaultViewModelFactory.get().create(this, arguments)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return viewModelFactory
    }

    private var nameString: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills the injected members on attach, before onCreate and view creation use them.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to the fragment's lifecycle, so system back goes to the profile
        // screen instead of popping the back stack while this fragment is active.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            this@EditAccountEmailFragment.findNavController().navigateSafely(R.id.action_editAccountProfileFragment)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = EditAccountEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editAccountEmailFragmentStartup()
        observeClicks()
        // Taking focus fires the focus listener from observeClicks, which posts a keyboard show.
        binding.emailAddress.requestFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as HomeActivity).adapterStateRelay.clear()
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This can be called while the fragment sits on the back stack with no view, hence the
        // guard. Empty text is not saved, so a restore falls back to the account value.
        if (_binding == null) return
        val name = binding.emailAddress.text
        if (!name.isNullOrEmpty()) {
            outState.putString("emailString", name.toString())
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Null on a fresh start or when no text was saved; a non-null value blocks the first
        // account delivery in editAccountEmailFragmentStartup.
        nameString = savedInstanceState?.getString("emailString")
        if (nameString != null) {
            binding.emailAddress.setText(nameString, TextView.BufferType.EDITABLE)
            // Puts the cursor at the end of the restored text.
            binding.emailAddress.setSelection(nameString!!.length)
        }
    }

    private fun editAccountEmailFragmentStartup() {
        binding.enabledSendButton.buttonLabel.text = resources.getString(R.string.button_text_send)
        binding.disabledSendButton.buttonLabel.text = resources.getString(R.string.button_text_send)
        // A new flag is made for each view, so a recreated view shows the account value again
        // unless text was restored.
        var accountShown = false
        accountViewModel.getAccountState()
                .observe(viewLifecycleOwner) { state ->
                    state?.account?.let {
                        // Restored text wins over the first account value delivered at start, and
                        // what the user types wins over later values.
                        if (nameString == null && !accountShown) binding.setAccountEmailString(it)
                        nameString = null
                        accountShown = true
                    }
                }

        // Makes the window resize for the soft keyboard while this screen is shown.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Subscribed again for each new view and disposed through the relay in onDestroyView.
        observeDoSend()
    }

    private fun EditAccountEmailBinding.setAccountEmailString(it: Account) {
        emailAddress.setText(it.email ?: "")
        // A null e-mail gives an empty field with the cursor at 0.
        emailAddress.setSelection(it.email?.length ?: 0)
    }

    private fun EditAccountEmailBinding.showEmailError() {
        emailError.visibility = View.VISIBLE
        // An error also swaps in the disabled send button.
        toggleSendEnabled(false)
        context?.let {
            DrawableCompat.setTint(emailAddress.background, ContextCompat.getColor(it, R.color.ea_red))
        }
    }

    private fun EditAccountEmailBinding.showEmailNormal() {
        emailError.visibility = View.INVISIBLE
        context?.let {
            DrawableCompat.setTint(emailAddress.background, ContextCompat.getColor(it, R.color.ea_plain_background_color))
        }
    }

    /**
     * While a send is in progress, the progress bar takes the place of the input field and clear
     * button.
     */
    private fun EditAccountEmailBinding.toggleProgress(progress: Boolean) {
        if (progress) {
            progressBar.visibility = View.VISIBLE
            emailAddress.visibility = View.INVISIBLE
            clearText.visibility = View.INVISIBLE
        } else {
            progressBar.visibility = View.INVISIBLE
            emailAddress.visibility = View.VISIBLE
            clearText.visibility = View.VISIBLE
        }
    }

    /**
     * Both buttons stay in the layout and only their visibility swaps, so the disabled one still
     * receives clicks.
     */
    private fun EditAccountEmailBinding.toggleSendEnabled(enabled: Boolean) {
        if (enabled) {
            enabledSendButton.buttonLayout.visibility = View.VISIBLE
            disabledSendButton.buttonLayout.visibility = View.INVISIBLE
        } else {
            enabledSendButton.buttonLayout.visibility = View.INVISIBLE
            disabledSendButton.buttonLayout.visibility = View.VISIBLE
        }
    }

    private fun handleNext(): Observable<Account> {
        // Requires a loaded account state; without one this throws before any request is made.
        val currentAccount = accountViewModel.currentState()!!.account!!
        // The request holds exactly one update of type Email, carrying the field's current text.
        val updates = listOf(AccountUpdateRequest.AccountUpdate(AccountUpdateType.Email, binding.emailAddress.text.toString()))
        val request = AccountUpdateRequest(currentAccount.accountId, updates)
        // Only the first emitted account is used, so the inner stream completes after one result.
        return accountViewModel
                .updateAccount(request, currentAccount)
                .take(1)
    }


    /**
     * Fed by the keyboard action and both send buttons; each Unit is one send attempt. It lives as
     * long as the fragment, not the view.
     */
    private val doSendPublishSubject = PublishSubject.create<Unit>()


    /**
     * Subscribed on the activity's relay, not viewDisposables, and disposed when the relay is
     * cleared in onDestroyView. An error in one update is handled inside its own send, so later
     * sends still run.
     */
    private fun observeDoSend() {
        (activity as HomeActivity).adapterStateRelay += doSendPublishSubject
                .flatMap {
                    // flatMap lets sends overlap. A failed update emits nothing, so no
                    // pendingEmail is stored and no navigation happens for that send.
                    handleNext()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError { handleError(it) }
                            .onErrorResumeNext(Observable.empty<Account>())
                }
                .flatMap {
                    // Runs on the main thread because of the observeOn above, and records the
                    // address that was sent in the shared view model.
                    accountViewModel.pendingEmail = binding.emailAddress.text.toString()
                    // Waits 100 ms on the computation scheduler; the observeOn below brings the
                    // result back to the main thread for navigation.
                    Observable
                            .timer(100, MILLISECONDS, Schedulers.computation())
                            .flatMap { Observable.just(Unit) }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { handleError(it) },
                        onNext = {
                            binding.toggleProgress(false)
                            try {
                                // Can throw if the view is gone or the action is not valid from
                                // the current destination; the catch keeps that from ending the
                                // stream.
                                Navigation.findNavController(requireView()).navigate(R.id.action_editEmailReauthFragment, null)
                            } catch (e: Exception) {
                                MLHomeApp.instance
                            }
                        }
                )
    }


    fun observeClicks() {
        with(binding) {
            // Only the first click in each second is handled.
            clearText.clicks()
                    .throttleFirst(1000, MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        emailAddress.text.clear()
                    }.addTo(viewDisposables)

            // skipInitialValue ignores the text present at subscription, so only edits re-evaluate
            // the buttons and clear the red tint.
            emailAddress
                    .textChanges()
                    .skipInitialValue()
                    .subscribe {
                        // Empty or invalid text shows the disabled button; the error message is
                        // shown only on a send attempt.
                        toggleSendEnabled(!it.isNullOrEmpty() && it.isValidEmail())
                        showEmailNormal()
                    }.addTo(viewDisposables)

            this@EditAccountEmailFragment.binding.emailAddress.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_NEXT -> {
                        // Needs both a valid address and a non-empty field before anything is
                        // sent.
                        if (binding.emailAddress.text.isValidEmail() && binding.emailAddress.length() != 0) {
                            doSendPublishSubject.onNext(Unit)
                        } else {
                            showEmailError()
                        }
                        // Returning false leaves the action unconsumed, so the keyboard's default
                        // handling for DONE or NEXT still runs.
                        false
                    }
                    else -> false
                }
            }

            emailAddress.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // Posted so the keyboard is shown after the focus change has finished; errors
                    // from a detached fragment are swallowed.
                    v.post {
                        try {
                            (requireActivity() as HomeActivity).showKeyboard(v)
                        } catch (e: Exception) {
                        }
                    }
                } else {
                    // Code to run when focus leaves
                    try {
                        (requireActivity() as HomeActivity).hideKeyboard(v)
                    } catch (e: Exception) {
                    }
                }
            }

            // This button shows while the text is invalid, so a click on it normally ends in
            // showEmailError.
            disabledSendButton.actionButton.clicks()
                    .throttleFirst(1000, MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (emailAddress.text.isValidEmail() && binding.emailAddress.length() != 0) {
                            doSendPublishSubject.onNext(Unit)
                        } else {
                            showEmailError()
                        }
                    }.addTo(viewDisposables)

            enabledSendButton.actionButton.clicks()
                    .throttleFirst(1000, MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // The progress bar appears before validation runs.
                        binding.toggleProgress(true)
                        try {
                            (requireActivity() as HomeActivity).hideKeyboard(requireView())
                        } catch (e: Exception) {
                        }
                        if (emailAddress.text.isValidEmail() && binding.emailAddress.length() != 0) {
                            doSendPublishSubject.onNext(Unit)
                        } else {
                            showEmailError()
                        }
                    }.addTo(viewDisposables)


            buttonBack.clicks()
                    .throttleFirst(1000, MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        binding.toggleProgress(false)
                        // Copies the typed text, sent or not, into the stored account before going
                        // back to the profile screen.
                        accountViewModel.storedAccount?.let {
                            accountViewModel.updateStoredAccount(it.copy(email = binding.emailAddress.text.toString()))
                        }
                        try {
                            Navigation.findNavController(requireView()).navigate(R.id.action_editAccountProfileFragment, null)
                        } catch (e: Exception) {
                            MLHomeApp.instance
                        }

                    }.addTo(viewDisposables)
        }
    }

    /**
     * Hides the progress bar and shows the input field and clear button again.
     */
    override fun hideProgress() {
        binding.toggleProgress(false)
    }

    companion object
    {
        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun relayValueToTarget(tmp0: Function1<Any?, Unit>, obj: Any?) {
            // The value is passed through untyped, so the handler must accept Any?.
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun `mapToObservable$lambda$4`(tmp0: Function1<Any?, Any?>, obj: Any?): Any? = tmp0.invoke(obj)

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun relayValueToHandler(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun `configureViews$lambda0`(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun relayValueToConsumer(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler and returns what the handler gives. */
        @JvmStatic
        fun `mapAccountEmailToString$lambda$8`(tmp0: Function1<Any?, Any?>, obj: Any?): Any? = tmp0.invoke(obj)

        /** The account observer (LockScanEmailObserver's other type): shows the account's e-mail. */
        @JvmStatic
        fun applyAccountState(fragment: EditAccountEmailFragment, state: AccountViewModel.AccountData?) {
            // Unlike the observer in editAccountEmailFragmentStartup, this sets the text on every
            // call, ignoring restored text and accountShown. It needs a live view, because binding
            // throws otherwise.
            with(fragment) { state?.account?.let { binding.setAccountEmailString(it) } }
        }
    }

}
