/*
 * Shows and edits one numeric access code of a lock and its nickname, then sends the changes as a
 * device update. The view model supplies the lock and code type being edited; the first usable
 * lock list emission presets the nickname and code fields, then observeClicks wires the buttons,
 * touch listeners, IME actions and text change stream. Typing runs validation, save button
 * toggling and checkToWarnSync, which explains when the entered code differs from the stored one.
 * send rejects a blank primary code, a code already used by another type or another type's
 * nickname, otherwise builds a DeviceUpdate list and calls updateLock; a LOCK_ADDED event then
 * navigates to the access codes screen. Typed text survives recreation through two saved state
 * keys.
 */
package com.evvelix.home.mlhome.fragment

import androidx.activity.addCallback
import androidx.viewbinding.ViewBindings
import app.api.model.DeviceUpdateRequest2 as DeviceUpdateRequest
import app.api.model.DeviceUpdateRequest2.DeviceUpdate
import androidx.navigation.fragment.NavHostFragment
import dagger.android.support.AndroidSupportInjection
import androidx.core.content.ContextCompat
import S5.EditLockNumericCodeBinding
import androidx.core.graphics.drawable.DrawableCompat
import app.lock.util.AppNavigator
import app.lock.util.CustomTypefaceSpan
import app.lock.util.LockUtils
import app.lock.util.RightDrawableClickListener
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.activity.HomeActivity
import com.evvelix.home.mlhome.data.model.Lock
import com.evvelix.home.mlhome.data.model.enums.CodeType
import com.evvelix.home.mlhome.data.model.enums.UpdateType
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType
import com.evvelix.home.mlhome.dialog.GenericErrorDialog
import com.evvelix.home.mlhome.viewmodel.LocksViewModel
import com.evvelix.home.mlhome.viewmodel.codeType
import com.evvelix.home.mlhome.viewmodel.LockListListener
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import java.util.concurrent.TimeUnit

/**
 * Implements LockListListener; onViewCreated registers this instance with subscribeLockListEvents.
 */
class EditLockNumericCodeFragment : BindingFragment(), LockListListener {

    /**
     * Holds the view binding built in onCreateView and cleared in onDestroyView, so views are not
     * kept past the view's lifetime.
     */
    private var _binding: EditLockNumericCodeBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so this fragment shares editLock, editState and the lock list
     * with other fragments of that activity that use activityViewModels.
     */
    val locksViewModel: LocksViewModel by activityViewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here, before onCreate and before the lazy factory below is first read.
        AndroidSupportInjection.inject(this)
    }

    /**
     * Built lazily on first access rather than at construction; the saved state factory receives
     * this fragment and its arguments.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        defaultViewModelFactory.get().createSavedStateFactory(this, arguments)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so back presses go to
        // masterListFragment only while this fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            AppNavigator.navigate(NavHostFragment.findNavController(this@EditLockNumericCodeFragment), R.id.masterListFragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false; the fragment manager adds the returned view itself.
        val view = inflater.inflate(R.layout.edit_lock_numeric_code, container, false)

        // id of the view looked up next; reported if that view is missing
        var missingId = R.id.buttonCancelEditNumericCode
        // Each lookup returns from run on a null result, leaving missingId at the view that
        // failed, so execution falls through to the throw below; only a complete set of views
        // reaches the binding and the return.
        run {
            val buttonCancelEditNumericCode =
                ViewBindings.findChildViewById(view, R.id.buttonCancelEditNumericCode) as FrameLayout? ?: return@run
            missingId = R.id.editProgress
            val editProgress = ViewBindings.findChildViewById(view, R.id.editProgress) as ProgressBar? ?: return@run
            missingId = R.id.explainSyncLayout
            val explainSyncLayout =
                ViewBindings.findChildViewById(view, R.id.explainSyncLayout) as LinearLayout? ?: return@run
            missingId = R.id.iconEditName
            val iconEditName = ViewBindings.findChildViewById(view, R.id.iconEditName) as ImageView? ?: return@run
            missingId = R.id.inputCodeNickname
            val inputCodeNickname = ViewBindings.findChildViewById(view, R.id.inputCodeNickname) as EditText? ?: return@run
            missingId = R.id.inputCodeNumbers
            val inputCodeNumbers = ViewBindings.findChildViewById(view, R.id.inputCodeNumbers) as EditText? ?: return@run
            missingId = R.id.nicknameLayout
            val nicknameLayout = ViewBindings.findChildViewById(view, R.id.nicknameLayout) as LinearLayout? ?: return@run
            missingId = R.id.saveButton
            val saveButton = ViewBindings.findChildViewById(view, R.id.saveButton) as FrameLayout? ?: return@run
            missingId = R.id.textCodeLabel
            val textCodeLabel = ViewBindings.findChildViewById(view, R.id.textCodeLabel) as TextView? ?: return@run
            missingId = R.id.textSave
            val textSave = ViewBindings.findChildViewById(view, R.id.textSave) as TextView? ?: return@run
            missingId = R.id.textSyncExplain
            val textSyncExplain = ViewBindings.findChildViewById(view, R.id.textSyncExplain) as TextView? ?: return@run
            missingId = R.id.titleLayout
            // titleLayout is only checked for presence; it is not passed to the binding.
            ViewBindings.findChildViewById(view, R.id.titleLayout) as LinearLayout? ?: return@run
            missingId = R.id.titleNickname
            val titleNickname = ViewBindings.findChildViewById(view, R.id.titleNickname) as TextView? ?: return@run
            missingId = R.id.titleNicknameHint
            val titleNicknameHint = ViewBindings.findChildViewById(view, R.id.titleNicknameHint) as TextView? ?: return@run

            // The root is cast to LinearLayout, so the layout's root must be one or this throws
            // ClassCastException.
            _binding = EditLockNumericCodeBinding(
                view as LinearLayout,
                buttonCancelEditNumericCode,
                editProgress,
                explainSyncLayout,
                iconEditName,
                inputCodeNickname,
                inputCodeNumbers,
                nicknameLayout,
                saveButton,
                textCodeLabel,
                textSave,
                textSyncExplain,
                titleNickname,
                titleNicknameHint
            )
            return binding.root
        }
        // Example: if inputCodeNumbers is absent, missingId is R.id.inputCodeNumbers and the
        // message names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views while the fragment itself may stay in the back stack; reading binding
        // throws after this.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var isPreset = false

        // If lockListState returns null no observer is registered, so the fields are never preset
        // and observeClicks never runs for this view. The observer is bound to viewLifecycleOwner,
        // so it stops with the view.
        locksViewModel.lockListState()?.observe(
            this.viewLifecycleOwner,
            { state ->

                locksViewModel.currentError()?.let { error ->
                    when (error) {
                        // Errors are checked on every emission, before the preset step, and are
                        // read from the view model rather than from state.
                        VaultAppErrorType.INTERNET_NOT_AVAILABLE -> showNoInternetError()
                        else -> {
                            // Any other error ends the progress shown by send and shows a generic
                            // failure toast.
                            hideProgress()
                            Toast.makeText(
                                requireContext(),
                                resources.getString(R.string.dialog_generic_fail_title),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }

                // Nothing happens until the view model holds both an edited lock and a code type;
                // emissions before that are ignored and isPreset stays false.
                locksViewModel.editLock?.let { editLock ->
                    locksViewModel.editState().codeType?.let { editCodeType ->

                        val binding = binding
                        // The observer runs on every lock list emission. This guard presets the
                        // fields and subscribes the click streams once per view, so later
                        // emissions don't overwrite user input or add duplicate subscriptions.
                        // isPreset is local, so a recreated view presets again, except for fields
                        // restored from saved state.
                        if (!isPreset) {
                            isPreset = true

                            // The label with false fills the field and the title; the variant with
                            // true becomes the hint, which send and nicknameHandleNext fall back
                            // to when the nickname is blank.
                            val nickname = LockUtils.getCodeLabel(
                                requireContext(),
                                editLock,
                                editCodeType,
                                false
                            )
                            // Skipped when saved state has the key, because onViewStateRestored
                            // has already put the restored text in place and this observer may
                            // fire after it.
                            if (savedInstanceState?.containsKey("nicknameNumber") != true) {
                                binding.inputCodeNickname.setText(nickname)
                                binding.titleNickname.setText(nickname)
                            }
                            binding.inputCodeNickname.hint =
                                LockUtils.getCodeLabel(requireContext(), editLock, editCodeType, true)

                            // prefill the code field for the edited code type
                            val intended: String? = when (editCodeType) {
                                // Intended values are used here, while showSyncExplain shows the
                                // stored ones; the when must list every CodeType because its value
                                // is assigned.
                                CodeType.PRIMARY_CODE -> editLock.codes.intendedPrimary
                                CodeType.SECONDARY_CODE_1 -> editLock.codes.intendedSecondary1
                                CodeType.SECONDARY_CODE_2 -> editLock.codes.intendedSecondary2
                                CodeType.SECONDARY_CODE_3 -> editLock.codes.intendedSecondary3
                                CodeType.SECONDARY_CODE_4 -> editLock.codes.intendedSecondary4
                                CodeType.SECONDARY_CODE_5 -> editLock.codes.intendedSecondary5
                            }

                            // A null intended code leaves the field empty and skips this sync
                            // check.
                            intended?.let {
                                if (savedInstanceState?.containsKey("codeNumber") != true) {
                                    binding.inputCodeNumbers.setText(it)
                                    // Places the cursor after the last digit, e.g. at 4 for
                                    // "1234".
                                    binding.inputCodeNumbers.setSelection(it.length)
                                }
                                // Compares the intended code, not restored text; observeClicks
                                // then repeats the check with whatever the field holds.
                                checkToWarnSync(binding, it, editLock, editCodeType)
                            }

                            // Runs once per view, so click, touch and text subscriptions are not
                            // stacked by later emissions.
                            observeClicks(binding, editLock, editCodeType)
                        }
                    }
                }
            }
        )

        // Registers this fragment as the LockListListener; the returned disposable joins the click
        // subscriptions in viewDisposables.
        val lockListDisposables =
            locksViewModel.subscribeLockListEvents(this)

        viewDisposables.add(lockListDisposables)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // State may be saved after onDestroyView, when _binding is null; reading binding then
        // would throw, so nothing is written.
        if (_binding == null) {
            return
        }
        // These keys are the ones onViewCreated checks and onViewStateRestored reads back.
        binding.inputCodeNickname.text?.let {
            outState.putString("nicknameNumber", it.toString())
        }
        binding.inputCodeNumbers.text?.let {
            outState.putString("codeNumber", it.toString())
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs after onViewCreated, so binding is set here; the title copies the restored nickname
        // so both show the same text.
        savedInstanceState?.let { state ->
            state.getString("nicknameNumber")?.let {
                binding.inputCodeNickname.setText(it, TextView.BufferType.EDITABLE)
                binding.titleNickname.text = it
            }
            state.getString("codeNumber")?.let {
                binding.inputCodeNumbers.setText(it, TextView.BufferType.EDITABLE)
            }
        }
    }

    /**
     * Wires every input handler for one view; onViewCreated calls it once after presetting, and
     * each Rx subscription goes into viewDisposables. Each button stream uses throttleFirst of
     * 1000 ms: the first tap passes and further taps within the next second are dropped, so a
     * double tap does not send or navigate twice.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun observeClicks(
        binding: EditLockNumericCodeBinding,
        editLock: Lock,
        editCodeType: CodeType
    ) {
        viewDisposables.add(
            binding.iconEditName.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {

                    // hide any existing edit text ui
                    val editedName = binding.titleNickname.text
                    // INVISIBLE keeps the title row's space in the layout, unlike GONE.
                    binding.nicknameLayout.visibility = View.INVISIBLE

                    // show input ui for nickname
                    binding.inputCodeNickname.setText(editedName)
                    binding.inputCodeNickname.visibility = View.VISIBLE
                    binding.inputCodeNickname.showKeyBoardOnFocus(true)

                    // The cursor goes after the copied name, e.g. at 6 for a six-character name.
                    binding.inputCodeNickname.setSelection(editedName.length)
                    binding.inputCodeNickname.requestFocus()

                    binding.titleNicknameHint.visibility = View.VISIBLE
                }
        )

        // The lambda runs when RightDrawableClickListener reports a tap on the right drawable and
        // empties the nickname field.
        binding.inputCodeNickname.setOnTouchListener(
            RightDrawableClickListener(
                binding.inputCodeNickname
            ) {
                binding.inputCodeNickname.text?.clear()
            }
        )

        // Clearing the code field also emits a text change, so validation and the sync check below
        // run again.
        binding.inputCodeNumbers.setOnTouchListener(
            RightDrawableClickListener(
                binding.inputCodeNumbers
            ) {
                binding.inputCodeNumbers.text?.clear()
            }
        )

        viewDisposables.add(
            binding.buttonCancelEditNumericCode.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Exceptions from navigation are caught and dropped, so a tap when navigation
                    // fails leaves the screen unchanged.
                    try {
                        requireView().findNavController().navigate(R.id.action_editNumericCodeFragment_to_accessCodesNumericFragment, null)
                    } catch (e: Exception) {
                    }
                }
        )

        viewDisposables.add(
            binding.saveButton.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    (activity as HomeActivity).hideKeyboard(requireView())
                    // The host activity is cast to HomeActivity to hide the keyboard before send
                    // validates and saves.
                    send(editLock, editCodeType)
                }
        )

        // check for sync when value updates
        val initialValue: Editable? = binding.inputCodeNumbers.text
        // skipInitialValue drops the text present at subscription, so the current text is checked
        // once here by hand.
        initialValue?.let { checkToWarnSync(binding, it.toString(), editLock, editCodeType) }
        viewDisposables.add(
            binding.inputCodeNumbers.textChanges()
                .skipInitialValue()
                .subscribe {
                    // The error tint ignores length (false), so only a code starting with 0 is
                    // marked while typing; the save button uses the full check. E.g. "0" is tinted
                    // and disables save, "12" is untinted with save disabled, "1234" enables save.
                    if (!isValidNumberCode(binding, false)) {
                        showError(binding, binding.inputCodeNumbers)
                    } else {
                        clearError(binding, binding.inputCodeNumbers)
                    }

                    toggleSaveButtonState(binding, isValidNumberCode(binding, true))
                    checkToWarnSync(binding, it.toString(), editLock, editCodeType)
                }
        )

        // Returning false below leaves the action unconsumed, so the IME's default handling still
        // runs, such as moving focus on Next.
        binding.inputCodeNickname.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_NEXT -> {
                    // Next commits the nickname to the title and brings back the title row.
                    nicknameHandleNext(binding, editLock, editCodeType)
                }
                EditorInfo.IME_ACTION_DONE -> {
                    // Done on the nickname sends only when some code text exists and could be
                    // saved. With an empty code field, nothing happens.
                    if (binding.inputCodeNumbers.text.length > 0 && isValidNumberCode(binding, true)) {
                        send(editLock, editCodeType)
                    }
                }
                else -> toggleSaveButtonState(binding, isValidNumberCode(binding, true))
            }
            false
        }

        binding.inputCodeNumbers.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    val text: CharSequence? = binding.inputCodeNumbers.text
                    // An empty field is not sent from the keyboard, though isValidNumberCode
                    // accepts it and the save button stays enabled for it.
                    if (!text.isNullOrEmpty() && isValidNumberCode(binding, true)) {
                        send(editLock, editCodeType)
                    }
                }
                EditorInfo.IME_ACTION_NEXT -> {
                    toggleSaveButtonState(binding, isValidNumberCode(binding, true))
                    // Moves the cursor to the end of the code after updating the save button.
                    binding.inputCodeNumbers.setSelection(binding.inputCodeNumbers.text.length)
                }
                else -> toggleSaveButtonState(binding, isValidNumberCode(binding, true))
            }
            false
        }

        // Focus starts on the code field once every listener is in place.
        binding.inputCodeNumbers.showKeyBoardOnFocus()
        binding.inputCodeNumbers.requestFocus()
    }

    /**
     * Ends nickname editing: updates the save button, falls back to the hint-style label when the
     * field is empty, copies the field into the title and swaps the edit field back for the title
     * row. Called for IME Next on the nickname and from handleNoFocus.
     */
    private fun nicknameHandleNext(
        binding: EditLockNumericCodeBinding,
        editLock: Lock,
        editCodeType: CodeType
    ) {
        toggleSaveButtonState(binding, isValidNumberCode(binding, true))

        val new = binding.inputCodeNickname.text

        // Example: clearing the name and pressing Next puts the label from getCodeLabel with true
        // back, so the title is not left empty.
        if (new.isNullOrEmpty()) {
            binding.inputCodeNickname.setText(
                LockUtils.getCodeLabel(
                    MLHomeApp.instance(),
                    editLock,
                    editCodeType,
                    true
                )
            )
        }

        binding.titleNickname.text = binding.inputCodeNickname.text
        // Reverses what the icon click handler in observeClicks does.
        binding.inputCodeNickname.visibility = View.INVISIBLE
        binding.nicknameLayout.visibility = View.VISIBLE
        binding.titleNicknameHint.visibility = View.GONE
        binding.inputCodeNumbers.setSelection(binding.inputCodeNumbers.text.length)
    }

    override fun handleNoFocus(editText: EditText) {
        try {
            // editLock and codeType are forced with !!; when either is null, or binding is gone,
            // the exception is caught and nothing changes.
            nicknameHandleNext(binding, locksViewModel.editLock!!, locksViewModel.editState().codeType!!)
        } catch (e: Exception) {
        }
    }

    override fun handleLockListEvent(event: LocksViewModel.LockListEvent) {
        // Only LOCK_ADDED is handled; every other event type is ignored here.
        when (event.type) {
            LocksViewModel.LockEventType.LOCK_ADDED -> {
                hideProgress()
                Toast.makeText(requireContext(), R.string.mlhome_lock_saved, Toast.LENGTH_LONG).show()
                // AppNavigator receives the action and the access codes destination id.
                AppNavigator.navigate(
                    NavHostFragment.findNavController(this),
                    R.id.action_editNumericCodeFragment_to_accessCodesNumericFragment,
                    R.id.accessCodesNumericFragment
                )
            }
            else -> {
            }
        }
    }

    override fun onLockListError(throwable: Throwable) {
        // Passes the throwable unchanged to handleError.
        handleError(throwable)
    }

    /**
     * Checks the code text with two rules, first match wins: with validateLength, 1 to 3 digits
     * fail; any code starting with '0' fails. Empty passes both. E.g. "" true, "12" false with the
     * length check and true without, "0123" false either way, "1234" true.
     */
    private fun isValidNumberCode(binding: EditLockNumericCodeBinding, validateLength: Boolean): Boolean {

        // validate code for length and formatting
        val pin = binding.inputCodeNumbers.text.toString()
        return when {
            validateLength && pin.length in 1..3 -> false
            /* codes may not start with 0 */
            pin.isNotEmpty() && pin[0] == '0' -> false
            else -> true
        }
    }

    /**
     * Sets the save text color and the enabled state together so they match.
     */
    private fun toggleSaveButtonState(binding: EditLockNumericCodeBinding, enabled: Boolean) {
        when (enabled) {
            false -> {

                binding.textSave.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.mlhome_edit_lock_code_save_button_disable
                    )
                )
                binding.saveButton.isEnabled = false
            }
            true -> {

                binding.textSave.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.mlhome_edit_lock_code_save_button_enable
                    )
                )
                binding.saveButton.isEnabled = true
            }
        }
    }

    /**
     * Shows or hides the sync explanation by comparing newValue with the stored code from
     * LockUtils.getCode. Equal hides it; a null or blank stored code with non-empty input shows
     * the empty-code text; a null or empty stored code with empty input hides it; anything else
     * shows the stored code. E.g. stored "1234", input "5678" shows it; stored null, input ""
     * hides it.
     */
    private fun checkToWarnSync(
        binding: EditLockNumericCodeBinding,
        newValue: String,
        editLock: Lock,
        editCodeType: CodeType
    ) {

        val currentValue =
            LockUtils.getCode(editLock, editCodeType)

        when {
            /* no problem if numbers already match */
            newValue == currentValue -> {
                binding.explainSyncLayout.visibility = View.GONE
            }

            else -> when {
                /* a new code while none is stored yet */
                currentValue.isNullOrBlank() && newValue.isNotEmpty() -> {
                    showSyncExplainEmpty(binding)
                }
                currentValue.isNullOrEmpty() -> {
                    binding.explainSyncLayout.visibility = View.GONE
                }
                else -> {
                    showSyncExplain(binding, editLock, editCodeType)
                }
            }
        }
    }

    /**
     * Validates in order, first failure wins: blank primary, code held by another type, nickname
     * of another type; each shows its own dialog and sends nothing. Otherwise it collects up to
     * two DeviceUpdate entries, for nickname and code, and passes them with the lock's guid to
     * updateLock; with none, it navigates straight back.
     */
    private fun send(editLock: Lock, editCodeType: CodeType) {

        val newCode = binding.inputCodeNumbers.text.toString()
        val newCodeName = binding.inputCodeNickname.text.toString()

        when {
            isIllegalDelete(newCode) -> showBlankPrimaryError()
            isIllegalDuplicateCode(newCode, editLock) -> showIllegalDuplicateError()
            isIllegalDuplicateNickname(newCodeName, editLock, editCodeType) -> showIllegalDuplicateNickname(newCodeName)
            else -> {
                val newCodeUpdates = mutableListOf<DeviceUpdate>()

                // The nickname update is added only when it differs from the current label, so an
                // unchanged name adds nothing.
                if (newCodeName != LockUtils.getCodeLabel(
                        requireContext(),
                        editLock,
                        editCodeType,
                        false
                    )
                ) {
                    // We don't want users to be able to set an empty nickname so we revert to default name
                    val updateName = if (newCodeName.isBlank()) {
                        // isBlank also catches whitespace-only names, e.g. "  " sends the hint
                        // text.
                        binding.inputCodeNickname.hint.toString()
                    } else newCodeName
                    newCodeUpdates.add(
                        DeviceUpdate(
                            nickNameUpdateTypeForCodeType(
                                editCodeType
                            ),
                            updateName
                        )
                    )
                }

                // send the code unless it already is this code type's code
                if (LockUtils.findCodeType(newCode, editLock) != editCodeType) {
                    // An empty code becomes null through stringToLiteral, so the update carries
                    // null for that code type.
                    newCodeUpdates.add(
                        DeviceUpdate(
                            codeUpdateTypeForCodeType(editCodeType),
                            stringToLiteral(newCode)
                        )
                    )
                }

                // request an update for any change, otherwise just go back
                if (newCodeUpdates.isNotEmpty()) {
                    locksViewModel.updateLock(
                        DeviceUpdateRequest(
                            editLock.lockGuid,
                            newCodeUpdates
                        ),
                        editLock
                    )
                    // The spinner stays until hideProgress runs, from the error branch of the
                    // observer or the LOCK_ADDED handler.
                    showProgress(binding)
                } else {
                    try {
                        // Nothing changed, so the screen returns without a request; navigation
                        // exceptions are dropped as on cancel.
                        requireView().findNavController().navigate(R.id.action_editNumericCodeFragment_to_accessCodesNumericFragment, null)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    private fun isIllegalDelete(newCode: String): Boolean {
        // don't allow if new code blank and primary type
        val editCodeType = locksViewModel.editState().codeType
        return editCodeType != null && newCode.isEmpty() && editCodeType == CodeType.PRIMARY_CODE
    }

    /**
     * No duplicating codes.
     *
     * We don't want to match the current type itself
     */
    private fun isIllegalDuplicateCode(newCode: String, editLock: Lock): Boolean {
        // empty is fine
        if (newCode.isEmpty()) return false

        val editCodeType = locksViewModel.editState().codeType

        // findCodeType tells which type already holds newCode; a match on the type being edited is
        // allowed. E.g. editing secondary 1 with its own code passes, entering the primary code
        // there fails; a null type from the view model also passes.
        val findCodeType: CodeType? = LockUtils.findCodeType(newCode, editLock)
        return findCodeType != null && editCodeType != null && findCodeType != editCodeType
    }

    /**
     * No duplicating nicknames.
     *
     * It's OK to match the current name of the code type in question
     */
    private fun isIllegalDuplicateNickname(newCodeName: String, editLock: Lock, editCodeType: CodeType): Boolean {
        // An empty name never counts as a duplicate; send then uses the hint if the name changed.
        if (newCodeName.isEmpty()) return false

        // Compares against each of the six labels in turn, skipping the type being edited. E.g.
        // renaming secondary 2 to the primary label fails; keeping secondary 2's own label passes.
        return (
            LockUtils.getCodeLabel(MLHomeApp.instance(), editLock, CodeType.PRIMARY_CODE, false) == newCodeName &&
                editCodeType != CodeType.PRIMARY_CODE
            ) || (
            LockUtils.getCodeLabel(MLHomeApp.instance(), editLock, CodeType.SECONDARY_CODE_1, false) == newCodeName &&
                editCodeType != CodeType.SECONDARY_CODE_1
            ) || (
            LockUtils.getCodeLabel(MLHomeApp.instance(), editLock, CodeType.SECONDARY_CODE_2, false) == newCodeName &&
                editCodeType != CodeType.SECONDARY_CODE_2
            ) || (
            LockUtils.getCodeLabel(MLHomeApp.instance(), editLock, CodeType.SECONDARY_CODE_3, false) == newCodeName &&
                editCodeType != CodeType.SECONDARY_CODE_3
            ) || (
            LockUtils.getCodeLabel(MLHomeApp.instance(), editLock, CodeType.SECONDARY_CODE_4, false) == newCodeName &&
                editCodeType != CodeType.SECONDARY_CODE_4
            ) || (
            LockUtils.getCodeLabel(MLHomeApp.instance(), editLock, CodeType.SECONDARY_CODE_5, false) == newCodeName &&
                editCodeType != CodeType.SECONDARY_CODE_5
            )
    }

    /**
     * The when expression must cover every CodeType, so a new value needs a branch here and in
     * nickNameUpdateTypeForCodeType.
     */
    private fun codeUpdateTypeForCodeType(editCodeType: CodeType): UpdateType {
        return when (editCodeType) {
            CodeType.PRIMARY_CODE -> UpdateType.PrimaryCode
            CodeType.SECONDARY_CODE_1 -> UpdateType.SecondaryCode1
            CodeType.SECONDARY_CODE_2 -> UpdateType.SecondaryCode2
            CodeType.SECONDARY_CODE_3 -> UpdateType.SecondaryCode3
            CodeType.SECONDARY_CODE_4 -> UpdateType.SecondaryCode4
            CodeType.SECONDARY_CODE_5 -> UpdateType.SecondaryCode5
        }
    }

    private fun nickNameUpdateTypeForCodeType(editCodeType: CodeType): UpdateType {
        return when (editCodeType) {
            CodeType.PRIMARY_CODE -> UpdateType.PrimaryCodeDisplayName
            CodeType.SECONDARY_CODE_1 -> UpdateType.SecondaryCode1DisplayName
            CodeType.SECONDARY_CODE_2 -> UpdateType.SecondaryCode2DisplayName
            CodeType.SECONDARY_CODE_3 -> UpdateType.SecondaryCode3DisplayName
            CodeType.SECONDARY_CODE_4 -> UpdateType.SecondaryCode4DisplayName
            CodeType.SECONDARY_CODE_5 -> UpdateType.SecondaryCode5DisplayName
        }
    }

    private fun stringToLiteral(string: String): String? {
        // Example: "" becomes null and "1234" stays "1234".
        return if (string.isEmpty()) null else string
    }

    private fun showProgress(binding: EditLockNumericCodeBinding) {
        binding.editProgress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.editProgress.visibility = View.GONE
    }

    /**
     * Shows the stored code for the type, not the intended one, styled inside the warning message.
     */
    private fun showSyncExplain(
        binding: EditLockNumericCodeBinding,
        editLock: Lock,
        editCodeType: CodeType
    ) {
        val currentValue = when (editCodeType) {
            CodeType.PRIMARY_CODE -> editLock.codes.primary
            CodeType.SECONDARY_CODE_1 -> editLock.codes.secondary1
            CodeType.SECONDARY_CODE_2 -> editLock.codes.secondary2
            CodeType.SECONDARY_CODE_3 -> editLock.codes.secondary3
            CodeType.SECONDARY_CODE_4 -> editLock.codes.secondary4
            CodeType.SECONDARY_CODE_5 -> editLock.codes.secondary5
        }

        // With a null stored code nothing is formatted, but the layout is still made visible
        // below, keeping its previous text.
        currentValue?.let {
            // The code plus a trailing space is formatted into the message; the spans below cover
            // its first currentValue.length characters, e.g. 0 to 4 for "1234".
            val spacedValue = String.format(resources.getString(R.string.mlhome_warn_code_sync_message, "$currentValue "))
            val spannablePin = SpannableString(spacedValue)
            spannablePin.setSpan(
                RelativeSizeSpan(1.1f), 0, currentValue.length,
                0
            )
            spannablePin.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.mlhome_main_get_started_title
                    )
                ),
                0, currentValue.length, 0
            )
            // The typeface is loaded from the app's assets on each call.
            val pinBoldTypeFace = Typeface.createFromAsset(
                MLHomeApp.instance().assets,
                "nunito_sans_extra_bold.ttf"
            )
            val typefaceSpan = CustomTypefaceSpan(pinBoldTypeFace)
            // INCLUSIVE_INCLUSIVE lets this span grow when text is inserted at its edges; the two
            // spans above use flags 0.
            spannablePin.setSpan(
                typefaceSpan, 0, currentValue.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.textSyncExplain.text = spannablePin
            binding.explainSyncLayout.visibility = View.VISIBLE
        }
        binding.explainSyncLayout.visibility = View.VISIBLE
    }

    private fun showSyncExplainEmpty(binding: EditLockNumericCodeBinding) {
        // Shown when a code is entered for a type with no stored code yet.
        binding.textSyncExplain.text = resources.getString(R.string.mlhome_warn_empty_code_sync_message)
        binding.explainSyncLayout.visibility = View.VISIBLE
    }

    /**
     * The three error dialogs differ only in body text and tag; each passes title, body, body2 and
     * button to GenericErrorDialog through its arguments.
     */
    private fun showBlankPrimaryError() {
        val title = requireContext().resources.getString(R.string.dialog_generic_fail_title)
        val body = requireContext().resources.getString(R.string.refusing_to_delete_primary)
        val button = requireContext().resources.getString(R.string.dialog_generic_button_ok)

        val bundle = Bundle()

        bundle.putString("title", title)
        bundle.putString("body", body)
        bundle.putString("body2", "")
        bundle.putString("button", button)

        val dialog = GenericErrorDialog()
        dialog.arguments = bundle
        // The tag names the dialog in the activity's fragment manager.
        dialog.show(requireActivity().supportFragmentManager, "noBlanks")
    }

    private fun showIllegalDuplicateError() {
        val title = requireContext().resources.getString(R.string.dialog_generic_fail_title)
        val body = requireContext().resources.getString(R.string.refusing_to_duplicate)
        val button = requireContext().resources.getString(R.string.dialog_generic_button_ok)

        val bundle = Bundle()

        bundle.putString("title", title)
        bundle.putString("body", body)
        bundle.putString("body2", "")
        bundle.putString("button", button)

        val dialog = GenericErrorDialog()
        dialog.arguments = bundle
        dialog.show(requireActivity().supportFragmentManager, "noDuplicates")
    }

    private fun showIllegalDuplicateNickname(nickName: String) {
        val title = requireContext().resources.getString(R.string.dialog_generic_fail_title)
        // The body formats the rejected nickname into the message.
        val body = requireContext().resources.getString(R.string.refusing_to_duplicate_nickname, nickName)
        val button = requireContext().resources.getString(R.string.dialog_generic_button_ok)

        val bundle = Bundle()

        bundle.putString("title", title)
        bundle.putString("body", body)
        bundle.putString("body2", "")
        bundle.putString("button", button)

        val dialog = GenericErrorDialog()
        dialog.arguments = bundle
        dialog.show(requireActivity().supportFragmentManager, "noDuplicateNickname")
    }

    private fun showError(binding: EditLockNumericCodeBinding, editText: EditText) {
        // Returns without change when the fragment has no context, e.g. after detach; otherwise
        // tints both the field background and the code label with the invalid color.
        val context = context ?: return
        DrawableCompat.setTint(
            editText.background,
            ContextCompat.getColor(context, R.color.mlhome_text_input_invalid)
        )
        binding.textCodeLabel.setTextColor(ContextCompat.getColor(context, R.color.mlhome_text_input_invalid))
    }

    private fun clearError(binding: EditLockNumericCodeBinding, editText: EditText) {
        val context = context ?: return
        DrawableCompat.setTint(
            editText.background,
            ContextCompat.getColor(context, R.color.mlhome_dual_type_hint_text_normal)
        )
        binding.textCodeLabel.setTextColor(ContextCompat.getColor(context, R.color.mlhome_text_input_valid))
        // A focused field gets the nickname color over the normal tint just set.
        if (editText.hasFocus()) {
            DrawableCompat.setTint(
                editText.background,
                ContextCompat.getColor(context, R.color.mlhome_nickname_color)
            )
        }
    }

    companion object
    {
        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun `rxLiveView$lambda$36`(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun `rxLiveView$lambda$35`(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun acceptNumberEdit(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun acceptCancelClick(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }
    }
}
