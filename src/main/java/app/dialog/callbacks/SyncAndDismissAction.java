/*
 * Records a feedback event, clears data through the dialog's localDataSvc, and then dismisses the
 * dialog. Logging happens before the null check, so a null localDataSvc still logs the event and
 * then throws UninitializedPropertyAccessException without clearing or dismissing.
 */
package app.dialog.callbacks;

import com.evvelix.home.mlhome.MLHomeApp;
import com.evvelix.home.mlhome.dialog.RequestFeedbackDialog;

import app.lock.query.Decryptor;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SyncAndDismissAction extends Lambda<Unit> implements Function1<Unit, Unit> {
    public final RequestFeedbackDialog this$0;

    public SyncAndDismissAction(RequestFeedbackDialog requestFeedbackDialog) {
        super(1);
        this.this$0 = requestFeedbackDialog;
    }

    @Override
    public final Unit invoke(Unit unit) {
        MLHomeApp app = MLHomeApp.instance;
        boolean fromSettings = this.this$0.fromSettings;
        MLHomeApp.AppUtils.logUserFeedback(fromSettings, false, false, false, true, false, false, 110);
        Decryptor localDataSvc = this.this$0.localDataSvc;
        if (localDataSvc != null) {
            // clearData runs before dismiss, so if it throws, the dialog stays open.
            localDataSvc.clearData();
            this.this$0.dismiss();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("localDataSvc");
        throw null;
    }
}
