/*
 * Shows and changes the Bluetooth unlock mode of one lock, using a lock view model shared with the
 * activity. On view creation it reads the navigation arguments, may put a lock in focus, then
 * observes the focus data to fill in the name and check marks and to bind the option buttons. Each
 * option button clears the marks, shows its loader and sends a device patch unless the mode is
 * already set. A LOCK_ADDED event hides the loaders and leaves. Every exit goes through goBack,
 * whose destination depends on whether the screen was opened from the lock list.
 */
package com.evvelix.home.mlhome.fragment

import app.api.model.DeviceUpdateRequest2
import app.api.model.VaultAppError
import databinding.FragmentLockBtSettingsBinding
import app.lock.util.AppNavigator
import app.lock.util.LockUtils
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding3.view.clicks
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.Lock
import com.evvelix.home.mlhome.data.model.enums.BleUnlockType
import com.evvelix.home.mlhome.data.model.enums.UpdateType
import com.evvelix.home.mlhome.viewmodel.LocksViewModel
import com.evvelix.home.mlhome.viewmodel.LockListListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import java.util.concurrent.TimeUnit

class LockBTSettingsFragment : BindingFragment(), LockListListener {

    private var _binding: FragmentLockBtSettingsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!
    private val locksViewModel: LocksViewModel by activityViewModels()
    /**
     * Set only when originFragment is 1; goBack uses it to choose between the lock commands screen
     * and the add lock success screen.
     */
    private var isFromLockList = false


    /**
     * ****************** VIEW EVENTS *******************
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLockBtSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if(arguments != null){
            MLHomeApp.AppUtils.logMessage(TAG, "Got args")
            // The left side is an Int? compared with 1, so a missing originFragment (read as 0 by
            // fromBundle) leaves isFromLockList false.
            if(arguments?.let { LockBTSettingsFragmentArgs.fromBundle(it).originFragment } == 1){
                isFromLockList = true
                val lockGuid = arguments?.let { LockBTSettingsFragmentArgs.fromBundle(it).lockGuid }
                if (lockGuid != null) {
                    MLHomeApp.AppUtils.logMessage(TAG, "Setting $lockGuid in focus")
                    // Runs before subscribe(), so when the focus observer first fires, this guid
                    // has already been passed to the shared view model.
                    locksViewModel.selectLockInFocus(lockGuid, null)
                }
            }
        }

        subscribe()
        // The registration returns a disposable, which is kept with the view's other disposables
        // rather than released separately.
        viewDisposables.add(locksViewModel.addLockListListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed view is not kept alive; any later use of binding
        // throws.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as owner, so the callback follows the fragment's lifecycle
        // and replaces the default back action with goBack.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            goBack()
        }
    }

    /**
     * ****************** OVERRIDDEN METHODS *******************
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        //This lets the viewModel instantiate with the arguments defined for this fragment.
        defaultViewModelFactory.get().create(this, arguments)
    }

    override fun onLockListError(throwable: Throwable) {
        handleError(throwable)
    }

    override fun handleLockListEvent(event: LocksViewModel.LockListEvent) {
        when (event.type) {
            // Only a completed add reacts: show a toast, hide all three loaders, then navigate
            // away.
            LocksViewModel.LockEventType.LOCK_ADDED -> {
                Toast.makeText(requireContext(), R.string.strLockAdded, Toast.LENGTH_LONG).show()
                hideProgress()
                goBack()
            }
            else -> {
                //do nothing
            }
        }
    }

    override fun hideProgress() {
        binding.wakeLoader.visibility = View.INVISIBLE
        binding.wakeTapLoader.visibility = View.INVISIBLE
        binding.disabledLoader.visibility = View.INVISIBLE
    }

    /**
     * ****************** PRIVATE / PROTECTED METHODS *******************
     */
    private fun subscribe() {
        // If focusLiveData is null, nothing is observed and the screen keeps its layout defaults;
        // observing with viewLifecycleOwner stops delivery once the view is destroyed.
        locksViewModel.focusLiveData?.observe(
            viewLifecycleOwner
        ) {

            // Falls back to an empty id when no guid is in focus, so the lookup always receives a
            // non-null string.
            val lock = LockUtils.findLockById(
                locksViewModel.focusLockGuid ?: "",
                it.locksList
            )

            val event = locksViewModel.focusLockError

            // An error is reported even when a lock is also found, so both the error and the
            // lock's settings can appear from one emission.
            if(event != null){
                handleError(VaultAppError(event))
            }

            if(lock != null) {

                binding.lockName.text = lock.name
                updateChecked(binding, lock)
                // Runs on every focus emission, so the buttons are bound again to the latest copy
                // of the lock.
                observeClicks(binding, lock)
            }
        }
    }

    private fun observeClicks(binding: FragmentLockBtSettingsBinding, lock: Lock) {
        // Deadbolts are not offered the Wake (Passive) option, so the button is hidden and gets no
        // click handler.
        if(LockUtils.isDeadbolt(lock)){
            binding.buttonWake.visibility = View.GONE
        }
        else{
            binding.buttonWake.visibility = View.VISIBLE
            // throttleFirst passes the first click and drops the rest within 3000 ms: clicks at 0
            // s, 1 s and 2.9 s send one update, and a click at 3.1 s sends another. Because of the
            // throttle, observeOn brings the handler back to the main thread before it touches
            // views.
            viewDisposables.add(binding.buttonWake.clicks()
                .throttleFirst(3000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Marks are cleared first so only the loader shows while the patch is pending;
                    // updateChecked sets them again on the next focus emission.
                    clearChecks(binding)
                    showLoader(binding.wakeLoader)
                    updateSetting(lock, BleUnlockType.Passive)
                })
        }

        viewDisposables.add(binding.backButtonBt.clicks()
            .throttleFirst(3000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {

                goBack()
            })

        viewDisposables.add(binding.buttonWakeTap.clicks()
            .throttleFirst(3000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                clearChecks(binding)
                showLoader(binding.wakeTapLoader)
                updateSetting(lock, BleUnlockType.Standard)
            })

        viewDisposables.add(binding.buttonDisabled.clicks()
            .throttleFirst(3000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                clearChecks(binding)
                showLoader(binding.disabledLoader)
                updateSetting(lock, BleUnlockType.Disabled)
            })
    }

    private fun showLoader(loader: ProgressBar) {
        loader.visibility = View.VISIBLE
    }

    private fun clearChecks(binding: FragmentLockBtSettingsBinding) {
        setCheckVisibility(binding.checkWakeTap, false)
        setCheckVisibility(binding.checkWake, false)
        setCheckVisibility(binding.checkDisabled, false)
    }

    private fun updateChecked(binding: FragmentLockBtSettingsBinding, lock: Lock) {
        setCheckVisibility(binding.checkWakeTap, lock.bleUnlockMode == BleUnlockType.Standard)
        setCheckVisibility(binding.checkWake, lock.bleUnlockMode == BleUnlockType.Passive)
        setCheckVisibility(binding.checkDisabled, lock.bleUnlockMode == BleUnlockType.Disabled)
    }

    private fun setCheckVisibility(view: View, isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps each mark's space, so rows do not shift when marks
        // change.
        view.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    private fun updateSetting(lock: Lock, selection: BleUnlockType) {
        // Patches only on a real change. For example, a Passive lock with Wake pressed skips the
        // request and goes straight back.
        if (lock.bleUnlockMode != selection) {
            // Sends one update of type BLEUnlockMode whose value is the selected type's value as a
            // string, together with the lock.
            locksViewModel.patchDevice(
                DeviceUpdateRequest2(lock.lockGuid, listOf(
                    DeviceUpdateRequest2.DeviceUpdate(
                        UpdateType.BLEUnlockMode,
                        selection.value.toString()
                    )
                )), lock)
        } else {
           goBack()
        }
    }

    private fun goBack() {
        // Opened from the lock list (originFragment 1): return to the lock commands screen;
        // otherwise continue to the add lock success screen.
        if(isFromLockList){
            AppNavigator.navigate(
                findNavController(),
                R.id.action_lockBTSettingsFragment_to_lockCommandsFragment
            )
        }
        else{
            AppNavigator.navigate(
                findNavController(),
                R.id.action_lockBTSettingsFragment_to_addLockSuccessFragment
            )
        }
    }
    /**
     * ****************** COMPANION OBJECT *******************
     */
    companion object {
        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun notifyObserver6(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun `configureViews$lambda7`(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        private const val TAG = "LockBTSettingsFragment"

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun notifyObserver8(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun notifyObserver5(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }
    }
}
