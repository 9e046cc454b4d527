package app.dialog.callbacks;

import android.widget.FrameLayout;

import com.evvelix.home.mlhome.dialog.RequestFeedbackDialog;

import app.ui.binding.FeedbackDialogBinding;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Negative-answer counterpart of ShowFeedbackButtonsAction. fromSettings is not checked here, so
 * all four buttons are always shown and wired.
 */
public final class ShowNegativeFeedbackButtonsAction extends Lambda implements Function1<Unit, Unit> {
    public final FeedbackDialogBinding $this_with;
    public final RequestFeedbackDialog this$0;

    public ShowNegativeFeedbackButtonsAction(FeedbackDialogBinding feedbackDialogBinding, RequestFeedbackDialog requestFeedbackDialog) {
        super(1);
        this.$this_with = feedbackDialogBinding;
        this.this$0 = requestFeedbackDialog;
    }

    @Override
    public final Unit invoke(Unit unit) {
        // 8 is View.GONE and 0 is View.VISIBLE.
        this.$this_with.feedbackPrompt.setVisibility(8);
        this.$this_with.negativeButtons.setVisibility(0);
        int stable = RequestFeedbackDialog.$stable;
        RequestFeedbackDialog requestFeedbackDialog = this.this$0;
        FeedbackDialogBinding feedbackDialogBinding = this.$this_with;
        FrameLayout buttonNegativeDontAsk = feedbackDialogBinding.buttonNegativeDontAsk;
        m6.q_2 clicks = L0.a_2.b(buttonNegativeDontAsk, "buttonNegativeDontAsk", buttonNegativeDontAsk);
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Ignore repeated taps within one second and deliver on the main thread
        m6.q_2 throttleFirst = clicks.t(1000L, timeUnit).n(o6.a_2.a());
        SyncAndDismissFeedbackAction syncAndDismissFeedbackAction = new SyncAndDismissFeedbackAction(requestFeedbackDialog);
        // Each button uses a different consumer class and index. Changing a pair changes the
        // forwarding path that tap takes.
        DialogActionConsumer dontAskConsumer = new DialogActionConsumer(0, syncAndDismissFeedbackAction);
        s6.a_2.g_2 errorConsumer = s6.a_2.e;
        s6.a_2.b_2 completeAction = s6.a_2.c;
        // All four subscriptions share one error handler and one completion handler, and each is
        // added to the dialog's disposables.
        u6.k_2 subscribe = throttleFirst.q(dontAskConsumer, errorConsumer, completeAction);
        p6.b_2 disposables = requestFeedbackDialog.disposables;
        disposables.c(subscribe);
        FrameLayout buttonNegativeFeedback = feedbackDialogBinding.buttonNegativeFeedback;
        m6.q_2 throttleFirst2 = L0.a_2.b(buttonNegativeFeedback, "buttonNegativeFeedback", buttonNegativeFeedback).t(1000L, timeUnit).n(o6.a_2.a());
        SendFeedbackAction sendFeedbackAction = new SendFeedbackAction(requestFeedbackDialog);
        disposables.c(throttleFirst2.q(new DialogEventConsumer(0, sendFeedbackAction), errorConsumer, completeAction));
        FrameLayout buttonGetHelp = feedbackDialogBinding.buttonGetHelp;
        m6.q_2 throttleFirst3 = L0.a_2.b(buttonGetHelp, "buttonGetHelp", buttonGetHelp).t(1000L, timeUnit).n(o6.a_2.a());
        ShowFeedbackMessageAction showFeedbackMessageAction = new ShowFeedbackMessageAction(requestFeedbackDialog);
        // ActionConsumer index 0 invokes this callback directly with the tap item.
        disposables.c(throttleFirst3.q(new ActionConsumer(0, showFeedbackMessageAction), errorConsumer, completeAction));
        FrameLayout buttonNegativeMaybeLater = feedbackDialogBinding.buttonNegativeMaybeLater;
        m6.q_2 throttleFirst4 = L0.a_2.b(buttonNegativeMaybeLater, "buttonNegativeMaybeLater", buttonNegativeMaybeLater).t(1000L, timeUnit).n(o6.a_2.a());
        TrackDismissAction trackDismissAction = new TrackDismissAction(requestFeedbackDialog);
        disposables.c(throttleFirst4.q(new ViewActionConsumer(1, trackDismissAction), errorConsumer, completeAction));
        return Unit.INSTANCE;
    }
}
