/*
 * Shows the name, Bluetooth unlock mode and notes of the lock selected in the activity-scoped
 * LocksViewModel, and opens the screens that edit them. onViewCreated wires the buttons and
 * observes locksState; dispatchObserveState hides the progress bar, finds the selected lock in the
 * delivered state and fills the rows through showLock. The binding exists only between
 * onCreateView and onDestroyView, so code that may run after the view is gone goes through
 * _binding.
 */
package com.evvelix.home.mlhome.fragment

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.injection.ViewModelFactoryMap
import app.lock.util.LockUtils
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.Lock
import com.evvelix.home.mlhome.viewmodel.LocksViewModel
import databinding.FragmentAboutLockBinding
import listeners.AboutNotesClickListener
import listeners.AboutSettingsSignInObserver
import listeners.LockPrimaryClickListener
import tools.DeadBoltConfigTool

/**
 * Settings of the lock in focus: its Bluetooth unlock mode and its notes.
 */
class AboutLockFragment : BindingFragment() {

    /** Set by AboutLockFragment_MembersInjector, a new tool on every inject. */
    lateinit var deadBoltConfigTool: DeadBoltConfigTool

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding: FragmentAboutLockBinding get() = _binding!!
    private var _binding: FragmentAboutLockBinding? = null

    /**
     * Built lazily from the injected defaultViewModelFactory, with this fragment and its arguments
     * as the saved state; the cast requires that provider to return a ViewModelFactoryMap.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        (defaultViewModelFactory.get() as ViewModelFactoryMap)
            .createSavedStateFactory(this, arguments)
    }

    /**
     * Activity-scoped, so it is the same instance the other screens use, and the selected lock
     * GUID is read from it.
     */
    private val locksViewModel: LocksViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAboutLockBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener { NavHostFragment.findNavController(this).popBackStack() }
        binding.bluetoothEnableButton.setOnClickListener(AboutNotesClickListener(this, 0))
        binding.notesRow.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.editNotesFragment)
        }
        // When locksState is null nothing is observed, and the rows and progress bar stay as
        // inflated.
        locksViewModel.locksState?.observe(viewLifecycleOwner, AboutSettingsSignInObserver(this, 0))
    }

    private fun showLock(lock: Lock) {
        binding.lockName.text = lock.name
        // Shows the enum constant's name as it stands.
        binding.bluetoothUnlockMode.text = lock.bleUnlockMode.name
        binding.notesText.text = lock.note
        // Only a Bluetooth lock has an unlock mode to choose.
        binding.bluetoothUnlockRow.visibility = if (lock.isBluetoothLock) View.VISIBLE else View.GONE
        // The listener is rebuilt on each state, so it always carries the lock last shown.
        binding.bluetoothUnlockRow.setOnClickListener(LockPrimaryClickListener(0, this, lock))
    }

    override fun hideProgress() {
        // Goes through _binding so that a call after onDestroyView does nothing instead of
        // throwing.
        _binding?.progressBar?.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        @JvmStatic
        fun dispatchObserveState(fragment: AboutLockFragment, state: LocksViewModel.LocksData) {
            fragment.hideProgress()
            // When findLockById finds no match, the rows keep their previous contents; the
            // progress bar is already hidden by then.
            val lock = LockUtils.findLockById(fragment.locksViewModel.selectedLockGuid() ?: "", state.locks) ?: return
            fragment.showLock(lock)
        }

        /** Asks the system to turn Bluetooth on, which Bluetooth unlocking needs. */
        @JvmStatic
        fun dispatchBluetoothEnableClick(fragment: AboutLockFragment, view: View) {
            try {
                // startActivity throws when no activity handles the intent; the exception is
                // recorded instead of crashing the screen.
                fragment.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            } catch (e: Exception) {
                MLHomeApp.recordException(e)
            }
        }

        /** Opens the Bluetooth unlock settings of [lock]; 0 marks that they were not opened from the lock list. */
        @JvmStatic
        fun dispatchBluetoothLockClick(fragment: AboutLockFragment, lock: Lock, view: View) {
            NavHostFragment.findNavController(fragment).navigate(
                R.id.lockBTSettingsFragment,
                bundleOf("lockGuid" to lock.lockGUID, "originFragment" to 0)
            )
        }

        /**
         * Calls tmp0 with obj and nothing else.
         */
        @JvmStatic
        fun dispatchBluetoothValues(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        @JvmStatic
        fun dispatchDialspeedValues(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }
    }
}
