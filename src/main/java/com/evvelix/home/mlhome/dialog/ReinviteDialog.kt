/*
 * Shows a two-button reinvite dialog for a DeviceUser. onCreateView inflates the layout, checks
 * the required views, and keeps the root and both buttons in a binding cleared again in
 * onDestroyView. onViewCreated reads the user from the "deviceUser" argument and closes the dialog
 * when that argument or presenter is missing. It then sends each button's clicks through a
 * one-second throttle to a consumer. The "now" button runs ReinviteAction and the "later" button
 * runs ReinviteDismissAction. Both subscriptions are added to the inherited disposables, and
 * presenter must be set before the view is created.
 */
package com.evvelix.home.mlhome.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.ReinviteBinding
import app.dialog.callbacks.GuestActionListener
import callbacks.ReinviteAction
import callbacks.ReinviteDismissAction
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import app.api.model.DeviceUser
import app.lock.query.FragmentDispatchConsumer
import app.strings.UiEventDispatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import com.jakewharton.rxbinding3.view.clicks
import androidx.viewbinding.ViewBindings
import java.util.concurrent.TimeUnit

class ReinviteDialog : BaseDialogFragment() {

    private var _binding: ReinviteBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    @JvmField var presenter: GuestActionListener? = null

    /** The guest list's name for [presenter]. */
    var actionListener: GuestActionListener? get() = presenter; set(value) { presenter = value }

    /**
     * Filled in onViewCreated. It stays null when the argument is absent or of another type.
     */
    @JvmField var deviceUser: DeviceUser? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // removes the dialog title
        dialog?.let { dialog ->
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }

        val view = inflater.inflate(R.layout.reinvite, container, false)

        // a view the layout must contain is missing
        fun missingView(root: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val buttonLater = ViewBindings.findChildViewById(view, 2131296555) as FrameLayout? ?: missingView(view, 2131296555)
        val buttonNow = ViewBindings.findChildViewById(view, 2131296569) as FrameLayout? ?: missingView(view, 2131296569)
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        val root = view as LinearLayout
        // These TextView lookups only check that the views exist. A missing one throws with its
        // resource name, and the views themselves are not kept.
        ViewBindings.findChildViewById(view, 2131297361) as TextView? ?: missingView(view, 2131297361)
        ViewBindings.findChildViewById(view, 2131297362) as TextView? ?: missingView(view, 2131297362)
        ViewBindings.findChildViewById(view, 2131297388) as TextView? ?: missingView(view, 2131297388)
        ViewBindings.findChildViewById(view, 2131297402) as TextView? ?: missingView(view, 2131297402)
        _binding = ReinviteBinding(root, buttonLater, buttonNow)
        return root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding throws until the view is created again.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // A null bundle or a missing key makes this cast of null throw, and the catch
            // dismisses the dialog. The click wiring below still runs.
            deviceUser = arguments?.getParcelable<DeviceUser>("deviceUser") as DeviceUser
        } catch (e: Exception) {
            MLHomeApp.instance
            dismiss()
        }

        // Without a presenter the dialog is closed, but both buttons are still wired on the
        // current view.
        if (presenter == null) {
            dialog?.dismiss()
        }

        // The "now" button is the reinvite trigger. throttleFirst lets the first click through and
        // drops any more within 1000 ms.
        val buttonReinvite = binding.buttonNow
        disposables.add(
            buttonReinvite.clicks()
                .throttleFirst(
                    1000L,
                    TimeUnit.MILLISECONDS
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    FragmentDispatchConsumer(
                        2, ReinviteAction(this)
                    ), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
                )
        )

        // The "later" button cancels, using the same 1000 ms throttle but a different dispatcher
        // and action.
        val buttonCancel = binding.buttonLater
        disposables.add(
            buttonCancel.clicks()
                .throttleFirst(
                    1000L,
                    TimeUnit.MILLISECONDS
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    UiEventDispatcher(
                        3, ReinviteDismissAction(this)
                    ), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
                )
        )
    }

    companion object {
        const val NONE = 0
    }

}
