/*
 * Shows which weekdays a lock user's access schedule covers, and lets each weekday button flip
 * that day. Once the view exists, the lock chosen in the activity-scoped DeviceUserViewModel
 * decides which device-user stream is observed. Each access profile that stream emits sets the
 * seven check marks and wires throttled click streams, whose subscriptions go into
 * viewDisposables. A click copies the schedule with one day inverted and sends it through
 * updateUserAccess, so the marks change only when the view model emits again. The on-screen back
 * button and system back both navigate to editUserSettingsFragment.
 */
package com.evvelix.home.mlhome.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.api.model.LockUserEntry
import app.api.model.WeekDays
import app.lock.util.AppNavigator
import app.ui.binding.EditScheduleDaysBinding
import dagger.android.support.AndroidSupportInjection
import com.jakewharton.rxbinding3.view.clicks
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.Lock
import com.evvelix.home.mlhome.viewmodel.DeviceUserViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import java.util.concurrent.TimeUnit

class EditScheduleDaysFragment : BindingFragment() {

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException from the !! on _binding.
     */
    private val binding: EditScheduleDaysBinding
        get() = _binding!!

    // Factory built from the injected provider, using this fragment's arguments
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        // The factory is created once, on first read, from the arguments the fragment has at that
        // moment. deviceUserViewModel uses activityViewModels() without a factory producer, so it
        // gets the activity's factory, not this one.
        defaultViewModelFactory.get().createFactory(this, arguments)
    }

    /**
     * Scoped to the host activity, so its selection and observed data are shared with the
     * activity's other screens rather than recreated for this fragment.
     */
    private val deviceUserViewModel: DeviceUserViewModel by activityViewModels()

    private var _binding: EditScheduleDaysBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here so injected members are set before onCreate and view creation use
        // them.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is registered with this fragment as lifecycle owner, so it is active only
        // while the fragment is at least started and is removed when the fragment is destroyed. It
        // replaces the default back behavior with goBack.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            goBack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        _binding = EditScheduleDaysBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view be collected; binding must not be read
        // after this point.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no lock selected nothing is observed. The check marks keep their layout state, and
        // neither the on-screen back button nor any day button reacts; system back still works
        // through the callback added in onCreate.
        val lock = deviceUserViewModel.selection.lock ?: return
        subscribeViewModel(lock)
    }

    /**
     * Does nothing; this screen has no progress indicator of its own to hide.
     */
    override fun hideProgress() {
    }

    private fun subscribeViewModel(lock: Lock) {
        // If observeDeviceUser returns null, nothing is observed. Observing with
        // viewLifecycleOwner stops delivery once the view is destroyed, so the handler never reads
        // binding after onDestroyView.
        deviceUserViewModel.observeDeviceUser(lock.lockGuid)?.observe(viewLifecycleOwner) { event ->
            event.deviceAccessProfile?.run {
                val schedule = accessSchedule.days
                updateCheckedDays(binding, schedule)
                observeClicks(binding, this, lock)
            }
        }
    }

    private fun goBack() {
        // Both the back button and the system back callback leave the screen through this one
        // call, so they behave the same.
        AppNavigator.navigate(findNavController(), R.id.editUserSettingsFragment)
    }

    /**
     * Runs on every profile emission, so the seven marks follow the latest schedule the view model
     * has delivered.
     */
    private fun updateCheckedDays(binding: EditScheduleDaysBinding, days: WeekDays) = with(binding) {
        setCheckVisibility(checkSunday, days.isSunday)
        setCheckVisibility(checkMonday, days.isMonday)
        setCheckVisibility(checkTuesday, days.isTuesday)
        setCheckVisibility(checkWednesday, days.isWednesday)
        setCheckVisibility(checkThursday, days.isThursday)
        setCheckVisibility(checkFriday, days.isFriday)
        setCheckVisibility(checkSaturday, days.isSaturday)
    }

    private fun setCheckVisibility(view: View, isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps the mark's space, so the rows do not shift when days
        // are toggled.
        view.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * editorUserDeviceAccessProfile is the profile from the emission that called this method;
     * every handler below reads that captured schedule, not the view model's current one.
     */
    private fun observeClicks(binding: EditScheduleDaysBinding, editorUserDeviceAccessProfile: LockUserEntry, lock: Lock) = with(binding) {

        // throttleFirst lets the first click through and drops further clicks for the next 1000
        // ms, so a double tap navigates once. observeOn then runs the handler on the main thread,
        // where the navigation call happens.
        viewDisposables += backButtonDays.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { goBack() }

        viewDisposables += buttonSunday.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {

                val currentDays = editorUserDeviceAccessProfile.accessSchedule.days
                // Only Sunday is inverted and the other six flags are copied unchanged. For
                // example, Sunday true and Monday true becomes Sunday false and Monday true.
                val newDays = editorUserDeviceAccessProfile.accessSchedule.days.copy(isSunday = !currentDays.isSunday)

                // Create updated access schedule
                val newDeviceUserAccessProfile = editorUserDeviceAccessProfile.accessSchedule.copy(days = newDays)
                // Without a selected device user the click does nothing. Otherwise the new
                // schedule goes to the view model, and the check mark changes only when
                // observeDeviceUser emits the updated profile.
                deviceUserViewModel.selection.deviceUser?.let {
                    deviceUserViewModel.updateUserAccess(newDeviceUserAccessProfile, it, lock)
                }

            }

        viewDisposables += buttonMonday.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {

                val currentDays = editorUserDeviceAccessProfile.accessSchedule.days
                // Same steps as Sunday: copy the days with isMonday inverted, keep the rest of the
                // schedule and send it for the selected device user.
                val newDays = editorUserDeviceAccessProfile.accessSchedule.days.copy(isMonday = !currentDays.isMonday)

                // Create updated access schedule
                val newDeviceUserAccessProfile = editorUserDeviceAccessProfile.accessSchedule.copy(days = newDays)
                deviceUserViewModel.selection.deviceUser?.let {
                    deviceUserViewModel.updateUserAccess(newDeviceUserAccessProfile, it, lock)
                }

            }

        viewDisposables += buttonTuesday.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val currentDays = editorUserDeviceAccessProfile.accessSchedule.days
                val newDays = editorUserDeviceAccessProfile.accessSchedule.days.copy(isTuesday = !currentDays.isTuesday)

                // Create updated access schedule
                val newDeviceUserAccessProfile = editorUserDeviceAccessProfile.accessSchedule.copy(days = newDays)
                deviceUserViewModel.selection.deviceUser?.let {
                    deviceUserViewModel.updateUserAccess(newDeviceUserAccessProfile, it, lock)
                }

            }

        viewDisposables += buttonWednesday.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {

                val currentDays = editorUserDeviceAccessProfile.accessSchedule.days
                val newDays = editorUserDeviceAccessProfile.accessSchedule.days.copy(isWednesday = !currentDays.isWednesday)

                // Create updated access schedule
                val newDeviceUserAccessProfile = editorUserDeviceAccessProfile.accessSchedule.copy(days = newDays)
                deviceUserViewModel.selection.deviceUser?.let {
                    deviceUserViewModel.updateUserAccess(newDeviceUserAccessProfile, it, lock)
                }

            }

        viewDisposables += buttonThursday.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {

                val currentDays = editorUserDeviceAccessProfile.accessSchedule.days
                val newDays = editorUserDeviceAccessProfile.accessSchedule.days.copy(isThursday = !currentDays.isThursday)

                // Create updated access schedule
                val newDeviceUserAccessProfile = editorUserDeviceAccessProfile.accessSchedule.copy(days = newDays)
                deviceUserViewModel.selection.deviceUser?.let {
                    deviceUserViewModel.updateUserAccess(newDeviceUserAccessProfile, it, lock)
                }
            }

        viewDisposables += buttonFriday.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val currentDays = editorUserDeviceAccessProfile.accessSchedule.days
                // The captured days stay the same until a new emission calls observeClicks. Two
                // clicks more than a second apart, with no emission between them, therefore send
                // the same inverted Friday value.
                val newDays = editorUserDeviceAccessProfile.accessSchedule.days.copy(isFriday = !currentDays.isFriday)

                // Create updated access schedule
                val newDeviceUserAccessProfile = editorUserDeviceAccessProfile.accessSchedule.copy(days = newDays)
                deviceUserViewModel.selection.deviceUser?.let {
                    deviceUserViewModel.updateUserAccess(newDeviceUserAccessProfile, it, lock)
                }

            }

        viewDisposables += buttonSaturday.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {

                val currentDays = editorUserDeviceAccessProfile.accessSchedule.days
                val newDays = editorUserDeviceAccessProfile.accessSchedule.days.copy(isSaturday = !currentDays.isSaturday)

                // Create updated access schedule
                val newDeviceUserAccessProfile = editorUserDeviceAccessProfile.accessSchedule.copy(days = newDays)
                deviceUserViewModel.selection.deviceUser?.let {
                    deviceUserViewModel.updateUserAccess(newDeviceUserAccessProfile, it, lock)
                }

            }
    }

    companion object
    {
        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun handleSaturdayClick(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun `rxViewCreated$lambda$20`(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun handleMondayClick(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun `configureViews$lambda0`(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun handleThursdayClick(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun handleFridayClick(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun handleWednesdayClick(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }
    }
}
