/*
 * Shows the account's locks as a list of LockItemCard views, the Bluetooth and location warning
 * banners, and a bottom sheet for adding a lock. Locks flow from the activity-scoped
 * LocksViewModel's liveDataFlow into showLocks and then into LocksAdapter, which binds each card
 * with a weak reference to this fragment as its click handler. Card actions come back through the
 * LockListItemClickHandler methods, which either send a command to the product found by kmsId in
 * the lock repository or navigate. The add-lock button opens AddLockMenuDialog, whose buttons call
 * back into doScanCode, doEnterCode or doRecordCombo; each of these dismisses the sheet before
 * navigating.
 */
package com.evvelix.home.mlhome.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.injection.ViewModelFactoryMap
import app.lock.callbacks2.CommandResultCallback
import com.evvelix.mlbluetoothsdk.MLCommandCallback
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.Lock
import com.evvelix.home.mlhome.data.model.enums.EditNameOrigin
import com.evvelix.home.mlhome.dialog.BaseBottomSheetDialogFragment
import com.evvelix.home.mlhome.dialog.TempCodeDialog
import com.evvelix.home.mlhome.view.LockItemCard
import com.evvelix.home.mlhome.viewmodel.LocksViewModel
import com.evvelix.mlbluetoothsdk.lockstate.MechanismOptions
import com.jakewharton.rxbinding3.view.clicks
import databinding.AddLockMenuBinding
import databinding.FragmentLocksBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * The home screen and start destination: the list of locks, one card each, with the Bluetooth and
 * location banners above it and the add-lock menu.
 */
class LocksFragment : BindingFragment(), BluetoothScannerBannerManager, AddLocksClickHandler,
    LockListItemClickHandler {

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding: FragmentLocksBinding get() = _binding!!
    /**
     * Backing field for binding; null outside the view's lifetime.
     */
    private var _binding: FragmentLocksBinding? = null

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        (defaultViewModelFactory.get() as ViewModelFactoryMap)
            .createSavedStateFactory(this, arguments)
    }

    private val locksViewModel: LocksViewModel by activityViewModels()

    /**
     * The last banner states passed to the setters, kept even while there is no view to show them.
     */
    private var bluetoothWarningIsVisible = false
    private var locationWarningIsVisible = false
    /**
     * The last value passed to setLocationSwitchOn, returned by isLocationSwitchOn; null until it
     * is set.
     */
    private var locationSwitchOn: Boolean? = null
    /**
     * Kept so that disposeAddLocksDialog can dismiss the sheet that is open.
     */
    private var addLockMenuDialog: AddLockMenuDialog? = null
    /**
     * A field, so it outlives each view; onViewCreated attaches it and onDestroyView detaches it.
     */
    private val adapter = LocksAdapter(WeakReference(this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLocksBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter

        locksViewModel.liveDataFlow().observe(viewLifecycleOwner) { data -> showLocks(data) }
        // The Bluetooth subscription goes into viewDisposables and the location one is bound to
        // viewLifecycleOwner, so both end with the view.
        locksViewModel.observeBluetoothSwitchForWarningBanner(viewDisposables)
        locksViewModel.observeLocationSwitchForWarningBanner(viewLifecycleOwner)

        // throttleFirst passes the first tap and drops any others within 1000 ms, so a tap at 0 ms
        // and another at 400 ms open a single menu.
        viewDisposables.add(
            binding.buttonAddLock.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showAddLockMenu() }
        )
        // Asked for on every view creation, including a return from another screen.
        locksViewModel.refreshLocks()
    }

    private fun showLocks(data: LocksViewModel.LocksData) {
        hideProgress()
        // Replaces the whole list on each delivery.
        adapter.submit(data.locksList)
        // A pending navigation (for example after a lock was added) is taken once.
        locksViewModel.locksNavigation()?.let { NavHostFragment.findNavController(this).navigate(it) }
        // A toast is shown whenever the view model reports an error type, alongside the list.
        locksViewModel.errorTypeValue()?.let { errorToast() }
    }

    private fun showAddLockMenu() {
        val dialog = AddLockMenuDialog()
        dialog.clickHandler = this
        addLockMenuDialog = dialog
        dialog.show(childFragmentManager, "AddLockMenuDialog")
    }

    override fun hideProgress() {
        _binding?.progressBar?.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached so that it is not left holding the destroyed RecyclerView.
        binding.recyclerView.adapter = null
        _binding = null
    }

    /* -------------------------------- Banners -------------------------------- */

    override fun setBluetoothWarningIsVisible(isVisible: Boolean) {
        bluetoothWarningIsVisible = isVisible
        // Uses _binding, so a call made while there is no view only stores the state.
        _binding?.bluetoothWarning?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setLocationWarningIsVisible(isVisible: Boolean) {
        locationWarningIsVisible = isVisible
        _binding?.locationWarning?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setLocationSwitchOn(locationOn: Boolean?) {
        locationSwitchOn = locationOn
    }

    override fun isLocationSwitchOn(): Boolean? = locationSwitchOn

    /* -------------------------------- Add-lock menu -------------------------------- */

    override fun doScanCode() {
        disposeAddLocksDialog()
        NavHostFragment.findNavController(this).navigate(R.id.addLockScanCodeFragment)
    }

    override fun doRecordCombo() {
        disposeAddLocksDialog()
        NavHostFragment.findNavController(this).navigate(R.id.addLockRecordComboFragment)
    }

    override fun doEnterCode() {
        disposeAddLocksDialog()
        NavHostFragment.findNavController(this).navigate(R.id.addLockEnterCodeFragment)
    }

    override fun disposeAddLocksDialog() {
        // dismissAllowingStateLoss does not throw when the fragment's state has already been
        // saved.
        addLockMenuDialog?.dismissAllowingStateLoss()
        addLockMenuDialog = null
    }

    /* -------------------------------- Lock cards -------------------------------- */

    override fun unlockPrimaryAction(kmsId: String?) {
        // A null kmsId, or one that has no product in the repository, does nothing.
        locksViewModel.lockRepository.productsById[kmsId ?: return]?.unlockDevice(null)
    }

    override fun unlockShackleAction(kmsId: String?) {
        val product = locksViewModel.lockRepository.productsById[kmsId ?: return] ?: return
        // Unlocks the secondary mechanism and passes the result to CommandResultCallback(0).
        product.unlock(MechanismOptions.Secondary, CommandResultCallback(0) as MLCommandCallback<String>)
    }

    /**
     * Relocking is an unlock of zero seconds; a failure is only logged.
     */
    override fun relockAction(kmsId: String?) {
        val product = locksViewModel.lockRepository.productsById[kmsId ?: return] ?: return
        product.unlock(MechanismOptions.Primary, 0, CommandResultCallback(1) as MLCommandCallback<String>)
    }

    override fun renameLockAction(lockGuid: String?) {
        val lock = findLock(lockGuid) ?: return
        // The navigation carries only the origin, so the lock reaches the name screen through the
        // focus set here; this call must come before navigate.
        locksViewModel.setIdInFocus(lock.lockGUID, LocksViewModel.EditContext.LOCK_LIST)
        NavHostFragment.findNavController(this)
            .navigate(R.id.editLockNameFragment, bundleOf("editNameOrigin" to EditNameOrigin.LOCKS.name))
    }

    override fun removeSelfAction(lockGuid: String?) {
        // Like deleteLockAction, this deletes the lock by its GUID.
        locksViewModel.deleteLock(lockGuid ?: return)
    }

    override fun goToDetailAction(lockGuid: String) {
        NavHostFragment.findNavController(this)
            .navigate(LocksFragmentDirections.actionLocksFragmentToLockDetailFragment(lockGuid))
    }

    override fun firmwareUpdateAction(kmsId: String?) {
        locksViewModel.lockRepository.productsById[kmsId ?: return]?.startFirmwareUpdate()
    }

    override fun deleteLockAction(lockGuid: String?) {
        locksViewModel.deleteLock(lockGuid ?: return)
    }

    override fun requestTempCodeAction(lock: Lock) {
        // The tag names the dialog in childFragmentManager.
        TempCodeDialog.Factory.newInstance(lock).show(childFragmentManager, "lockListTempDialogTag")
    }

    /**
     * Searches the value liveDataFlow last delivered; returns null when nothing has been delivered
     * yet or no GUID matches.
     */
    private fun findLock(lockGuid: String?): Lock? =
        locksViewModel.liveDataFlow().value?.locksList?.firstOrNull { it.lockGUID == lockGuid }

    /**
     * One LockItemCard per lock. The card holds the fragment weakly, as its click handler.
     */
    class LocksAdapter(private val clickHandler: WeakReference<LockListItemClickHandler>) :
        RecyclerView.Adapter<LocksAdapter.CardHolder>() {

        private var locks: List<Lock> = emptyList()

        class CardHolder(val card: LockItemCard) : RecyclerView.ViewHolder(card)

        fun submit(newLocks: List<Lock>) {
            locks = newLocks
            // Every card is rebound, because the change is not narrowed to particular rows.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder =
            CardHolder(LayoutInflater.from(parent.context).inflate(R.layout.lock_item_card, parent, false) as LockItemCard)

        override fun onBindViewHolder(holder: CardHolder, position: Int) {
            // Ends the previous lock's card subscriptions before the card is bound again.
            holder.card.viewDisposables.clear()
            // If the fragment is gone or is not a LocksFragment, the card is left unbound, with
            // its subscriptions already cleared.
            val fragment = clickHandler.get() as LocksFragment? ?: return
            holder.card.bind(locks[position], WeakReference(fragment.locksViewModel.lockRepository), clickHandler)
        }

        override fun onViewRecycled(holder: CardHolder) {
            // Ends the subscriptions of a card leaving the screen, so the card stops following its
            // lock.
            holder.card.viewDisposables.clear()
        }

        override fun getItemCount(): Int = locks.size
    }

    /**
     * The add-lock menu: scan a code, enter a code, or record a combination.
     */
    class AddLockMenuDialog : BaseBottomSheetDialogFragment() {
        /**
         * Set by showAddLockMenu. A sheet the system recreates has this as null, and its buttons
         * then do nothing.
         */
        var clickHandler: AddLocksClickHandler? = null

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val binding = AddLockMenuBinding.inflate(inflater, container, false)
            // These clicks are not throttled; the handler dismisses the sheet on the first tap.
            disposables.add(binding.buttonScanCode.clicks().subscribe { clickHandler?.doScanCode() })
            disposables.add(binding.buttonEnterCode.clicks().subscribe { clickHandler?.doEnterCode() })
            disposables.add(binding.buttonRecordCombo.clicks().subscribe { clickHandler?.doRecordCombo() })
            return binding.root
        }

        companion object {
            @JvmStatic
            fun invokeThirdClick(tmp0: Function1<Any?, Unit>, obj: Any?) {
                tmp0.invoke(obj)
            }
        }
    }

    companion object {
        /** The lock-list observer (ViewModelObserver's kind 2): shows the delivered locks. */
        @JvmStatic
        fun invokeLocksFragmentStartup(fragment: LocksFragment, data: LocksViewModel.LocksData) {
            // Passes the data on to showLocks, which hides the progress bar and refills the list.
            fragment.showLocks(data)
        }

        @JvmStatic
        fun invokeShowProgressInitial(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        @JvmStatic
        fun invokeButtonClicksSecond(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        @JvmStatic
        fun invokeAccountEvents(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        @JvmStatic
        fun `handleButtonClicks$lambda$47`(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }
    }
}
