/*
 * Sends the invite id of a ConfirmAcceptInviteDialog to its presenter through showMessage, then
 * closes the dialog's window.
 */
package app.dialog.callbacks;

import android.app.Dialog;

import com.evvelix.home.mlhome.dialog.ConfirmAcceptInviteDialog;

public final class ConfirmAcceptInviteAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<kotlin.Unit, kotlin.Unit> {

    public final ConfirmAcceptInviteDialog dialog;

    public ConfirmAcceptInviteAction(ConfirmAcceptInviteDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public kotlin.Unit invoke(kotlin.Unit obj) {
        try {
            MessageCallback listener = this.dialog.presenter;
            if (listener != null) {
                String str = this.dialog.inviteId;
                // An unset inviteId raises UninitializedPropertyAccessException, which is a
                // RuntimeException. The catch below absorbs it, so the dialog still closes without
                // sending the message.
                if (str == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("inviteId");
                    throw null;
                }
                listener.showMessage(str);
            }
        } catch (Exception ignored) {
            // failures of the listener are swallowed; the dialog is closed anyway
        }
        // Runs after the try block whatever happened inside it. A null presenter also falls
        // through to here.
        Dialog shown = this.dialog.getDialog();
        if (shown != null) {
            shown.dismiss();
        }
        return kotlin.Unit.INSTANCE;
    }
}
