/*
 * Runs the screen that edits one guest's access to a lock. It draws the guest's start, end, hours,
 * days, permission switches and code label from the view model's access profile, and turns taps
 * into view-model updates or picker dialogs. A picker's result goes to
 * DeviceUserViewModel.updateSchedule, and the profile LiveData watched in subscribeViewModel then
 * calls updateEditorViews again, which redraws the views and calls observeClicks with the new
 * values. Save taps push an EditorInfo into saveHandler, whose one subscription sends it to add or
 * update calls and navigates away when the save completes. isDoneEditing links that save stream to
 * the profile observer, and binding is valid only between onCreateView and onDestroyView.
 */
package com.evvelix.home.mlhome.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.activity.HomeActivity
import com.evvelix.home.mlhome.data.model.Lock
import com.evvelix.home.mlhome.data.model.converters.DateTimeConverter
import com.evvelix.home.mlhome.data.model.enums.CodeType
import com.evvelix.home.mlhome.data.model.enums.DevicePermissionType
import com.evvelix.home.mlhome.data.model.enums.ModelID
import com.evvelix.home.mlhome.dialog.ScheduleDatePickerDialog
import com.evvelix.home.mlhome.dialog.ScheduleEndPickerDialog
import com.evvelix.home.mlhome.dialog.ScheduleHoursPickerDialog
import com.evvelix.home.mlhome.viewmodel.DeviceUserViewModel
import dagger.android.support.AndroidSupportInjection
import databinding.FragmentEditGuestBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import app.api.model.DeviceUser
import app.lock.util.Schedule
import models.UserDeviceAccessProfile
import app.lock.util.VaultErrorMapper
import utils.displayName
import app.lock.util.LockUtils.getCodeLabel
import utils.hasValidDays
import utils.hasValidHours
import utils.isEveryDay

class EditGuestFragment :
    BindingFragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView, so reading binding outside that span throws
     * a NullPointerException.
     */
    private var _binding: FragmentEditGuestBinding? = null
    private val binding get() = _binding!!

    /**
     * Becomes true only when a save completes and goes back to false on any save error. While it
     * is true, the profile observer skips redraws.
     */
    private var isDoneEditing = false

    /**
     * Built on first access, not at construction, from defaultViewModelFactory and this fragment's
     * arguments.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        defaultViewModelFactory.get().createSavedStateFactory(this, arguments)
    }

    /**
     * activityViewModels scopes this to the hosting activity, so any other fragment there that
     * uses the same call shares this instance and its editState.
     */
    private val deviceUserViewModel by activityViewModels<DeviceUserViewModel>()

    /**
     * A PublishSubject keeps no values, so a save emitted while nothing is subscribed, between
     * onStop and onStart, is lost.
     */
    private val saveHandler = PublishSubject.create<EditorInfo>()

    /**
     * Null means no save subscription is active. onStart uses this to decide whether to subscribe
     * again.
     */
    private var saveDisposable: Disposable? = null

    /**
     * Returns the "always" string when isEveryDay holds. Otherwise it appends each set day's
     * localized name, Sunday through Saturday in that fixed order, each followed by a space. For
     * example, monday and friday set gives the Monday name, a space, then the Friday name. With no
     * day flag set and isEveryDay false, the label is blank.
     */
    private fun getDaysTextFromSchedule(schedule: Schedule): String {
        return if (schedule.isEveryDay()) {
            resources.getString(R.string.always)
        } else {
            var text = ""

            if (schedule.days.sunday) {
                text += """${resources.getString(R.string.str_sunday)} """
            }
            if (schedule.days.monday) {
                text += "${resources.getString(R.string.str_monday)} "
            }
            if (schedule.days.tuesday) {
                text += "${resources.getString(R.string.str_tuesday)} "
            }
            if (schedule.days.wednesday) {
                text += "${resources.getString(R.string.str_wednesday)} "
            }
            if (schedule.days.thursday) {
                text += "${resources.getString(R.string.str_thursday)} "
            }
            if (schedule.days.friday) {
                text += "${resources.getString(R.string.str_friday)} "
            }
            if (schedule.days.saturday) {
                text += "${resources.getString(R.string.str_saturday)} "
            }

            // Drops the space left after the last appended name.
            text.trim()
        }
    }

    /**
     * Carries the values captured when observeClicks ran through saveHandler, so the save pipeline
     * never reads the views or later state.
     */
    class EditorInfo(val deviceUser: DeviceUser,
                     val lock: Lock,
                     val editorUserDeviceAccessProfile: UserDeviceAccessProfile)

    /**
     * Subscribes each control to a throttled Rx stream held in the view disposables. Each picker
     * copies currentSchedule as given at this call, changes only its own field and sends the whole
     * schedule to updateSchedule. Buttons pass the first tap in each 1000 ms window, and switches
     * pass the first change in each 250 ms window.
     */
    @SuppressLint("CheckResult")
    private fun observeClicks(deviceUser: DeviceUser,
                              lock: Lock,
                              currentSchedule: Schedule,
                              editorUserDeviceAccessProfile: UserDeviceAccessProfile,
                              startDateTime: ZonedDateTime,
                              endDateTime: ZonedDateTime?) {
        /**
         * Preloads the hours picker with the schedule's current daytime bounds.
         */
        val currentHours = ScheduleHoursPickerDialog.HourRange(currentSchedule.daytimeStart, currentSchedule.daytimeEnd)
        /**
         * Computed from the view model's current profile, so the button turns off when the end
         * does not fall after the start.
         */
        binding.buttonSave.isEnabled = isSaveEnabled()

        /**
         * throttleFirst lets only the first tap in each second through, so a double tap pushes one
         * save, not two.
         */
        getViewDisposables().add(binding.buttonSave.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Turns the save button off until hideProgress computes its state again.
                showProgress()

                saveHandler.onNext(EditorInfo(deviceUser, lock, editorUserDeviceAccessProfile))
            }))

        getViewDisposables().add(binding.buttonCancelEditGuest.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                try {
                    // Any exception from navigation is caught and dropped, so a tap while the view
                    // is detached or mid-transition does not crash.
                    Navigation.findNavController(requireView()).navigate(R.id.editGuestFragment, null)
                } catch (e: Exception) {
                    // ignore tap
                }
            }))

        /**
         * checkedChanges emits the current state on subscribe, and skipInitialValue drops that
         * emission. Setting isChecked in updateEditorViews still emits here.
         */
        getViewDisposables().add(binding.switchUnlockBluetooth.checkedChanges()
            .skipInitialValue()
            .throttleFirst(250, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Reads isChecked when handled, not the value the stream emitted.
                deviceUserViewModel.updatePermission(DevicePermissionType.BluetoothUnlockPrimary,
                    binding.switchUnlockBluetooth.isChecked,
                    false)
            }))

        getViewDisposables().add(binding.switchShackleBluetooth.checkedChanges()
            .skipInitialValue()
            .throttleFirst(250, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                deviceUserViewModel.updatePermission(DevicePermissionType.RemoveShackle,
                    binding.switchShackleBluetooth.isChecked,
                    false)
            }))

        getViewDisposables().add(binding.buttonAccessCodes.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                try {
                    Navigation.findNavController(requireView()).navigate(R.id.editGuestPermissionsFragment,
                        null)
                } catch (e: Exception) {
                    MLHomeApp.instance
                }
            }))


        getViewDisposables().add(binding.buttonStarts.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val dialog = ScheduleDatePickerDialog()
                // The picker gets the current start under "start_date".
                dialog.arguments = Bundle().apply {
                    putSerializable("start_date", startDateTime)
                }
                // The picked time is moved to UTC and written with its offset. For example, 09:00
                // at +02:00 is stored as 07:00 with offset Z.
                dialog.onDateSelected = {
                    val startISO =
                        it.withZoneSameInstant(ZoneOffset.UTC)
                            .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

                    val newSchedule = currentSchedule.copy(startDateTime = startISO)

                    deviceUserViewModel.updateSchedule(newSchedule, deviceUser, lock)
                }
                dialog.show(requireActivity().supportFragmentManager, "SchedulePicker")
            }))

        getViewDisposables().add(binding.buttonEnds.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val dialog = ScheduleEndPickerDialog()
                dialog.arguments = Bundle().apply {
                    // The end picker also gets the lock. end_date may be null when the schedule
                    // has no end.
                    putParcelable("lock", lock)
                    putSerializable("end_date", endDateTime)
                }
                // A null pick gives a null endISO, so the schedule has no end. isSaveEnabled
                // accepts that as valid.
                dialog.onDateSelected = {
                    val endISO =
                        it?.withZoneSameInstant(ZoneOffset.UTC)
                            ?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

                    val newSchedule = currentSchedule.copy(endDateTime = endISO)

                    deviceUserViewModel.updateSchedule(newSchedule, deviceUser, lock)
                }
                dialog.show(requireActivity().supportFragmentManager, "EndDatePicker")
            }))

        getViewDisposables().add(binding.buttonHours.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val dialog = ScheduleHoursPickerDialog()
                dialog.arguments = Bundle().apply {
                    // Hours pass as plain ints under "start" and "end".
                    putInt("start", currentHours.start)
                    putInt("end", currentHours.end)
                }
                // copy replaces only daytimeStart and daytimeEnd and keeps the start and end
                // dates.
                dialog.onHoursSelected = {
                    val newSchedule = currentSchedule.copy(daytimeStart = it.start,
                        daytimeEnd = it.end)

                    deviceUserViewModel.updateSchedule(newSchedule, deviceUser, lock)
                }
                dialog.show(requireActivity().supportFragmentManager, "ScheduleHoursPicker")
            }))

        getViewDisposables().add(binding.buttonDays.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Days are edited on a separate destination, not in a dialog here.
                try {
                    Navigation.findNavController(requireView()).navigate(R.id.editGuestSchedulesFragment,
                        null)
                } catch (e: Exception) {
                    // ignore tap
                }
            }))
    }

    /**
     * Turns each EditorInfo into one view-model call on the io scheduler and handles its outcome
     * on the main thread.
     */
    @SuppressLint("CheckResult")
    private fun observeSaveHandler() {
        // The cast throws ClassCastException if the host activity is not a HomeActivity.
        val app = activity as HomeActivity

        // This subscription lives in HomeActivity.disposables. onStop removes it, onStart renews
        // it, and onDestroyView clears it.
        saveDisposable = saveHandler.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap { editorInfo ->
                if (editorInfo.deviceUser.id == "newUser") {
                    // The id "newUser" marks a guest not yet created, so only the name, the
                    // profile and the lock go to addGuest. materialize turns each outcome into a
                    // Notification, so a failed save reaches onNext and does not end the
                    // saveHandler subscription, and the next tap can retry.
                    deviceUserViewModel.addGuest(editorInfo.deviceUser.name,
                        editorInfo.editorUserDeviceAccessProfile,
                        editorInfo.lock).materialize()
                } else {
                    // Comparing with true makes a null refreshBeforeSave take the plain
                    // updateGuest branch.
                    if (deviceUserViewModel.editState.refreshBeforeSave == true) {
                        deviceUserViewModel.refreshAndUpdateGuest(editorInfo.deviceUser,
                            editorInfo.lock,
                            editorInfo.editorUserDeviceAccessProfile).materialize()
                    } else {
                        deviceUserViewModel.updateGuest(editorInfo.deviceUser,
                            editorInfo.lock,
                            editorInfo.editorUserDeviceAccessProfile).materialize()
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                isDoneEditing = false

                handleError(VaultErrorMapper(it).map())
            },
                onNext = {
                    if (it.isOnError) {
                        isDoneEditing = false
                        // error is non-null for an error notification. The stream stays subscribed
                        // after handleError.
                        handleError(VaultErrorMapper(it.error!!).map())
                    } else if (it.isOnComplete) {
                        // The saved lock comes first; the editor closes once, when the save completes.
                        // Setting this before navigating stops the profile observer in
                        // subscribeViewModel from redrawing the editor with the saved data.
                        isDoneEditing = true

                        // Value notifications are ignored, so only completion navigates. A
                        // navigation failure is caught and dropped.
                        try {
                            Navigation.findNavController(requireView()).navigate(R.id.editGuestFragment, null)
                        } catch (e: Exception) {
                            MLHomeApp.instance
                        }
                    }
                })
        // Kept in the activity's disposables so onStop can take it out again through
        // saveDisposable.
        saveDisposable?.let { app.disposables.add(it) }
    }

    /**
     * The observer is bound to viewLifecycleOwner and stops at onDestroyView. A redraw needs a
     * profile, editState.deviceUser and isDoneEditing false. If getUserAccessProfile returns null,
     * nothing is observed and the profile never fills the views.
     */
    private fun subscribeViewModel(lock: Lock) {
        deviceUserViewModel.getUserAccessProfile(lock.deviceId)?.observe(viewLifecycleOwner) { resource ->
            if (!isDoneEditing) {
                resource.profile?.let { profile ->
                    deviceUserViewModel.editState.deviceUser?.let { deviceUser ->
                        updateEditorViews(deviceUser, lock, profile)
                    }

                }
            }
        }
    }

    private fun updateEditorViews(deviceUser: DeviceUser,
                                  lock: Lock,
                                  editorUserDeviceAccessProfile: UserDeviceAccessProfile) {


        // The stored ISO string is shifted to the lock's time zone, so labels and pickers show
        // lock-local time (the device's for a lock without one). ZoneId.of throws for an unknown id.
        val zone = ZoneId.of(lock.settings.timeZone ?: ZoneId.systemDefault().id)
        // schedule!! throws when the profile has no schedule. The parsed instant keeps its moment
        // and only changes its zone. For example, 07:00Z shows as 09:00 in a +02:00 lock zone.
        val startDateTime = ZonedDateTime.ofInstant(ZonedDateTime.parse(editorUserDeviceAccessProfile.schedule!!.startDateTime).toInstant(),
            zone)
        val endDateTime = editorUserDeviceAccessProfile.schedule!!.endDateTime?.let {
            ZonedDateTime.ofInstant(ZonedDateTime.parse(it).toInstant(), zone)
        }

        // Each redraw calls observeClicks with the latest schedule, so pickers edit the newest
        // saved values.
        observeClicks(deviceUser,
            lock,
            editorUserDeviceAccessProfile.schedule!!,
            editorUserDeviceAccessProfile,
            startDateTime,
            endDateTime)

        val startSchedule = DateTimeConverter.formatDateTime(startDateTime, requireContext())
        // True when now comes before the start, that is, when the start is in the future. That
        // case is drawn in red below.
        val isStartInPast = ZonedDateTime.now(zone).isBefore(startDateTime)

        val endSchedule = if (endDateTime != null) {
            // True once the end has passed in the lock's zone.
            val isEndInPast = ZonedDateTime.now(zone).isAfter(endDateTime)
            // Pairs the label with its past flag. The pair is null when there is no end.
            DateTimeConverter.formatDateTime(endDateTime, requireContext()) to isEndInPast
        } else {
            null
        }

        binding.textStarts.text = startSchedule
        // A schedule with no end shows the "none" string.
        binding.textEnds.text = endSchedule?.first ?: getString(R.string.none)
        binding.textHours.text = getHoursTextFromSchedule(editorUserDeviceAccessProfile.schedule!!)
        binding.textDays.text = getDaysTextFromSchedule(editorUserDeviceAccessProfile.schedule!!)
        // A default label, overwritten below when a code-viewing permission is granted.
        binding.textAccessCode.text = getString(R.string.guest)

        val normalColor = ContextCompat.getColor(requireContext(), R.color.charcoal_33)
        binding.textStarts.setTextColor(if (isStartInPast) Color.RED else normalColor)
        binding.textEnds.setTextColor(if (endSchedule?.second == true) Color.RED else normalColor)
        // Red when hasValidHours reports false for this lock.
        binding.textHours.setTextColor(if (editorUserDeviceAccessProfile.schedule!!.hasValidHours(lock)) {
            normalColor
        } else {
            Color.RED
        })
        // Red when hasValidDays reports false for this lock.
        binding.textDays.setTextColor(if (editorUserDeviceAccessProfile.schedule!!.hasValidDays(lock)) {
            normalColor
        } else {
            Color.RED
        })

        // Each map key is compared with every enum name, and keys that match none are skipped. The
        // two switches follow the value whether true or false. The code labels are written only
        // for true values, so when several are granted, the last one in map order wins.
        editorUserDeviceAccessProfile.permissions?.let { permissions ->
            permissions.entries.forEach { permission ->
                DevicePermissionType.values().forEach { type ->
                    when (type) {
                        DevicePermissionType.BluetoothUnlockPrimary -> {
                            if (type.name == permission.key) {
                                binding.switchUnlockBluetooth.isChecked = permission.value
                            }
                        }

                        DevicePermissionType.RemoveShackle -> {
                            if (type.name == permission.key) {
                                binding.switchShackleBluetooth.isChecked = permission.value
                            }
                        }

                        DevicePermissionType.ViewPrimaryCode -> {
                            if (type.name == permission.key && permission.value) {
                                // Reads editState.lock, not the lock parameter. If editState.lock
                                // is null, the label stays "guest".
                                deviceUserViewModel.editState.lock?.let { theLock ->
                                    binding.textAccessCode.text = getCodeLabel(requireContext(), theLock, CodeType.PRIMARY_CODE, false)
                                }
                            }
                        }

                        DevicePermissionType.ViewSecondaryCode1 -> {
                            if (type.name == permission.key && permission.value) {
                                deviceUserViewModel.editState.lock?.let { theLock ->
                                    binding.textAccessCode.text = getCodeLabel(requireContext(), theLock, CodeType.SECONDARY_CODE_1, false)
                                }
                            }
                        }

                        DevicePermissionType.ViewSecondaryCode2 -> {
                            if (type.name == permission.key && permission.value) {
                                deviceUserViewModel.editState.lock?.let { theLock ->
                                    binding.textAccessCode.text = getCodeLabel(requireContext(), theLock, CodeType.SECONDARY_CODE_2, false)
                                }
                            }
                        }

                        DevicePermissionType.ViewSecondaryCode3 -> {
                            if (type.name == permission.key && permission.value) {
                                deviceUserViewModel.editState.lock?.let { theLock ->
                                    binding.textAccessCode.text = getCodeLabel(requireContext(), theLock, CodeType.SECONDARY_CODE_3, false)
                                }
                            }
                        }

                        DevicePermissionType.ViewSecondaryCode4 -> {
                            if (type.name == permission.key && permission.value) {
                                deviceUserViewModel.editState.lock?.let { theLock ->
                                    binding.textAccessCode.text = getCodeLabel(requireContext(), theLock, CodeType.SECONDARY_CODE_4, false)
                                }
                            }
                        }

                        DevicePermissionType.ViewSecondaryCode5 -> {
                            if (type.name == permission.key && permission.value) {
                                deviceUserViewModel.editState.lock?.let { theLock ->
                                    binding.textAccessCode.text = getCodeLabel(requireContext(), theLock, CodeType.SECONDARY_CODE_5, false)
                                }
                            }
                        }

                        DevicePermissionType.GetCurrentTac -> {
                            if (type.name == permission.key && permission.value) {
                                deviceUserViewModel.editState.lock?.let {
                                    // Shows the fixed TAC string and does not build a code label.
                                    binding.textAccessCode.text = getString(R.string.tac)
                                }
                            }
                        }

                        else -> {

                        }
                    }
                }
            }
        }
    }

    /**
     * Null from any step, whether no editState.lock, no profile LiveData, no value or no profile,
     * falls to the elvis and gives false. hasChanged holds only the date-order check.
     */
    fun isSaveEnabled() = deviceUserViewModel.editState.lock?.let { lock ->
        val hasChanged = deviceUserViewModel
            .getUserAccessProfile(lock.deviceId)
            ?.value
            ?.profile
            ?.let {
                // No end date means an open schedule, which always passes. schedule!! throws when
                // the profile has no schedule.
                if (it.schedule!!.endDateTime == null) {
                    true
                } else {
                    val startDate = ZonedDateTime.parse(it.schedule!!.startDateTime)
                    val endDate = ZonedDateTime.parse(it.schedule!!.endDateTime)
                    // isBefore compares instants, so offsets do not matter. For example,
                    // 09:00+02:00 (07:00Z) is before 08:00Z and gives true, while equal start and
                    // end give false.
                    startDate.isBefore(endDate)
                }
            }

        hasChanged
    } ?: false

    /**
     * Shows the progress bar and turns save off so a second save can't start during the save.
     */
    fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
        binding.buttonSave.isEnabled = false
    }

    override fun hideProgress() {
        binding.progressBar.visibility = View.INVISIBLE
        // Re-runs the date-order check instead of simply enabling the button.
        binding.buttonSave.isEnabled = isSaveEnabled()
    }



    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onViewCreated runs before onStart, so the first onStart finds saveDisposable set and
        // does not subscribe a second time.
        observeSaveHandler()

        // All rendering depends on editState.lock. If it is null, no labels, profile observer or
        // click streams are set up.
        deviceUserViewModel.editState.lock?.also { lock ->

            binding.textLockName?.text = lock.name
            // The time-zone label is filled only when the lock's zone id matches an entry in
            // timeZoneData.timeZones.
            lock.settings.timeZone?.also { timeZoneId ->
                deviceUserViewModel.timeZoneData.timeZones?.firstOrNull {
                    it.zoneId == timeZoneId
                }?.also { keyValuePair ->
                    binding.textTimeZone?.text = displayName(keyValuePair)
                }
            }

            // Only a portable lock box shows the shackle section, and only a relay hides the
            // permissions section.
            when (lock.modelId) {
                ModelID.PORTABLE_LOCK_BOX -> {
                    binding.sectionShackle.visibility = View.VISIBLE
                }

                ModelID.RELAY -> {
                    binding.sectionPermissions.visibility = View.GONE
                }

                else -> {

                }
            }

            // Subscribed after the fixed labels are set. The LiveData may deliver its current
            // value at once and draw the schedule views.
            subscribeViewModel(lock)

            deviceUserViewModel.editState.deviceUser?.also {
                binding.textUserName.text = it.name
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection runs here, before onCreate and every view callback.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback lives as long as this fragment. Back pops the stack up to and including
        // editGuestFragment.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@EditGuestFragment.findNavController().popBackStack(R.id.editGuestFragment, true)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned view itself.
        _binding = FragmentEditGuestBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Subscribes again after onStop took the previous subscription out.
        if (saveDisposable == null) observeSaveHandler()
    }

    override fun onStop() {
        super.onStop()

        // Removing the subscription from the activity's container and nulling the field lets the
        // next onStart subscribe afresh.
        saveDisposable?.let { (activity as HomeActivity).disposables.remove(it) }
        saveDisposable = null
    }

    override fun onDestroyView() {
        super.onDestroyView()

        (activity as HomeActivity).disposables.clear()
        // Runs after super and the clear, so nothing left touches the binding after this point.
        _binding = null
    }

    /**
     * A start of 0 and an end of 24 count as the whole day. Otherwise the start is looked up in
     * ScheduleDatePickerDialog's tables and the end in ScheduleHoursPickerDialog's, choosing the
     * 24-hour or 12-hour table by the device setting. For example, 9 to 17 joins entry 9 and entry
     * 17 around the "to" string. Both values must be valid indexes into those tables.
     */
    private fun getHoursTextFromSchedule(schedule: Schedule): String {
        return if (schedule.daytimeStart == 0 && schedule.daytimeEnd == 24) {
            resources.getString(R.string.all_day)
        } else {
            val startText = if (DateFormat.is24HourFormat(context)) {
                ScheduleDatePickerDialog.hours24Format[schedule.daytimeStart]
            } else {
                ScheduleDatePickerDialog.hours12Format[schedule.daytimeStart]
            }

            val endText = if (DateFormat.is24HourFormat(context)) {
                ScheduleHoursPickerDialog.hours24Format[schedule.daytimeEnd]
            } else {
                ScheduleHoursPickerDialog.hours12Format[schedule.daytimeEnd]
            }

            "$startText ${resources.getString(R.string.to)} $endText"
        }
    }

    companion object
    {
        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun invokeObserveLambda30(tmp0: Function1<Any?, Unit>, obj: Any?) {
            // obj reaches tmp0 unchecked and as given, null included.
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun invokeObserveLambda35(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun dispatchGuestValue(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun dispatchGuestUpdate(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun invokeObserveLambda27(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }
    }
}
