/*
 * Shows a near-full-screen dialog whose body text depends on whether an invite is pending, and
 * routes its five tappable views to callback actions. onCreateView inflates the layout and builds
 * the binding by hand. onViewCreated restores hasPendingInvite from the arguments, sets the text,
 * and adds every subscription to the inherited disposables. onDestroyView drops the binding while
 * the base class clears those subscriptions. The hasPendingInvite setter is where the flag
 * changes: it stores the flag, pushes it to a subject whose subscriber receives it on the main
 * thread, and copies it into the arguments so onViewCreated can read it back.
 */
package com.evvelix.home.mlhome.dialog

import binding.AccountNeededBinding
import app.dialog.callbacks.AccountNeededDismissAction
import app.dialog.callbacks.AccountNeededDismissAction2
import app.dialog.callbacks.AccountNeededInvokeAction
import app.dialog.callbacks.AccountNeededStopAction
import app.dialog.callbacks.AccountNeededStoreLinkAction
import app.dialog.callbacks.MessageCallback
import app.dialog.callbacks.OpenStoreLinkAction
import app.dialog.callbacks.ThrowableIgnoreAction
import io.reactivex.internal.functions.Functions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.rxkotlin.subscribeBy
import com.jakewharton.rxbinding3.view.clicks
import androidx.viewbinding.ViewBindings

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.evvelix.home.mlhome.MLHomeApp

import java.util.concurrent.TimeUnit

/**
 * the 'welcome' dialog telling the user that an account is needed.
 * its text differs when an invite is pending
 */
class AccountNeededDialog : BaseDialogFragment() {

    companion object {
        const val DEFAULT_VALUE = 0

        /** The Compose compiler's stability flag, which the decompiled callers read. */
        const val `$stable` = 0

        /** The value the dispatching consumer (FragmentConsumerDispatcher) reads before it runs. */
        const val FLAGS = 0
    }

    /**
     * Non-null only between a successful onCreateView and onDestroyView; onViewCreated depends on
     * that window.
     */
    private var binding: AccountNeededBinding? = null
    var presenter: MessageCallback? = null
    /**
     * Assigning this property runs the setter, so every write, including the one in onViewCreated,
     * emits on the subject and rewrites the arguments.
     */
    var hasPendingInvite: Boolean = false
        set(value) {
            field = value
            pendingInviteSubject.onNext(value)
            val b = Bundle()
            b.putBoolean("hasPendingInvite", hasPendingInvite)
            // The whole arguments Bundle is replaced by a new one holding only this key, so any
            // other arguments set earlier are dropped.
            arguments = b
        }

    /**
     * Defaults to a no-op so onDismiss can call it unconditionally.
     */
    var onDismissCallback: () -> Unit = {}

    /** HomeActivity's name for [presenter]. */
    var callback: MessageCallback? get() = presenter; set(value) { presenter = value }

    /** HomeActivity's form of the [hasPendingInvite] setter. */
    @JvmName("updateHasPendingInvite")
    fun setHasPendingInvite(value: Boolean) {
        // Routes through the property setter, so the subject emission and the argument update
        // still happen.
        hasPendingInvite = value
    }

    /**
     * A PublishSubject replays nothing, so values emitted before the subscription in onViewCreated
     * are lost. That is why onViewCreated calls bindText directly after restoring the flag.
     */
    private val pendingInviteSubject = PublishSubject.create<Boolean>()


    /**
     * Picks one of two string resources from the current flag. Any exception is swallowed, for
     * example the IllegalStateException that Fragment.getResources throws when the fragment isn't
     * attached, so the text just stays as it was.
     */
    fun bindText(binding: AccountNeededBinding) {
        MLHomeApp.AppUtils.logMessage("welcome", "updating tag $hasPendingInvite")
        try {
            binding.bodyText.text =
                    if (hasPendingInvite) {
                        resources.getString(2131952135)
                    } else {
                        resources.getString(2131951979)
                    }
        } catch (ignored: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.requestFeature(Window.FEATURE_SWIPE_TO_DISMISS)
        // The transparent window background leaves only the inflated layout's own drawing visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        val inflatedView = inflater.inflate(2131492943, container, false)

        // bind every required view; the first one missing is reported by its id
        var missingId = 2131296311
        val actionButton = ViewBindings.findChildViewById(inflatedView, 2131296311) as ImageButton?
        if (actionButton != null) {
            missingId = 2131296522
            val buttonClose = ViewBindings.findChildViewById(inflatedView, 2131296522) as FrameLayout?
            if (buttonClose != null) {
                missingId = 2131296559
                val helpText = ViewBindings.findChildViewById(inflatedView, 2131296559) as TextView?
                if (helpText != null) {
                    // The root is cast without a check, so a layout whose root isn't a
                    // RelativeLayout fails here with ClassCastException.
                    val rootView = inflatedView as RelativeLayout
                    missingId = 2131296967
                    val linkVaultEnterprise = ViewBindings.findChildViewById(inflatedView, 2131296967) as LinearLayout?
                    if (linkVaultEnterprise != null) {
                        missingId = 2131296968
                        val linkText = ViewBindings.findChildViewById(inflatedView, 2131296968) as TextView?
                        if (linkText != null) {
                            missingId = 2131297397
                            val bodyText = ViewBindings.findChildViewById(inflatedView, 2131297397) as TextView?
                            if (bodyText != null) {
                                missingId = 2131297402
                                // This view must exist but is not kept in the binding.
                                if (ViewBindings.findChildViewById(inflatedView, 2131297402) as TextView? != null) {
                                    missingId = 2131297505
                                    val veImageFrame = ViewBindings.findChildViewById(inflatedView, 2131297505) as FrameLayout?
                                    if (veImageFrame != null) {
                                        binding =
                                                AccountNeededBinding(
                                                    rootView,
                                                    actionButton,
                                                    buttonClose,
                                                    helpText,
                                                    linkVaultEnterprise,
                                                    linkText,
                                                    bodyText,
                                                    veImageFrame
                                                )
                                        return rootView
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null. missingId then holds the id of the first
        // absent view; for example, if actionButton is found but buttonClose isn't, it is
        // 2131296522.
        val resourceName = inflatedView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // super runs first so the base class clears the click subscriptions before the views they
        // reference are released.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the framework's own dismiss handling, on every dismissal, including swipe and
        // back.
        onDismissCallback.invoke()
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // Both sides are 95% of the screen, truncated by toInt. For example, 1080×2340 pixels
            // gives a 1026×2223 window.
            val w = (resources.displayMetrics.widthPixels * 0.95).toInt()
            val h = (resources.displayMetrics.heightPixels * 0.95).toInt()
            dialog?.window?.setLayout(w, h)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            // Writing the property here goes through the setter, which emits before the subject
            // has any subscriber and rebuilds the arguments. Any exception from that is ignored.
            hasPendingInvite = arguments?.getBoolean("hasPendingInvite", false) ?: false
        } catch (ignored: Exception) {
        }

        // Cannot be null here, because onCreateView either built the binding or threw.
        val b = binding!!

        // Underline is added to the existing paint flags.
        b.linkText.paintFlags = b.linkText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        b.helpText.paintFlags = b.helpText.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // Sets the initial text, since the subject emission from the line above reached no one.
        bindText(b)

        // subscribeOn has no real effect on a subject; observeOn makes each later flag value reach
        // AccountNeededInvokeAction, with this dialog and the binding, on the main thread. Errors
        // go to ThrowableIgnoreAction.
        disposables.add(
            pendingInviteSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = ThrowableIgnoreAction.INSTANCE,
                    onNext = AccountNeededInvokeAction(this, b)
                )
        )

        // throttleFirst passes the first click and drops others for 1000 ms. For example, taps at
        // 0, 400 and 1100 ms yield clicks at 0 and 1100. Functions.ON_ERROR_MISSING sends any
        // stream error to RxJavaPlugins as OnErrorNotImplementedException.
        disposables.add(
            b.actionButton.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    AccountNeededStopAction(this),
                    Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION
                )
        )

        // Help text clicks go to AccountNeededDismissAction, with the same one-second throttle.
        disposables.add(
            b.helpText.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    AccountNeededDismissAction(this),
                    Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION
                )
        )

        // Close button clicks go to a separate action, AccountNeededDismissAction2.
        disposables.add(
            b.buttonClose.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    AccountNeededDismissAction2(this),
                    Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION
                )
        )

        // The image frame and the link row below each send their clicks to their own store-link
        // action.
        disposables.add(
            b.veImageFrame.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    OpenStoreLinkAction(this),
                    Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION
                )
        )

        disposables.add(
            b.linkVaultEnterprise.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    AccountNeededStoreLinkAction(this),
                    Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION
                )
        )
    }
}
