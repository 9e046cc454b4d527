/*
 * Confirm-button listener for removing an authorised device. It captures the client info and
 * fragment when built and passes them, with the dialog and button index, to
 * AuthDevicesFragment.confirmRemoval.
 */
package listeners;

import app.api.model.VHClientInfo;

import android.content.DialogInterface;

import com.evvelix.home.mlhome.fragment.AuthDevicesFragment;

public final class AuthDevicesConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction, so the listener must be built for the specific client that the dialog
     * is about.
     */
    public final VHClientInfo clientInfo;
    public final AuthDevicesFragment fragment;

    public AuthDevicesConfirmListener(AuthDevicesFragment authDevicesFragment, VHClientInfo vHClientInfo) {
        this.clientInfo = vHClientInfo;
        this.fragment = authDevicesFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AuthDevicesFragment.confirmRemoval(this.clientInfo, this.fragment, dialogInterface, i);
    }
}
