/*
 * Click listener for dialog buttons in which both branches close the clicked dialog. The int given
 * to the constructor picks the branch, and only branch 0 first checks that the dialog argument is
 * not null.
 */
package app.dialog.callbacks;

import android.content.DialogInterface;

import com.evvelix.home.mlhome.view.LockItemCard;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    public final /* synthetic */ int $t;

    public /* synthetic */ DialogDismissListener(int i) {
        this.$t = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.$t) {
            case 0:
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.dismiss();
                break;
            default:
                int cardCode = LockItemCard.NO_ACTION_CODE;
                dialogInterface.dismiss();
                break;
        }
    }
}
