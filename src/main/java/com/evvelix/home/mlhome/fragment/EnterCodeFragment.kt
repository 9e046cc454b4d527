/*
 * Lets the user type a six-character verification code and hands it to the activity-scoped
 * AccountViewModel for checking. Reaching six characters or pressing Done pushes a signal into
 * doSendPublishSubject, which is throttled and then calls sendCode, which calls verifyCode.
 * Results come back two ways: account-state updates drive navigation, and errorSubject hides the
 * loading container and shows the matching error. Subscriptions go into viewDisposables, and the
 * binding is cleared in onDestroyView, so view work is valid only between onCreateView and
 * onDestroyView.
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
import bindings.FragmentEnterCodeBinding
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.activity.HomeActivity
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType
import com.evvelix.home.mlhome.viewmodel.AccountViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import app.lock.util.AppNavigator
import dagger.android.support.AndroidSupportInjection
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import java.util.concurrent.TimeUnit

class EnterCodeFragment : BindingFragment() {
    /**
     * Null outside the view's lifetime, and then the binding getter throws.
     */
    private var _binding: FragmentEnterCodeBinding? = null
    /**
     * Activity-scoped, so the same instance and its state outlive this fragment's view.
     */
    private val accountViewModel by activityViewModels<AccountViewModel>()
    /**
     * Set only when the error stream reports INVALID_USER_ACTIVATION_CODE; no shown code sets it
     * back to false.
     */
    internal var hasError = false

    /**
     * Built once, on first access, from the injected defaultViewModelFactory and this fragment's
     * arguments.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        defaultViewModelFactory.get().createSavedStateFactory(this, arguments)
    }

    /**
     * A unit signal meaning "try to send now"; PublishSubject delivers only to current
     * subscribers, so emissions before observeDoSend subscribes are dropped.
     */
    private var doSendPublishSubject = PublishSubject.create<Unit>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injected fields are filled here, before onCreate or any view model lookup can read them.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(2131492981, container, false)
        // Every required child view is looked up in turn; the id of the first missing one is reported
        var id = 2131296677
        val errorView = ViewBindings.findChildViewById(view, 2131296677) as TextView?
        if (errorView != null) {
            id = 2131296913
            if ((ViewBindings.findChildViewById(view, 2131296913) as FrameLayout?) != null) {
                id = 2131297004
                if ((ViewBindings.findChildViewById(view, 2131297004) as FrameLayout?) != null) {
                    id = 2131297162
                    val loadingContainer = ViewBindings.findChildViewById(view, 2131297162) as LinearLayout?
                    if (loadingContainer != null) {
                        id = 2131297164
                        if ((ViewBindings.findChildViewById(view, 2131297164) as ProgressBar?) != null) {
                            id = 2131297288
                            val titleText = ViewBindings.findChildViewById(view, 2131297288) as TextView?
                            if (titleText != null) {
                                id = 2131297459
                                val toolbarBackButton = ViewBindings.findChildViewById(view, 2131297459) as FrameLayout?
                                if (toolbarBackButton != null) {
                                    id = 2131297506
                                    val verificationCode = ViewBindings.findChildViewById(view, 2131297506) as EditText?
                                    if (verificationCode != null) {
                                        id = 2131297507
                                        if ((ViewBindings.findChildViewById(view, 2131297507) as TextView?) != null) {
                                            // Nine views are required to exist, but only six of
                                            // them are kept in the binding.
                                            _binding = FragmentEnterCodeBinding(view as LinearLayout, errorView,
                                                    loadingContainer, titleText, toolbarBackButton, verificationCode)
                                            return binding.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last lookup tried, which is the first missing view; its resource name
        // makes the message readable.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before observeEditor: it is where observeDoSend subscribes, and textChanges
        // emits the current text at once, so a restored six-character code would otherwise be
        // lost.
        enterCodeFragmentStartup()
        observeButtonClicks()
        observeEditor(binding)

        // The filter upper-cases every typed letter, and the cap-characters flag asks the keyboard
        // for capitals as well.
        val types = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        binding.verificationCode.filters = arrayOf(InputFilter.AllCaps())
        binding.verificationCode.inputType = types

        // Shown 50 ms later on the main looper; if the view is destroyed meanwhile, the binding
        // getter throws and the exception is swallowed.
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                val verificationCode = binding.verificationCode
                showKeyboard(verificationCode)
            } catch (ignore: Exception) {
            }
        }, 50)
    }

    private val binding: FragmentEnterCodeBinding
        get() = _binding!!

    private fun getCode(): String = binding.verificationCode.text.toString()

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model outlives this view, so its listener reference is dropped here.
        accountViewModel.listenerForEvents = null
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so back presses go to goBack only while the fragment
        // is started.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            goBack()
        }
    }

    // 2131296798 is the destination this fragment is shown as
    private fun goBack() = AppNavigator.navigate(NavHostFragment.findNavController(this), R.id.welcome, 2131296798)

    override fun hideProgress() {
        // INVISIBLE keeps the container's space, so the layout does not shift.
        binding.loadingContainer.visibility = View.INVISIBLE
    }

    /**
     * Checks only the length: "ABC123" passes, "ABC12" fails, and spaces count as characters.
     */
    private fun isValid(issuedCommand: CharSequence): Boolean {
        return issuedCommand.toString().length == 6
    }

    private fun observeButtonClicks() {
        // throttleFirst turns several taps within one second into a single navigation.
        binding.toolbarBackButton
                .clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    hideKeyboard()
                    goBack()
                }
                .addTo(viewDisposables)
    }

    private fun observeDoSend() {
        // Typing the sixth character and pressing Done both emit here. Only the first within 4000
        // ms calls sendCode, so Done pressed one second after the sixth character sends once.
        // Subscribed at once on the main thread: a code typed before a later subscription would be lost.
        doSendPublishSubject
                .throttleFirst(4000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        handleError(it)
                    },
                    onNext = {
                        sendCode()
                    })
                .addTo(viewDisposables)
    }

    /**
     * Two paths reach the send signal: text reaching exactly six characters, and Done with
     * non-blank text of any length.
     */
    internal fun observeEditor(b: FragmentEnterCodeBinding) {
        b.verificationCode
                .textChanges()
                .subscribe { charSequence ->
                    if (isValid(charSequence)) {
                        hideKeyboard()
                        // Loading shows before the throttled send; it is hidden again by an error,
                        // by navigation to home_screen, or by hideProgress.
                        b.loadingContainer.visibility = View.VISIBLE
                        doSendPublishSubject.onNext(Unit)
                    }
                }
                .addTo(viewDisposables)

        b.verificationCode.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Writing the trimmed text back fires textChanges: "ABC123 " becomes "ABC123",
                // which emits once there and once below; throttleFirst keeps one.
                v.text = v.text.trim()
                if (v.text.isNotEmpty()) {
                    doSendPublishSubject.onNext(Unit)
                }
            }
            // Returning false lets the platform's default Done handling still run.
            false
        }
    }

    private fun enterCodeFragmentStartup() {
        // The cast throws unless the host is a HomeActivity.
        val homeActivity = activity as HomeActivity
        homeActivity.adapterStateRelay.clear()

        // Observed with viewLifecycleOwner, so updates stop at onDestroyView, before the binding
        // is nulled.
        accountViewModel.getAccountState().observe(viewLifecycleOwner) { a ->

            accountViewModel.navigationId()?.let {
                val id = it.toInt()
                if (id == R.id.home_screen) {
                    binding.loadingContainer.visibility = View.INVISIBLE
                    try {
                        val params = Bundle()
                        params.putString("method", "android")
                        MLHomeApp.instance.firebaseAnalytics
                                .logEvent("login", params) //login
                    } catch (ignore: Exception) {
                    }
                }

                AppNavigator.navigate(NavHostFragment.findNavController(this), id, 2131296798)
            }

            a?.let {
                it.addAccountRequest?.let { addAccountRequest ->

                    binding.titleText.text = String.format(
                            resources.getString(R.string.enter_code_promt),
                            addAccountRequest.getContactInfo())
                }
            }
        }

            // An onError ends this subscription, so after handleError no later server error
            // reaches this fragment.
            accountViewModel
                    .errorSubject
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = {
                            handleError(it)
                        },
                        onNext = { error ->
                            binding.loadingContainer.visibility = View.INVISIBLE
                            when (error.type) {
                                VaultAppErrorType.INTERNET_NOT_AVAILABLE -> showNoInternetError()
                                VaultAppErrorType.ACCOUNT_DETAILS_ERROR -> {
                                    Toast.makeText(requireContext(), resources.getString(R.string.add_account_error),
                                            Toast.LENGTH_LONG).show()
                                }
                                VaultAppErrorType.INVALID_USER_ACTIVATION_CODE -> {
                                    hasError = true
                                    val input = binding.verificationCode
                                    // Clearing emits empty text, which isValid rejects, so no send
                                    // is triggered; the user retypes from the start.
                                    input.text.clear()
                                    input.requestFocus()

                                    val error1 = binding.errorView
                                    error1.visibility = View.VISIBLE
                                    error1.visibility = View.VISIBLE
                                }
                                else -> {
                                }
                            }
                        })
                    .addTo(viewDisposables)
        // Still runs before observeEditor subscribes, because onViewCreated calls this startup
        // first.
        observeDoSend()
    }

    /**
     * Re-applies the upper-case filter and input type, so any caller gets the same field setup;
     * the cursor goes after the existing text.
     */
    fun showKeyboard(editText: EditText) {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        editText.requestFocus()
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        val types = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        editText.filters = arrayOf(InputFilter.AllCaps())
        editText.inputType = types
        editText.setSelection(editText.length())
    }

    private fun hideKeyboard() {
        view?.let {
            try {
                // Any failure here, including a host of another type, is ignored and the keyboard
                // stays open.
                val homeActivity = requireActivity() as HomeActivity
                homeActivity.hideKeyboard(it)
            } catch (ignore: Exception) {
            }
        }
    }

    private fun sendCode() {
        val code = getCode()
        // The error is hidden on every attempt, before the length check.
        binding.errorView.visibility = View.INVISIBLE
        // Needed because the Done path can emit with fewer characters: "AB1" plus Done hides the
        // error and moves focus but never calls verifyCode.
        if (code.length == 6) {
            accountViewModel.verifyCode(code, false)
        }
        // Focus moves off the field onto the loading container once a send is attempted.
        binding.verificationCode.clearFocus()
        binding.loadingContainer.requestFocus()
    }

    companion object
    {
        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun `onViewCreated$lambda$3`(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun dispatchButtonClick(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }
    }
}
