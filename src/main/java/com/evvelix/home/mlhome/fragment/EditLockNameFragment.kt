/*
 * Lets the user rename the lock selected in the activity-scoped LocksViewModel, and sends the new
 * name to the view model as a device update. onCreateView finds each required child view and
 * builds a LockNameState holder. onViewCreated then reads the navigation origin and observes the
 * lock list to prefill the field and hints. It also wires RxBinding click and text streams into
 * viewDisposables and subscribes to view-model events. Saving starts from the save button or the
 * keyboard's done or next action. Cancel, system back and a LOCK_ADDED event return to the screen
 * recorded in originFragment.
 */
package com.evvelix.home.mlhome.fragment

import androidx.viewbinding.ViewBindings
import app.api.model.DeviceUpdateRequest2 as DeviceUpdateRequest
import app.api.model.VaultAppError
import androidx.navigation.fragment.NavHostFragment
import dagger.android.support.AndroidSupportInjection
import androidx.core.content.ContextCompat
import S5.LockNameState
import app.lock.util.AppNavigator
import app.lock.util.LockUtils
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
import android.widget.Toast
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.activity.HomeActivity
import com.evvelix.home.mlhome.data.model.enums.EditNameOrigin
import com.evvelix.home.mlhome.data.model.enums.ModelID
import com.evvelix.home.mlhome.data.model.enums.UpdateType
import com.evvelix.home.mlhome.viewmodel.LocksViewModel
import com.evvelix.home.mlhome.viewmodel.LockListListener
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxbinding3.widget.textChanges

/**
 * Allows the user to edit a name for a lock
 */
class EditLockNameFragment : BindingFragment(), LockListListener {

    /**
     * Scoped to the host activity, so the lock list and selected lock id are the same ones other
     * fragments of that activity read.
     */
    val locksViewModel: LocksViewModel by activityViewModels()
    private var _binding: LockNameState? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * which is why onSaveInstanceState checks _binding first.
     */
    private val binding: LockNameState get() = _binding!!
    /**
     * Stays null until the lock-list observer finds the selected lock, so edits made before the
     * first emission never toggle the save button.
     */
    var modelID: ModelID? = null
        private set
    /**
     * Filled from navigation arguments in editLockNameFragmentStarup and read by goBack.
     */
    private lateinit var originFragment: EditNameOrigin

    /**
     * Built on first use rather than at construction, passing this fragment and its arguments to
     * the injected factory.
     */
    override val defaultViewModelProviderFactory by lazy {
        defaultViewModelFactory.get().create(this, arguments)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so system back runs goBack only while the fragment is
        // started.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            goBack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131492975, container, false)
        // id of the view currently looked up, reported if it is missing
        var id = 2131296513
        // Each required child is looked up in turn, and id is advanced before each lookup so the
        // exception at the end names the first missing view; two of the lookups only check that
        // the view exists.
        val buttonCancelEditNotes = ViewBindings.findChildViewById(view, 2131296513) as FrameLayout?
        if (buttonCancelEditNotes != null) {
            id = 2131296670
            val clearText = ViewBindings.findChildViewById(view, 2131296670) as FrameLayout?
            if (clearText != null) {
                id = 2131296913
                if ((ViewBindings.findChildViewById(view, 2131296913) as FrameLayout?) != null) {
                    id = 2131296915
                    val nameInput = ViewBindings.findChildViewById(view, 2131296915) as EditText?
                    if (nameInput != null) {
                        id = 2131297160
                        val progressBar = ViewBindings.findChildViewById(view, 2131297160) as ProgressBar?
                        if (progressBar != null) {
                            id = 2131297204
                            val saveButton = ViewBindings.findChildViewById(view, 2131297204) as FrameLayout?
                            if (saveButton != null) {
                                id = 2131297393
                                val saveButtonText = ViewBindings.findChildViewById(view, 2131297393) as TextView?
                                if (saveButtonText != null) {
                                    id = 2131297458
                                    if ((ViewBindings.findChildViewById(view, 2131297458) as LinearLayout?) != null) {
                                        _binding = LockNameState(
                                            nameInput,
                                            buttonCancelEditNotes,
                                            clearText,
                                            saveButton,
                                            progressBar,
                                            saveButtonText,
                                            view as ConstraintLayout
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
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if(_binding == null) return
        // Only non-null text is saved, for example typing "Garage" stores "Garage" under "name".
        val name = binding.nameInput.text
        name?.let {
            outState.putString("name", it.toString())
        }
    }

    /**
     * Runs after onViewCreated; the prefill in editLockNameFragmentStarup writes only into a blank
     * field, so a restored name is kept.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            it.getString("name")?.let { name ->
                binding.nameInput.setText(name, TextView.BufferType.EDITABLE)
                binding.nameInput.requestFocus()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editLockNameFragmentStarup()
        observeClicks(binding)
        // show keyboard
        binding.nameInput.requestFocus()
        val window = activity?.window
        // Resizing the window keeps the field and buttons visible above the soft keyboard.
        window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        // If the host is not a HomeActivity the cast throws and the exception is ignored, so the
        // screen still opens without the keyboard.
        try {
            (requireActivity() as HomeActivity).showKeyboard(view)
        } catch (e: Exception) {
        }
        // Registers this fragment as the LockListListener; the subscription is held in
        // viewDisposables with the view's other subscriptions.
        val k = locksViewModel.subscribeToEvents(this)
        viewDisposables.add(k)
    }

    private fun editLockNameFragmentStarup() {
        arguments?.let { args ->
            originFragment = EditNameOrigin.valueOf(EditLockNameFragmentArgs.fromBundle(args).editNameOrigin)
        }
        // Nothing is observed when lockList returns null; each emission first reports any pending
        // error, then looks up the selected lock, using an empty id when none is selected.
        locksViewModel.lockList()?.observe(viewLifecycleOwner) {
            val error = locksViewModel.errorType()
            error?.let { handleError(VaultAppError(error)) }
            val target = LockUtils.findLockById(locksViewModel.selectedLockId() ?: "", it.locks)
            target?.let {
                modelID = it.modelID
                // only set if empty
                if (binding.nameInput.text.isNullOrBlank()) {
                    // add existing lock name to view
                    binding.nameInput.setText(
                        it.name,
                        TextView.BufferType.EDITABLE
                    )
                    binding.nameInput.text?.let { b -> // place cursor at end
                        binding.nameInput.setSelection(b.length)
                    }
                }
                // Hint precedence: defaultName first, then a model-specific string replaces it for
                // DIALSPEED or UNKNOWN_MECHANICAL, so a DIALSPEED lock with a default name ends up
                // showing the DIALSPEED hint.
                it.defaultName?.let { n ->
                    // handle display name for locks
                    binding.nameInput.hint = n
                }
                if (it.modelID == ModelID.DIALSPEED) binding.nameInput.hint = resources.getString(
                    2131951801
                )
                if (it.modelID == ModelID.UNKNOWN_MECHANICAL) binding.nameInput.hint = resources.getString(
                    2131951949
                )
            }
        }
    }

    override fun hideProgress() {
        // INVISIBLE keeps the bar's layout space, so the other views do not shift when it toggles.
        binding.progressBar.visibility = View.INVISIBLE
    }

    private fun goBack() {
        // Any origin other than the three listed leaves the user on this screen.
        when (originFragment) {
            EditNameOrigin.LOCK_DETAILS ->
                AppNavigator.navigate(
                    NavHostFragment.findNavController(this),
                    R.id.action_editLockNameFragment_to_lockDetailFragment
                )

            EditNameOrigin.LOCKS ->
                AppNavigator.navigate(
                    NavHostFragment.findNavController(this),
                    R.id.action_editLockNameFragment_to_locksFragment
                )

            EditNameOrigin.ABOUT_LOCKS ->
                AppNavigator.navigate(
                    NavHostFragment.findNavController(this),
                    R.id.action_editLockNameFragment_to_aboutLocksFragment
                )
            else -> {}
        }
    }

    private fun handleEditorDone() {
        // For NEXT and DONE it saves and returns false, so the framework still applies its default
        // handling; any other action is consumed.
        binding.nameInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                saveName()
            }
            // Return 'true' to prevent further processing
            actionId != EditorInfo.IME_ACTION_NEXT && actionId != EditorInfo.IME_ACTION_DONE
        }
    }

    private fun observeClicks(b: LockNameState) {
        // cancel
        val disposable =
            b.buttonCancelEditNotes.clicks().throttleFirst(
                1000L,
                TimeUnit.MILLISECONDS
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The keyboard is hidden before navigating away; a non-HomeActivity host skips
                    // that step.
                    try {
                        (requireActivity() as HomeActivity).hideKeyboard(requireView())
                    } catch (e: Exception) {
                    }
                    goBack()
                }
        viewDisposables.add(disposable)

        // clear
        val disposable2 =
            b.clearText.clicks().throttleFirst(
                1000L,
                TimeUnit.MILLISECONDS
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Clearing fires textChanges, which for an UNKNOWN_MECHANICAL lock disables
                    // saving.
                    b.nameInput.text.clear()
                }
        viewDisposables.add(disposable2)
        // save button
        observeSaveButton()
        b.nameInput.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                // Posting defers showing the keyboard until the focus change has finished.
                b.nameInput.post {
                    try {
                        (requireActivity() as HomeActivity).showKeyboard(view)
                    } catch (e: Exception) {
                    }
                }
            } else {
                try {
                    (requireActivity() as HomeActivity).hideKeyboard(requireView())
                } catch (e: Exception) {
                }
            }
        }
        // handle keyboard based on length of text
        val disposable3 = b.nameInput.textChanges().skipInitialValue().subscribe {
            modelID?.let { id ->
                if (id == ModelID.UNKNOWN_MECHANICAL) toggleSaveButtonState(b, it.isNotBlank())
            }
        }
        viewDisposables.add(disposable3)
        handleEditorDone()
    }

    private fun observeSaveButton() {
        // Shares throttling and saveName with the cancel and keyboard paths.
        binding.saveButton.clicks()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                saveName()
            }.also {
                viewDisposables.add(it)
            }
    }

    private fun saveName() {
        // Nothing is sent if the lock list has no value or the selected lock is not in it.
        var newName = binding.nameInput.text.toString()
        val selectedDevice =
            locksViewModel.lockList()?.value
        selectedDevice?.let {
            val lock = LockUtils.findLockById(locksViewModel.selectedLockId() ?: "", it.locks)
            lock?.let {
                // if the name is blank, apply a default
                if (newName.isBlank()) {
                    if (!it.defaultName.isNullOrEmpty()) {
                        it.defaultName?.let { n -> newName = n }
                    } else if (it.modelID == ModelID.DIALSPEED) {
                        newName = resources.getString(2131951801)
                    } else if (!it.allowsBlankName) {
                        return
                    }
                }
                // Shown before the request; the hideProgress override is where it is turned off
                // again.
                showProgress()
                // The request carries the lock's id and a single DisplayName update; the lock
                // object itself is passed alongside.
                locksViewModel.updateDevice(
                    DeviceUpdateRequest(
                        it.id,
                        arrayListOf(
                            DeviceUpdateRequest.DeviceUpdate(
                                UpdateType.DisplayName,
                                newName
                            )
                        )
                    ), it
                )
            }
        }
    }

    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun toggleSaveButtonState(b: LockNameState, state: Boolean) {
        // False greys the label, disables the button, drops the IME action and makes any editor
        // action re-show the keyboard; true restores full alpha, enables saving and sets the done
        // action.
        if (!state) {
            b.saveButtonText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    2131034222
                )
            )
            b.saveButton.isEnabled = false
            b.nameInput.imeOptions = EditorInfo.IME_ACTION_NONE
            b.nameInput.editorActions().subscribe {
                (activity as HomeActivity).showKeyboard(requireView())
            }.also {
                viewDisposables.add(it)
            }
        } else {
            b.saveButtonText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    2131034899
                )
            )
            b.saveButton.alpha = 1f
            b.saveButton.isEnabled = true
            b.nameInput.imeOptions = EditorInfo.IME_ACTION_DONE
            // editorActions() installs its own editor action listener, so handleEditorDone is
            // called again to restore saving on done.
            handleEditorDone()
        }
    }

    override fun handleLockListEvent(event: LocksViewModel.LockListEvent) {
        // Only LOCK_ADDED is acted on: a long toast, then navigation back to the origin screen.
        when (event.type) {
            LocksViewModel.LockEventType.LOCK_ADDED -> {
                Toast.makeText(
                    requireContext(),
                    2131952169,
                    Toast.LENGTH_LONG
                ).show()
                goBack()
            }

            else -> {}
        }
    }

    override fun onLockListError(throwable: Throwable) {
        // Errors from the event stream go to the same handleError used for lock-list errors.
        handleError(throwable)
    }

    companion object
    {
        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun dispatchObservedClick(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun dispatchClearTextClick(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun dispatchCancelClick(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }
    }
}
