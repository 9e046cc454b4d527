/*
 * Forwards each LiveData change to one of three fragment handlers, picked by the type code. Type 0
 * sends the value as LocksData to AboutLockFragment. Type 1 sends it as AccountData to
 * SettingsFragment, and any other type sends it as AccountData to SignInFragment.
 */
package listeners;

import com.evvelix.home.mlhome.fragment.AboutLockFragment;
import com.evvelix.home.mlhome.fragment.BindingFragment;
import com.evvelix.home.mlhome.fragment.SettingsFragment;
import com.evvelix.home.mlhome.fragment.SignInFragment;
import com.evvelix.home.mlhome.viewmodel.AccountViewModel;
import com.evvelix.home.mlhome.viewmodel.LocksViewModel;

import androidx.lifecycle.Observer;

public final class AboutSettingsSignInObserver implements Observer {
    // Selects which fragment handler receives the change.
    public final int type;
    public final BindingFragment fragment;

    public AboutSettingsSignInObserver(BindingFragment bindingFragment, int i) {
        type = i;
        fragment = bindingFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = type;
        BindingFragment bindingFragment = fragment;
        // Both the held fragment and the emitted value are cast inside the branch. The type must
        // therefore match the fragment class and the data the observed source emits, or onChanged
        // throws ClassCastException.
        switch (i) {
            case 0:
                AboutLockFragment.dispatchObserveState((AboutLockFragment) bindingFragment, (LocksViewModel.LocksData) obj);
                return;
            case 1:
                SettingsFragment.onAccountChanged((SettingsFragment) bindingFragment, (AccountViewModel.AccountData) obj);
                return;
            default:
                SignInFragment.dispatchStartupState((SignInFragment) bindingFragment, (AccountViewModel.AccountData) obj);
                return;
        }
    }
}
