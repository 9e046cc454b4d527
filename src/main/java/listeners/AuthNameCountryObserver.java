/*
 * Forwards LiveData changes to one of three fragment handlers, picked by the type code. Types 0
 * and 1 cast the value to AccountState for AuthDevicesFragment and EditAccountNameFragment. Any
 * other type casts it to LocksState for SelectCountryFragment.onViewModelError.
 */
package listeners;

import com.evvelix.home.mlhome.fragment.AuthDevicesFragment;
import com.evvelix.home.mlhome.fragment.BindingFragment;
import com.evvelix.home.mlhome.fragment.EditAccountNameFragment;
import com.evvelix.home.mlhome.fragment.SelectCountryFragment;
import com.evvelix.home.mlhome.viewmodel.AccountViewModel;
import com.evvelix.home.mlhome.viewmodel.LocksViewModel;

import androidx.lifecycle.Observer;

public final class AuthNameCountryObserver implements Observer {
    // Selects which fragment handler receives the change.
    public final int type;
    public final BindingFragment fragment;

    public AuthNameCountryObserver(BindingFragment bindingFragment, int i) {
        type = i;
        fragment = bindingFragment;
    }

    @Override // s1.Observer
    public final void onChanged(Object obj) {
        int i = type;
        BindingFragment bindingFragment = fragment;
        // The value's expected class depends on the branch. A default-type observer attached to an
        // account source, or a type 0 or 1 observer attached to a locks source, throws
        // ClassCastException when the first value arrives.
        switch (i) {
            case 0:
                AuthDevicesFragment.handleAccountState((AuthDevicesFragment) bindingFragment, (AccountViewModel.AccountState) obj);
                return;
            case 1:
                EditAccountNameFragment.onAccountChanged((EditAccountNameFragment) bindingFragment, (AccountViewModel.AccountState) obj);
                return;
            default:
                SelectCountryFragment.onViewModelError((SelectCountryFragment) bindingFragment, (LocksViewModel.LocksState) obj);
                return;
        }
    }
}
