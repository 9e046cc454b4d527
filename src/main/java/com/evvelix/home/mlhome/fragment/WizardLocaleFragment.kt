/*
 * Lets the user choose a country for an account that is still being set up, then stores it and
 * moves on, or cancels setup entirely. Setup in onViewCreated waits for the country list in the
 * activity-scoped LocksViewModel, then observeAccount fills the country and observeClicks wires
 * the buttons. The next button copies the country code into the pending account in
 * AccountViewModel before navigating. Both the back press and the cancel button open one
 * confirmation dialog, whose negative button runs cancelRegister. The country field and the
 * isAlertShown flag are shared state across these steps.
 */
package com.evvelix.home.mlhome.fragment
import app.api.model.id
import app.api.model.copy

import binding.WizardLocaleBinding
import app.api.model.MLCountry
import app.api.model.VaultAppError
import dagger.android.support.AndroidSupportInjection
import androidx.navigation.fragment.NavHostFragment
import app.navigation.navigateSafe
import util.retryWithDelay
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.rxbinding3.view.clicks
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.activity.HomeActivity
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType
import com.evvelix.home.mlhome.viewmodel.AccountViewModel
import com.evvelix.home.mlhome.viewmodel.account
import com.evvelix.home.mlhome.viewmodel.LocksViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.TimeUnit

class WizardLocaleFragment: BindingFragment() {

    private var _binding: WizardLocaleBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val accountViewModel: AccountViewModel by activityViewModels()

    /**
     * With a cached account, the chain deletes it, clears the session and passes the delete result
     * on, then signs out. Without one, it fails at once with NO_CACHED_ACCOUNT_ERROR, which goes
     * to handleError. retryWithDelay wraps only the delete and clear-session steps, not sign-out.
     * Pending and account state are reset only on completion, never on error.
     */
    private fun cancelRegister() {
        MLHomeApp.logMessage("WizardLocale", "calling cancel register")

        val viewModel = accountViewModel
        val cancelRequest = if (viewModel.accountState?.value?.account != null) {
            val account = viewModel.accountState!!.value!!.account!!
            viewModel.accountRepository.deleteAccount(account.id)
                .flatMap { viewModel.clearSession.andThen(Observable.just(it)) }
                .retryWithDelay(maxRetries = 1L)
                .flatMap { viewModel.signOut() }
        } else {
            Observable.error<Any>(VaultAppError(VaultAppErrorType.NO_CACHED_ACCOUNT_ERROR))
        }

        // Work runs on the io scheduler, but results come back on the main thread because
        // onComplete navigates and touches view-model state.
        viewDisposables.add(
            cancelRequest
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { throwable ->
                    handleError(throwable)
                }, onComplete = {
                    accountViewModel.pendingAccount = null
                    accountViewModel.resetAccountState()
                    goBack()
                })
        )
    }

    private fun goBack() {
        NavHostFragment.findNavController(this).navigateSafe(2131296416, 2131297535)
    }

    private val locksViewModel: LocksViewModel by activityViewModels()

    private fun observeAccount() {
        if(activity != null) {
            // Runs only while attached and while either a cached or a pending account exists.
            if ((accountViewModel.cachedAccount() ?: accountViewModel.pendingAccount) != null) {
                // Called with no argument, so it yields the country already selected in
                // LocksViewModel, or null.
                country = setCountry()
                // Fall back to the device locale's country
                if (country.isNullOrBlank()) {
                    // Uses the first locale of the configuration; for example, a locale of en_US
                    // gives "US", which is matched against each country's code.
                    val locale = requireContext().resources.configuration.locales[0]
                    val countryTwoCharacterCode = locale.country
                    val countryObject =
                        locksViewModel.lockData.countries?.firstOrNull { it.code == countryTwoCharacterCode }
                    if (countryObject != null) {
                        // setCountry still prefers a selected country over this match; it is
                        // reached here only because none was selected.
                        country = setCountry(countryObject)
                    }
                }

                // Shows any error the view model recorded earlier.
                accountViewModel.lastError()?.let { errorType ->
                    val error = VaultAppError(errorType)
                    handleError(error)
                }
            }
        }
    }

    /**
     * Stops the back press and the cancel button from stacking dialogs; each dialog button clears
     * it.
     */
    private var isAlertShown: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, the callback replaces the default back action with
        // the confirmation dialog.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            showAlert()
        }
    }

    /**
     * Code of the chosen country, or null until one is resolved.
     */
    private var country: String? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = WizardLocaleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = locksViewModel.lockData.countries
        // If the country list is already loaded, setup runs immediately.
        if (data != null && data.isNotEmpty()) {
            try {
                observeAccount()
                observeClicks()
            } catch (e: Exception) {
                // Setup errors are ignored
            }
        } else {
            try {
                // Otherwise it asks the host activity to load data and retries once after 1000 ms.
                // Any exception, including a failed cast to HomeActivity, is caught and setup is
                // skipped.
                val homeActivity = requireActivity() as HomeActivity
                homeActivity.observeTimeZones()
                Handler(Looper.getMainLooper()).postDelayed({
                    // Confirms that the same view is still bound, so a view destroyed or recreated
                    // during the delay is not touched.
                    if (_binding?.root === view) {
                        observeAccount()
                        observeClicks()
                    }
                }, 1000L)
            } catch (e: Exception) {
                // Setup errors are ignored
            }
        }
    }

    override fun hideProgress() {
        // Intentionally does nothing
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Built once per fragment from the injected factory, so it must not be read before injection
     * in onAttach.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        defaultViewModelFactory.get().create(this, arguments)
    }

    private fun observeClicks() {
        if(activity != null) {
            viewDisposables.add(
                binding.buttonCancel.clicks()
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        showAlert()
                    }
            )
            viewDisposables.add(
                binding.buttonCountry.clicks()
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        NavHostFragment.findNavController(this).navigateSafe(2131296417, 2131297535)
                    }
            )
            viewDisposables.add(
                binding.actionButtonLayout.actionButton
                    .clicks()
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Set country if they didn't click
                        if (country == null) {
                            observeAccount()
                        }

                        val selectedCountry = country
                        if (selectedCountry != null) {
                            // The pending account is updated only when present, but navigation
                            // still happens whenever a country is known.
                            var account = accountViewModel.pendingAccount

                            if (account != null) {
                                accountViewModel.updateAccount(account.copy(country = selectedCountry))
                            }

                            NavHostFragment.findNavController(this).navigateSafe(2131296418, 2131297535)
                        }
                    }
            )
        }
    }

    /**
     * A country selected in LocksViewModel wins over the argument c; the winner's views are
     * updated as a side effect and its code is returned.
     */
    private fun setCountry(c: MLCountry? = null): String? {
        val country = locksViewModel.countryState().selectedCountry
        if(country != null) {
            setCountryViews(country)
            return country.code
        } else if(c != null) {
            setCountryViews(c)
            return c.code
        }

        return null
    }

    private fun setCountryDisplayName(country: MLCountry) {
        // The string resource gives a language tag; any tag other than the three listed falls back
        // to the English name.
        val locale = resources.getString(2131951932)
        binding.countryName.text = when (locale) {
            "es" -> country.nameEs
            "fr" -> country.nameFr
            "de" -> country.nameDe
            else -> country.nameEn
        }
    }

    private fun setCountryViews(country: MLCountry) {
        setCountryDisplayName(country)
        // For example, code "FR" becomes the drawable name "_fr".
        val directoryName = "_" + country.code.lowercase(Locale.ROOT)
        val resId =
            context?.resources?.getIdentifier(directoryName, "drawable", context?.packageName)
        // resId is null only when there is no context.
        if (resId != null) {
            binding.flagImage.setImageResource(resId)
        }
        // Stores the code in LocksViewModel so other screens see the same choice.
        locksViewModel.setCountryCode(country.code)
    }

    private fun showAlert() {
        if (isAlertShown) return
        isAlertShown = true
        this.context?.let { context ->
            val builder = AlertDialog.Builder(context)
                .setTitle(2131951685)
                .setMessage(2131951806)
                .setPositiveButton(2131951761) { dialog, _ ->
                    isAlertShown = false
                    dialog.dismiss()
                }
                .setNegativeButton(2131952204) { dialog, _ ->
                    isAlertShown = false
                    cancelRegister()
                    dialog.dismiss()
                }
                .setCancelable(false)

            val dialog: AlertDialog? = builder.show()
            val buttonRef: WeakReference<AlertDialog?> = WeakReference(dialog)

            // Buttons are looked up after show(), because a dialog's buttons exist only once it is
            // shown.
            val positiveButton: Button? = buttonRef.get()?.getButton(DialogInterface.BUTTON_POSITIVE)

            positiveButton?.setTextColor(ContextCompat.getColor(context, 2131034147))

            val negativeButton: Button? = buttonRef.get()?.getButton(DialogInterface.BUTTON_NEGATIVE)
            negativeButton?.setTextColor(ContextCompat.getColor(context, 2131034891))
            buttonRef.clear()
        }
    }

    companion object
    {
        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun invokeCancelClick(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }
    }
}
