/*
 * Handles the go-to-review button of the feedback dialog. It records a feedback event, opens a
 * fixed store-listing URL when the dialog still has a Context, and then dismisses the dialog.
 */
package app.dialog.callbacks;

import android.content.Context;

import com.evvelix.home.mlhome.MLHomeApp;
import com.evvelix.home.mlhome.dialog.RequestFeedbackDialog;

import app.lock.util.AppNavigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenPlayStoreAction extends Lambda<Unit> implements Function1<Unit, Unit> {
    public final RequestFeedbackDialog this$0;

    public OpenPlayStoreAction(RequestFeedbackDialog requestFeedbackDialog) {
        super(1);
        this.this$0 = requestFeedbackDialog;
    }

    @Override
    public final Unit invoke(Unit unit) {
        MLHomeApp app = MLHomeApp.instance;
        boolean fromSettings = this.this$0.fromSettings;
        MLHomeApp.AppUtils.logUserFeedback(fromSettings, false, true, true, false, false, false, 114);
        Context context = this.this$0.getContext();
        // getContext returns null once the dialog is detached. The URL is then skipped, but the
        // logging above and the dismiss below still run.
        if (context != null) {
            AppNavigator.openUrl(context, "https://play.google.com/store/apps/details?id=com.evvelix.home.mlhome");
        }
        this.this$0.dismiss();
        return Unit.INSTANCE;
    }
}
