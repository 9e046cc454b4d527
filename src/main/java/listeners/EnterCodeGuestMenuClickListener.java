/*
 * Sends a click to one of two targets, picked by the type code. Type 0 calls
 * AddLockEnterCodeFragment.onSendClick, and any other type calls the send-invitation handler of
 * GuestListFragment.GuestMenuDialog.
 */
package listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.evvelix.home.mlhome.fragment.AddLockEnterCodeFragment;
import com.evvelix.home.mlhome.fragment.GuestListFragment;

public final class EnterCodeGuestMenuClickListener implements View.OnClickListener {
    // Selects which fragment handles the click.
    public final int type;
    /**
     * Typed as Fragment, the common type that both branch casts start from.
     */
    public final Fragment fragment;

    public EnterCodeGuestMenuClickListener(Fragment fragment, int i) {
        type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = type;
        Fragment fragment = this.fragment;
        // The cast in each branch must match the fragment passed at construction. A mismatch only
        // shows up as a ClassCastException when the view is clicked.
        switch (i) {
            case 0:
                AddLockEnterCodeFragment.onSendClick((AddLockEnterCodeFragment) fragment, view);
                return;
            default:
                GuestListFragment.GuestMenuDialog.invokeSendInvitationClick((GuestListFragment.GuestMenuDialog) fragment, view);
                return;
        }
    }
}
