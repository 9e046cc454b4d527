/*
 * Dialog button listener that passes every click, with its dialog and button index, to
 * AccountDetailsFragment.dismissOptInInfoDialog.
 */
package listeners;

import android.content.DialogInterface;

import com.evvelix.home.mlhome.fragment.AccountDetailsFragment;

public final class AccountDeleteListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AccountDetailsFragment.dismissOptInInfoDialog(dialogInterface, i);
    }
}
