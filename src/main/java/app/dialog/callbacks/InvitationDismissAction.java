/*
 * Function that closes the invitation dialog when invoked. If getDialog() returns null, nothing
 * happens and Unit is still returned. An argument other than Unit or null makes the cast throw
 * before dismissing.
 */
package app.dialog.callbacks;

import android.app.Dialog;

import com.evvelix.home.mlhome.dialog.NewGuestInvitationDialog;

public final class InvitationDismissAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final /* synthetic */ NewGuestInvitationDialog this$0;

    public InvitationDismissAction(NewGuestInvitationDialog newGuestInvitationDialog) {
        super(1);
        this.this$0 = newGuestInvitationDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = (kotlin.Unit) obj;
        Dialog dialog = this.this$0.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        return kotlin.Unit.INSTANCE;
    }
}
