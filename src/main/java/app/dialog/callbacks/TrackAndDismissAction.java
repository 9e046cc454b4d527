/*
 * Wrapped for the positive row's maybe-later button. It records a feedback event through
 * MLHomeApp.AppUtils.logUserFeedback and dismisses the dialog without clearing any data.
 */
package app.dialog.callbacks;

import com.evvelix.home.mlhome.MLHomeApp;
import com.evvelix.home.mlhome.dialog.RequestFeedbackDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TrackAndDismissAction extends Lambda<Unit> implements Function1<Unit, Unit> {
    public final RequestFeedbackDialog this$0;

    public TrackAndDismissAction(RequestFeedbackDialog requestFeedbackDialog) {
        super(1);
        this.this$0 = requestFeedbackDialog;
    }

    @Override
    public final Unit invoke(Unit unit) {
        MLHomeApp app = MLHomeApp.instance;
        boolean fromSettings = this.this$0.fromSettings;
        // fromSettings is read from the dialog on every click, so the logged event reflects the
        // dialog's current flag.
        MLHomeApp.AppUtils.logUserFeedback(fromSettings, false, true, false, true, false, false, 106);
        this.this$0.dismiss();
        return Unit.INSTANCE;
    }
}
