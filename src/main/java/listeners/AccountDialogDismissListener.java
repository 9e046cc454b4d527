/*
 * Dialog button listener whose type code picks the action. Type 0 passes the click to
 * AccountDetailsFragment.dismissMigrationInProgressAlert, and any other type closes the dialog
 * directly.
 */
package listeners;

import android.content.DialogInterface;

import com.evvelix.home.mlhome.fragment.AccountDetailsFragment;
import com.evvelix.home.mlhome.view.LockButtonPad;

public final class AccountDialogDismissListener implements DialogInterface.OnClickListener {
    // Selects which dialog action runs on click.
    public final int type;

    public AccountDialogDismissListener(int i) {
        type = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (type) {
            case 0:
                AccountDetailsFragment.dismissMigrationInProgressAlert(dialogInterface, i);
                return;
            default:
                int defaultIndex = LockButtonPad.DEFAULT_INDEX;
                // In this branch the dialog closes whichever button was pressed, because the
                // button index is never read.
                dialogInterface.dismiss();
                return;
        }
    }
}
