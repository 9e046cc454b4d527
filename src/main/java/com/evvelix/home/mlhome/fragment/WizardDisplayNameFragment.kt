/*
 * Collects a display name for a pending account during a setup wizard, saves it, and moves on to
 * the device-name screen. Whether the edit field holds text decides which of two "next" buttons is
 * visible. It also decides whether tapping next shows an error or validates and saves the pending
 * account held in the activity-scoped AccountViewModel. A successful save clears the pending
 * account, writes the saved account into the view model state and emits ACCOUNT_CREATED; the state
 * observer registered at startup then navigates forward once the stored account has a non-empty
 * name. Typed text is carried across recreation through the instance state bundle, and back goes
 * to the PIN screen.
 */
package com.evvelix.home.mlhome.fragment
import app.api.model.copy

import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.activity.HomeActivity
import com.evvelix.home.mlhome.viewmodel.AccountViewModel
import com.evvelix.home.mlhome.viewmodel.account
import app.ui.binding.SettingsFragmentBinding
import app.api.model.Account
import app.lock.util.AppNavigator
import dagger.android.support.AndroidSupportInjection
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class WizardDisplayNameFragment : BindingFragment() {

    /**
     * Set only in onViewStateRestored from the saved bundle, then copied into the field.
     */
    private var nameString: String? = null
    private var _binding: SettingsFragmentBinding? = null
    /**
     * Usable only between onCreateView and onDestroyView; outside that window _binding is null and
     * this getter throws.
     */
    private val binding get() = _binding!!

    // Saved-state aware factory built from the injected view model factory
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        defaultViewModelFactory.get().create(this, arguments)
    }

    /**
     * Scoped to the hosting activity, so pendingAccount and the account state outlive this
     * fragment's view and are the same instance any other fragment of that activity gets through
     * activityViewModels.
     */
    private val accountViewModel: AccountViewModel by activityViewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Done in onAttach so injected members are set before the lazy factory or any view model
        // is first used.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing this fragment as owner keeps the callback active only while the fragment is at
        // least started, so system back goes to the PIN screen instead of popping.
        requireActivity().onBackPressedDispatcher.addCallback(
            this
        ) {
            goBack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SettingsFragmentBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view hierarchy; any later binding access throws.
        _binding = null;
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onSaveInstanceState can run after onDestroyView for a fragment on the back stack, so
        // _binding is checked directly instead of using the throwing getter; empty text is not
        // stored.
        if (_binding != null) {
            binding.inputEditGuestName.text?.let {
                if (it.isNotEmpty()) {
                    outState.putString("nameString", it.toString())
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the binding once; the local shadows the property for the calls below.
        val binding = binding

        wizardDisplayNameFragmentStartup(binding)

        observeClicks(binding)

        // The focus listener set in observeClicks is already attached, so gaining focus here also
        // shows the keyboard.
        binding.inputEditGuestName.requestFocus()

        // Startup may have prefilled the pending account's name, so buttons follow the real text:
        // a pending name "Ann" gives length 3 and shows the header button.
        val textLength = binding.inputEditGuestName.text.length

        toggleSendEnabled(binding, textLength > 0)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // This runs after onViewCreated, so a saved typed name replaces any name prefilled from
        // the pending account, and the textChanges subscription updates the buttons.
        nameString = savedInstanceState?.getString("nameString")
        nameString?.let {
            binding.inputEditGuestName.setText(it, TextView.BufferType.EDITABLE)
            // Cursor goes to the end, e.g. index 3 for "Ann".
            binding.inputEditGuestName.setSelection(it.length)
        }
    }

    private fun setPendingAccountString(binding: SettingsFragmentBinding, account: Account) {
        // A null name becomes empty text with the cursor at 0.
        binding.inputEditGuestName.setText(account.name ?: "")
        binding.inputEditGuestName.setSelection(account.name?.length ?: 0)
    }

    // Shows the enabled next button only while a name is entered
    private fun toggleSendEnabled(binding: SettingsFragmentBinding, isEnabled: Boolean) {
        // INVISIBLE rather than GONE keeps each button layout's space reserved, so the screen does
        // not shift as typing starts or is cleared.
        if (isEnabled) {
            binding.keypadBinding.buttonLayout.visibility = View.INVISIBLE
            binding.headerBinding.buttonLayout.visibility = View.VISIBLE
        } else {
            binding.keypadBinding.buttonLayout.visibility = View.VISIBLE
            binding.headerBinding.buttonLayout.visibility = View.INVISIBLE
        }
    }

    private fun wizardDisplayNameFragmentStartup(binding: SettingsFragmentBinding) {
        // Both buttons get the same label because only one is visible at a time.
        binding.headerBinding.buttonText.text = resources.getString(R.string.next)
        binding.keypadBinding.buttonText.text = resources.getString(R.string.next)
        // Runs before observeClicks subscribes, so this prefill reaches no text-change handler.
        accountViewModel.pendingAccount?.let {
            setPendingAccountString(binding, it)
        }

        // This navigates to the device-name screen whenever the account state holds a non-empty
        // name. That covers a state that already has a name on entry and the state set after a
        // successful save. It moves only while this screen is current: the stored account comes
        // again once the move is made.
        accountViewModel.accountState().observe(viewLifecycleOwner) {
            if (it.account?.name?.isNotEmpty() == true) {
                AppNavigator.navigateSafely(
                    findNavController(),
                    R.id.action_wizardDisplayNameFragment_to_deviceNameFragment,
                    R.id.wizardDisplayNameFragment
                )
            }
        }
    }

    /**
     * Skipped when the fragment has no context; otherwise tints the field red and swaps the footer
     * for the title text.
     */
    private fun showError(binding: SettingsFragmentBinding, inputField: EditText) {
        context?.let {
            val colorValue = ContextCompat.getColor(it, R.color.new_red_accent)
            DrawableCompat.setTint(inputField.background, colorValue)
            binding.titleText.visibility = View.VISIBLE
            binding.footerText.visibility = View.INVISIBLE
        }
    }

    /**
     * Runs on every text change: resets the tint to gray3, and only when the field has focus
     * switches to gray5 and brings the footer back, so without focus the title text stays shown.
     */
    private fun clearError(binding: SettingsFragmentBinding, inputField: EditText) {
        context?.let {
            val colorValue = ContextCompat.getColor(it, R.color.new_gray3_accent)
            DrawableCompat.setTint(inputField.background, colorValue)
            if (inputField.hasFocus()) {
                binding.titleText.visibility = View.INVISIBLE
                binding.footerText.visibility = View.VISIBLE
                val colorValueFocus = ContextCompat.getColor(it, R.color.new_gray5_accent)
                DrawableCompat.setTint(inputField.background, colorValueFocus)
            }
        }
    }

    override fun hideProgress() {
        // GONE removes the bar from layout, unlike the INVISIBLE button toggles.
        binding.progressBar.visibility = View.GONE
    }

    private fun showProgress(binding: SettingsFragmentBinding) {
        binding.progressBar.visibility = View.VISIBLE
        // Hides the spinner after 3000 ms whether or not a save has finished; the timer lives in
        // viewDisposables like the other subscriptions.
        val subscription = Observable
            .timer(3000, TimeUnit.MILLISECONDS, Schedulers.computation())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                try {
                    binding.progressBar.visibility = View.GONE
                } catch (e: Exception) {

                }
            }

        viewDisposables.add(subscription)
    }

    fun observeClicks(binding: SettingsFragmentBinding) {
        val clearButton = binding.clearText
        // throttleFirst keeps the first tap and drops any others within 1000 ms.
        val clearButtonSubscription = clearButton.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.inputEditGuestName.text.clear()
            }
        viewDisposables.add(clearButtonSubscription)

        val subscription = binding.inputEditGuestName.textChanges()
            .skipInitialValue()
            .subscribe {
                toggleSendEnabled(binding, it.isNotEmpty())
                clearError(binding, binding.inputEditGuestName)
            }

        viewDisposables.add(subscription)

        // Returning false lets the keyboard action's default handling run as well, such as closing
        // the keyboard on DONE.
        binding.inputEditGuestName.setOnEditorActionListener { _, i, _ ->
            if ((i == EditorInfo.IME_ACTION_NEXT || i == EditorInfo.IME_ACTION_DONE)) {
                handleNext(binding)
            }
            false
        }

        binding.inputEditGuestName.setOnFocusChangeListener { view, b ->
            if (b) {
                // Posting defers the keyboard request to a later pass of the main loop, after the
                // focus change has been handled.
                binding.inputEditGuestName.post {
                    try {
                        (requireActivity() as HomeActivity).showKeyboard(view)
                    } catch (e: Exception) {
                    }
                }
            } else {
                try {
                    (requireActivity() as HomeActivity).hideKeyboard(view)
                } catch (e: Exception) {

                }
            }
        }

        val nextButtonImageView = binding.keypadBinding.actionButton
        // Unlike the header button, this path shows no spinner and does not hide the keyboard.
        val continueSubscription = nextButtonImageView.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                handleNext(binding)
            }
        viewDisposables.add(continueSubscription)

        val footerNextButtonImageView = binding.headerBinding.actionButton
        val footerSubscription =
            footerNextButtonImageView.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The spinner appears before validation, so on empty input the error shows and
                    // only the 3 s timer hides the spinner.
                    showProgress(binding)
                    try {
                        (requireActivity() as HomeActivity).hideKeyboard(requireView())
                    } catch (e: Exception) {

                    }
                    handleNext(binding)
                }

        viewDisposables.add(footerSubscription)

        val backButton = binding.buttonBack
        val backSubscription = backButton.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.progressBar.visibility = View.GONE
                // Back only validates a copy carrying the typed text; the result is discarded,
                // pendingAccount is not reassigned here, and navigation happens regardless.
                val pendingAccount = accountViewModel.pendingAccount
                if (pendingAccount != null) {
                    val pending = pendingAccount.copy(
                        name = binding.inputEditGuestName.text.toString()
                    )
                    accountViewModel.validateAccount(pending)
                }
                goBack()
            }
        viewDisposables.add(backSubscription)
    }

    private fun goBack() {
        // Shared by the system back callback and the back button.
        AppNavigator.navigate(
            findNavController(),
            R.id.action_wizardDisplayNameFragment_to_pinFragment,
            R.id.wizardDisplayNameFragment
        )
    }

    private fun handleNext(binding: SettingsFragmentBinding) {

        // Only null or empty text is rejected; a single space passes.
        if (binding.inputEditGuestName.text.isNullOrEmpty()) {
            showError(binding, binding.inputEditGuestName)
            return
        }

        // With no pending account nothing is saved or shown, and a spinner from the header path
        // waits for its timer.
        accountViewModel.pendingAccount?.let { pendingAccount ->
            val accountToSave = pendingAccount.copy(
                name = binding.inputEditGuestName.text.toString()
            )

            // A failed validation returns without any message from this fragment.
            if (!accountViewModel.validateAccount(accountToSave)) return

            // take(1) ends the stream after the first saved account, so later emissions cannot
            // repeat the state update or event.
            val subscription = accountViewModel
                .saveAccountAction(accountToSave)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        handleError(it)
                    },
                    onNext = { account ->
                        hideProgress()
                        accountViewModel.accountState().value?.let { state ->
                            accountViewModel.pendingAccount = null
                            // Runs only when accountState() has a current value; the list is
                            // replaced by just the saved account, and that state is what the
                            // startup observer turns into navigation.
                            accountViewModel.state.value = state.copy(
                                accountList = listOf(account),
                                currentAccount = account
                            )
                            accountViewModel.accountEvents.onNext(
                                AccountViewModel.SettingsEventType.ACCOUNT_CREATED)
                            try {
                                // The sign_up event is tagged with method "android"; it is sent
                                // only after the state and event updates.
                                val bundle = Bundle()
                                bundle.putString("method", "android")
                                MLHomeApp.instance.firebaseAnalytics.logEvent("sign_up", bundle)
                            } catch (e: Exception) {
                            }
                        }
                    }
                )
            viewDisposables.add(subscription)
        }
    }

    companion object
    {
        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun `rxLiveView$lambda$1`(tmp0: Function1<Any?, Unit>, obj: Any?) {
            // Each of these forwards obj unchanged to tmp0, so anything tmp0 throws reaches the
            // caller.
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun `rxLiveView$lambda$0`(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun `configureViews$lambda0`(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun dispatchSendClick(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun dispatchTextChange(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }
    }
}
