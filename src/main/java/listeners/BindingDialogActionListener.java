/*
 * Dialog button listener with three routes chosen by the type code. Type 0 passes the click to
 * BindingFragment.dismissGuestLimitDialog, and every other type closes the dialog.
 */
package listeners;

import android.content.DialogInterface;

import com.evvelix.home.mlhome.fragment.BindingFragment;
import com.evvelix.home.mlhome.view.LockButtonPad;
import com.evvelix.home.mlhome.view.LockItemCard;

public final class BindingDialogActionListener implements DialogInterface.OnClickListener {
    // Selects which dialog action runs on click.
    public final int type;

    public BindingDialogActionListener(int i) {
        type = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Type 1 and the default branch behave the same: each dismisses the dialog and ignores the
        // button index. Only type 0 gets the button index.
        switch (type) {
            case 0:
                BindingFragment.dismissGuestLimitDialog(dialogInterface, i);
                return;
            case 1:
                int defaultIndex = LockButtonPad.DEFAULT_INDEX;
                dialogInterface.dismiss();
                return;
            default:
                int noActionCode = LockItemCard.NO_ACTION_CODE;
                dialogInterface.dismiss();
                return;
        }
    }
}
