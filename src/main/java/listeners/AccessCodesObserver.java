/*
 * Forwards LiveData changes, cast to LocksViewModel.LocksState, to one of two fragments'
 * view-created handlers. Type 0 picks AccessCodesFragment and any other type picks
 * AddLockUsePrimaryFragment.
 */
package listeners;

import com.evvelix.home.mlhome.fragment.AccessCodesFragment;
import com.evvelix.home.mlhome.fragment.AddLockUsePrimaryFragment;
import com.evvelix.home.mlhome.fragment.BindingFragment;
import com.evvelix.home.mlhome.viewmodel.LocksViewModel;

import androidx.lifecycle.Observer;

public final class AccessCodesObserver implements Observer {
    // Selects which fragment handler receives the change.
    public final int type;
    public final BindingFragment fragment;

    public AccessCodesObserver(BindingFragment bindingFragment, int i) {
        type = i;
        fragment = bindingFragment;
    }

    @Override // s1.Observer
    public final void onChanged(Object obj) {
        int i = type;
        BindingFragment bindingFragment = fragment;
        // Only the fragment cast differs between the two branches, because both expect a
        // LocksState. The observer must be built with a type that matches the fragment it wraps,
        // or the first emitted value throws ClassCastException.
        switch (i) {
            case 0:
                AccessCodesFragment.invokeOnViewCreatedLockData((AccessCodesFragment) bindingFragment, (LocksViewModel.LocksState) obj);
                return;
            default:
                AddLockUsePrimaryFragment.dispatchViewCreatedData((AddLockUsePrimaryFragment) bindingFragment, (LocksViewModel.LocksState) obj);
                return;
        }
    }
}
