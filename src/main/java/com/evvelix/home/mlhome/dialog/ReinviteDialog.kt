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
import com.evvelix.home.mlhome.data.model.DeviceUser
import app.lock.query.FragmentDispatchConsumer
import app.strings.UiEventDispatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import rx.RxDefaults
import ui.ViewClickObservable
import views.ViewLookup
import java.util.concurrent.TimeUnit

class ReinviteDialog : BaseDialogFragment() {

    private var _binding: ReinviteBinding? = null
    /**
     * Throws NullPointerException outside the onCreateView to onDestroyView span.
     */
    private val binding get() = _binding!!

    var presenter: GuestActionListener? = null

    var deviceUser: DeviceUser? = null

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

        val buttonLater = ViewLookup.find(2131296555, view) as FrameLayout? ?: missingView(view, 2131296555)
        val buttonNow = ViewLookup.find(2131296569, view) as FrameLayout? ?: missingView(view, 2131296569)
        val root = view as LinearLayout
        // Results unused: each call only demands that the view exists, failing through missingView
        // otherwise.
        ViewLookup.find(2131297361, view) as TextView? ?: missingView(view, 2131297361)
        ViewLookup.find(2131297362, view) as TextView? ?: missingView(view, 2131297362)
        ViewLookup.find(2131297388, view) as TextView? ?: missingView(view, 2131297388)
        ViewLookup.find(2131297402, view) as TextView? ?: missingView(view, 2131297402)
        _binding = ReinviteBinding(root, buttonLater, buttonNow)
        return root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views, since the fragment may outlive its view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // When "deviceUser" is absent, the non-null cast throws and the catch block dismisses
            // the dialog.
            deviceUser = arguments?.getParcelable<DeviceUser>("deviceUser") as DeviceUser
        } catch (e: Exception) {
            MLHomeApp.instance
            dismiss()
        }

        // Without a presenter the dialog is dismissed, but both buttons still get subscribed
        // below.
        if (presenter == null) {
            dialog?.dismiss()
        }

        val buttonReinvite = binding.buttonNow
        // Reinvite handles at most one tap per 1000 ms; later taps inside the window are dropped.
        disposables.add(
            ViewClickObservable.observe(buttonReinvite, "buttonNow", buttonReinvite)
                .throttleFirst(
                    1000L,
                    TimeUnit.MILLISECONDS
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    FragmentDispatchConsumer(
                        2, ReinviteAction(this)
                    ), RxDefaults.onError, RxDefaults.onComplete
                )
        )

        val buttonCancel = binding.buttonLater
        // The same one-tap-per-second throttle applies to cancel.
        disposables.add(
            ViewClickObservable.observe(buttonCancel, "buttonLater", buttonCancel)
                .throttleFirst(
                    1000L,
                    TimeUnit.MILLISECONDS
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    UiEventDispatcher(
                        3, ReinviteDismissAction(this)
                    ), RxDefaults.onError, RxDefaults.onComplete
                )
        )
    }

    companion object {
        const val NONE = 0
    }

}
