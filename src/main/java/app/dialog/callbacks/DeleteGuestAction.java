/*
 * Handles the delete choice of a guest-revocation dialog: it hands the dialog's deviceUser to the
 * listener's doDelete and then dismisses the dialog.
 */
package app.dialog.callbacks;

import com.evvelix.home.mlhome.dialog.RevokeGuestDialog;

import app.api.model.DeviceUser;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeleteGuestAction extends Lambda<Unit> implements Function1<Unit, Unit> {
    public final RevokeGuestDialog this$0;

    public DeleteGuestAction(RevokeGuestDialog revokeGuestDialog) {
        super(1);
        this.this$0 = revokeGuestDialog;
    }

    @Override
    public final Unit invoke(Unit unit) {
        // With no listener the delete is skipped but the dialog still closes. With a listener but
        // a null deviceUser, UninitializedPropertyAccessException is thrown and dismiss is never
        // reached.
        GuestActionListener guestActionListener = this.this$0.getGuestActionListener();
        if (guestActionListener != null) {
            DeviceUser deviceUser = this.this$0.deviceUser;
            if (deviceUser != null) {
                guestActionListener.doDelete(deviceUser);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("deviceUser");
                throw null;
            }
        }
        this.this$0.dismiss();
        return Unit.INSTANCE;
    }
}
