/*
 * Lets the user enter a six-character code for an email change and submits it through the
 * activity-scoped AccountViewModel. Typing and the keyboard Done action push into a
 * PublishSubject. That subject is throttled and delivered on the main thread to sendCode, which
 * calls verifyCode. Results return on two paths: emailChangeState triggers navigation to whatever
 * destination the view model reports as pending, and changeEmailErrors drives the error display.
 * Both paths hide the progress layout. The binding exists only between onCreateView and
 * onDestroyView, so every read of binding has to happen inside that span.
 */
package com.evvelix.home.mlhome.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.activity.HomeActivity
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType
import com.evvelix.home.mlhome.viewmodel.AccountViewModel
import databinding.ChangeEmailCodeBinding
import app.injection.ViewModelFactoryMap
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import app.lock.util.AppNavigator
import androidx.navigation.fragment.NavHostFragment
import dagger.android.support.AndroidSupportInjection
import androidx.viewbinding.ViewBindings
import java.util.concurrent.TimeUnit

class ChangeEmailCodeFragment : BindingFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding getter throws
     * NullPointerException outside that span.
     */
    private var _binding: ChangeEmailCodeBinding? = null
    /**
     * Scoped to the activity, so pendingEmail, the pending navigation id and the error stream are
     * shared with other fragments of the same activity.
     */
    private val accountViewModel by activityViewModels<AccountViewModel>()
    /**
     * Requests a send attempt; every emission passes through the throttle in observeDoSend before
     * sendCode runs.
     */
    private var doSendPublishSubject: PublishSubject<Unit> = PublishSubject.create()

    val binding: ChangeEmailCodeBinding
        get() = _binding!!

    /**
     * Built from the injected factory map with this fragment and its arguments, so view models
     * created with this fragment as owner can read saved state.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        (defaultViewModelFactory.get() as ViewModelFactoryMap)
            .createSavedStateFactory(this@ChangeEmailCodeFragment, arguments)
    }

    /**
     * Read fresh on each access, so it holds whatever the field contains at the moment sendCode
     * runs.
     */
    private val code: String
        get() = binding.verificationCode.text.toString()

    /**
     * Exceptions, such as the fragment having no activity or the activity not being a
     * HomeActivity, are swallowed, and the expression then yields Unit.
     */
    private fun hideKeyboard() = try {
        view?.let { view ->
            (requireActivity() as HomeActivity).hideKeyboard(view)
        }
    } catch (e: Exception) {
    }

    /**
     * Checks length only: "AB12CD" passes, "AB12C" does not, and the characters themselves are not
     * checked.
     */
    private fun isValid(value: CharSequence) = value.toString().length == 6

    private fun observeButtonClicks() {
        // Taps within one second of an accepted tap are dropped, so a quick double tap navigates
        // up only once.
        viewDisposables.add(
            binding.toolbarBackButton.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    try {
                        view?.let { view ->
                            (requireActivity() as HomeActivity).hideKeyboard(view)
                        }
                    } catch (e: Exception) {
                    }

                    try {
                        // Pops one destination; if there is no view or no controller, the
                        // exception is ignored and nothing happens.
                        requireView().findNavController().navigateUp()
                    } catch (e: Exception) {
                    }
                }
        )
    }

    private fun observeDoSend() {
        // Allows at most one send per four seconds. Emissions at 0 ms, 2500 ms and 4100 ms run
        // sendCode at 0 ms and 4100 ms only. Delivery is moved to the main thread because sendCode
        // touches views.
        doSendPublishSubject.subscribeOn(Schedulers.io())
            .throttleFirst(4000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    handleError(it)
                    MLHomeApp.instance
                },
                onNext = {
                    sendCode()
                }
            ).run(viewDisposables::add)
    }

    private fun observeEditor() {
        with(binding) {
            // skipInitialValue ignores the text present when the subscription starts, so only
            // edits count. A six-character entry hides the keyboard, shows the progress layout and
            // requests a send.
            viewDisposables.add(
                verificationCode.textChanges()
                    .skipInitialValue()
                    .subscribe { value ->
                        if (isValid(value)) {
                            hideKeyboard()
                            progressLayout.visibility = View.VISIBLE
                            doSendPublishSubject.onNext(Unit)
                        }
                    }
            )
            // Done trims whitespace and requests a send if any text is left; sendCode still
            // ignores anything that is not exactly six characters long.
            verificationCode.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    v.text = v.text.trim()
                    if (v.text.isNotEmpty()) {
                        doSendPublishSubject.onNext(Unit)
                    }
                }
                // Returning false leaves the action unconsumed, so the system's default handling
                // for Done still runs.
                false
            }
        }
    }

    private fun sendCode() {
        // attempt to validate client side, if validation succeeds
        // then make api call
        binding.errorText.visibility = View.INVISIBLE

        code.let {
            // Codes of any other length are skipped without a request, but the error text is
            // hidden and focus still moves below.
            if (it.length == 6) {
                accountViewModel.verifyCode(it, true)
            }
        }
        binding.verificationCode.clearFocus()
        binding.progressLayout.requestFocus()
    }

    /**
     * Hides the overlay that observeEditor shows once six characters are entered.
     */
    override fun hideProgress() {
        binding.progressLayout.visibility = View.INVISIBLE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Dagger injection runs here, before onCreate, so injected members are in place when the
        // lazy view model factory is first read.
        AndroidSupportInjection.inject(this@ChangeEmailCodeFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back goes to the accountSettingsRoot destination instead of popping one step. The
        // callback is tied to this fragment's lifecycle and is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this@ChangeEmailCodeFragment) {
            AppNavigator.navigate(
                NavHostFragment.findNavController(this@ChangeEmailCodeFragment),
                R.id.accountSettingsRoot
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the binding is then assembled by hand from
        // the lookups below.
        val view = inflater.inflate(2131492969, container, false)
        // id of the first required view that could not be found
        var missingId = 2131296677
        // Each step sets missingId before its lookup, so when a lookup returns null the block
        // exits early and the exception below names that resource. Some views are only checked for
        // presence and are not kept.
        run {
            val errorText = ViewBindings.findChildViewById(view, 2131296677) as TextView? ?: return@run
            missingId = 2131296913
            ViewBindings.findChildViewById(view, 2131296913) as FrameLayout? ?: return@run
            missingId = 2131297004
            ViewBindings.findChildViewById(view, 2131297004) as FrameLayout? ?: return@run
            missingId = 2131297162
            val progressLayout = ViewBindings.findChildViewById(view, 2131297162) as LinearLayout? ?: return@run
            missingId = 2131297164
            ViewBindings.findChildViewById(view, 2131297164) as ProgressBar? ?: return@run
            missingId = 2131297288
            val description = ViewBindings.findChildViewById(view, 2131297288) as TextView? ?: return@run
            missingId = 2131297459
            val toolbarBackButton = ViewBindings.findChildViewById(view, 2131297459) as FrameLayout? ?: return@run
            missingId = 2131297506
            val verificationCode = ViewBindings.findChildViewById(view, 2131297506) as EditText? ?: return@run
            missingId = 2131297507
            ViewBindings.findChildViewById(view, 2131297507) as TextView? ?: return@run
            // The root view has to be a LinearLayout, or this cast throws.
            _binding = ChangeEmailCodeBinding(
                view as LinearLayout,
                errorText,
                progressLayout,
                description,
                toolbarBackButton,
                verificationCode
            )
            // Returning from inside run leaves onCreateView with the root, so the code after the
            // block runs only when a lookup failed.
            return binding.root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared here, so a recreated view keeps the layout's own description text instead of the
        // formatted subtitle.
        accountViewModel.pendingEmail = null

        _binding = null
    }

    override fun onStart() {
        super.onStart()

        try {
            // Showing the keyboard 50 ms later lets it run after the current main-thread work. If
            // the view is gone by then, the binding read throws and the exception is ignored.
            Handler(Looper.getMainLooper()).postDelayed({
                try {
                    showKeyboard(binding.verificationCode)
                } catch (e: Exception) {
                }
            }, 50)
        } catch (e: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as HomeActivity).adapterStateRelay.clear()

        binding.apply {
            accountViewModel.pendingEmail?.let {
                // The pending email is passed to format, so the subtitle string is expected to
                // contain one format placeholder.
                description.text =
                    resources.getString(R.string.changeEmailSubTitle).format(it)
            }
            accountViewModel.emailChangeState().observe(viewLifecycleOwner) {
                // Navigates only when a destination is pending. The confirmed change also emits
                // ACCOUNT_UPDATED first.
                accountViewModel.pendingNavigationId()?.let { requestViewId ->
                    progressLayout.visibility = View.INVISIBLE

                    // Only the route to account details publishes ACCOUNT_UPDATED; any other
                    // pending id just navigates.
                    when (requestViewId) {
                        R.id.action_changeEmailCodeFragment_to_accountDetailsFragment -> accountViewModel.accountEvents.onNext(
                            AccountViewModel.SettingsEventType.ACCOUNT_UPDATED
                        )
                    }

                    // Cleared before navigating, so the description will not be rebuilt from a
                    // stale address.
                    accountViewModel.pendingEmail = null
                    requireView().findNavController()
                        .navigate(requestViewId, null)
                }
            }

                accountViewModel.changeEmailErrors
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = {
                            MLHomeApp.instance
                        },
                        onNext = {
                            val errorMessageToast = Toast.LENGTH_LONG
                            progressLayout.visibility = View.INVISIBLE
                            observeEditor()
                            when (it.type) {
                                // These two types show nothing beyond hiding the progress layout.
                                VaultAppErrorType.NO_STORED_CREDENTIAL_ERROR,
                                VaultAppErrorType.KEYSTORE_FAILURE_ERROR -> Unit

                                // toast generic error message that account details could not be retrieved
                                VaultAppErrorType.ACCOUNT_DETAILS_ERROR -> Toast.makeText(
                                    requireContext(),
                                    resources.getString(R.string.editNameUnknownError),
                                    errorMessageToast
                                ).show()
                                VaultAppErrorType.INVALID_USER_ACTIVATION_CODE -> {
                                    // Clearing the text emits an empty value, which fails isValid,
                                    // so the reset does not trigger another send.
                                    verificationCode.text.clear()
                                    verificationCode.requestFocus()
                                    errorText.visibility = View.VISIBLE
                                    errorText.visibility = View.VISIBLE
                                }
                                VaultAppErrorType.INTERNET_NOT_AVAILABLE -> showNoInternetError()
                                else -> Toast.makeText(
                                    requireContext(),
                                    resources.getString(R.string.editNameUnknownError),
                                    errorMessageToast
                                ).show()
                            }
                            observeEditor()
                        }
                    ).let { viewDisposables.add(it) }

            // Set up before the editor observers, because a PublishSubject does not replay and any
            // emission made before this subscription would be lost.
            observeDoSend()
            observeButtonClicks()
            observeEditor()

            verificationCode.apply {
                // AllCaps stores typed letters in upper case, so entering "ab12cd" leaves
                // "AB12CD".
                filters = arrayOf(InputFilter.AllCaps())

                inputType =
                        (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                                or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)
            }
        }
    }

    /**
     * Focuses the field, asks the input method to show the keyboard, reapplies the same filter and
     * input type as onViewCreated, and puts the cursor at the end.
     */
    fun showKeyboard(editText: EditText): Unit = (requireActivity()
        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).run {
        editText.requestFocus()
        showSoftInput(editText, 0)

        binding.verificationCode.apply {
            filters = arrayOf(InputFilter.AllCaps())

            inputType =
                    (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                            or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)
        }
        // Places the cursor after any existing text, so typing continues at the end.
        editText.setSelection(editText.length())
    }

    companion object
    {
        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun `rxLiveView$lambda$0`(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun invokeOnButtonClick(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }
    }
}
