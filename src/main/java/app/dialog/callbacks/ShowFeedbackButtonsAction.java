/*
 * Switches the feedback dialog from its prompt to the positive button row and wires that row's
 * buttons. Each button's clicks keep only the first in any one-second window, are observed on the
 * main thread, and are subscribed with a consumer wrapping one action. Every Disposable goes into
 * the dialog's CompositeDisposable, so disposing that composite stops all the subscriptions
 * together. The review button is wired to OpenPlayStoreAction through ActionConsumer. The
 * don't-ask-again and maybe-later buttons are wired to SyncAndDismissLaterAction and
 * TrackAndDismissAction through UiActionConsumer and UiEventConsumer.
 */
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

public final class ShowFeedbackButtonsAction extends Lambda<Unit> implements Function1<Unit, Unit> {
    /**
     * The dialog's view binding, which holds the prompt, the button rows and the individual
     * buttons that are shown, hidden or subscribed here.
     */
    public final FeedbackDialogBinding $this_with;
    public final RequestFeedbackDialog this$0;

    public ShowFeedbackButtonsAction(FeedbackDialogBinding feedbackDialogBinding, RequestFeedbackDialog requestFeedbackDialog) {
        super(1);
        this.$this_with = feedbackDialogBinding;
        this.this$0 = requestFeedbackDialog;
    }

    @Override
    public final Unit invoke(Unit unit) {
        // 8 is View.GONE and 0 is View.VISIBLE. The prompt is removed from layout and the positive
        // row is shown before any subscription is made.
        this.$this_with.feedbackPrompt.setVisibility(8);
        this.$this_with.positiveButtons.setVisibility(0);
        int stable = RequestFeedbackDialog.$stable;
        RequestFeedbackDialog requestFeedbackDialog = this.this$0;
        FeedbackDialogBinding feedbackDialogBinding = this.$this_with;
        FrameLayout buttonGoToReview = feedbackDialogBinding.buttonGoToReview;
        io.reactivex.Observable clicks = com.jakewharton.rxbinding3.view.RxView.clicks(buttonGoToReview);
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Ignore repeated taps within one second and deliver on the main thread
        io.reactivex.Observable throttleFirst = clicks.throttleFirst(1000L, timeUnit).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        OpenPlayStoreAction openPlayStoreAction = new OpenPlayStoreAction(requestFeedbackDialog);
        // ActionConsumer index 1 invokes the wrapped function directly with each click item.
        ActionConsumer openPlayStoreConsumer = new ActionConsumer(1, openPlayStoreAction);
        io.reactivex.functions.Consumer<Throwable> errorConsumer = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING;
        io.reactivex.functions.Action completeAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
        // Error and completion handlers are the shared Functions values. Every button in this method
        // uses the same pair.
        io.reactivex.disposables.Disposable subscribe = throttleFirst.subscribe(openPlayStoreConsumer, errorConsumer, completeAction);
        io.reactivex.disposables.CompositeDisposable disposables = requestFeedbackDialog.disposables;
        // A new subscription is added every time this action runs, so running it twice would leave
        // two subscriptions per button and a click would fire its callback twice.
        disposables.add(subscribe);
        boolean fromSettings = requestFeedbackDialog.fromSettings;
        FrameLayout buttonPositiveDontAskAgain = feedbackDialogBinding.buttonPositiveDontAskAgain;
        // When the dialog was opened from settings, the don't-ask-again button is hidden and never
        // subscribed, so only two buttons are live.
        if (fromSettings) {
            buttonPositiveDontAskAgain.setVisibility(8);
        } else {
            io.reactivex.Observable throttleFirst2 = com.jakewharton.rxbinding3.view.RxView.clicks(buttonPositiveDontAskAgain).throttleFirst(1000L, timeUnit).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            SyncAndDismissLaterAction syncAndDismissLaterAction = new SyncAndDismissLaterAction(requestFeedbackDialog);
            // What index 1 of UiActionConsumer and index 3 of UiEventConsumer do with the click is
            // decided inside those classes.
            disposables.add(throttleFirst2.subscribe(new UiActionConsumer(1, syncAndDismissLaterAction), errorConsumer, completeAction));
        }
        FrameLayout buttonMaybeLater = feedbackDialogBinding.buttonMaybeLater;
        io.reactivex.Observable throttleFirst3 = com.jakewharton.rxbinding3.view.RxView.clicks(buttonMaybeLater).throttleFirst(1000L, timeUnit).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        TrackAndDismissAction trackAndDismissAction = new TrackAndDismissAction(requestFeedbackDialog);
        disposables.add(throttleFirst3.subscribe(new UiEventConsumer(3, trackAndDismissAction), errorConsumer, completeAction));
        return Unit.INSTANCE;
    }
}
