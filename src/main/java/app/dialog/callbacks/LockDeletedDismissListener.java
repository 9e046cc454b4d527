/*
 * Closes the window of a ShowLockDeletedDialog when the view is clicked.
 */
package app.dialog.callbacks;

import android.app.Dialog;
import android.view.View;

import com.evvelix.home.mlhome.dialog.ShowLockDeletedDialog;

public final class LockDeletedDismissListener implements View.OnClickListener {

    public final ShowLockDeletedDialog dialog;

    public LockDeletedDismissListener(ShowLockDeletedDialog showLockDeletedDialog) {
        this.dialog = showLockDeletedDialog;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = this.dialog.getDialog();
        // getDialog is null when the fragment has no dialog at that moment, so the click then has
        // no effect.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
