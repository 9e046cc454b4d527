/*
 * Shows a screen for renaming a guest user of a lock, prefilled from the shared view model's
 * editState, and saves the new name along one of three paths chosen by that state's lock. The
 * layout is bound by hand in onCreateView, and onViewCreated then fills the field, wires the
 * listeners and sets the button state. Cancel, back and the keyboard actions all feed into
 * handleNext or goBack. editState.lock and editState.user are shared with other screens of the
 * activity, and are cleared whenever the user backs out. The binding only exists between
 * onCreateView and onDestroyView, so any callback that touches it must run inside that window.
 */
package com.evvelix.home.mlhome.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation

import app.account.viewmodel.UserLockMapper
import app.account.viewmodel.UserRenameErrorHandler

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.activity.HomeActivity
import com.evvelix.home.mlhome.viewmodel.DeviceUserUpdated
import com.evvelix.home.mlhome.viewmodel.DeviceUserViewModel

import app.ui.binding.FragmentEditGuestNameBinding

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import app.api.model.UserRequest
import app.lock.util.AppNavigator
import repository.UserNameSaveFunction
import repository.UserNameUpdateFunction
import dagger.android.support.AndroidSupportInjection
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings

class EditGuestNameFragment : BindingFragment() {
    /**
     * Set in onCreateView and nulled in onDestroyView; onSaveInstanceState reads it directly so it
     * can detect a destroyed view without throwing.
     */
    private var _binding: FragmentEditGuestNameBinding? = null

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    /**
     * Built lazily from this fragment and its arguments, so the factory lookup waits until first
     * use instead of construction time.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        defaultViewModelFactory.get().createSavedStateFactory(this, arguments)
    }

    /**
     * Scoped to the activity, so editState is the same object other fragments of HomeActivity read
     * and write.
     */
    private val deviceUserViewModel: DeviceUserViewModel by activityViewModels()

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding: FragmentEditGuestNameBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle. Clearing lock and user first means
        // the next screen that reads editState does not see a stale edit.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            deviceUserViewModel.editState.lock = (null)
            deviceUserViewModel.editState.user = (null)
            goBack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        val view = inflater.inflate(R.layout.fragment_edit_guest_name, container, false)
        // Each required child is looked up in turn; the first missing one is reported by its resource name
        var id = R.id.buttonCancelEditName
        val buttonCancelEditName = ViewBindings.findChildViewById(view, R.id.buttonCancelEditName) as FrameLayout?
        if (buttonCancelEditName != null) {
            id = R.id.clearText
            val clearText = ViewBindings.findChildViewById(view, R.id.clearText) as FrameLayout?
            if (clearText != null) {
                id = R.id.progressBar
                val progressBar = ViewBindings.findChildViewById(view, R.id.progressBar) as ProgressBar?
                if (progressBar != null) {
                    id = R.id.errorText
                    val errorText = ViewBindings.findChildViewById(view, R.id.errorText) as TextView?
                    if (errorText != null) {
                        id = R.id.inputEditGuestLayout
                        // inputEditGuestLayout and titleLayout are only checked for presence;
                        // neither is passed to the binding.
                        if (ViewBindings.findChildViewById(view, R.id.inputEditGuestLayout) as FrameLayout? != null) {
                            id = R.id.inputEditGuestName
                            val inputEditGuestName =
                                ViewBindings.findChildViewById(view, R.id.inputEditGuestName) as EditText?
                            if (inputEditGuestName != null) {
                                id = R.id.nextButton
                                val nextButton = ViewBindings.findChildViewById(view, R.id.nextButton) as FrameLayout?
                                if (nextButton != null) {
                                    id = R.id.nextButtonText
                                    val nextButtonText =
                                        ViewBindings.findChildViewById(view, R.id.nextButtonText) as TextView?
                                    if (nextButtonText != null) {
                                        id = R.id.titleLayout
                                        if (ViewBindings.findChildViewById(view, R.id.titleLayout) as LinearLayout? != null) {
                                            // The root must be a ConstraintLayout, otherwise this
                                            // cast throws ClassCastException.
                                            _binding = FragmentEditGuestNameBinding(
                                                view as ConstraintLayout,
                                                buttonCancelEditName,
                                                clearText,
                                                progressBar,
                                                errorText,
                                                inputEditGuestName,
                                                nextButton,
                                                nextButtonText
                                            )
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
        // id still holds the last ID tried, so if clearText is missing the message names clearText
        // rather than the button before it.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: the startup prefill runs before observeClicks subscribes, so it raises no
        // textChanges event, and the explicit toggle at the end sets the initial button state
        // instead; with no user, the field is empty and the button starts disabled.
        super.onViewCreated(view, savedInstanceState)

        // Initialize fragment
        editGuestNameFragmentStartup(binding)

        // Setup observables & UI listeners
        observeClicks(binding)

        // Focus on the input, and set keyboard mode
        binding.inputEditGuestName.requestFocus()
        // Resizing the window keeps the field and button above the keyboard. This mode stays on
        // the activity window after the fragment leaves.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Sync the Save button's enabled state
        toggleSaveButtonState(
            binding,
            binding.inputEditGuestName.text.length > 0
        )
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Reads the binding once; this throws if the view is already gone.
        val binding = binding
        if (savedInstanceState != null) {
            // Runs after onViewCreated, so saved text replaces the prefilled display name, and the
            // textChanges subscriber then updates the button state.
            val savedText = savedInstanceState.getString("guestName")
            if (savedText != null) {
                // Restore text + set cursor at end
                binding.inputEditGuestName.setText(savedText, TextView.BufferType.EDITABLE)
                binding.inputEditGuestName.requestFocus()
                // Puts the cursor after the last character, e.g. offset 3 for "abc".
                binding.inputEditGuestName.setSelection(binding.inputEditGuestName.getText().length)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This can be called while the fragment sits on the back stack with its view destroyed;
        // the early return skips saving in that case.
        if (_binding == null) return
        if (binding.inputEditGuestName.getText() != null) {
            outState.putString(
                "guestName",
                binding.inputEditGuestName.getText()?.toString()
            )
        }
    }

    private fun editGuestNameFragmentStartup(binding: FragmentEditGuestNameBinding) {
        // update UI based on locks and user
        val user = deviceUserViewModel.editState.user
        if (user != null) {
            val text = binding.inputEditGuestName.text
            // The field is filled only when it is empty or whitespace, so text already present is
            // never overwritten by the stored display name.
            if (text == null || text.isBlank()) {
                binding.inputEditGuestName
                    .setText(user.displayName, TextView.BufferType.EDITABLE)
                val newText: CharSequence? = binding.inputEditGuestName.text
                // Moves the cursor to the end of the inserted name so typing appends to it.
                if (newText != null) { // set cursor to end of text
                    binding.inputEditGuestName.setSelection(newText.length)
                }
            }
        }

        val lock = deviceUserViewModel.editState.lock
        // The label reads save only for a Bluetooth lock; a non-Bluetooth lock or no lock at all
        // gives settingsNext.
        if (lock != null) {
            if (!lock.isBluetoothLock) {
                binding.nextButtonText.text = (resources.getString(R.string.settingsNext))
            } else {
                binding.nextButtonText.text = (resources.getString(R.string.save))
            }
        }

        if (deviceUserViewModel.editState.lock == null) {
            binding.nextButtonText.text = (resources.getString(R.string.settingsNext))
        }
    }

    private fun observeClicks(binding: FragmentEditGuestNameBinding) {
        // Every subscription goes into viewDisposables. throttleFirst lets the first click through
        // and drops the rest for one second, so taps at 0 ms and 300 ms give one action. The
        // throttle emits on RxJava's computation scheduler, hence the switch back to the main
        // thread.
        viewDisposables.add(
            binding.buttonCancelEditName.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    deviceUserViewModel.editState.lock = null
                    deviceUserViewModel.editState.user = null
                    goBack()
                })

        viewDisposables.add(
            binding.nextButton.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    handleNext()
                })

        viewDisposables.add(
            binding.clearText.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Clearing the text fires textChanges, which disables the button and resets
                    // the error tint.
                    binding.inputEditGuestName.text.clear()
                })

        // skipInitialValue drops the value emitted on subscribe, since onViewCreated sets the
        // initial state itself. textChanges already emits on the main thread, so no observeOn is
        // needed.
        viewDisposables.add(
            binding.inputEditGuestName.textChanges()
                .skipInitialValue()
                .subscribe { charSequence ->
                    // toggle enable save button
                    toggleSaveButtonState(
                        binding,
                        charSequence.length > 0
                    )
                    clearError(binding, binding.inputEditGuestName)
                })

        // Handle the keyboard's Next and Done actions
        binding.inputEditGuestName.setOnEditorActionListener { _, actionId, _ ->
            if ((actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) &&
                binding.nextButton.isEnabled
            ) {
                handleNext()
            }
            false
        }

        // Focus changes show or hide the keyboard through HomeActivity. requireActivity throws
        // once the fragment is detached, and the cast throws under any other activity; both are
        // swallowed.
        binding.inputEditGuestName.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                // Post ensures UI is ready before showing the keyboard.
                val nullableView: View? = binding.inputEditGuestName
                // post defers showing the keyboard to a later pass of the view's message queue.
                nullableView?.post {
                    try {
                        (requireActivity() as HomeActivity).showKeyboard(view)
                    } catch (e: Exception) {
                        // Ignored when the fragment is no longer attached
                    }
                }
            } else {
                // Hide keyboard when focus is lost
                try {
                    (requireActivity() as HomeActivity).hideKeyboard(view)
                } catch (e: Exception) {
                    // Ignored when the fragment is no longer attached
                }
            }
        }
    }

    private fun handleNext() {
        // True exactly when there is no lock, which decides the first of the three save paths.
        val isBluetoothUser = deviceUserViewModel.editState.lock == null
        val name = binding.inputEditGuestName.getText().toString()

        // Saving happens only for a non-empty name that the view model accepts; the error check at
        // the end runs either way.
        if (name.isNotEmpty() && deviceUserViewModel.isValidName(name)) {
            val lock = deviceUserViewModel.editState.lock

            // Disabled before any save starts so a second tap cannot start another one. On the
            // lock-less path, if there is no user nothing is saved and the button stays disabled.
            toggleSaveButtonState(binding, false)

            // Null when editState has no user.
            val updatedUser = deviceUserViewModel.editState.user?.copyWithDisplayName(name)

            if (isBluetoothUser) {
                if (updatedUser != null) {
                    val viewModel = deviceUserViewModel
                    val repository = viewModel.repository
                    // Queries the source, renames through UserNameUpdateFunction, retries that
                    // chain once via retryWithDelay, and then persists with UserNameSaveFunction.
                    val renamed = repository.source.query("")
                        .flatMap(UserNameUpdateFunction(repository, updatedUser, name))
                    val saved = AppNavigator.retryWithDelay(renamed, retries = 1L)
                        .flatMap(UserNameSaveFunction(repository, updatedUser, name))
                    val disposable = saved.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = UserRenameErrorHandler(viewModel),
                            onNext = DeviceUserUpdated(updatedUser, name, viewModel)
                        )
                    // The subscription is owned by the activity-scoped view model rather than
                    // viewDisposables, so the save keeps running after this screen navigates away
                    // on the next line without waiting for the result.
                    viewModel.disposables.add(disposable)
                    try {
                        Navigation.findNavController(requireView())
                            .navigate(R.id.action_editGuestNameFragment_to_detailFragment, null)
                    } catch (e: Exception) {
                        // Ignored when the view or its navigation host is gone
                    }
                }
            } else {
                if (lock != null && lock.isBluetoothLock) {
                    try {
                        // If editState has no user, updatedUser!! throws here; the catch logs
                        // NullPointerException and drops every other exception, and navigation is
                        // skipped.
                        deviceUserViewModel.updateUser(updatedUser!!, lock, false)
                        Navigation.findNavController(requireView())
                            .navigate(R.id.action_edit_guest_name_to_add_guest, null)
                    } catch (e: Exception) {
                        if (e is NullPointerException) {
                            MLHomeApp.logException(e)
                        }
                    }
                } else {
                    // The progress bar stays visible until onNext or onError hides it.
                    binding.progressBar.visibility = View.VISIBLE
                    if (lock != null) {
                        val viewModel = deviceUserViewModel
                        val request = UserRequest(name)
                        // The request carries only the new name; UserLockMapper then maps each
                        // result together with the lock and the view model.
                        val updated = viewModel.repository.updateUser(request)
                            .flatMap(UserLockMapper(lock, viewModel))
                        // On error the progress bar is hidden, the button is enabled again so the
                        // user can retry, and handleError receives the throwable. On success the
                        // screen goes to the detail view.
                        val disposable = updated.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(
                                onError = {
                                    hideProgress()
                                    toggleSaveButtonState(binding, true)
                                    handleError(it)
                                },
                                onComplete = {
                                    MLHomeApp.logDebug("EditGuestNameFrag", "OnComplete")
                                },
                                onNext = {
                                    try {
                                        Navigation.findNavController(requireView())
                                            .navigate(R.id.action_editGuestNameFragment_to_detailFragment, null)
                                    } catch (e: Exception) {
                                        // Ignored when the view or its navigation host is gone
                                    }
                                    binding.progressBar.visibility = View.GONE
                                }
                            )
                        // Kept in viewDisposables so leaving the view also disposes this save.
                        viewDisposables.add(disposable)
                    }
                }
            }
        }

        // Shows the error for any name the view model rejects, including after a failed check
        // above; an empty name that passes isValidName shows nothing.
        if (!deviceUserViewModel.isValidName(name)) {
            showError(binding, binding.inputEditGuestName)
        }
    }

    private fun goBack() {
        // Always leads to the detail screen through the same action the save paths use.
        AppNavigator.navigate(NavHostFragment.findNavController(this),
            R.id.action_editGuestNameFragment_to_detailFragment)
    }

    /**
     * Colour and enabled state change together, so the label looks disabled exactly when clicks
     * and keyboard actions are refused.
     */
    private fun toggleSaveButtonState(binding: FragmentEditGuestNameBinding, enabled: Boolean) {
        if (!enabled) {
            binding.nextButtonText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.text_primary_disable
                )
            )
            binding.nextButton.setEnabled(false)
        } else {
            binding.nextButtonText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.text_primary
                )
            )
            binding.nextButton.setEnabled(true)
        }
    }

    private fun showError(binding: FragmentEditGuestNameBinding, et: EditText) {
        // Does nothing when the fragment is detached and has no context.
        val context = context ?: return
        // Tints the field's own background drawable red and shows the error text.
        DrawableCompat.setTint(
            et.getBackground(),
            ContextCompat.getColor(
                context,
                R.color.red
            )
        )
        binding.errorText.visibility = (View.VISIBLE)
    }

    /**
     * First resets the tint to the stroke colour. While the field has focus it then hides the
     * error text and switches to black, so an unfocused field keeps any visible error text.
     */
    private fun clearError(binding: FragmentEditGuestNameBinding, et: EditText) {
        val context = context ?: return
        DrawableCompat.setTint(
            et.getBackground(),
            ContextCompat.getColor(
                context,
                R.color.inputFieldStroke
            )
        )
        if (et.hasFocus()) {
            binding.errorText.visibility = (View.GONE)
            DrawableCompat.setTint(
                et.getBackground(),
                ContextCompat.getColor(
                    context,
                    R.color.black
                )
            )
        }
    }

    /**
     * Nulling the binding lets the destroyed views be released; any later read of binding throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun hideProgress() {
        // Called from the save error path; like every binding read it needs the view to still
        // exist.
        binding.progressBar.visibility = View.GONE
    }

    /**
     * All four helpers have the same body; any exception thrown by tmp0 passes straight to the
     * caller.
     */
    companion object
    {
        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun `rxLiveView$lambda$9`(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun `rxLiveView$lambda$8`(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun consumeEventAlt(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun consumeEventTwo(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }
    }
}
