/*
 * Lets the user edit the current account's display name and either submit it to the server or keep
 * it locally when going back. onViewCreated subscribes to the shared account state and fills the
 * field once, and onViewStateRestored can put saved text there first. onStart calls observeClicks,
 * which wires the clear, submit, back, text-change and focus handlers. A submit goes through
 * handleNext, which checks the text, sends an AccountUpdateRequest off the main thread, publishes
 * the returned account into the view model's state and navigates to fragmentEditProfile. Progress,
 * error and button visibility are all changed through the same binding, which exists only between
 * onCreateView and onDestroyView.
 */
package com.evvelix.home.mlhome.fragment
import app.api.model.copy

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.activity.HomeActivity
import com.evvelix.home.mlhome.data.model.enums.AccountUpdateType
import com.evvelix.home.mlhome.viewmodel.AccountViewModel
import app.ui.binding.SettingsFragmentBinding
import app.injection.ViewModelFactoryMap
import dagger.android.support.AndroidSupportInjection
import app.api.model.Account
import app.api.model.AccountUpdateRequest
import app.lock.util.AppNavigator
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.disposables.Disposable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EditAccountNameFragment : BindingFragment() {
    val accountViewModel: AccountViewModel by activityViewModels()

    /**
     * Text restored from the saved bundle; it is set in onViewStateRestored and cleared by the
     * first non-null account in onAccountChanged.
     */
    private var nameString: String? = null
    /** Whether this view has shown an account value; later values leave the typed name. */
    private var accountShown = false
    private var _binding: SettingsFragmentBinding? = null
    /**
     * Holds the running update subscription, so a second submit disposes the first before starting
     * its own and only the latest result is applied.
     */
    private var updateDisposable: Disposable? = null
    /**
     * Throws once _binding is null, which is why the helpers that can run after the view is gone
     * wrap their binding access in try/catch.
     */
    private val binding get() = _binding!!

    /**
     * accountViewModel comes from activityViewModels, which uses the activity's factory, so this
     * saved-state factory built from the fragment and its arguments only serves view models scoped
     * to this fragment.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        (defaultViewModelFactory.get() as ViewModelFactoryMap).createSavedStateFactory(
            this,
            arguments,
        )
    }

    override fun hideProgress() {
        try {
            binding.progressBar.visibility = View.GONE
        } catch (_: Exception) {
        }
    }

    /**
     * Without a context it does nothing; otherwise it sets the neutral tint, and a focused field
     * instead gets the greyEraseValue tint, with the title hidden and the footer shown.
     */
    private fun clearError(binding: SettingsFragmentBinding, editText: EditText) {
        val context = context ?: return

        DrawableCompat.setTint(editText.background, ContextCompat.getColor(context, R.color.veryLightGray))
        if (editText.hasFocus()) {
            binding.titleText.visibility = View.INVISIBLE
            binding.footerText.visibility = View.VISIBLE
            DrawableCompat.setTint(editText.background, ContextCompat.getColor(context, R.color.greyEraseValue))
        }
    }

    /**
     * Empty text only shows the error. With no current account in the state, nothing is sent and
     * no feedback is shown.
     */
    private fun handleNext(binding: SettingsFragmentBinding) {
        val text = binding.inputEditGuestName.text
        val editText = binding.inputEditGuestName

        if (text == null || text.isEmpty()) {
            showError(binding, editText)
        } else {
            val currentState = accountViewModel.currentAccountState()
            val currentAccount = currentState?.currentAccount
            if (currentAccount != null) {
                val update = listOf(
                    AccountUpdateRequest.AccountUpdate(
                        AccountUpdateType.DisplayName,
                        editText.text.toString(),
                    ),
                )
                val request = AccountUpdateRequest(currentAccount.accountId, update)
                updateDisposable?.dispose()
                // Subscribes with an error handler and a success handler; the completion handler keeps its default.
                updateDisposable = accountViewModel.updateAccount(request, currentAccount)
                        .retry(1L)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                    onError = { throwable: Throwable ->
                        MLHomeApp.instance
                        hideProgress()
                        handleError(throwable)
                    },
                    onNext = { account: Account ->
                        hideProgress()
                        (accountViewModel.accountStateLiveData().value as AccountViewModel.AccountData?)?.let { state ->
                            accountViewModel.mutableAccountState.onNext(
                                state.copy(
                                    accountList = listOf(account),
                                    currentAccount = account,
                                ),
                            )

                            // Navigation can throw if the view is already gone, and that failure
                            // is swallowed.
                            try {
                                requireView().findNavController().navigate(R.id.fragmentEditProfile, null)
                            } catch (_: Exception) {
                                MLHomeApp.instance
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * LiveData delivers only once the view's lifecycle is started, which comes after
     * onViewStateRestored, so a restored nameString is already set when the first account arrives.
     */
    private fun onAccountChanged(state: AccountViewModel.AccountData?) {
        val account = state?.currentAccount
        if (account != null) {
            // Restored text wins over the first account value, and typed text over later ones.
            if (nameString == null && !accountShown) setAccountNameString(binding, account)
            // Example: restored text "Ann" and a first account named "Bob" leave "Ann" in the
            // field. A later account named "Bo" also leaves the field alone, because accountShown
            // is now true.
            nameString = null
            accountShown = true
        }
    }

    private fun setAccountNameString(binding: SettingsFragmentBinding, account: Account) {
        // A null name gives an empty field with the cursor at 0; "Bob" puts the cursor after the
        // last character, at 3.
        binding.inputEditGuestName.setText(account.name.orEmpty())
        binding.inputEditGuestName.setSelection(account.name?.length ?: 0)
    }

    /**
     * The red tint needs a context and is skipped when there is none; the title and footer swap is
     * the reverse of the one in clearError.
     */
    private fun showError(binding: SettingsFragmentBinding, editText: EditText) {
        val context = context ?: return

        DrawableCompat.setTint(editText.background, ContextCompat.getColor(context, R.color.orangeyRed))
        try {
            binding.titleText.visibility = View.VISIBLE
            binding.footerText.visibility = View.INVISIBLE
        } catch (_: Exception) {
        }
    }

    private fun showKeyboardFor(view: View) {
        try {
            (requireActivity() as HomeActivity).showKeyboard(view)
        } catch (_: Exception) {
        }
    }

    /**
     * Non-empty text shows the header button and hides the keypad button, and empty text does the
     * opposite. Both buttons call handleNext, but only the header one also shows progress and
     * hides the keyboard.
     */
    private fun toggleSendEnabled(binding: SettingsFragmentBinding, isEnabled: Boolean) {
        if (isEnabled) {
            binding.keypadBinding.buttonLayout.visibility = View.INVISIBLE
            binding.headerBinding.buttonLayout.visibility = View.VISIBLE
        } else {
            binding.keypadBinding.buttonLayout.visibility = View.VISIBLE
            binding.headerBinding.buttonLayout.visibility = View.INVISIBLE
        }
    }

    /**
     * The spinner hides itself after 3000 ms whether or not the request has finished, and the
     * timer's disposable joins viewDisposables.
     */
    private fun showProgress(binding: SettingsFragmentBinding) {
        binding.progressBar.visibility = View.VISIBLE

        viewDisposables.add(
            Observable.timer(3000L, TimeUnit.MILLISECONDS, Schedulers.computation())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    try {
                        binding.progressBar.visibility = View.GONE
                    } catch (_: Exception) {
                    }
                }),
        )
    }

    fun observeClicks(binding: SettingsFragmentBinding) {
        viewDisposables.add(
            binding.clearText.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe({
                // Clearing the text fires textChanges below, which switches back to the keypad
                // button and clears any error tint.
                binding.inputEditGuestName.text.clear()
            }),
        )

        viewDisposables.add(
            binding.inputEditGuestName.textChanges().skipInitialValue().subscribe({
                toggleSendEnabled(binding, it.isNotEmpty())
                clearError(binding, binding.inputEditGuestName)
            }),
        )

        binding.inputEditGuestName.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                handleNext(binding)
            }
            // Returning false leaves the action unconsumed, so the keyboard still runs its default
            // handling after handleNext.
            false
        }

        binding.inputEditGuestName.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                // Posting waits until the focus change has finished before asking the activity to
                // show the keyboard.
                binding.inputEditGuestName.post {
                    showKeyboardFor(view)
                }
            } else {
                try {
                    (requireActivity() as HomeActivity).hideKeyboard(view)
                } catch (_: Exception) {
                }
            }
        }

        viewDisposables.add(
            binding.keypadBinding.actionButton.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe({
                handleNext(binding)
            }),
        )

        viewDisposables.add(
            binding.headerBinding.actionButton.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe({
                showProgress(binding)
                try {
                    (requireActivity() as HomeActivity).hideKeyboard(requireView())
                } catch (_: Exception) {
                }
                handleNext(binding)
            }),
        )

        viewDisposables.add(
            binding.buttonBack.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe({
                binding.progressBar.visibility = View.GONE
                // Only the local pending account takes the typed name, even if it is empty, and no
                // server request is made.
                val account = accountViewModel.pendingAccount
                if (account != null) {
                    accountViewModel.updatePendingAccount(account.copy(name = binding.inputEditGuestName.text.toString()))
                }
                try {
                    requireView().findNavController().navigate(R.id.fragmentEditProfile, null)
                } catch (_: Exception) {
                    MLHomeApp.instance
                }
            }),
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs in onAttach so injected members, including the view-model factory, are
        // ready before onCreate.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tied to this fragment's lifecycle, so it handles system back only while the fragment is
        // started. Unlike buttonBack, it navigates without copying the typed name into the pending
        // account.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            AppNavigator.navigateSafely(findNavController(), R.id.fragmentEditProfile, R.id.editAccountNameFragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = SettingsFragmentBinding.inflate(inflater, container)
        return binding.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view; any later access through binding
        // throws.
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The state can be saved after the view is destroyed, when there is no field to read.
        if (_binding == null) return
        val text = binding.inputEditGuestName.text
        // Empty text is not saved, so after recreation nameString stays null and the account name
        // fills the field again.
        if (text != null && text.isNotEmpty()) {
            outState.putString("nameString", text.toString())
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, and the focus request below fires the focus listener, which shows
        // the keyboard.
        observeClicks(binding)
        binding.inputEditGuestName.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headerBinding.buttonText.text = resources.getString(R.string.next)
        binding.keypadBinding.buttonText.text = resources.getString(R.string.next)
        // Reset for each new view so that a recreated view is filled from the account once more.
        accountShown = false
        accountViewModel.accountStateLiveData().observe(viewLifecycleOwner) {
            onAccountChanged(it)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Uses the same key that onSaveInstanceState writes.
        nameString = savedInstanceState?.getString("nameString")
        if (nameString != null) {
            binding.inputEditGuestName.setText(nameString, TextView.BufferType.EDITABLE)
            binding.inputEditGuestName.setSelection(nameString!!.length)
        }
    }

    /**
     * All six functions have the same body, invoking tmp0 with obj and returning nothing; they
     * differ only in name.
     */
    companion object
    {
        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun dispatchProgressTick(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun `rxLiveView$lambda$12`(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun `rxLiveView$lambda$13`(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun `configureViews$lambda0`(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun dispatchEvent(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun dispatchClick(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }
    }
}
