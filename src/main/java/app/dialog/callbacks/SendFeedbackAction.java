/*
 * Handles the send-feedback button on the negative feedback row. It dismisses the dialog, records
 * a feedback event, and shows a message built from two string resources.
 */
package app.dialog.callbacks;

import android.os.Build;

import com.evvelix.home.mlhome.MLHomeApp;
import com.evvelix.home.mlhome.dialog.RequestFeedbackDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SendFeedbackAction extends Lambda<Unit> implements Function1<Unit, Unit> {
    public final RequestFeedbackDialog this$0;

    public SendFeedbackAction(RequestFeedbackDialog requestFeedbackDialog) {
        super(1);
        this.this$0 = requestFeedbackDialog;
    }

    @Override
    public final Unit invoke(Unit unit) {
        this.this$0.dismiss();
        MLHomeApp app = MLHomeApp.instance;
        boolean fromSettings = this.this$0.fromSettings;
        // Compared with ShowFeedbackMessageAction, only the two resource ids and the last boolean
        // passed to logUserFeedback differ.
        MLHomeApp.AppUtils.logUserFeedback(fromSettings, true, false, false, false, true, false, 28);
        RequestFeedbackDialog requestFeedbackDialog = this.this$0;
        String string = requestFeedbackDialog.getResources().getString(2131951842);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The body resource is formatted with two arguments: a literal version string and
        // Build.VERSION.RELEASE. Each looked-up string is checked for null before showMessage
        // receives it.
        String string2 = requestFeedbackDialog.getString(2131951841, "1.15.0.2", Build.VERSION.RELEASE);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        RequestFeedbackDialog.showMessage(requestFeedbackDialog, string, string2);
        return Unit.INSTANCE;
    }
}
