/*
 * Asks the user to confirm accepting an invite, showing who sent it and for which user.
 * onCreateView builds the binding from the inflated layout. onViewCreated reads user, from and
 * inviteId from the arguments, fills the two texts, and wires the accept and cancel frames to
 * callback actions through throttled click streams stored in the inherited disposables. If any
 * argument is missing, the dialog dismisses itself before touching the views.
 */
package com.evvelix.home.mlhome.dialog

import app.ui.binding.InfoPanelBinding
import app.dialog.callbacks.ConfirmAcceptDismissAction
import app.dialog.callbacks.ConfirmAcceptInviteAction
import app.dialog.callbacks.MessageCallback
import io.reactivex.internal.functions.Functions
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding3.view.clicks
import androidx.viewbinding.ViewBindings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import java.util.concurrent.TimeUnit

class ConfirmAcceptInviteDialog : BaseDialogFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }


    private var binding: InfoPanelBinding? = null
    /**
     * These three lateinit fields are set only in onViewCreated. Reading them earlier, or after a
     * failed read, throws UninitializedPropertyAccessException.
     */
    lateinit var user: String
    lateinit var inviteId: String
    lateinit var from: String
    @JvmField var presenter: MessageCallback? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title feature has to be requested before content is added, which is why it happens
        // here.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        val inflatedView = inflater.inflate(2131492939, container, false)

        // bind every required view; the first one missing is reported by its id
        var missingId = 2131296497
        val buttonAccept = ViewBindings.findChildViewById(inflatedView, 2131296497) as FrameLayout?
        if (buttonAccept != null) {
            missingId = 2131296508
            val buttonCancel = ViewBindings.findChildViewById(inflatedView, 2131296508) as FrameLayout?
            if (buttonCancel != null) {
                // An unchecked cast: a layout whose root isn't a LinearLayout fails with
                // ClassCastException.
                val rootView = inflatedView as LinearLayout
                missingId = 2131297387
                val primaryText = ViewBindings.findChildViewById(inflatedView, 2131297387) as TextView?
                if (primaryText != null) {
                    missingId = 2131297388
                    // This view must exist but is not kept in the binding.
                    if (ViewBindings.findChildViewById(inflatedView, 2131297388) as TextView? != null) {
                        missingId = 2131297402
                        val secondaryText = ViewBindings.findChildViewById(inflatedView, 2131297402) as TextView?
                        if (secondaryText != null) {
                            binding = InfoPanelBinding(
                                rootView,
                                buttonAccept,
                                buttonCancel,
                                primaryText,
                                secondaryText
                            )
                            return rootView
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId names the first view that was
        // absent.
        val resourceName = inflatedView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // super runs first so the click subscriptions are cleared before the binding is released.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            // A missing key gives null, and the cast to String then throws. Keys are read in the
            // order user, from, inviteId, so a missing user leaves the other two uninitialized;
            // the catch dismisses before any view work.
            user = arguments?.getString("user") as String
            from = arguments?.getString("from") as String
            inviteId = arguments?.getString("inviteId") as String
        } catch (err: Exception) {
            dismiss()
            return
        }

        val b = binding!!
        // String.format uses the default locale. The sender fills the first string and the user
        // fills the second.
        b.titleText.text = String.format(resources.getString(2131951875), from)
        b.detailsText.text = String.format(resources.getString(2131952285), user)

        val buttonAccept = b.centerFrame
        // Both buttons throttle at 1500 ms, so for example taps at 0, 1000 and 1600 ms deliver
        // only the first and the last.
        disposables.add(
            buttonAccept.clicks()
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ConfirmAcceptInviteAction(this),
                    Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION
                )
        )

        // Clicks on the view from currentFrame go to ConfirmAcceptDismissAction. The click streams
        // and stream errors are handled as with the accept view.
        val buttonCancel = b.currentFrame
        disposables.add(
            buttonCancel.clicks()
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ConfirmAcceptDismissAction(this),
                    Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION
                )
        )
    }
}
