/*
 * Closes the guest-revocation dialog it was built with and returns Unit, without calling any
 * listener, unlike RevokeGuestAction and DeleteGuestAction on the same dialog type.
 */
package app.dialog.callbacks;

import com.evvelix.home.mlhome.dialog.RevokeGuestDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissGuestAction extends Lambda<Unit> implements Function1<Unit, Unit> {
    public final RevokeGuestDialog this$0;

    public DismissGuestAction(RevokeGuestDialog revokeGuestDialog) {
        super(1);
        this.this$0 = revokeGuestDialog;
    }

    @Override
    public final Unit invoke(Unit unit) {
        this.this$0.dismiss();
        return Unit.INSTANCE;
    }
}
