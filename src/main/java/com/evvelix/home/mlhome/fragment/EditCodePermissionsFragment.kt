/*
 * Lets the user pick which lock code a device user may view, shown as check marks against code
 * rows. onViewCreated runs updateViews, which fills the check and toggle arrays, starts observing
 * the activity-scoped view model's state for the selected lock, labels the code rows and shows or
 * hides the secondary rows by lock model. It then runs observeClicks, where each button writes one
 * permission to the view model, refreshes the screen and navigates back. Observed state reaches
 * updatePermissionViews, which turns the permissions map into visible marks. The binding is only
 * usable between onCreateView and onDestroyView, and updateViews must fill checks before any state
 * arrives.
 */
package com.evvelix.home.mlhome.fragment

import dagger.android.support.AndroidSupportInjection
import app.ui.binding.EditCodePermissionsBinding
import app.lock.util.AppNavigator
import app.lock.util.LockUtils
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.jakewharton.rxbinding3.view.clicks
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.enums.CodeType
import com.evvelix.home.mlhome.data.model.enums.DevicePermissionType
import com.evvelix.home.mlhome.data.model.enums.ModelID as LockModel
import com.evvelix.home.mlhome.viewmodel.DeviceUserViewModel
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TableLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class EditCodePermissionsFragment : BindingFragment() {

    /**
     * Scoped to the hosting activity, so the selected lock and permission changes are shared with
     * other fragments of that activity and outlive this screen.
     */
    private val deviceUserViewModel: com.evvelix.home.mlhome.viewmodel.DeviceUserViewModel by activityViewModels()
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private var _binding: EditCodePermissionsBinding? = null
    /**
     * Assigned by updateViews; reading either array before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var secondaryToggles: Array<TableLayout>
    /**
     * Holds the seven per-code marks but not checkNoCodes, so the "none visible" test in
     * updatePermissionViews never counts the no-codes mark itself.
     */
    lateinit var checks: Array<ImageView>

    /**
     * Built lazily from the injected factory, so onAttach must have run the injection before any
     * view model is first requested; the fragment arguments seed the saved state.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        defaultViewModelFactory.get().createSavedStateFactory(this, arguments)
    }

    private fun subscribeViewModel(id: String) {
        // If uiStateFor returns null nothing is observed and the marks keep their layout defaults;
        // the observer is bound to the view lifecycle, so it stops when the view is destroyed.
        deviceUserViewModel.uiStateFor(id)?.observe(viewLifecycleOwner) { state ->
            state.userEntry?.permissions()?.let { permissionsMap ->
                updatePermissionViews(binding, permissionsMap)
            }
        }
    }

    /**
     * Keys are permission enum names; a missing key, null or false all mean not granted.
     */
    private fun updatePermissionViews(binding: EditCodePermissionsBinding, permissionsMap: Map<String, Boolean?>) {
        MLHomeApp.logMessage("EditCodePermFr", "Setting perms")

        // Every mark is hidden first so a permission that changed to false does not leave a stale
        // mark from an earlier emission.
        checks.forEach { it.visibility = View.INVISIBLE }
        DevicePermissionType.values().forEach { permissionType ->
            permissionsMap[permissionType.name]?.takeIf { it }?.let {
                // Permission types without a row on this screen are ignored.
                when (permissionType) {
                    DevicePermissionType.GetCurrentTac -> binding.checkTemp.visibility = View.VISIBLE
                    DevicePermissionType.ViewPrimaryCode -> binding.checkPrimary.visibility = View.VISIBLE
                    DevicePermissionType.ViewSecondaryCode1 -> binding.check1.visibility = View.VISIBLE
                    DevicePermissionType.ViewSecondaryCode2 -> binding.check2.visibility = View.VISIBLE
                    DevicePermissionType.ViewSecondaryCode3 -> binding.check3.visibility = View.VISIBLE
                    DevicePermissionType.ViewSecondaryCode4 -> binding.check4.visibility = View.VISIBLE
                    DevicePermissionType.ViewSecondaryCode5 -> binding.check5.visibility = View.VISIBLE
                    else -> {}
                }
            }
        }

        // Runs after the loop; for example, a map with every value false or absent leaves all
        // seven marks hidden, so checkNoCodes is shown.
        binding.checkNoCodes.visibility =
            if (checks.none{ it.visibility == View.VISIBLE }) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Passes both the action and the devices destination to AppNavigator, unlike the back-press
     * handler, which passes only the action.
     */
    private fun goBack() {
        AppNavigator.navigate(
            findNavController(),
            R.id.action_permissions_target,
            R.id.navigation_devices
        )
    }

    /**
     * Each button keeps only the first click in any one-second window, so a double tap cannot send
     * two updates or navigate twice; results are delivered on the main thread because the handlers
     * touch views and the NavController.
     */
    private fun observeClicks(binding: EditCodePermissionsBinding) {
        viewDisposables.add(
            binding.backButtonEditCodePerm.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { goBack() }
        )
        viewDisposables.add(
            binding.buttonNoCodes.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The only button that passes false: it withdraws ViewPrimaryCode, then
                    // refreshes and leaves.
                    deviceUserViewModel.updatePermission(DevicePermissionType.ViewPrimaryCode, false, true)
                    updateViews(binding)
                    goBack()
                }
        )
        viewDisposables.add(
            binding.buttonCodePrimary.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Each code button grants exactly one permission type with true, then
                    // refreshes the views and navigates back, in that order.
                    deviceUserViewModel.updatePermission(DevicePermissionType.ViewPrimaryCode, true, true)
                    updateViews(binding)
                    goBack()
                }
        )
        viewDisposables.add(
            binding.buttonCodeTemp.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    deviceUserViewModel.updatePermission(DevicePermissionType.GetCurrentTac, true, true)
                    updateViews(binding)
                    goBack()
                }
        )
        viewDisposables.add(
            binding.buttonCode1.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    deviceUserViewModel.updatePermission(DevicePermissionType.ViewSecondaryCode1, true, true)
                    updateViews(binding)
                    goBack()
                }
        )
        viewDisposables.add(
            binding.buttonCode2.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    deviceUserViewModel.updatePermission(DevicePermissionType.ViewSecondaryCode2, true, true)
                    updateViews(binding)
                    goBack()
                }
        )
        viewDisposables.add(
            binding.buttonCode3.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    deviceUserViewModel.updatePermission(DevicePermissionType.ViewSecondaryCode3, true, true)
                    updateViews(binding)
                    goBack()
                }
        )
        viewDisposables.add(
            binding.buttonCode4.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    deviceUserViewModel.updatePermission(DevicePermissionType.ViewSecondaryCode4, true, true)
                    updateViews(binding)
                    goBack()
                }
        )

        viewDisposables.add(
            binding.buttonCode5.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    deviceUserViewModel.updatePermission(DevicePermissionType.ViewSecondaryCode5, true, true)
                    updateViews(binding)
                    goBack()
                }
        )
    }

    /**
     * Injection happens here, before onCreate, so the injected factory is ready when the lazy
     * provider factory is first read.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so it stops intercepting back presses
        // once the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            AppNavigator.navigate(findNavController(), R.id.action_permissions_target)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.edit_code_permissions, container, false)
        // Binds to the view just inflated; the binding must be set before onViewCreated reads it.
        _binding = EditCodePermissionsBinding.bind(view)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view hierarchy is not kept reachable from the
        // fragment.
        _binding = null
    }

    override fun hideProgress() {
        // Not using this here
    }

    /**
     * Rebuilds both arrays from the binding it is given, so they always point at the widgets of
     * the current view.
     */
    private fun updateViews(binding: EditCodePermissionsBinding) {
        secondaryToggles = arrayOf(
            binding.itemCode1, binding.itemCode2, binding.itemCode3, binding.itemCode4, binding.itemCode5,
        )
        checks = arrayOf(
            binding.checkPrimary,
            binding.checkTemp,
            binding.check1,
            binding.check2,
            binding.check3,
            binding.check4,
            binding.check5
        )
        // With no selected lock, the labels, row visibility and marks stay as the layout defines
        // them, and no state is observed.
        deviceUserViewModel.selection.lock?.let{ lock ->
            subscribeViewModel(lock.lockGuid)
            // All six labels come from LockUtils for the same lock, each with a different code
            // type and the flag set to false.
            binding.primaryCodeText.text = LockUtils.getCodeLabel(requireContext(), lock, CodeType.PRIMARY_CODE, false)
            binding.secondaryCode1Text.text = LockUtils.getCodeLabel(requireContext(), lock, CodeType.SECONDARY_CODE_1, false)
            binding.secondaryCode2Text.text = LockUtils.getCodeLabel(requireContext(), lock, CodeType.SECONDARY_CODE_2, false)
            binding.secondaryCode3Text.text = LockUtils.getCodeLabel(requireContext(), lock, CodeType.SECONDARY_CODE_3, false)
            binding.secondaryCode4Text.text = LockUtils.getCodeLabel(requireContext(), lock, CodeType.SECONDARY_CODE_4, false)
            binding.secondaryCode5Text.text = LockUtils.getCodeLabel(requireContext(), lock, CodeType.SECONDARY_CODE_5, false)
            // Wall-mount boxes show all five secondary rows; portable boxes also show the hint;
            // the three padlock models use GONE so the rows take no space; any other model leaves
            // visibility unchanged.
            when (lock.modelId) {
                LockModel.WALL_MOUNT_LOCK_BOX -> secondaryToggles.forEach { it.visibility = View.VISIBLE }
                LockModel.PORTABLE_LOCK_BOX -> {
                    binding.portableHint.visibility = View.VISIBLE
                    secondaryToggles.forEach { it.visibility = View.VISIBLE }
                }
                LockModel.INDOOR_PADLOCK,
                LockModel.OUTDOOR_PADLOCK,
                LockModel.HIGH_SECURITY_PADLOCK -> secondaryToggles.forEach { it.visibility = View.GONE }
                else -> {}
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // updateViews must run before observeClicks can fire, because click handlers and observed
        // state both rely on the arrays it assigns.
        updateViews(binding)
        observeClicks(binding)
    }

    /**
     * Each static helper only forwards its argument to the given function, so any exception that
     * function throws reaches the caller unchanged.
     */
    companion object
    {
        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun `rxLiveView$lambda$44`(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun `rxLiveView$lambda$45`(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun handlePermissionsClick(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun invokeObserver(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun forwardEvent(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }

        /** Hands one value of an observed stream to its handler. */
        @JvmStatic
        fun invokeHandler(tmp0: Function1<Any?, Unit>, obj: Any?) {
            tmp0.invoke(obj)
        }
    }

}
