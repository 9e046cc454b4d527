/*
 * Switches the feedback dialog from its prompt to the negative button row and wires its four
 * buttons. Each button's clicks keep only the first in any one-second window, arrive on the main
 * thread, and run one action through ActionConsumer. All four Disposables join the dialog's
 * CompositeDisposable. Don't-ask clears data and dismisses; send-feedback and get-help dismiss and
 * show a message; maybe-later logs and dismisses.
 */
package app.dialog.callbacks;

import android.widget.FrameLayout;

import com.evvelix.home.mlhome.dialog.RequestFeedbackDialog;

import app.ui.binding.FeedbackDialogBinding;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowNegativeFeedbackButtonsAction extends Lambda<Unit> implements Function1<Unit, Unit> {
    public final FeedbackDialogBinding $this_with;
    public final RequestFeedbackDialog this$0;

    public ShowNegativeFeedbackButtonsAction(FeedbackDialogBinding feedbackDialogBinding, RequestFeedbackDialog requestFeedbackDialog) {
        super(1);
        this.$this_with = feedbackDialogBinding;
        this.this$0 = requestFeedbackDialog;
    }

    @Override
    public final Unit invoke(Unit unit) {
        // The prompt is set to View.GONE (8) and the negative row to View.VISIBLE (0) before any
        // button is subscribed.
        this.$this_with.feedbackPrompt.setVisibility(8);
        this.$this_with.negativeButtons.setVisibility(0);
        int stable = RequestFeedbackDialog.$stable;
        RequestFeedbackDialog requestFeedbackDialog = this.this$0;
        FeedbackDialogBinding feedbackDialogBinding = this.$this_with;
        FrameLayout buttonNegativeDontAsk = feedbackDialogBinding.buttonNegativeDontAsk;
        io.reactivex.Observable clicks = com.jakewharton.rxbinding3.view.RxView.clicks(buttonNegativeDontAsk);
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Ignore repeated taps within one second and deliver on the main thread
        io.reactivex.Observable throttleFirst = clicks.throttleFirst(1000L, timeUnit).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        SyncAndDismissFeedbackAction syncAndDismissFeedbackAction = new SyncAndDismissFeedbackAction(requestFeedbackDialog);
        // ActionConsumer indices 0 and 1 both null-check and invoke the function, so the 0 used
        // here and the 1 used for maybe-later behave the same way.
        ActionConsumer dontAskConsumer = new ActionConsumer(0, syncAndDismissFeedbackAction);
        io.reactivex.functions.Consumer<Throwable> errorConsumer = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING;
        // ON_ERROR_MISSING is RxJava's default error handler. An error reaching it is routed to
        // RxJavaPlugins.onError and is not handled by this dialog.
        io.reactivex.functions.Action completeAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
        io.reactivex.disposables.Disposable subscribe = throttleFirst.subscribe(dontAskConsumer, errorConsumer, completeAction);
        io.reactivex.disposables.CompositeDisposable disposables = requestFeedbackDialog.disposables;
        // Every later subscription joins the same CompositeDisposable, so a single dispose stops
        // all four buttons. Invoking this action again adds a fresh set of subscriptions on top.
        disposables.add(subscribe);
        FrameLayout buttonNegativeFeedback = feedbackDialogBinding.buttonNegativeFeedback;
        io.reactivex.Observable throttleFirst2 = com.jakewharton.rxbinding3.view.RxView.clicks(buttonNegativeFeedback).throttleFirst(1000L, timeUnit).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        SendFeedbackAction sendFeedbackAction = new SendFeedbackAction(requestFeedbackDialog);
        disposables.add(throttleFirst2.subscribe(new ActionConsumer(0, sendFeedbackAction), errorConsumer, completeAction));
        FrameLayout buttonGetHelp = feedbackDialogBinding.buttonGetHelp;
        io.reactivex.Observable throttleFirst3 = com.jakewharton.rxbinding3.view.RxView.clicks(buttonGetHelp).throttleFirst(1000L, timeUnit).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ShowFeedbackMessageAction showFeedbackMessageAction = new ShowFeedbackMessageAction(requestFeedbackDialog);
        disposables.add(throttleFirst3.subscribe(new ActionConsumer(0, showFeedbackMessageAction), errorConsumer, completeAction));
        FrameLayout buttonNegativeMaybeLater = feedbackDialogBinding.buttonNegativeMaybeLater;
        io.reactivex.Observable throttleFirst4 = com.jakewharton.rxbinding3.view.RxView.clicks(buttonNegativeMaybeLater).throttleFirst(1000L, timeUnit).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // Maybe-later on this row logs with the same arguments as SyncAndDismissFeedbackAction
        // but, unlike don't-ask, does not call clearData.
        TrackDismissAction trackDismissAction = new TrackDismissAction(requestFeedbackDialog);
        disposables.add(throttleFirst4.subscribe(new ActionConsumer(1, trackDismissAction), errorConsumer, completeAction));
        return Unit.INSTANCE;
    }
}
