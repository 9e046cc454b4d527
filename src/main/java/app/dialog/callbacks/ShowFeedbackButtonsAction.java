package app.dialog.callbacks;

import android.widget.FrameLayout;

import com.evvelix.home.mlhome.dialog.RequestFeedbackDialog;

import app.lock.callbacks2.UiActionConsumer;
import app.lock.callbacks2.UiEventConsumer;
import app.ui.binding.FeedbackDialogBinding;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Switches from the prompt to the positive-answer buttons and subscribes their taps. Every
 * subscription is added to the dialog's disposables container.
 */
public final class ShowFeedbackButtonsAction extends Lambda implements Function1<Unit, Unit> {
    public final FeedbackDialogBinding $this_with;
    public final RequestFeedbackDialog this$0;

    public ShowFeedbackButtonsAction(FeedbackDialogBinding feedbackDialogBinding, RequestFeedbackDialog requestFeedbackDialog) {
        super(1);
        this.$this_with = feedbackDialogBinding;
        this.this$0 = requestFeedbackDialog;
    }

    @Override
    public final Unit invoke(Unit unit) {
        // 8 is View.GONE and 0 is View.VISIBLE. The buttons become visible before any of their
        // clicks are wired.
        this.$this_with.feedbackPrompt.setVisibility(8);
        this.$this_with.positiveButtons.setVisibility(0);
        int stable = RequestFeedbackDialog.$stable;
        RequestFeedbackDialog requestFeedbackDialog = this.this$0;
        FeedbackDialogBinding feedbackDialogBinding = this.$this_with;
        FrameLayout buttonGoToReview = feedbackDialogBinding.buttonGoToReview;
        m6.q_2 clicks = L0.a_2.b(buttonGoToReview, "buttonGoToReview", buttonGoToReview);
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Ignore repeated taps within one second and deliver on the main thread
        m6.q_2 throttleFirst = clicks.t(1000L, timeUnit).n(o6.a_2.a());
        OpenPlayStoreAction openPlayStoreAction = new OpenPlayStoreAction(requestFeedbackDialog);
        ViewEventConsumer openPlayStoreConsumer = new ViewEventConsumer(1, openPlayStoreAction);
        s6.a_2.g_2 errorConsumer = s6.a_2.e;
        s6.a_2.b_2 completeAction = s6.a_2.c;
        // Error and completion handlers are the shared s6.a_2 values. Every button in this method
        // uses the same pair.
        u6.k_2 subscribe = throttleFirst.q(openPlayStoreConsumer, errorConsumer, completeAction);
        p6.b_2 disposables = requestFeedbackDialog.disposables;
        disposables.c(subscribe);
        boolean fromSettings = requestFeedbackDialog.fromSettings;
        FrameLayout buttonPositiveDontAskAgain = feedbackDialogBinding.buttonPositiveDontAskAgain;
        // From settings, the don't-ask-again button is hidden and gets no subscription. That
        // leaves two wired buttons in that case and three otherwise.
        if (fromSettings) {
            buttonPositiveDontAskAgain.setVisibility(8);
        } else {
            m6.q_2 throttleFirst2 = L0.a_2.b(buttonPositiveDontAskAgain, "buttonPositiveDontAskAgain", buttonPositiveDontAskAgain).t(1000L, timeUnit).n(o6.a_2.a());
            SyncAndDismissLaterAction syncAndDismissLaterAction = new SyncAndDismissLaterAction(requestFeedbackDialog);
            disposables.c(throttleFirst2.q(new UiActionConsumer(1, syncAndDismissLaterAction), errorConsumer, completeAction));
        }
        FrameLayout buttonMaybeLater = feedbackDialogBinding.buttonMaybeLater;
        m6.q_2 throttleFirst3 = L0.a_2.b(buttonMaybeLater, "buttonMaybeLater", buttonMaybeLater).t(1000L, timeUnit).n(o6.a_2.a());
        TrackAndDismissAction trackAndDismissAction = new TrackAndDismissAction(requestFeedbackDialog);
        disposables.c(throttleFirst3.q(new UiEventConsumer(3, trackAndDismissAction), errorConsumer, completeAction));
        return Unit.INSTANCE;
    }
}
