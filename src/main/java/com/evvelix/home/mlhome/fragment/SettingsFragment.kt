/*
 * Builds the settings screen and reacts to account changes. onCreateView inflates the layout and
 * assembles a SettingsBinding by hand. onViewCreated then observes the activity-scoped
 * AccountViewModel and wires a throttled click stream for each menu row. Each account update
 * toggles the signed-in and signed-out views, may navigate to a destination id held by the view
 * model, and passes any error type to handleError. The binding exists only between onCreateView
 * and onDestroyView, and onStart emits into the repository's updates stream on every start.
 */
package com.evvelix.home.mlhome.fragment
import app.api.model.id

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding3.view.clicks
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.dialog.RequestFeedbackDialog
import com.evvelix.home.mlhome.viewmodel.AccountViewModel
import com.evvelix.home.mlhome.viewmodel.account
import com.evvelix.home.mlhome.viewmodel.accounts
import app.ui.binding.SettingsBinding
import app.injection.ViewModelFactoryMap
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.api.model.Account
import app.api.model.VaultAppError
import app.lock.util.AppNavigator
import dagger.android.support.AndroidSupportInjection
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * Settings Fragment
 * sign in, sign out, user name and email address
 * app privacy policy, terms of use
 * feedback dialog, screen that shows open source licenses
 */
class SettingsFragment : BindingFragment(), RequestFeedbackDialog.FeedbackListener {

    /**
     * Backing field for the view binding. It is set in onCreateView once every required child is
     * found, and cleared in onDestroyView so the destroyed view hierarchy is not retained.
     */
    private var _binding: SettingsBinding? = null

    /**
     * Throws NullPointerException if read before onCreateView has built the binding or after
     * onDestroyView, so read it only while the view exists.
     */
    private val binding: SettingsBinding get() = _binding!!

    /**
     * The feedback dialog opened from this screen, if any. It blocks a second dialog while visible
     * and is reset by onFeedbackDismiss and onDestroyView.
     */
    private var feedbackDialog: RequestFeedbackDialog? = null

    /**
     * Scoped to the host activity, so this fragment sees the same account state as other fragments
     * of that activity.
     */
    private val accountViewModel: AccountViewModel by activityViewModels<AccountViewModel>()

    /**
     * Built lazily on first use, which lets injection in onAttach supply defaultViewModelFactory
     * first. The cast throws ClassCastException if the injected factory is not a
     * ViewModelFactoryMap.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        (defaultViewModelFactory.get() as ViewModelFactoryMap).createSavedStateFactory(this, arguments)
    }

    /**
     * Every stream uses throttleFirst, so only the first tap in each 1000 ms window is acted on.
     * For example, taps at 0, 400 and 1200 ms trigger twice, at 0 and 1200. All subscriptions are
     * added to viewDisposables.
     */
    private fun observeMenu(t: SettingsBinding) {

        viewDisposables.add(
            t.signInButton.clicks()
                .throttleFirst(VIEW_CLICK_THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Like every navigation call in this fragment, this passes settingsFragment as
                    // the third argument after the destination id.
                    AppNavigator.navigate(
                        NavHostFragment.findNavController(this),
                        R.id.signInFragment,
                        R.id.settingsFragment
                    )
                }
        )

        viewDisposables.add(
            t.userInfoPane.clicks()
                .throttleFirst(VIEW_CLICK_THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    AppNavigator.navigate(
                        NavHostFragment.findNavController(this),
                        R.id.accountDetailsFragment,
                        R.id.settingsFragment
                    )
                }
        )

        viewDisposables.add(
            t.privacyPolicy.clicks()
                .throttleFirst(VIEW_CLICK_THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // context is null once the fragment is detached, and then the tap does
                    // nothing.
                    context?.let { context ->
                        val privacyUrls = mapOf(
                            "de" to "https://de.vendor-eu.example/sdwww/privacy-policy",
                            "fr" to "https://fr.vendor-eu.example/-584h/politique-de-confidentialit%C3%A9",
                            "es" to "https://es.vendor-eu.example/sdwww/privacy-policy"
                        )
                        // Picks the address by the language_tag string resource. A tag of "de",
                        // "fr" or "es" selects its map entry; any other tag, such as "it", misses
                        // the map, and the elvis operator falls back to the default address.
                        AppNavigator.openUrl(
                            context,
                            MLHomeApp.getInstance().resources.getString(R.string.language_tag)
                                .let { privacyUrls[it] } ?: "https://www.vendor.example/privacy-policy"
                        )
                    }
                }
        )

        viewDisposables.add(
            t.termsOfUse.clicks()
                .throttleFirst(VIEW_CLICK_THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    context?.let { context ->
                        val languageTag = MLHomeApp.getInstance().resources.getString(R.string.language_tag)
                        // Opens one fixed address for every language tag.
                        AppNavigator.openUrl(
                            context,
                            "https://enterprise.vendor-app.example/content/terms/"
                        )
                    }
                }
        )

        viewDisposables.add(
            t.buttonAuthorizedDevices.clicks()
                .throttleFirst(VIEW_CLICK_THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    AppNavigator.navigate(
                        NavHostFragment.findNavController(this),
                        R.id.authorizedDevicesFragment,
                        R.id.settingsFragment
                    )
                }
        )

        viewDisposables.add(
            t.signOutButton.clicks()
                .throttleFirst(VIEW_CLICK_THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The dialog is offered only when the view model currently holds an account;
                    // with no account the tap is ignored.
                    accountViewModel.currentAccountState()?.account?.let { account ->
                        showConfirmDialog(account)
                    }
                }
        )

        viewDisposables.add(
            t.licenses.clicks()
                .throttleFirst(VIEW_CLICK_THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    startActivity(
                        Intent(
                            activity,
                            OssLicensesMenuActivity::class.java
                        )
                    )
                    // Sets the title shown by the licenses screen from the licenses string
                    // resource.
                    OssLicensesMenuActivity.setActivityTitle(getString(R.string.licenses))
                }
        )

        viewDisposables.add(
            t.buttonFeedback.clicks()
                .throttleFirst(VIEW_CLICK_THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Opens a dialog only when none is visible. With no dialog, null != true
                    // holds, so a first tap always opens one.
                    if (feedbackDialog?.isVisible != true) {
                        feedbackDialog = null
                        feedbackDialog = RequestFeedbackDialog().apply {
                            // Registering the fragment as listener lets onFeedbackDismiss clear
                            // the reference when the dialog closes.
                            feedbackListener = this@SettingsFragment
                            arguments = Bundle().apply {
                                // Passes ORIGIN_IS_USER set to true in the dialog's arguments
                                // bundle.
                                putBoolean("ORIGIN_IS_USER", true)
                            }
                        }
                        // Shown on the parent fragment manager under the FEEDBACK tag.
                        feedbackDialog?.show(parentFragmentManager, FEEDBACK_SCREEN_ROUTE)
                    }
                }
        )
    }

    /**
     * Derives the header from whether account is null. A non-null account shows the user pane,
     * sign-out button and settings container and hides sign-in; null does the reverse. The contact
     * line prefers email, then phone, then an empty string, so an account with no email but a
     * phone shows the phone.
     */
    private fun setSignedIn(t: SettingsBinding, account: Account?) {
        val signedIn = account != null
        with(t) {
            signInButton.isVisible = !signedIn
            userInfoPane.isVisible = signedIn
            signOutButton.isVisible = signedIn
            settingsContainer.isVisible = signedIn
            if (signedIn) {
                // account is already known to be non-null here; let only narrows its type for the
                // reads below.
                account?.let { account ->
                    userName.text = account.name
                    userContact.text = when {
                        account.email != null -> account.email
                        else                  -> account.phone ?: ""
                    }
                }
            }
        }
    }

    /**
     * Observing with viewLifecycleOwner stops updates at onDestroyView, so onAccountChanged never
     * reads the binding after it is cleared.
     */
    private fun settingsFragmentStartup() {
        accountViewModel.accountState.observe(viewLifecycleOwner) { data ->
            onAccountChanged(data)
        }
    }

    /**
     * Runs on every account update. It refreshes the header, then may navigate, then reports an
     * error, then makes sure a header view is visible.
     */
    private fun onAccountChanged(data: AccountViewModel.AccountData) {
        setSignedIn(binding, data.account)
        // When someNumber is set, it is converted to Int and used as a navigation destination id.
        // Navigation happens only while the current destination is settingsFragment, so an update
        // arriving after the screen has been left does not navigate from elsewhere.
        accountViewModel.someNumber?.toInt()?.let { numberResId ->
            var isSettingsFragment = false
            NavHostFragment.findNavController(this).currentDestination?.apply {
                if (id == R.id.settingsFragment) {
                    isSettingsFragment = true
                }
            }
            if (isSettingsFragment) {
                AppNavigator.navigate(
                    NavHostFragment.findNavController(this),
                    numberResId,
                    R.id.settingsFragment
                )
            }
        }

        // Any error type in the view model is wrapped in VaultAppError and handed to handleError.
        accountViewModel.errorType?.let { vat ->
            handleError(VaultAppError(vat))
        }

        // Leaves the header alone if the user pane or the sign-in button is visible. Only when
        // both are hidden is the sign-in button shown, so the header never ends up empty.
        if (binding.userInfoPane.isVisible || binding.signInButton.isVisible) {
            return
        }
        binding.signInButton.isVisible = true
    }

    /**
     * Any exception while building or showing the dialog is caught and ignored, so the dialog
     * simply does not appear. One example is requireContext throwing once the fragment is
     * detached.
     */
    private fun showConfirmDialog(account: Account) {
        try {
            with(
                AlertDialog.Builder(requireContext())
            ) {
                setTitle(account.name)
                    .setMessage(R.string.dialog_warning_log_out)
                    .setPositiveButton(R.string.yes) { dialog: DialogInterface, i: Int ->
                        // sign out the first known account
                        val viewModel = accountViewModel
                        // The repository sign-out runs on the io scheduler, and its result is
                        // turned into a Completable by onSignOutResult. The error or completion is
                        // delivered on the main thread to the view model's handlers. The
                        // disposable is kept in the view model's disposables, so the request
                        // outlives the dialog.
                        viewModel.accountStateLiveData?.value?.accounts?.firstOrNull()?.id?.let { accountId ->
                            viewModel.disposables.add(
                                viewModel.accountRepository.signOut(accountId)
                                    .flatMapCompletable { viewModel.onSignOutResult(it) }
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeBy(
                                        onError = { viewModel.onSignOutError(it) },
                                        onComplete = { viewModel.onSignOutComplete() }
                                    )
                            )
                        }
                        // Logs a sign_out event with method "android". Any exception is swallowed,
                        // so logging cannot stop the dialog from being dismissed.
                        try {
                            val bundle = Bundle()
                            bundle.putString("method", "android")
                            MLHomeApp.instance.firebaseAnalytics.logEvent("sign_out", bundle)
                        } catch (e: Exception) {
                        }
                        dialog.dismiss()
                    }
                    .setNegativeButton(R.string.no) { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                    }
                    .create()

                // AlertDialog creates its buttons only once shown, so show() must come before the
                // buttons are coloured. The negative button gets blue_main and the positive button
                // gets colorAccent, both resolved through the application instance.
                val alertDialogWeakReference: WeakReference<AlertDialog> = WeakReference(show())
                alertDialogWeakReference.get()?.getButton(DialogInterface.BUTTON_NEGATIVE)
                    ?.setTextColor(
                        ContextCompat.getColor(
                            MLHomeApp.getInstance(),
                            R.color.blue_main
                        )
                    )
                alertDialogWeakReference.get()?.getButton(DialogInterface.BUTTON_POSITIVE)
                    ?.setTextColor(
                        ContextCompat.getColor(
                            MLHomeApp.getInstance(),
                            R.color.colorAccent
                        )
                    )
                alertDialogWeakReference.clear()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * This screen has no progress indicator to hide.
     */
    override fun hideProgress() = Unit

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs on attach, so injected members such as the view model factory are set
        // before onCreate and view creation.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this fragment's lifecycle, so it handles back presses only while the fragment
        // is started. It replaces default back handling with navigation to aboutFragment.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            AppNavigator.navigate(
                NavHostFragment.findNavController(this@SettingsFragment),
                R.id.aboutFragment,
                R.id.settingsFragment
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Before each lookup, missingId is set to that view's id. A missing view returns from run,
        // skipping the binding and falling through to the throw. For example, if licenses is
        // absent, the exception names R.id.licenses. Some views are only checked for presence and
        // are not passed into the binding.
        val rootView = inflater.inflate(R.layout.v2_settings, container, false)
        // look up each required child; the first missing one is reported by its id
        var missingId = R.id.buttonAuthorizedDevices
        run {
            val buttonAuthorizedDevices =
                ViewBindings.findChildViewById(rootView, R.id.buttonAuthorizedDevices) as TableRow? ?: return@run
            missingId = R.id.buttonFeedback
            val buttonFeedback = ViewBindings.findChildViewById(rootView, R.id.buttonFeedback) as FrameLayout? ?: return@run
            missingId = R.id.layoutSettings
            ViewBindings.findChildViewById(rootView, R.id.layoutSettings) as FrameLayout? ?: return@run
            missingId = R.id.licenses
            val licenses = ViewBindings.findChildViewById(rootView, R.id.licenses) as FrameLayout? ?: return@run
            missingId = R.id.mainAppBar
            ViewBindings.findChildViewById(rootView, R.id.mainAppBar) as AppBarLayout? ?: return@run
            missingId = R.id.privacyPolicy
            val privacyPolicy = ViewBindings.findChildViewById(rootView, R.id.privacyPolicy) as FrameLayout? ?: return@run
            missingId = R.id.settingsContainer
            val settingsContainer =
                ViewBindings.findChildViewById(rootView, R.id.settingsContainer) as TableLayout? ?: return@run
            missingId = R.id.signInButton
            val signInButton = ViewBindings.findChildViewById(rootView, R.id.signInButton) as FrameLayout? ?: return@run
            missingId = R.id.signOutButton
            val signOutButton = ViewBindings.findChildViewById(rootView, R.id.signOutButton) as FrameLayout? ?: return@run
            missingId = R.id.termsOfUse
            val termsOfUse = ViewBindings.findChildViewById(rootView, R.id.termsOfUse) as FrameLayout? ?: return@run
            missingId = R.id.toolbarTitle
            ViewBindings.findChildViewById(rootView, R.id.toolbarTitle) as TextView? ?: return@run
            missingId = R.id.userContact
            val userContact = ViewBindings.findChildViewById(rootView, R.id.userContact) as TextView? ?: return@run
            missingId = R.id.userInfoContainer
            ViewBindings.findChildViewById(rootView, R.id.userInfoContainer) as LinearLayout? ?: return@run
            missingId = R.id.userInfoIcon
            ViewBindings.findChildViewById(rootView, R.id.userInfoIcon) as ImageView? ?: return@run
            missingId = R.id.userInfoLayout
            ViewBindings.findChildViewById(rootView, R.id.userInfoLayout) as FrameLayout? ?: return@run
            missingId = R.id.userInfoPane
            val userInfoPane = ViewBindings.findChildViewById(rootView, R.id.userInfoPane) as LinearLayoutCompat? ?: return@run
            missingId = R.id.userName
            val userName = ViewBindings.findChildViewById(rootView, R.id.userName) as TextView? ?: return@run
            missingId = R.id.versionText
            val versionText = ViewBindings.findChildViewById(rootView, R.id.versionText) as TextView? ?: return@run
            // The root must be a CoordinatorLayout, or the cast throws ClassCastException. Twelve
            // child views go into the binding.
            _binding = SettingsBinding(
                rootView as CoordinatorLayout, buttonAuthorizedDevices,
                buttonFeedback, licenses, privacyPolicy, settingsContainer,
                signInButton, signOutButton, termsOfUse, userContact,
                userInfoPane, userName, versionText
            )
            return binding.root
        }
        // Reached only when a lookup failed; missingId holds the first absent view's id.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both references are tied to the destroyed view, so both are dropped here.
        feedbackDialog = null
        _binding = null
    }

    override fun onFeedbackDismiss() {
        // Called by the dialog on dismissal, which allows the next feedback tap to open a fresh
        // dialog.
        feedbackDialog = null
    }

    override fun onStart() {
        super.onStart()
        // Emits Unit into the repository's updates stream each time the fragment starts, including
        // when returning from another screen.
        accountViewModel.accountRepository.updates.onNext(Unit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        settingsFragmentStartup()
        // The version label is set to a fixed string.
        binding.versionText.text = "1.15.0.2"
        // Called after the binding exists, since every click stream reads its views.
        observeMenu(binding)
    }

    companion object {
        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun onTermsOfUseClick(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** The account observer (AboutSettingsSignInObserver's kind 1). */
        @JvmStatic
        fun onAccountChanged(fragment: SettingsFragment, data: AccountViewModel.AccountData) {
            // Forwards to the private onAccountChanged, so callers outside the class can deliver
            // account data.
            fragment.onAccountChanged(data)
        }

        /**
         * Window in milliseconds for throttleFirst on every menu click stream.
         */
        private const val VIEW_CLICK_THROTTLE_TIME = 1000L
        /**
         * Fragment manager tag under which the feedback dialog is shown.
         */
        private const val FEEDBACK_SCREEN_ROUTE = "FEEDBACK"

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun onUserInfoClick(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun onPrivacyPolicyClick(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun onSignInClick(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }
    }
}
