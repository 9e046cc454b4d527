/*
 * Sends a view click to one of two fragment handlers, picked by the type code given at
 * construction. Type 0 goes to AboutLockFragment's Bluetooth-enable handler, and every other value
 * goes to EditNotesFragment's cancel handler.
 */
package listeners;

import android.view.View;

import com.evvelix.home.mlhome.fragment.AboutLockFragment;
import com.evvelix.home.mlhome.fragment.BindingFragment;
import com.evvelix.home.mlhome.fragment.EditNotesFragment;

public final class AboutNotesClickListener implements View.OnClickListener {
    // Selects which fragment handles the click.
    public final int type;
    public final BindingFragment fragment;

    public AboutNotesClickListener(BindingFragment bindingFragment, int i) {
        type = i;
        fragment = bindingFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = type;
        BindingFragment bindingFragment = fragment;
        // The fragment is cast in each branch, so type and fragment class must agree. Type 0 with
        // a fragment that is not an AboutLockFragment throws ClassCastException on click. Negative
        // values fall to the default branch like any other non-zero value.
        switch (i) {
            case 0:
                AboutLockFragment.dispatchBluetoothEnableClick((AboutLockFragment) bindingFragment, view);
                return;
            default:
                EditNotesFragment.forwardCancelClick((EditNotesFragment) bindingFragment, view);
                return;
        }
    }
}
