/*
 * Forwards LiveData changes to one of two fragment handlers, picked by the type code. Type 0 sends
 * the value as AccountState to EnterCodeFragment, and any other type sends it as LocksState to
 * LockHistoryFragment.
 */
package listeners;

import com.evvelix.home.mlhome.fragment.BindingFragment;
import com.evvelix.home.mlhome.fragment.EnterCodeFragment;
import com.evvelix.home.mlhome.fragment.LockHistoryFragment;
import com.evvelix.home.mlhome.viewmodel.AccountViewModel;
import com.evvelix.home.mlhome.viewmodel.LocksViewModel;

import androidx.lifecycle.Observer;

public final class EnterCodeHistoryObserver implements Observer {
    // Selects which fragment handler receives the change.
    public final int type;
    public final BindingFragment fragment;

    public EnterCodeHistoryObserver(BindingFragment bindingFragment, int i) {
        type = i;
        fragment = bindingFragment;
    }

    @Override // s1.Observer
    public final void onChanged(Object obj) {
        int i = type;
        BindingFragment bindingFragment = fragment;
        // The fragment and the value are both cast inside the chosen branch. The type must agree
        // with the wrapped fragment and with what the observed source emits, or onChanged throws
        // ClassCastException.
        switch (i) {
            case 0:
                EnterCodeFragment.onAccountStateChanged((EnterCodeFragment) bindingFragment, (AccountViewModel.AccountState) obj);
                return;
            default:
                LockHistoryFragment.onLocksDataChanged((LockHistoryFragment) bindingFragment, (LocksViewModel.LocksState) obj);
                return;
        }
    }
}
