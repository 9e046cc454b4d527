/*
 * Forwards LiveData changes to one of two fragment handlers, picked by the type code. Type 0 sends
 * the value as AccountData to AccountDetailsFragment, and any other type sends it as LocksData to
 * LockDetailFragment.
 */
package listeners;

import com.evvelix.home.mlhome.fragment.AccountDetailsFragment;
import com.evvelix.home.mlhome.fragment.BindingFragment;
import com.evvelix.home.mlhome.fragment.LockDetailFragment;
import com.evvelix.home.mlhome.viewmodel.AccountViewModel;
import com.evvelix.home.mlhome.viewmodel.LocksViewModel;

import androidx.lifecycle.Observer;

public final class AccountLockDetailObserver implements Observer {
    // Selects which fragment handler receives the change.
    public final int type;
    public final BindingFragment fragment;

    public AccountLockDetailObserver(BindingFragment bindingFragment, int i) {
        type = i;
        fragment = bindingFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = type;
        BindingFragment bindingFragment = fragment;
        // Each branch casts both the fragment and the value. Building the observer with type 0
        // around a LockDetailFragment, or the reverse, throws ClassCastException on the first
        // change rather than at construction.
        switch (i) {
            case 0:
                AccountDetailsFragment.dispatchAccountData((AccountDetailsFragment) bindingFragment, (AccountViewModel.AccountData) obj);
                return;
            default:
                LockDetailFragment.onLocksStateChanged((LockDetailFragment) bindingFragment, (LocksViewModel.LocksData) obj);
                return;
        }
    }
}
