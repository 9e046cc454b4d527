/*
 * Dialog button listener with three routes chosen by the type code. Type 0 goes to
 * AccountDetailsFragment's need-to-delete-locks handler and type 1 to
 * LockDetailFragment.handleDialogClick.
 */
package listeners;

import android.content.DialogInterface;

import com.evvelix.home.mlhome.fragment.AccountDetailsFragment;
import com.evvelix.home.mlhome.fragment.LockDetailFragment;
import com.evvelix.home.mlhome.view.LockButtonPad;

public final class AccountLockDialogListener implements DialogInterface.OnClickListener {
    // Selects which dialog action runs on click.
    public final int type;

    public AccountLockDialogListener(int i) {
        type = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Values other than 0 and 1, negatives included, reach the default branch. That branch
        // dismisses the dialog without looking at the button index.
        switch (type) {
            case 0:
                AccountDetailsFragment.dismissNeedToDeleteLocksAlert(dialogInterface, i);
                return;
            case 1:
                LockDetailFragment.handleDialogClick(dialogInterface, i);
                return;
            default:
                int defaultIndex = LockButtonPad.DEFAULT_INDEX;
                dialogInterface.dismiss();
                return;
        }
    }
}
