/*
 * Gives every fragment built on it the same base behaviour: dependency injection when attached, a
 * disposable bag for view-scoped Rx subscriptions, a keyboard-on-focus helper for text fields, and
 * one error handler that maps a throwable to a dialog or toast. handleError takes the
 * VaultErrorMapper result's type, picks a branch, and calls the subclass's hideProgress along with
 * one of the alert builders below. The navigation-bar layout flags are set on every newly created
 * view.
 */
package com.evvelix.home.mlhome.fragment

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType as VaultErrorType
import app.injection.ViewModelFactoryMap
import app.lock.util.AppNavigator
import app.lock.util.VaultErrorMapper
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.activity.HomeActivity
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import dagger.Lazy
import javax.inject.Inject

/**
 * Base Class for All the Fragments, which has reusable error handling and dialog logic
 * Override [handleNoFocus] to handle the action to be performed on no focus (optional)
 */
abstract class BindingFragment : Fragment() {
    /**
     * Cleared, not disposed, in both onDestroyView and onDetach, so the same container keeps
     * accepting subscriptions for the next view the fragment creates.
     */
    @JvmField val viewDisposables = CompositeDisposable()

    fun getViewDisposables(): CompositeDisposable = viewDisposables

    /**
     * Set only by the injection call in onAttach; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var defaultViewModelFactory : Lazy<ViewModelFactoryMap>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    open fun handleNoFocus(editText: EditText){

    }

    /**
     * Replaces any focus listener already on the field. Gaining focus shows the keyboard; losing
     * focus calls the fragment's handleNoFocus only when the flag is true, so by default a lost
     * focus does nothing.
     */
    fun EditText.showKeyBoardOnFocus(handleNoFocus: Boolean = false){
        setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus){
                // Posting defers the keyboard request until the current focus change has finished
                // on the UI thread.
                post {
                    try {
                        (requireActivity() as HomeActivity).showKeyboard(v)
                    } catch (e : Exception){
                        // Showing the keyboard is optional, failures are ignored
                    }
                }
            } else if(handleNoFocus){
                // The qualified this is needed because the Boolean parameter named handleNoFocus
                // shadows the open method inside this lambda.
                this@BindingFragment.handleNoFocus(this)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideSystemUI(view)
    }

    @SuppressLint("InlinedApi")
    private fun hideSystemUI(view: View) {
        // Let the content be laid out behind the navigation bar
        view.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops subscriptions that belong to the view being torn down.
        viewDisposables.clear()
    }

    override fun onDetach() {
        super.onDetach()
        viewDisposables.clear()
    }
    /*
    Common Error Handler for all the Fragment Errors-------
     */
    fun handleError(throwable : Throwable){
        MLHomeApp.AppUtils.logMessage("Binding","handle error ")
        // Every branch below depends on the mapped type. For example, an error mapped to
        // DEVICE_LIMIT hides progress and then opens the device-limit alert.
        val vaultError = VaultErrorMapper(throwable).map()
        when (vaultError.type) {
            VaultErrorType.INTERNET_NOT_AVAILABLE -> {
                // No hideProgress call is needed here because showNoInternetError calls it first.
                showNoInternetError()
            }
            VaultErrorType.APP_NEEDS_UPDATE -> {
                //log App update alert
                MLHomeApp.AppUtils.logConflictEvent(true)
                hideProgress()
                showAppUpdateAlert()
            }
            VaultErrorType.UNKNOWN_409_ERROR -> {
                MLHomeApp.AppUtils.logConflictEvent(false)
                //log 409
                hideProgress()
                errorToast()
            }
            VaultErrorType.DEVICE_LIMIT -> {
                hideProgress()
                showDeviceLimitAlert(this)
            }
            // Only the progress indicator goes away; the user sees no message.
            VaultErrorType.KEYSTORE_FAILURE_ERROR -> {
                hideProgress()
            }
            VaultErrorType.USER_FOR_DEVICE_LIMIT -> {
                hideProgress()
                showGuestPerDeviceLimitAlert()
            }
            else -> {
                // Covers every type without its own branch: a generic toast, then the progress
                // indicator is hidden.
                errorToast()
                hideProgress()
            }
        }
    }

    /**
     * Each subclass must implement this; handleError reaches it on every branch, directly or
     * through showNoInternetError.
     */
    abstract fun hideProgress()
    fun errorToast(){
        Toast.makeText(requireContext(), resources.getString(R.string.something_wrong), Toast.LENGTH_LONG).show()
    }

    /*--------------------------------Dialog Methods--------------------------------*/

    private fun showDeviceLimitAlert(fragment: BindingFragment) {
        val alert = AlertDialog.Builder(requireContext())
        alert.setTitle(R.string.something_wrong)
        // The fixed value 40 fills the format placeholder in the error_code_0207 string.
        alert.setMessage(String.format(resources.getString(R.string.error_code_0207), 40.toString()))
        alert.setNegativeButton(R.string.got_it) { d, _ ->
                d.dismiss()
                // Both buttons pop the given fragment's back stack. requireView throws if that
                // view is gone by the time a button is tapped.
                Navigation.findNavController(fragment.requireView()).popBackStack()
            }
            .setPositiveButton(R.string.view_plans) { d, _ ->
                d.dismiss()
                Navigation.findNavController(fragment.requireView()).popBackStack()
                // The builder's context is used here because the fragment has already been popped.
                alert.context?.let { AppNavigator.openUrl(it, "https://enterprise.portal.example/") }
            }
            .show()
    }

    private fun showGuestPerDeviceLimitAlert() {
        val alert = AlertDialog.Builder(requireContext())
        alert.setTitle(R.string.something_wrong)
        // The fixed value 15 fills the placeholder in the guest_per_device_limit_alert string.
        alert.setMessage(String.format(resources.getString(R.string.guest_per_device_limit_alert), 15.toString()))
        // Unlike the device-limit alert, neither button here leaves the current screen.
        alert.setNegativeButton(R.string.got_it) { d, _ -> d.dismiss() }
            .setPositiveButton(R.string.view_plans) { d, _ ->
                alert.context?.let { AppNavigator.openUrl(it, "https://enterprise.portal.example/") }
                d.dismiss()
            }
            .show()

    }

    fun showAppUpdateAlert(){
        MLHomeApp.AppUtils.logMessage("BindingFrag","Showing show App update alert")
        AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.update_title)
            setMessage(R.string.update_description)
            setPositiveButton(R.string.update) { di, _ ->
                this@BindingFragment.context?.let {
                    AppNavigator.openUrl(it, "https://play.google.com/store/apps/details?id=com.evvelix.home.mlhome")
                }
                di.dismiss()
            }
            show()
        }
    }

    fun showNoInternetError() {
        hideProgress()
        val alert = AlertDialog.Builder(context)
        alert.setTitle(resources.getString(R.string.failure))
            .setMessage(resources.getString(R.string.check_internet))
            .setPositiveButton(R.string.got_it) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /** The arrow-code editor's form of [showKeyBoardOnFocus] (the field passed first). */
    @JvmName("showKeyBoardOnFocusFor") // the extension above has the same JVM signature
    fun showKeyBoardOnFocus(editText: EditText, handleNoFocus: Boolean) = editText.showKeyBoardOnFocus(handleNoFocus)

    companion object {
        /** The guest-per-device limit alert's Got it button: closes the dialog. */
        @JvmStatic
        fun dismissGuestLimitDialog(dialog: android.content.DialogInterface, which: Int) {
            dialog.dismiss()
        }

        /** The no-internet alert's Got it button: closes the dialog. */
        @JvmStatic
        fun dismissNoInternetDialog(dialog: android.content.DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
