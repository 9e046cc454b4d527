/*
 * Lets the user edit the note of the selected lock and save it through the activity-shared
 * LocksViewModel. onCreateView inflates and binds the layout, then pushes an edit state with the
 * found lock's note and fills the input from it. onViewCreated wires the cancel and save clicks,
 * observes the lock list for stored errors and subscribes to lock-list events. A save click builds
 * a note update request for sendDeviceUpdate, and a later LOCK_ADDED event shows a toast and
 * returns home. The binding exists only between onCreateView and onDestroyView, so every use of
 * binding must fall in that span.
 */
package com.evvelix.home.mlhome.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.view.clicks
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.activity.HomeActivity
import com.evvelix.home.mlhome.data.model.enums.UpdateType
import com.evvelix.home.mlhome.viewmodel.LocksViewModel
import com.evvelix.home.mlhome.viewmodel.kind
import com.evvelix.home.mlhome.viewmodel.LockListListener
import app.api.model.DeviceUpdateRequest2 as DeviceUpdateRequest
import app.api.model.DeviceUpdateRequest2.DeviceUpdate
import app.api.model.VaultAppError
import app.ui.binding.TextInputBinding
import dagger.android.support.AndroidSupportInjection
import app.injection.ViewModelFactoryMap
import io.reactivex.android.schedulers.AndroidSchedulers
import app.lock.util.AppNavigator
import app.lock.util.LockUtils
import androidx.viewbinding.ViewBindings
import java.util.concurrent.TimeUnit

class EditNotesFragment : BindingFragment(), LockListListener {

    /**
     * Set only when every required child view is found in onCreateView, and cleared again in
     * onDestroyView.
     */
    private var _binding: TextInputBinding? = null

    /**
     * The !! throws a NullPointerException if this is read before the view is bound or after it is
     * destroyed.
     */
    private val binding: TextInputBinding
        get() = _binding!!

    /**
     * Built lazily from the injected factory map, passing this fragment and its arguments, so the
     * first access comes after onAttach has injected the fragment.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        (defaultViewModelFactory.get() as ViewModelFactoryMap).createSavedStateFactory(
            this,
            arguments
        )
    }

    /**
     * Scoped to the host activity, so the lock list, selected lock id and edit states are shared
     * with the other fragments of that activity.
     */
    val locksViewModel: LocksViewModel by activityViewModels()

    companion object
    {
        /** The cancel (leading) button's click: back without saving. */
        @JvmStatic
        fun forwardCancelClick(fragment: EditNotesFragment, view: View) {
            fragment.goBack()
        }

        /** Hands one value of an observed stream to its handler and returns what the handler gives. */
        @JvmStatic
        fun invokeAsUnit(tmp0: Function1<Any?, Any?>, obj: Any?): Any? = tmp0.invoke(obj)

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun invokeFunction(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }
    }

    // region Lifecycle

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injects this fragment's members before onCreate and the view callbacks, which read
        // injected state.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is bound to this fragment's lifecycle and consumes the system back press
        // while it is active, sending the user home through goBack.
        requireActivity().onBackPressedDispatcher.addCallback(this) { goBack() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.edit_notes, container, false)

        // bind the required child views, remembering the id of the first one that is missing
        var missingId = 2131296513
        val leadingFrame = ViewBindings.findChildViewById(view, 2131296513) as FrameLayout?
        if (leadingFrame != null) {
            missingId = 2131296916
            val input = ViewBindings.findChildViewById(view, 2131296916) as TextInputEditText?
            if (input != null) {
                missingId = 2131297204
                val saveButton = ViewBindings.findChildViewById(view, 2131297204) as FrameLayout?
                if (saveButton != null) {
                    missingId = 2131297384
                    // The text-input layout and the linear layout must be present, but the binding
                    // keeps only the root, the leading frame, the input and the save button.
                    if (ViewBindings.findChildViewById(view, 2131297384) as TextInputLayout? != null) {
                        missingId = 2131297458
                        if (ViewBindings.findChildViewById(view, 2131297458) as LinearLayout? != null) {
                            // _binding is set before editNotesInitialize runs, because setEditor
                            // writes into binding.input.
                            _binding = TextInputBinding(view as ConstraintLayout, leadingFrame, input, saveButton)

                            // Handle Edit Notes setup
                            editNotesInitialize()

                            return binding.root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails; missingId was advanced before each lookup, so the
        // message names the first view that is absent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this point binding throws, so no callback may touch the views.
        _binding = null
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard when the fragment stops; any failure, such as a host that is not
        // HomeActivity, is swallowed.
        view?.let {
            try {
                val homeActivity = (requireActivity() as HomeActivity)
                homeActivity.hideKeyboard(it)
            } catch (e: Exception) {
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeClicks()

        // Resize mode shrinks the window when the keyboard opens, so the input and buttons stay
        // above the keyboard.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        observeLockState()

        // The event subscription joins viewDisposables together with the save-click stream.
        viewDisposables.add(locksViewModel.subscribeLockListEvents(this))
    }

    // endregion Lifecycle

    // region LockListListener

    override fun hideProgress() {}

    override fun handleLockListEvent(event: LocksViewModel.LockListEvent) {
        // Only LOCK_ADDED is acted on, and it is taken as the saved note; every other kind is
        // ignored.
        when (event.kind) {
            LocksViewModel.LockEventType.LOCK_ADDED -> {
                Toast.makeText(requireContext(), R.string.note_saved, Toast.LENGTH_LONG).show()
                goBack();
            }
            else -> {
            }
        }
    }

    override fun onLockListError(throwable: Throwable) {
        handleError(throwable)
    }

    // endregion LockListListener

    // region Initializations

    private fun editNotesInitialize() {
        // Returns quietly when the list state or its current value is absent, leaving the input
        // empty.
        val state: LiveData<LocksViewModel.LocksData> = locksViewModel.lockListState ?: return
        val lockListState = state.value ?: return

        // A null selectedLockId is passed as an empty string; when no lock matches, nothing is
        // pushed and the editor is not filled.
        val lock = LockUtils.findLockById(locksViewModel.selectedLockId ?: "", lockListState.locks)
        lock?.let {
            // Pushes a copy of the current edit state that carries the lock's note, tagged with
            // sourceTag; setEditor then reads editState to fill the input.
            locksViewModel.editStates.push(
                locksViewModel.editState.copy(
                    note = lock.note,
                ),
                locksViewModel.sourceTag
            )
            setEditor()
        }
        // A stored error type on the view model is shown as soon as the view is built.
        locksViewModel.errorType?.let {
            handleError(VaultAppError(it))
        }
    }

    private fun goBack() {
        // Navigates to the home destination, used for cancel, back press, a saved note and a
        // failed save alike.
        AppNavigator.navigate(findNavController(), R.id.homeFragment)
    }

    private fun observeClicks() {
        binding.apply {
            leadingFrame.setOnClickListener {
                goBack()
            }

            // throttleFirst lets one click through and then drops the clicks of the next second;
            // for clicks at 0, 400 and 1200 ms, only 0 and 1200 send a request.
            viewDisposables.add(saveButton.clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    val newNote = input.text.toString()
                    // These !! lookups throw if the state or the lock is gone by the time of the
                    // click, and the throw is routed to doOnError.
                    val lockListState = locksViewModel.lockListState!!.value!!
                    val lock = LockUtils.findLockById(
                        locksViewModel.selectedLockId ?: "",
                        lockListState.locks
                    )!!
                    val update = DeviceUpdate(UpdateType.Note, newNote)
                    val updateRequest = DeviceUpdateRequest(
                        lock.lockGuid,
                        arrayListOf<DeviceUpdate>(update)
                    )
                    locksViewModel.sendDeviceUpdate(updateRequest, lock)
                }
                .doOnError {
                    errorToast()
                    it.printStackTrace()
                    try {
                        val bundle = Bundle()
                        bundle.putString("method", "android")
                        bundle.putString("class_name", "EditNotesFragment")
                        it.message?.let { message ->
                            bundle.putString("ui_error", message)
                        }
                        MLHomeApp.instance.firebaseAnalytics.logEvent("api_error", bundle)
                    } catch (e: Exception) {
                    }
                    goBack()
                }
                .onErrorReturnItem(Unit)
                .subscribe()
            )

            // show the keyboard when the notes field gains focus, hide it when focus is lost
            input.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // post defers showKeyboard to a later turn of the main thread, after the focus
                    // change has finished.
                    input.post {
                        try {
                            val homeActivity = (requireActivity() as HomeActivity)
                            homeActivity.showKeyboard(v)
                        } catch (e: Exception) {
                        }
                    }
                } else {
                    try {
                        val homeActivity = (requireActivity() as HomeActivity)
                        // Hides the keyboard using the fragment's root view instead of the input
                        // that lost focus.
                        homeActivity.hideKeyboard(requireView())
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    private fun observeLockState() {
        // Bound to viewLifecycleOwner, so the observer stops with the view; each new list value
        // shows errorType again if it is set.
        locksViewModel.lockListState?.observe(viewLifecycleOwner) {
            locksViewModel.errorType?.let {
                handleError(VaultAppError(it))
            }
        }
    }

    // endregion Initializations

    // region UI

    private fun setEditor() {
        val editState = locksViewModel.editState

        // Set notes
        binding.input.setText(editState.note, TextView.BufferType.EDITABLE)

        // Focus starts in the notes field, with the loaded note already in place for editing.
        binding.input.requestFocus()

        // open keyboard automatically and set focus on edit text notes field
        view?.let {
            // Any failure here, such as a host that is not HomeActivity, is swallowed and the
            // keyboard simply stays closed.
            try {
                val homeActivity = (requireActivity() as HomeActivity)
                homeActivity.showKeyboard(it)
            } catch (e: Exception) {
            }
        }
    }

    // endregion
}
