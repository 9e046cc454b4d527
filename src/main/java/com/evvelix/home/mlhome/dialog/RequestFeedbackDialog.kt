/*
 * Shows a feedback prompt in a dialog with a transparent, untitled window, and can open an email
 * chooser so the user can send feedback. onCreateView builds the view binding after checking that
 * each required child exists. onViewCreated reads whether the dialog was opened from settings and
 * wires throttled click streams: always on the two begin buttons, and on the don't-ask button only
 * outside settings. Each stream runs an action object built with this dialog. The binding lives
 * from onCreateView to onDestroyView, so it is set before onViewCreated reads it, and every
 * dismissal ends in onDismiss, which tells the optional FeedbackListener.
 */
package com.evvelix.home.mlhome.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ui.binding.FeedbackDialogBinding
import app.dialog.callbacks.SyncAndDismissFeedbackAction as DontAskAgainAction
import app.dialog.callbacks.ShowFeedbackButtonsAction
import app.dialog.callbacks.ShowNegativeFeedbackButtonsAction
import callbacks.ValidationError
import com.jakewharton.rxbinding3.view.clicks
import com.evvelix.home.mlhome.R
import dagger.android.support.AndroidSupportInjection
import java.util.concurrent.TimeUnit
import app.lock.query.Decryptor
import androidx.viewbinding.ViewBindings

class RequestFeedbackDialog : BaseDialogFragment() {

  /**
   * Optional receiver of the dismiss notification; while it is null, dismissals go unreported.
   */
  var feedbackListener: FeedbackListener? = null
  lateinit var localDataSvc: Decryptor
  /**
   * Non-null only between onCreateView and onDestroyView; every binding!! read relies on that
   * window.
   */
  private var binding: FeedbackDialogBinding? = null
  @JvmField var fromSettings: Boolean = true

  /**
   * Tries at most two intents with the same recipient, subject and body. The first is SENDTO,
   * whose mailto: data limits the matches to email apps. If starting that chooser throws, it falls
   * back to SEND, which any app that takes plain text can receive.
   */
  fun sendFeedbackEmail(subject: String, body: String) {
    val intent = Intent(Intent.ACTION_SENDTO)
    intent.type = "text/plain"
    intent.data = Uri.parse("mailto:")
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@support.example"))
    intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    intent.putExtra(Intent.EXTRA_TEXT, body)
    // The chooser title comes from a string resource, and the chooser asks the user to pick an app
    // each time.
    val chooser = Intent.createChooser(intent, getString(2131951844))
    try {
      startActivity(chooser)
    } catch (e: Exception) {
      // No app handles SENDTO with mailto:, fall back to a plain SEND intent
      val fallback = Intent(Intent.ACTION_SEND)
      // ACTION_SEND carries no mailto: data, so its type alone decides which apps match.
      fallback.type = "text/plain"
      fallback.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@support.example"))
      fallback.putExtra(Intent.EXTRA_SUBJECT, subject)
      fallback.putExtra(Intent.EXTRA_TEXT, body)
      startActivity(Intent.createChooser(fallback, getString(2131951844)))
    }
  }

  /**
   * Injection runs before super.onAttach, so the lateinit localDataSvc is already assigned
   * when the fragment's later lifecycle steps run. Reading it unassigned would throw.
   */
  override fun onAttach(context: Context) {
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // If arguments are missing, requireArguments throws, the dialog is dismissed and fromSettings
    // keeps its default of true. Setup below still runs. A missing key also yields true.
    try {
      fromSettings = requireArguments().getBoolean("ORIGIN_IS_USER", true)
    } catch (e: Exception) {
      dismiss()
    }

    val binding = binding!!
    // Touches on the container go to ValidationError, which is given this dialog.
    binding.container.setOnTouchListener(ValidationError(this))

    // From settings, the don't-ask button is hidden and gets no handler; otherwise its clicks run
    // DontAskAgainAction.
    if (fromSettings) {
      binding.buttonNegativeDontAsk.visibility = View.GONE
    } else {
      val dontAskAction: (Unit) -> Unit = DontAskAgainAction(this)
      // throttleFirst passes the first click and drops the rest for 1000 ms, so taps at 0, 400 and
      // 1200 ms run the action at 0 and 1200 only. Results arrive on the main thread, where the
      // action can touch views.
      val dontAskDispose =
        binding.buttonNegativeDontAsk.clicks()
          .throttleFirst(1000L, TimeUnit.MILLISECONDS)
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(dontAskAction, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION)
      // Each subscription goes into disposables, the inherited holder for this dialog's click
      // subscriptions.
      disposables.add(dontAskDispose)
    }

    // Yes and No both receive the binding, so their actions can change the dialog's buttons in
    // place; the same 1000 ms throttle applies to both.
    val yesAction: (Unit) -> Unit = ShowFeedbackButtonsAction(binding, this)
    val yesDispose =
      binding.buttonBeginYes.clicks()
        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(yesAction, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION)
    disposables.add(yesDispose)

    val noAction: (Unit) -> Unit = ShowNegativeFeedbackButtonsAction(binding, this)
    val noDispose =
      binding.buttonBeginNo.clicks()
        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(noAction, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION)
    disposables.add(noDispose)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // attachToRoot is false because the dialog, not the container, takes the returned view.
    val root = inflater.inflate(R.layout.feedback_dialog, container, false)

    // Every required child must be present; the first missing one is reported by resource name
    fun missingView(id: Int) =
      NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    // Each lookup casts to FrameLayout, so a child of another type throws ClassCastException
    // instead of the missing-view error.
    val layout = ViewBindings.findChildViewById(root, 2131296476) as FrameLayout? ?: throw missingView(2131296476)
    val layout1 = ViewBindings.findChildViewById(root, 2131296504) as FrameLayout? ?: throw missingView(2131296504)
    val layout2 = ViewBindings.findChildViewById(root, 2131296505) as FrameLayout? ?: throw missingView(2131296505)
    val layout3 = ViewBindings.findChildViewById(root, 2131296550) as FrameLayout? ?: throw missingView(2131296550)
    val layout4 = ViewBindings.findChildViewById(root, 2131296552) as FrameLayout? ?: throw missingView(2131296552)
    val layout5 = ViewBindings.findChildViewById(root, 2131296559) as FrameLayout? ?: throw missingView(2131296559)
    val layout6 = ViewBindings.findChildViewById(root, 2131296563) as FrameLayout? ?: throw missingView(2131296563)
    val layout7 = ViewBindings.findChildViewById(root, 2131296564) as FrameLayout? ?: throw missingView(2131296564)
    val layout8 = ViewBindings.findChildViewById(root, 2131296565) as FrameLayout? ?: throw missingView(2131296565)
    val layout9 = ViewBindings.findChildViewById(root, 2131296573) as FrameLayout? ?: throw missingView(2131296573)
    // The root itself must be a CoordinatorLayout or the cast throws; the binding receives it
    // twice, as root and as a member.
    val layout10 = root as CoordinatorLayout
    val layout11 = ViewBindings.findChildViewById(root, 2131297092) as FrameLayout? ?: throw missingView(2131297092)
    val layout12 = ViewBindings.findChildViewById(root, 2131297144) as FrameLayout? ?: throw missingView(2131297144)
    // This LinearLayout is only checked for presence; the binding does not keep it.
    ViewBindings.findChildViewById(root, 2131297512) as LinearLayout? ?: throw missingView(2131297512)

    val binding = FeedbackDialogBinding(
      layout10, layout, layout1, layout2, layout3, layout4, layout5, layout6,
      layout7, layout8, layout9, layout10, layout11, layout12)
    this.binding = binding
    val view = binding.root

    // Copying the dialog property into a local lets Kotlin smart-cast it after the null check.
    val dialog = dialog
    if (dialog != null) {
      val window = dialog.window
      if (window != null) {
        // With a transparent window background, only the layout's own drawing is visible.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      }
    }

    val dialog2 = dialog
    if (dialog2 != null) {
      val window2 = dialog2.window
      if (window2 != null) {
        // requestFeature has to run before the dialog's content is set, which is why it happens
        // here in onCreateView.
        window2.requestFeature(Window.FEATURE_NO_TITLE)
      }
    }

    return view
  }

  /**
   * Runs on every dismissal path, including the dismiss() in onViewCreated; the listener is told
   * only after the base class has handled the dismissal.
   */
  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)

    feedbackListener?.onFeedbackDismiss()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the view references held by a destroyed view; any binding!! read after this point
    // throws.
    binding = null
  }

  override fun onCancel(dialog: DialogInterface) {
    // Only forwards to the base class; the dismissal that follows a cancel still reaches
    // onDismiss.
    super.onCancel(dialog)
  }

  /**
   * Implemented by whoever must react when this dialog closes, whatever caused it to close.
   */
  interface FeedbackListener {
    fun onFeedbackDismiss()
  }

  /**
   * Holds two compile-time constants, both 0, and showMessage, a static entry point that forwards
   * straight to sendFeedbackEmail on the given dialog.
   */
  companion object {
    /** The Compose compiler's stability flag, which the decompiled callers read. */
    const val `$stable` = 0

    /** The value the decompiled consumers read before their branch. */
    const val DEFAULT_VALUE = 0

    /** The feedback actions' name for [sendFeedbackEmail]. */
    @JvmStatic
    fun showMessage(dialog: RequestFeedbackDialog, subject: String, body: String) = dialog.sendFeedbackEmail(subject, body)
  }
}
