/*
 * Dialog button listener that passes every click, with its dialog and button index, to
 * AuthDevicesFragment.dismissDialog.
 */
package listeners;

import android.content.DialogInterface;

import com.evvelix.home.mlhome.fragment.AuthDevicesFragment;

public final class AuthDevicesClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AuthDevicesFragment.dismissDialog(dialogInterface, i);
    }
}
