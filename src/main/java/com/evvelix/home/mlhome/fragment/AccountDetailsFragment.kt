/*
 * Shows the signed-in account's display name, email and marketing opt-in switch, and lets the user
 * delete the account. onCreateView builds the binding by hand. onViewCreated then subscribes to
 * the activity-scoped AccountViewModel's state and wires throttled click streams. Each state
 * emission fills the fields, re-arms the opt-in stream, reacts to the view model's status kind and
 * navigation target, then reports any pending error. Toggling the switch sends a MarketingOptIn
 * update while a spinner replaces the switch. Deletion runs through a confirm dialog, a token
 * request, a deletion request and a session clear. View-bound subscriptions go into
 * viewDisposables, and the session clear goes into the view model's own disposables.
 */
package com.evvelix.home.mlhome.fragment
import app.api.model.isOptedIn

import android.app.AlertDialog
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
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.activity.HomeActivity
import com.evvelix.home.mlhome.data.model.enums.AccountUpdateType
import com.evvelix.home.mlhome.data.model.enums.ResponseStatus
import com.evvelix.home.mlhome.viewmodel.AccountViewModel
import com.evvelix.home.mlhome.viewmodel.account
import databinding.AccountDetailsBinding
import app.injection.ViewModelFactoryMap
import dialog.ConfirmDialog
import app.navigation.navigateSafe
import dagger.android.support.AndroidSupportInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.api.model.Account
import app.api.model.AccountUpdateRequest
import app.api.model.VaultAppError
import androidx.viewbinding.ViewBindings
import app.lock.util.AppNavigator

/**
 * Uses viewDisposables, handleError and defaultViewModelFactory without declaring them, and
 * overrides hideProgress so the inherited hook hides this screen's spinner.
 */
class AccountDetailsFragment : BindingFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so views are held only while the
     * fragment's view exists.
     */
    private var _binding: AccountDetailsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; toggleProgress guards against
     * that window because async callbacks can land there.
     */
    private val binding: AccountDetailsBinding get() = _binding!!

    /**
     * Does nothing when the view model reports no error type; otherwise wraps the type in
     * VaultAppError so it follows the same handleError path as stream errors.
     */
    private fun checkErrors() {
        accountViewModel.errorType()?.let {
            handleError(VaultAppError(it))
        }
    }

    /**
     * checkedChanges emits the current state on subscription, so skipInitialValue keeps the value
     * just set from account data from being sent as a user toggle. throttleFirst passes at most
     * one toggle per second and drops the rest.
     */
    private fun observeCheckedChanges() {
        val optInSwitch = binding.switchOptIn
        val s = optInSwitch.checkedChanges()
            .skipInitialValue()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The spinner stays up until setOptIn returns early or its request finishes or
                // fails.
                toggleProgress(true)
                setOptIn(it, optInSwitch)
            }
        viewDisposables.add(s)
    }

    /**
     * Each stream keeps only the first click in a one-second window, so a double tap opens one
     * dialog or navigates once. The throttle runs on RxJava's computation scheduler, hence
     * observeOn the main thread before touching views.
     */
    private fun observeControls() {
        binding.apply {
            val s1 = deleteAccountButton.clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Clicks before the view model holds an account are ignored.
                    accountViewModel.currentState()?.account?.let { account ->
                        showConfirmDialog(account)
                    }
                }
            viewDisposables.add(s1)

            val s2 = backButton.clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // navigate throws when the current destination has no such action, for example
                    // after a second tap has already left this screen; that throw is swallowed.
                    try {
                        requireView().findNavController().navigate(R.id.action_to_menu, null)
                    } catch (e: Exception) {
                        // Navigation failures are ignored
                    }
                }
            viewDisposables.add(s2)

            val s3 = infoLink.clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    showOptInInfoDialog()
                }
            viewDisposables.add(s3)

            val s4 = buttonDisplayName.clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    try {
                        requireView().findNavController().navigate(R.id.action_to_displayname, null)
                    } catch (e: Exception) {
                        // Navigation failures are ignored
                    }
                }
            viewDisposables.add(s4)

            val s5 = buttonEmail.clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    try {
                        requireView().findNavController().navigate(R.id.action_to_email, null)
                    } catch (e: Exception) {
                        // Navigation failures are ignored
                    }
                }
            viewDisposables.add(s5)

            val s6 = buttonVE.clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // context is null once the fragment is detached, and then the click does
                    // nothing.
                    context?.let {
                        AppNavigator.openUrl(it, "https://play.google.com/store/apps/details?id=com.evvelix.enterprise.vaultenterprise")
                    }
                }
            viewDisposables.add(s6)
        }
    }

    /**
     * Runs on every state emission, so each step here must tolerate repeats; the account fields
     * are refreshed only when the state carries an account.
     */
    private fun handleAccountState(accountState: AccountViewModel.AccountData) {
        accountState.account?.let { account ->
            binding.apply {
                MLHomeApp.log("AccountDetailsFragment", account.toString())
                textDisplayName.text = account.name
                textEmail.text = account.email
                // A null isOptedIn shows as unchecked, because only an explicit true checks the
                // switch.
                switchOptIn.isChecked = account.isOptedIn == true
                // Subscribing after setting isChecked means the programmatic change is never seen
                // as a user toggle.
                observeCheckedChanges()
            }
        }

        // statusKind picks a one-shot reaction: leave the screen after deletion, toast a failed
        // update, or toast and leave after an opt-out; any other kind does nothing.
        when (accountViewModel.statusKind()) {
            AccountViewModel.SettingsEventType.ACCOUNT_DELETED -> {
                try {
                    requireView().findNavController().navigate(R.id.action_to_menu, null)
                } catch (e: Exception) {
                    // Navigation failures are ignored
                }
            }

            AccountViewModel.SettingsEventType.FAIL -> {
                Toast.makeText(MLHomeApp.appContext(), resources.getString(R.string.alert_updateFailed), Toast.LENGTH_LONG)
                    .show()
            }

            // The host must be HomeActivity, or this cast throws.
            AccountViewModel.SettingsEventType.OPTOUT -> {
                val homeActivity = activity as HomeActivity
                Toast.makeText(
                    homeActivity,
                    homeActivity.resources.getString(R.string.alert_optOut),
                    Toast.LENGTH_LONG
                ).show()
                try {
                    requireView().findNavController().navigate(R.id.action_to_menu, null)
                } catch (e: Exception) {
                    // Navigation failures are ignored
                }

            }

            else -> {}
        }

        // -1 pops the back stack; any other value is passed to navigate as a destination or action
        // id, outside a try block.
        accountViewModel.navigationTarget()?.let {
            if (it == -1) {
                requireView().findNavController().popBackStack()
            } else {
                requireView().findNavController().navigate(it, null)
            }
        }

        // Errors are reported last, after the fields and any navigation have been handled.
        checkErrors()
    }

    /**
     * Skips the request when the account already holds the requested value; for example, turning
     * the switch on while isOptedIn is already true just hides the spinner. Otherwise it sends one
     * MarketingOptIn update with the value as "true" or "false". On error it hides the spinner,
     * re-subscribes the switch stream and passes the error to handleError; on success it only
     * hides the spinner.
     */
    private fun setOptIn(isOptedIn: Boolean, optInSwitch: SwitchMaterial) {
        optInSwitch.checkedChanges().subscribe { }.let(viewDisposables::add)
        accountViewModel.currentState()?.account?.apply {
            if (this.isOptedIn == isOptedIn) {
                toggleProgress(false)
                // Because apply is inline, this return leaves setOptIn itself, not just the
                // lambda.
                return
            }
            val u = listOf(
                AccountUpdateRequest.AccountUpdate(
                    AccountUpdateType.MarketingOptIn,
                    isOptedIn.toString()
                )
            )
            val r = AccountUpdateRequest(accountId, u)
            // retryWithDelay wraps the update with the given arguments. Work runs on the io
            // scheduler, and results come back on the main thread so toggleProgress can touch
            // views.
            AppNavigator.retryWithDelay(accountViewModel.updateAccount(r, this), null, 1L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    toggleProgress(false)
                    observeCheckedChanges()
                    handleError(it)
                }, onNext = {
                    toggleProgress(false)
                })
                .let(viewDisposables::add)
        }
    }

    /**
     * Only runs while attached; the lambda given to ConfirmDialog holds the whole deletion
     * sequence.
     */
    private fun showConfirmDialog(account: Account) {
        context?.let { ctx ->
            ConfirmDialog(ctx) {
                val model = accountViewModel
                // The token is fetched first and flatMapped into requestDeletion, so the deletion
                // request is built only after a token arrives.
                val request = model.authenticationSvc.getToken("")
                    .flatMap { model.requestDeletion(account, it) }
                val s = AppNavigator.retryWithDelay(request, null, 1L).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onError = { error ->
                        handleError(error)
                    }, onNext = { response ->
                        when (ResponseStatus.fromInt(response.status)) {
                            // The session-clear subscription goes into the view model's
                            // disposables rather than viewDisposables, so it is not tied to this
                            // fragment's view; both of its outcomes end in onAccountDeleted.
                            ResponseStatus.STATUS_SUCCESS -> {
                                val viewModel = accountViewModel
                                viewModel.clearSession
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeBy(onError = {
                                        viewModel.onClearSessionFailed(it)
                                        // The account is gone at the server: the phone is signed out all the same.
                                        viewModel.onAccountDeleted()
                                    }, onComplete = {
                                        viewModel.onAccountDeleted()
                                    })
                                    .let(viewModel.disposables::add)
                            }

                            // Only the first error string is checked; an empty list or any other
                            // code shows nothing.
                            ResponseStatus.STATUS_FAIL -> {
                                when (response.errors.firstOrNull()) {
                                    "DevicesInAccount" -> {
                                        showNeedToDeleteLocksAlert()
                                    }

                                    "MigrationInProgress" -> {
                                        showMigrationInProgressAlert()
                                    }
                                }
                            }

                            // fromInt yields null for a status code it does not map, which gets a
                            // generic toast using the application context.
                            null -> {
                                Toast.makeText(
                                    MLHomeApp.appContext(),
                                    resources.getString(R.string.alert_requestFailed),
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            }

                            else -> {}
                        }
                    })
                viewDisposables.add(s)
            }.show(false)
        }
    }

    /**
     * AlertDialog.Builder takes the fragment's context, so this must be called while the fragment
     * is attached.
     */
    private fun showNeedToDeleteLocksAlert() {
        AlertDialog.Builder(context)
            .setTitle(R.string.alert_error)
            .setMessage(R.string.alert_anErrorHasOccurred)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun showMigrationInProgressAlert() {
        AlertDialog.Builder(context)
            .setTitle(R.string.alert_error)
            .setMessage(R.string.alert_anErrorHasOccurred)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Shows the opt-in explanation and closes when Done is tapped.
     */
    private fun showOptInInfoDialog() {
        AlertDialog.Builder(context)
            .setTitle(R.string.alert_title)
            .setMessage(R.string.alert_optIn)
            .setPositiveButton(R.string.done) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * true swaps the switch for the spinner, and false swaps them back. INVISIBLE keeps each
     * view's layout space, so the row does not shift.
     */
    private fun toggleProgress(toggle: Boolean) {
        try {
            binding.progressBar.visibility = (if (toggle) View.VISIBLE else View.INVISIBLE)
            binding.switchOptIn.visibility = (if (toggle) View.INVISIBLE else View.VISIBLE)
        } catch (e: Exception) {
            // The binding may already be gone
        }
    }

    /**
     * Scoped to the host activity, so the same instance and its state outlive this fragment's view
     * and are shared with other fragments of that activity.
     */
    private val accountViewModel: AccountViewModel by activityViewModels()

    /**
     * Built lazily on first use from the injected factory map, with this fragment and its
     * arguments; the cast throws if the injected factory is another type.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        (defaultViewModelFactory.get() as ViewModelFactoryMap).createSavedStateFactory(
            this,
            arguments
        )
    }

    override fun hideProgress() = toggleProgress(false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens after super.onAttach and before onCreate, so injected members exist
        // before any lifecycle step that reads them.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is tied to this fragment's lifecycle and is removed when the fragment is
        // destroyed; while active, Back goes to the menu instead of popping the stack.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            this@AccountDetailsFragment.findNavController().navigateSafe(R.id.action_to_menu)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching; the container only supplies layout parameters.
        val view = inflater.inflate(R.layout.fragment_account_details, container, false)
        // Looks up every required child; id keeps the last one tried so a missing view can be reported
        var id = R.id.backButton
        // tableRow, textLabel, frameContainer and frameFooter must be present, but they are only
        // checked, not kept in the binding.
        val result = run {
            val backButton = ViewBindings.findChildViewById(view, id) as LinearLayout? ?: return@run null
            id = R.id.tableRow
            ViewBindings.findChildViewById(view, id) as TableRow? ?: return@run null
            id = R.id.buttonDisplayName
            val buttonDisplayName = ViewBindings.findChildViewById(view, id) as LinearLayoutCompat? ?: return@run null
            id = R.id.buttonEmail
            val buttonEmail = ViewBindings.findChildViewById(view, id) as LinearLayoutCompat? ?: return@run null
            id = R.id.buttonVE
            val buttonVE = ViewBindings.findChildViewById(view, id) as LinearLayout? ?: return@run null
            id = R.id.deleteAccountButton
            val deleteAccountButton = ViewBindings.findChildViewById(view, id) as FrameLayout? ?: return@run null
            id = R.id.infoLink
            val infoLink = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@run null
            id = R.id.textLabel
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@run null
            id = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById(view, id) as ProgressBar? ?: return@run null
            id = R.id.frameContainer
            ViewBindings.findChildViewById(view, id) as FrameLayout? ?: return@run null
            id = R.id.switchOptIn
            val switchOptIn = ViewBindings.findChildViewById(view, id) as SwitchMaterial? ?: return@run null
            id = R.id.textDisplayName
            val textDisplayName = ViewBindings.findChildViewById(view, id) as TextView? ?: return@run null
            id = R.id.textEmail
            val textEmail = ViewBindings.findChildViewById(view, id) as TextView? ?: return@run null
            id = R.id.frameFooter
            ViewBindings.findChildViewById(view, id) as FrameLayout? ?: return@run null
            // Requires the layout's root to be a LinearLayout, or this cast throws.
            AccountDetailsBinding(
                view as LinearLayout, backButton, buttonDisplayName, buttonEmail, buttonVE,
                deleteAccountButton, infoLink, progressBar, switchOptIn, textDisplayName, textEmail
            )
        }
        if (result != null) {
            _binding = result
            return binding.root
        }
        // Reached only when run returned null, so id holds the first missing child's id and the
        // message names its resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and
        // handleAccountState never runs without a binding.
        accountViewModel.accountState().observe(viewLifecycleOwner) {
            handleAccountState(it)
        }
        // Wired after the state observer, and only once per created view.
        observeControls()
    }

    companion object
    {
        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun dispatchDeleteAccountClick(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** The account observer (AccountLockDetailObserver's kind 0). */
        @JvmStatic
        fun dispatchAccountData(fragment: AccountDetailsFragment, data: AccountViewModel.AccountData) {
            // As a companion member it can call the private handleAccountState, so the data goes
            // through the same steps as an observed emission.
            fragment.handleAccountState(data)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun dispatchCheckedChange(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** The opt-in info dialog's Done button: closes the dialog. */
        @JvmStatic
        fun dismissOptInInfoDialog(dialog: android.content.DialogInterface, which: Int) {
            dialog.dismiss()
        }

        /** The migration-in-progress alert's OK button: closes the dialog. */
        @JvmStatic
        fun dismissMigrationInProgressAlert(dialog: android.content.DialogInterface, which: Int) {
            dialog.dismiss()
        }

        /** The need-to-delete-locks alert's OK button: closes the dialog. */
        @JvmStatic
        fun dismissNeedToDeleteLocksAlert(dialog: android.content.DialogInterface, which: Int) {
            dialog.dismiss()
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun dispatchOptInChange(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun dispatchBackClick(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }
    }
}
