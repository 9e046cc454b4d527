/*
 * Click handler for the guest invitation dialog. It reads the dialog's deviceUser and asks the
 * dialog's presenter to invite or re-invite that user, depending on the user's invite status, then
 * dismisses the dialog. The presenter is optional: when it is null the dialog still closes. An
 * exception thrown inside the try blocks is caught, and the handler dismisses the dialog anyway.
 * The incoming Unit value is cast and otherwise ignored.
 */
package app.dialog.callbacks;

import android.app.Dialog;

import com.evvelix.home.mlhome.MLHomeApp;
import com.evvelix.home.mlhome.dialog.NewGuestInvitationDialog;

import app.api.model.DeviceUser;
import kotlin.jvm.internal.Intrinsics;

public final class GuestInviteAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final /* synthetic */ NewGuestInvitationDialog this$0;

    public GuestInviteAction(NewGuestInvitationDialog newGuestInvitationDialog) {
        super(1);
        this.this$0 = newGuestInvitationDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = (kotlin.Unit) obj;
        NewGuestInvitationDialog newGuestInvitationDialog = this.this$0;
        DeviceUser deviceUser = newGuestInvitationDialog.deviceUser;
        // deviceUser must be set before the click arrives. If it is still null, this throws
        // outside the try blocks, so the dialog is not dismissed.
        if (deviceUser == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deviceUser");
            throw null;
        }
        // Only INVITATION_REQUIRED sends a first invite through doInvite; every other status value
        // goes to doReInvite.
        switch (deviceUser.inviteStatus) {
            case INVITATION_REQUIRED:
                try {
                    GuestActionListener guestActionListener = newGuestInvitationDialog.presenter;
                    if (guestActionListener != null) {
                        // deviceUser is read and checked again here. This check runs inside the
                        // try, so a failure is caught and the dialog still closes.
                        DeviceUser deviceUser2 = newGuestInvitationDialog.deviceUser;
                        if (deviceUser2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("deviceUser");
                            throw null;
                        }
                        guestActionListener.doInvite(deviceUser2);
                    }
                    Dialog dialog = newGuestInvitationDialog.getDialog();
                    if (dialog != null) {
                        dialog.dismiss();
                        break;
                    }
                } catch (Exception e) {
                    MLHomeApp mLHomeApp = MLHomeApp.instance;
                    Dialog dialog2 = newGuestInvitationDialog.getDialog();
                    if (dialog2 != null) {
                        dialog2.dismiss();
                        break;
                    }
                }
                break;
            default:
                try {
                    GuestActionListener guestActionListener2 = newGuestInvitationDialog.presenter;
                    if (guestActionListener2 != null) {
                        DeviceUser deviceUser3 = newGuestInvitationDialog.deviceUser;
                        if (deviceUser3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("deviceUser");
                            throw null;
                        }
                        guestActionListener2.doReInvite(deviceUser3);
                    }
                    Dialog dialog3 = newGuestInvitationDialog.getDialog();
                    if (dialog3 != null) {
                        dialog3.dismiss();
                        break;
                    }
                } catch (Exception e) {
                    MLHomeApp mLHomeApp2 = MLHomeApp.instance;
                    Dialog dialog4 = newGuestInvitationDialog.getDialog();
                    if (dialog4 != null) {
                        dialog4.dismiss();
                        break;
                    }
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
