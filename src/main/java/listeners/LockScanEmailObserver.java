/*
 * Forwards LiveData changes to one of two fragment handlers, picked by the type code. Type 0 sends
 * the value as LocksData to AddLockScanCodeFragment.observeViewModelState, and any other type
 * sends it as AccountData to EditAccountEmailFragment.applyAccountState.
 */
package listeners;

import com.evvelix.home.mlhome.fragment.AddLockScanCodeFragment;
import com.evvelix.home.mlhome.fragment.BindingFragment;
import com.evvelix.home.mlhome.fragment.EditAccountEmailFragment;
import com.evvelix.home.mlhome.viewmodel.AccountViewModel;
import com.evvelix.home.mlhome.viewmodel.LocksViewModel;

import androidx.lifecycle.Observer;

public final class LockScanEmailObserver implements Observer {
    // Selects which fragment handler receives the change.
    public final int type;
    public final BindingFragment fragment;

    public LockScanEmailObserver(BindingFragment bindingFragment, int i) {
        type = i;
        fragment = bindingFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = type;
        BindingFragment bindingFragment = fragment;
        // Each branch expects a different value class. The observer must be attached to a locks
        // source for type 0 and to an account source otherwise, or onChanged throws
        // ClassCastException.
        switch (i) {
            case 0:
                AddLockScanCodeFragment.observeViewModelState((AddLockScanCodeFragment) bindingFragment, (LocksViewModel.LocksData) obj);
                return;
            default:
                EditAccountEmailFragment.applyAccountState((EditAccountEmailFragment) bindingFragment, (AccountViewModel.AccountData) obj);
                return;
        }
    }
}
