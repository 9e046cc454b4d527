/*
 * Shows a two-button dialog about a DeviceUser. onCreateView inflates the layout, checks that the
 * required child views exist, and keeps the root and both button frames in a binding that lives
 * from onCreateView until onDestroyView. onViewCreated reads the user from the "deviceUser"
 * argument and closes the dialog when that argument or presenter is missing. It then sends each
 * button's clicks through a one-second throttle to a consumer that wraps an action built from this
 * fragment. The subscriptions go into the inherited disposables.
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
import app.ui.binding.NewGuestInvitationBinding
import app.dialog.callbacks.FragmentConsumer
import app.dialog.callbacks.GuestActionListener
import app.dialog.callbacks.GuestInviteAction
import app.dialog.callbacks.InvitationDismissAction
import app.dialog.callbacks.ValueConsumer
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import app.api.model.DeviceUser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import com.jakewharton.rxbinding3.view.clicks
import androidx.viewbinding.ViewBindings
import java.util.concurrent.TimeUnit

class NewGuestInvitationDialog : BaseDialogFragment() {
    private var _binding: NewGuestInvitationBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    @JvmField var presenter: GuestActionListener? = null

    /** The guest list's name for [presenter]. */
    var actionListener: GuestActionListener? get() = presenter; set(value) { presenter = value }

    /**
     * Filled in onViewCreated from the "deviceUser" argument. It stays null when that argument
     * cannot be read.
     */
    @JvmField var deviceUser: DeviceUser? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // removes the dialog title
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // Inflating with attachToRoot false leaves attaching the view to the fragment machinery.
        val view = inflater.inflate(R.layout.new_guest_invitation, container, false)

        // a view the layout must contain is missing
        fun missingView(root: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val buttonLater = ViewBindings.findChildViewById(view, 2131296555) as FrameLayout? ?: missingView(view, 2131296555)
        val buttonNow = ViewBindings.findChildViewById(view, 2131296569) as FrameLayout? ?: missingView(view, 2131296569)
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        val root = view as LinearLayout
        // These four TextView lookups only check that the views are present. Their results are not
        // kept, so a missing ID fails here with its resource name.
        ViewBindings.findChildViewById(view, 2131297361) as TextView? ?: missingView(view, 2131297361)
        ViewBindings.findChildViewById(view, 2131297362) as TextView? ?: missingView(view, 2131297362)
        ViewBindings.findChildViewById(view, 2131297388) as TextView? ?: missingView(view, 2131297388)
        ViewBindings.findChildViewById(view, 2131297402) as TextView? ?: missingView(view, 2131297402)
        // The binding holds only the root and the two buttons, which are the views the click
        // wiring needs.
        _binding = NewGuestInvitationBinding(root, buttonLater, buttonNow)
        return root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference drops the view hierarchy while the fragment itself may live on.
        // binding then throws until the next onCreateView.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            // A null arguments bundle or a missing key makes this a cast of null to the non-null
            // DeviceUser type, which throws, and the catch dismisses the dialog. Execution still
            // goes on below.
            deviceUser = arguments?.getParcelable<DeviceUser>("deviceUser") as DeviceUser
        } catch (e: Exception) {
            MLHomeApp.instance
            dismiss()
        }

        // Without a presenter the dialog is closed, yet the click wiring below still runs on the
        // current view.
        if (presenter == null) {
            dialog?.dismiss()
        }

        val buttonNow = binding.buttonNow
        // throttleFirst lets the first click through and drops any more within the next 1000 ms,
        // so a double tap fires the action once.
        buttonNow.clicks()
            .throttleFirst(
                1000L,
                TimeUnit.MILLISECONDS
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ValueConsumer(
                    0, GuestInviteAction(this)
                ), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
            )
            .let { disposables.add(it) }

        // Same throttled wiring for the other button, but through FragmentConsumer with a dismiss
        // action.
        val buttonLater = binding.buttonLater
        disposables.add(
            buttonLater.clicks()
                .throttleFirst(
                    1000L,
                    TimeUnit.MILLISECONDS
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    FragmentConsumer(
                        0, InvitationDismissAction(this)
                    ), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
                )
        )
    }

    companion object {
        const val NONE = 0
    }
}
