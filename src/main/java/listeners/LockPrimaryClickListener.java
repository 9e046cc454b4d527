/*
 * Click listener whose two untyped payload fields mean different things depending on the type
 * code. Type 0 treats first as an AboutLockFragment and second as a Lock. Any other type treats
 * first as a FragmentAddUsePrimaryBinding and second as an AddLockUsePrimaryFragment.
 */
package listeners;

import databinding.FragmentAddUsePrimaryBinding;

import android.view.View;

import com.evvelix.home.mlhome.data.model.Lock;
import com.evvelix.home.mlhome.fragment.AboutLockFragment;
import com.evvelix.home.mlhome.fragment.AddLockUsePrimaryFragment;

public final class LockPrimaryClickListener implements View.OnClickListener {
    // Selects which fragment handles the click.
    public final int type;
    /**
     * Cast only when clicked, so a wrong pairing with the type code goes unnoticed until the first
     * click.
     */
    public final Object first;
    public final Object second;

    public LockPrimaryClickListener(int i, Object obj, Object obj2) {
        type = i;
        first = obj;
        second = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = type;
        Object secondValue = second;
        Object firstValue = first;
        // Both branches pass first before second, so callers must build the listener with
        // arguments in that order. Swapping the fragment and the Lock for type 0 throws
        // ClassCastException.
        switch (i) {
            case 0:
                AboutLockFragment.dispatchBluetoothLockClick((AboutLockFragment) firstValue, (Lock) secondValue, view);
                return;
            default:
                AddLockUsePrimaryFragment.dispatchSetupArrowInput17((FragmentAddUsePrimaryBinding) firstValue, (AddLockUsePrimaryFragment) secondValue, view);
                return;
        }
    }
}
