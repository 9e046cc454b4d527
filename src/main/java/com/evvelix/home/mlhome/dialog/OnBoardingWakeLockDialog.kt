/*
 * Shows a near-full-screen setup dialog for a Lock. onCreateView checks the layout's required
 * views and gathers them into an OnBoardingWakeLockBinding that holds a nested header binding.
 * onViewCreated reads the lock from the "lock" argument and picks a drawable and a guideline for
 * its model. It moves the indicator frame onto that guideline with a ConstraintSet and posts a
 * PostedTask 200 ms later on the main looper. Throttled clicks on the close button feed a
 * WakeLockDismissAction, and dismissal is forwarded to dismissListener.
 */
package com.evvelix.home.mlhome.dialog

import app.lock.callbacks2.UiActionConsumer
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import app.ui.binding.HeaderStatusBinding
import app.ui.binding.OnBoardingWakeLockBinding
import bindings.WakeLockHeaderBinding
import app.dialog.callbacks.WakeLockDismissAction
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.Lock
import com.evvelix.home.mlhome.data.model.enums.ModelID as LockModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import tasks.PostedTask
import com.jakewharton.rxbinding3.view.clicks
import androidx.viewbinding.ViewBindings
import java.util.concurrent.TimeUnit

class OnBoardingWakeLockDialog : BaseDialogFragment() {
    private var _binding: OnBoardingWakeLockBinding? = null
    private val binding get() = _binding!!

    /**
     * Set from the arguments in onViewCreated. If it stays null, all model-specific image and
     * constraint setup is skipped.
     */
    var lock: Lock? = null

    /**
     * Notified from onDismiss after the base class has handled the dismissal.
     */
    var dismissListener: OnDismissListener? = null

    /**
     * A single callback with no arguments, so the listener learns only that the dialog closed.
     */
    interface OnDismissListener {
        fun onDismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // removes the dialog title
        dialog?.let { dialog ->
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
        // Window features must be requested before the dialog's content is set, which is why these
        // requests come before the layout is inflated.
        dialog?.let {
            it.window?.requestFeature(Window.FEATURE_SWIPE_TO_DISMISS)
        }
        // transparent window background
        dialog?.let {
            // Replaces the window's default background with a transparent drawable, so only the
            // inflated layout is drawn.
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val view = inflater.inflate(R.layout.on_boarding_wake_lock, container, false)

        // a view the layout must contain is missing
        fun missingView(root: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        ViewBindings.findChildViewById(view, 2131296448) as Guideline? ?: missingView(view, 2131296448)
        val buttonClose = ViewBindings.findChildViewById(view, 2131296522) as FrameLayout? ?: missingView(view, 2131296522)
        ViewBindings.findChildViewById(view, 2131296547) as FrameLayout? ?: missingView(view, 2131296547)
        // The result of this bind is not kept. Only the header's own status binding further down
        // is stored.
        val statusInclude = ViewBindings.findChildViewById<View>(view, 2131296572) ?: missingView(view, 2131296572)
        HeaderStatusBinding.bind(statusInclude)
        // These guideline lookups only check presence. Four of the same IDs come back in
        // onViewCreated as the anchors the indicator frame is moved to, so they must stay in the
        // layout.
        ViewBindings.findChildViewById(view, 2131296627) as Guideline? ?: missingView(view, 2131296627)
        ViewBindings.findChildViewById(view, 2131296628) as Guideline? ?: missingView(view, 2131296628)
        ViewBindings.findChildViewById(view, 2131296629) as Guideline? ?: missingView(view, 2131296629)
        ViewBindings.findChildViewById(view, 2131296630) as Guideline? ?: missingView(view, 2131296630)
        ViewBindings.findChildViewById(view, 2131296632) as Guideline? ?: missingView(view, 2131296632)
        // The header's children are looked up inside headerView rather than the root, so these IDs
        // resolve only within the header subtree.
        val headerView = ViewBindings.findChildViewById<View>(view, 2131296730) ?: missingView(view, 2131296730)

        ViewBindings.findChildViewById(headerView, 2131296548) as FrameLayout? ?: missingView(headerView, 2131296548)
        // This bare cast throws ClassCastException unless the header is a FrameLayout. The cast
        // value is not used further.
        headerView as FrameLayout
        val headerStatusView = ViewBindings.findChildViewById<View>(headerView, 2131296751) ?: missingView(headerView, 2131296751)
        val headerStatus = HeaderStatusBinding.bind(headerStatusView)
        val headerIcon = ViewBindings.findChildViewById(headerView, 2131296888) as ImageView? ?: missingView(headerView, 2131296888)
        ViewBindings.findChildViewById(headerView, 2131296890) as ConstraintLayout? ?: missingView(headerView, 2131296890)
        ViewBindings.findChildViewById(headerView, 2131296950) as TextView? ?: missingView(headerView, 2131296950)
        ViewBindings.findChildViewById(headerView, 2131296985) as ConstraintLayout? ?: missingView(headerView, 2131296985)
        ViewBindings.findChildViewById(headerView, 2131296991) as Guideline? ?: missingView(headerView, 2131296991)
        ViewBindings.findChildViewById(headerView, 2131297452) as TextView? ?: missingView(headerView, 2131297452)
        ViewBindings.findChildViewById(headerView, 2131297522) as TextView? ?: missingView(headerView, 2131297522)
        // Of the header, only its status binding and its icon are kept for later use.
        val header = WakeLockHeaderBinding(headerStatus, headerIcon)

        // The layout's root must be a RelativeLayout, or this cast throws.
        val root = view as RelativeLayout
        val indicatorFrame = ViewBindings.findChildViewById(view, 2131296847) as FrameLayout? ?: missingView(view, 2131296847)
        val indicatorImage = ViewBindings.findChildViewById(view, 2131296848) as ImageView? ?: missingView(view, 2131296848)
        ViewBindings.findChildViewById(view, 2131296849) as Guideline? ?: missingView(view, 2131296849)
        ViewBindings.findChildViewById(view, 2131296850) as Guideline? ?: missingView(view, 2131296850)
        ViewBindings.findChildViewById(view, 2131296851) as Guideline? ?: missingView(view, 2131296851)
        val lockImage = ViewBindings.findChildViewById(view, 2131296887) as ImageView? ?: missingView(view, 2131296887)
        ViewBindings.findChildViewById(view, 2131296889) as ConstraintLayout? ?: missingView(view, 2131296889)
        ViewBindings.findChildViewById(view, 2131296949) as TextView? ?: missingView(view, 2131296949)
        val layoutContainer = ViewBindings.findChildViewById(view, 2131296984) as ConstraintLayout? ?: missingView(view, 2131296984)
        ViewBindings.findChildViewById(view, 2131296990) as Guideline? ?: missingView(view, 2131296990)
        ViewBindings.findChildViewById(view, 2131297451) as TextView? ?: missingView(view, 2131297451)
        val viewSwitcher = ViewBindings.findChildViewById(view, 2131297511) as ViewSwitcher? ?: missingView(view, 2131297511)
        val statusText = ViewBindings.findChildViewById(view, 2131297521) as TextView? ?: missingView(view, 2131297521)
        val progressBar = ViewBindings.findChildViewById(view, 2131297524) as ProgressBar? ?: missingView(view, 2131297524)
        // Only the views that onViewCreated, showProgress or PostedTask may touch go into the
        // binding; the other lookups above only check that the views exist.
        _binding = OnBoardingWakeLockBinding(
            root, buttonClose, header, indicatorFrame, indicatorImage,
            lockImage, layoutContainer, viewSwitcher, statusText, progressBar
        )
        return root
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // The size is 95% of the screen in each direction, truncated by toInt. For example, a
            // 1080 × 2340 px display gives 1026 × 2223 px.
            val width = (resources.displayMetrics.widthPixels * 0.95).toInt()
            val height = (resources.displayMetrics.heightPixels * 0.95).toInt()
            // This runs in onStart, after the dialog's window exists, so these sizes replace the
            // window's default layout size.
            dialog?.window?.setLayout(width, height)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
        // Runs after super.onDismiss, so the listener is called once the base dismissal has been
        // handled.
        dismissListener?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            // As with the other dialogs, a missing argument makes this cast throw and the catch
            // dismisses the dialog, but setup below still runs with lock left null.
            lock = arguments?.getParcelable<Lock>("lock") as Lock
        } catch (e: Exception) {
            MLHomeApp.instance
            dismiss()
        }

        // The local copy reads _binding once. It throws here if the view has already been
        // destroyed.
        val binding = this.binding
        lock?.let { lock ->
            val lockImage: Int?
            val guideline: Int?
            when (lock.modelID) {
                // Each supported model maps to a drawable and to the guideline the indicator
                // should sit on. The guideline IDs are the ones checked in onCreateView.
                LockModel.INDOOR_PADLOCK -> {
                    lockImage = 2131165851
                    guideline = 2131296627
                }
                LockModel.OUTDOOR_PADLOCK -> {
                    lockImage = 2131165853
                    guideline = 2131296628
                }
                LockModel.PORTABLE_LOCK_BOX -> {
                    lockImage = 2131165855
                    guideline = 2131296629
                }
                LockModel.WALL_MOUNT_LOCK_BOX -> {
                    lockImage = 2131165857
                    guideline = 2131296630
                }
                else -> {
                    // An unsupported model dismisses the dialog, but the nulls below mean no image
                    // is set and no constraint change or delayed task happens.
                    dismiss()
                    lockImage = null
                    guideline = null
                }
            }

            lockImage?.let { binding.lockImage.setImageResource(it) }

            // The set is cloned from the current container, edited, then applied back, so only the
            // indicator frame's constraints change.
            guideline?.let { guidelineId ->
                ConstraintSet()
                    .also { it.clone(binding.container) }
                    .also { set ->
                        val layout = set.getConstraint(binding.indicatorFrame.id)?.layout

                        // anchors the indicator to the guideline of this lock model
                        layout?.bottomToBottom = guidelineId
                        // -1 is ConstraintSet.UNSET. Clearing these four links leaves
                        // bottomToBottom to the chosen guideline as the only one of the edited
                        // anchors still set.
                        layout?.startToStart = -1
                        layout?.endToEnd = -1
                        layout?.topToTop = -1
                        layout?.bottomToTop = -1
                    }
                    .applyTo(binding.container)

                // The task is posted with a delay so the applied constraints can take effect
                // first. It keeps this fragment and the binding until it runs.
                Handler(Looper.getMainLooper()).postDelayed(
                    PostedTask(1, this, binding),
                    LOCK_ICON_UPDATE_DELAY
                )
            }
        }

        // The close button follows the same 1000 ms throttle as the other dialogs and is tracked
        // in disposables.
        val buttonDone = binding.buttonClose
        disposables.add(
            buttonDone.clicks()
                .throttleFirst(
                    1000L,
                    TimeUnit.MILLISECONDS
                )
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    UiActionConsumer(
                        2, WakeLockDismissAction(this)
                    ), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
                )
        )

        // The model switch is repeated for the header's small icon. An unsupported model reaches
        // dismiss() a second time here.
        lock?.let { lock ->
            val headerIcon: Int? = when (lock.modelID) {
                LockModel.INDOOR_PADLOCK -> 2131165850
                LockModel.OUTDOOR_PADLOCK -> 2131165852
                LockModel.PORTABLE_LOCK_BOX -> 2131165854
                LockModel.WALL_MOUNT_LOCK_BOX -> 2131165856
                else -> {
                    dismiss()
                    null
                }
            }
            headerIcon?.let { icon ->
                this.binding.header.icon.setImageResource(icon)
            }
        }
        // The header label is set whether or not a lock was read.
        this.binding.header.headerBinding.label.text = resources.getString(R.string.setting_up_label)
    }

    fun showProgress() {
        // Any exception is swallowed, including the one the binding getter throws once the view is
        // gone, so a late call does nothing.
        try {
            binding.progressBar.visibility = View.VISIBLE
            binding.statusText.visibility = View.INVISIBLE
        } catch (e: Exception) {

        }
    }

    companion object {
        const val NONE = 0
        /**
         * Delay in milliseconds between repositioning the indicator and running PostedTask.
         */
        private const val LOCK_ICON_UPDATE_DELAY = 200L

        /** The value the dispatching consumer (FragmentConsumerDispatcher) reads before it runs. */
        const val FLAGS = 0
    }
}
