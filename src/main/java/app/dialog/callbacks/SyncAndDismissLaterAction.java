/*
 * Wrapped for the positive row's don't-ask-again button. It records a feedback event, clears data
 * through localDataSvc, and then dismisses the dialog.
 */
package app.dialog.callbacks;

import com.evvelix.home.mlhome.MLHomeApp;
import com.evvelix.home.mlhome.dialog.RequestFeedbackDialog;

import app.lock.query.Decryptor;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SyncAndDismissLaterAction extends Lambda<Unit> implements Function1<Unit, Unit> {
    public final RequestFeedbackDialog this$0;

    public SyncAndDismissLaterAction(RequestFeedbackDialog requestFeedbackDialog) {
        super(1);
        this.this$0 = requestFeedbackDialog;
    }

    @Override
    public final Unit invoke(Unit unit) {
        MLHomeApp app = MLHomeApp.instance;
        boolean fromSettings = this.this$0.fromSettings;
        // Uses the same logUserFeedback arguments as TrackAndDismissAction. The only difference
        // between the two actions is the clearData call below.
        MLHomeApp.AppUtils.logUserFeedback(fromSettings, false, true, false, true, false, false, 106);
        Decryptor localDataSvc = this.this$0.localDataSvc;
        if (localDataSvc != null) {
            localDataSvc.clearData();
            this.this$0.dismiss();
            return Unit.INSTANCE;
        }
        // A null localDataSvc throws here after the event has already been logged, and the dialog
        // is not dismissed.
        Intrinsics.throwUninitializedPropertyAccessException("localDataSvc");
        throw null;
    }
}
