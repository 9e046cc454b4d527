/*
 * Shows a dialog for one guest of a device with three buttons, revoke, delete and cancel. Each
 * button hands its throttled clicks to an action object built with this dialog. onCreateView drops
 * the title bar, inflates the layout and checks its required children; onViewCreated then reads
 * the guest and device ID from the arguments and wires the buttons. The caller has to set the
 * listener, under either property name, before the view is created, or the dialog dismisses
 * itself.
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
import bindings.RevokeGuestBinding
import app.dialog.callbacks.DeleteGuestAction
import app.dialog.callbacks.DismissGuestAction
import app.dialog.callbacks.GuestActionListener
import app.dialog.callbacks.RevokeGuestAction
import com.jakewharton.rxbinding3.view.clicks
import com.evvelix.home.mlhome.R
import app.api.model.DeviceUser
import java.util.concurrent.TimeUnit
import androidx.viewbinding.ViewBindings

class RevokeGuestDialog : BaseDialogFragment() {

  /**
   * Both lateinit values are assigned only from the arguments in onViewCreated; before that, or if
   * reading fails, reading them throws UninitializedPropertyAccessException.
   */
  lateinit var deviceUser: DeviceUser
  lateinit var deviceId: String

  /**
   * This property and actionListener read and write this one field, so setting either is enough.
   */
  var guestActionListener: GuestActionListener? = null

  /** The guest list's name for [guestActionListener]. */
  var actionListener: GuestActionListener? get() = guestActionListener; set(value) { guestActionListener = value }
  /**
   * Set in onCreateView and cleared in onDestroyView; onViewCreated depends on it being set.
   */
  private var binding: RevokeGuestBinding? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // The title feature is requested before inflation, while the dialog's content is not yet set.
    if (dialog != null && dialog!!.window != null) {
      dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
    }

    val root = inflater.inflate(R.layout.revoke_guest, container, false)

    // Every required child must be present; the first missing one is reported by resource name
    fun missingView(id: Int) =
      NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    val layout = ViewBindings.findChildViewById(root, 2131296508) as FrameLayout? ?: throw missingView(2131296508)
    val layout1 = ViewBindings.findChildViewById(root, 2131296535) as FrameLayout? ?: throw missingView(2131296535)
    val layout2 = ViewBindings.findChildViewById(root, 2131296578) as FrameLayout? ?: throw missingView(2131296578)
    // The root must be a LinearLayout or the cast throws; the two TextViews below are only
    // checked, not bound.
    val layout3 = root as LinearLayout
    ViewBindings.findChildViewById(root, 2131297388) as TextView? ?: throw missingView(2131297388)
    ViewBindings.findChildViewById(root, 2131297402) as TextView? ?: throw missingView(2131297402)

    binding = RevokeGuestBinding(layout3, layout, layout1, layout2)
    return layout3
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    try {
      // A missing argument makes the cast to a non-null type throw and lands in the catch; if only
      // deviceId fails, deviceUser stays assigned.
      deviceUser = arguments?.getParcelable<DeviceUser>("deviceUser") as DeviceUser
      deviceId = arguments?.getString("deviceId") as String
    } catch (e: Exception) {
      // dismiss() does not end this method, so the buttons below are still wired.
      dismiss()
    }

    // Without a listener, the dialog closes at once.
    if (guestActionListener == null) dialog?.dismiss()

    val revokeGuest = binding!!
    // Revoke, delete and cancel share one pattern: throttleFirst keeps the first click in each
    // 1000 ms window, handling runs on the main thread, and the subscription is added to
    // disposables.
    val revokeAction: (Unit) -> Unit = RevokeGuestAction(this)
    val revokeDispose =
      revokeGuest.buttonRevoke.clicks()
        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(revokeAction, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION)
    disposables.add(revokeDispose)

    val deleteAction: (Unit) -> Unit = DeleteGuestAction(this)
    val deleteDispose =
      revokeGuest.buttonDelete.clicks()
        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(deleteAction, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION)
    disposables.add(deleteDispose)

    val cancelAction: (Unit) -> Unit = DismissGuestAction(this)
    val cancelDispose =
      revokeGuest.buttonCancel.clicks()
        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(cancelAction, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION)
    disposables.add(cancelDispose)
  }

  companion object {
    /** The value the dispatching consumer (FragmentDispatchConsumer kind 3) reads before it runs. */
    const val DEFAULT_VALUE = 0

    /** The Compose compiler's stability flag, which the decompiled callers read. */
    const val `$stable` = 0
  }
}
