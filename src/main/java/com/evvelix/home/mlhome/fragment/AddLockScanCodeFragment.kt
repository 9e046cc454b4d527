/*
 * Drives the add-lock screen, which reads a lock's QR code with the camera and submits it as a new
 * device through the activity-scoped LocksViewModel. After the view is bound, onViewCreated checks
 * the camera permission and either starts continuous decoding or asks for it. The permission
 * result, the return from system settings in onResume and the permission dialog all lead back to
 * scanCodes. Each decoded code pauses the scanner and is parsed into an AddDeviceRequest passed to
 * addLock. The observed lock state then either navigates onward or shows an error, and the error
 * dialogs resume the scanner.
 */
package com.evvelix.home.mlhome.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType
import com.evvelix.home.mlhome.viewmodel.LocksViewModel
import java.util.Locale
import databinding.FragmentLockScanCode2Binding
import app.injection.ViewModelFactoryMap
import dagger.android.support.AndroidSupportInjection
import app.api.model.AddDeviceRequest
import app.api.model.VaultAppError
import app.lock.util.AppNavigator
import androidx.viewbinding.ViewBindings

/**
 * Acts as its own BarcodeCallback, so decoded codes arrive in barcodeResult.
 */
class AddLockScanCodeFragment : BindingFragment(), BarcodeCallback {

    /**
     * Holds the binding only between onCreateView and onDestroyView; the binding getter throws
     * outside that span.
     */
    private var _binding: FragmentLockScanCode2Binding? = null

    /**
     * Set by scanCodes once the camera permission is granted and null until then; every pause and
     * resume uses a safe call, so those calls do nothing before scanning starts.
     */
    private var barcodeView: BarcodeView? = null

    private val locksViewModel: LocksViewModel by activityViewModels()

    private val binding: FragmentLockScanCode2Binding
        get() = _binding!!

    /**
     * Lazy, so the injected factory is read on first access rather than at construction, which
     * happens before onAttach runs injection.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        (defaultViewModelFactory.get() as ViewModelFactoryMap).createSavedStateFactory(this, arguments)
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as lifecycle owner, so while the fragment is at least
        // started any back press goes to the lock list instead of popping this screen, including
        // the back button's onBackPressed call.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            AppNavigator.navigate(
                this@AddLockScanCodeFragment.findNavController(),
                R.id.lockListFragment
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_lock_scan_code_2, container, false)

        // id of the view checked last, reported if it is missing
        var missingId = R.id.backButton
        // Each lookup runs only if the previous one succeeded, and missingId is advanced before
        // each, so the exception names the first view not found; a layout without the progress
        // bar, for example, reports loadingIndicator.
        val button_back = ViewBindings.findChildViewById(view, R.id.backButton) as FrameLayout?
        if (button_back != null) {
            missingId = R.id.addLockQrCodeScannerView
            val addLockQrCodeScannerView =
                ViewBindings.findChildViewById(view, R.id.addLockQrCodeScannerView) as BarcodeView?
            if (addLockQrCodeScannerView != null) {
                missingId = R.id.noCameraLayout
                val layout_noCamera = ViewBindings.findChildViewById(view, R.id.noCameraLayout) as FrameLayout?
                if (layout_noCamera != null) {
                    missingId = R.id.loadingIndicator
                    val layout_loadingIndicator =
                        ViewBindings.findChildViewById(view, R.id.loadingIndicator) as ProgressBar?
                    if (layout_loadingIndicator != null) {
                        // The scanner view must exist but is not kept in the binding; scanCodes
                        // looks it up again by id.
                        _binding = FragmentLockScanCode2Binding(
                            view as ConstraintLayout,
                            button_back,
                            layout_noCamera,
                            layout_loadingIndicator
                        )

                        return binding.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    /**
     * Runs from onViewCreated, so viewLifecycleOwner is ready for the observer; scanning starts
     * now only if permission is already held, otherwise it waits for onRequestPermissionsResult.
     */
    private fun addLockScanCodeFragmentStartup() {
        withPermission {
            scanCodes()
        }

        subscribeToViewModel()
    }

    private fun askPermission() {
        // The answer comes back to onRequestPermissionsResult, matched by
        // PERMISSION_REQUEST_CAMERA_CODE.
        requestPermissions(arrayOf(Manifest.permission.CAMERA), PERMISSION_REQUEST_CAMERA_CODE)
    }

    private fun scanCodes() {
        // Continuous decoding keeps calling barcodeResult for each code read until the view is
        // paused.
        var barcodeView = (view?.findViewById<View>(R.id.addLockQrCodeScannerView) as BarcodeView).apply {
            decodeContinuous(this@AddLockScanCodeFragment)
        }

        this.barcodeView = barcodeView
        toggleNoCamera(false)
    }

    private fun subscribeToViewModel() {
        // Observing through the view's lifecycle removes the observer when the view is destroyed;
        // if lockState is null, nothing is observed.
        locksViewModel.lockState?.observe(viewLifecycleOwner) { data -> observeViewModelState(data) }
    }

    private fun observeViewModelState(data: LocksViewModel.LocksData) {
        // Pending navigation is handled first: the progress bar is hidden and the directions are
        // passed on together with this screen's destination id.
        locksViewModel.navDirections()?.let {
            hideProgress()
            AppNavigator.navigateSafely(findNavController(), it, R.id.addLockScanCodeFragment)
        }

        // Checked independently of navigation, so one state update can both navigate and report an
        // error; only an invalid activation code gets its own dialog, and every other type goes to
        // the inherited handleError.
        locksViewModel.errorType()?.also { vaultAppErrorType ->
            when (vaultAppErrorType) {
                VaultAppErrorType.INVALID_LOCK_ACTIVATION_CODE -> {
                    showInvalidCodeError()
                }
                else -> {
                    val vaultAppError = VaultAppError(vaultAppErrorType)
                    handleError(vaultAppError)
                }
            }
        }
    }

    private fun withPermission(useCaseForCamera: () -> Unit) {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) != PERMISSION_GRANTED
        ) {
            askPermission()
        } else {
            useCaseForCamera()
        }
    }

    override fun barcodeResult(result: BarcodeResult?) {
        // Pausing first stops further codes being decoded while this one is handled; scanning
        // resumes only from an error dialog's OK button or the lifecycle callbacks.
        barcodeView?.pause()
        val qrCodeData: String? = result?.result?.text

        hideProgress()

        if (qrCodeData != null) {
            // Text containing "//" is rejected outright. Otherwise it must split into exactly two
            // parts, the second 8 to 12 characters long: "ab12:cd34ef56" becomes AB12 and
            // CD34EF56, length 8, and is accepted, while "ab:cd:ef123456" has three parts and is
            // rejected.
            if (!qrCodeData.contains("//")) {
                // split data on delimiter, then uppercase resulting strings
                val lockSettings =
                    qrCodeData.split(":").map { it.uppercase(Locale.ROOT) }
                //validate properly delimited and activation code size range
                if (lockSettings.size == 2 && lockSettings[1].length in 8..12) {
                    // build AddDeviceRequest
                    val lockRequestTraits =
                        AddDeviceRequest.AddDeviceTraits(
                            lockSettings[0],
                            lockSettings[1],
                            timeZone,
                            null
                        )
                    val lockRequest = AddDeviceRequest(lockRequestTraits)

                    // The outcome is not returned here; it arrives later through lockState in
                    // observeViewModelState.
                    locksViewModel.addLock(
                        addDeviceRequest = lockRequest,
                        currentlyObservedNavigationDestinationId = R.id.addLockScanCodeFragment
                    )
                } else showInvalidQRCodeError()
            } else showInvalidQRCodeError()
        }
    }

    override fun hideProgress() {
        try {
            binding.loadingIndicator.visibility = View.GONE
        } catch (ignored: Exception) {
            //any null pointers to the UI happen when we no longer have a layout to reference, so just fail on catch
        }
    }


    private fun showInvalidCodeError() {
        hideProgress()
        // Pressing OK resumes the scanner that barcodeResult paused, so the user can scan another
        // code.
        var alertDialog = android.app.AlertDialog.Builder(context)
        alertDialog.apply {
            setTitle(resources.getString(R.string.compatibility_failure_header))
            setMessage(resources.getString(R.string.invalid_lock_code))
            setPositiveButton(
                R.string.ok
            ) { dialog, _ ->
                run {
                    //just resume back to the current screen
                    barcodeView?.resume()
                    dialog.dismiss()
                }
            }
        }.show()
    }

    /**
     * Shown for codes that fail the format check in barcodeResult, whereas showInvalidCodeError
     * follows an error reported by the view model.
     */
    private fun showInvalidQRCodeError() {
        hideProgress()

        var alertDialog = android.app.AlertDialog.Builder(
            context
        )

        alertDialog.apply {
            setTitle(resources.getString(R.string.invalid_qr_code_header))
            setMessage(resources.getString(R.string.invalid_qr_code_body))
            setPositiveButton(R.string.ok) { dialog, _ ->
                barcodeView?.apply {
                    resume()
                }
                dialog.dismiss()


            }
        }.show()
    }

    /**
     * Candidate points are not used; only the full results in barcodeResult matter.
     */
    override fun possibleResultPoints(resultPoints: List<ResultPoint>) {
    }

    override fun onResume() {
        super.onResume()
        // After a return from the background the scanner already exists and is just resumed;
        // otherwise it is created here if permission was granted elsewhere, such as in system
        // settings. Exceptions from that attempt are swallowed.
        if (barcodeView != null) {
            barcodeView?.resume()
        } else if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PERMISSION_GRANTED
        ) {
            try {
                scanCodes()
                barcodeView?.resume()
            } catch (ignored: Exception) {
            }
        }

        // The flag is set just before the settings screen opens, and clearing it here makes the
        // check run once per return; if permission is still missing, the dialog reappears in its
        // settings-only form.
        var permissionDenied = locksViewModel.lockState?.value?.openedAppSettings ?: false
        if (permissionDenied) {
            locksViewModel.setOpenedAppSettings(false)
        }
        if (permissionDenied && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) != PERMISSION_GRANTED
        ) {
            this.showPermissionDeniedError(false)
        }


    }

    override fun onPause() {
        // Stops the camera while the screen is not in the foreground; onResume starts it again.
        barcodeView?.pause()
        super.onPause()
    }

    /**
     * Pauses or resumes the scanner as the visibility hint changes, for hosts that still set it.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            barcodeView?.resume()
        } else {
            barcodeView?.pause()
        }

        super.setUserVisibleHint(isVisibleToUser)
    }


    fun toggleNoCamera(isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps the overlay's space in the layout; scanCodes calls this
        // with false.
        binding.noCameraLayout.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addLockScanCodeFragmentStartup()
        // The click goes through the back dispatcher, so the callback from onCreate takes it to
        // the lock list.
        binding.backButton.setOnClickListener { this.activity?.onBackPressed() }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == PERMISSION_REQUEST_CAMERA_CODE) {
            // An empty grantResults, as when the request is interrupted, counts as denied.
            if (grantResults.isNotEmpty() && grantResults[0] == PERMISSION_GRANTED) {
                scanCodes()
            } else {
                // The rationale check returns true after a plain denial and false once the user
                // asked not to be asked again, so the dialog either re-requests or sends the user
                // to settings.
                var canAskAgain = this.shouldShowRequestPermissionRationale(
                    Manifest.permission.CAMERA
                )
                if (canAskAgain) {
                    this.showPermissionDeniedError(true)
                } else {
                    this.showPermissionDeniedError(false)
                }
            }
        }
    }

    private fun showPermissionDeniedError(canAskAgain: Boolean) {
        var alertDialog = android.app.AlertDialog.Builder(context)
        alertDialog.apply {
            setTitle(
                resources.getString(R.string.lock_scan_camera_permission_dialog_header)
            )
            setMessage(
                resources.getString(R.string.lock_scan_camera_permission_dialog_message)
            )
            setPositiveButton(
                resources.getString(R.string.allow)
            ) { dialog, _ ->
                run {
                    // With canAskAgain the system prompt is shown again; otherwise the flag is
                    // stored for onResume to read on return, and the app details page in system
                    // settings is opened for the package named here.
                    if (canAskAgain) {
                        this@AddLockScanCodeFragment.askPermission()
                        dialog.dismiss()
                    } else {
                        locksViewModel.setOpenedAppSettings(true)
                        val intent = Intent()
                        intent.action =
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        val uri =
                            Uri.parse("package:com.evvelix.home.mlhome")
                        intent.data = uri
                        startActivity(intent)
                        dialog.dismiss()
                    }
                }

            }
            setNegativeButton(
                resources.getString(R.string.cancel)
            ) { dialog, _ ->
                run {
                    // Cancel leaves through the back dispatcher, which the callback from onCreate
                    // sends to the lock list.
                    this@AddLockScanCodeFragment.getActivity()?.onBackPressed()
                    dialog.dismiss()
                }

            }
        }.show()
    }

    /**
     * Id of the device's default zone, such as "Europe/Berlin", read on each access and sent with
     * the request.
     */
    private val timeZone
        get() = java.util.TimeZone.getDefault().id

    companion object {
        /** The back button's click. */
        @JvmStatic
        fun onScanResultClick(fragment: AddLockScanCodeFragment, view: View) {
            // Takes the same path as the back button: the back callback sends it to the lock list.
            fragment.activity?.onBackPressed()
        }


        /**
         * Request code checked in onRequestPermissionsResult; results with any other code are
         * ignored.
         */
        private const val PERMISSION_REQUEST_CAMERA_CODE = 8

        /** The lock-state observer (LockScanEmailObserver's type 0). */
        @JvmStatic
        fun observeViewModelState(fragment: AddLockScanCodeFragment, data: LocksViewModel.LocksData) {
            // Forwards to the private method so code outside the class can deliver state updates.
            fragment.observeViewModelState(data)
        }
    }
}
