/*
 * Forwards LiveData changes to one of four lock-editing fragments, picked by the type code. Type 0
 * casts the value to DeviceUserState for EditCodePermissionsFragment. Types 1, 2 and every other
 * value cast it to LocksState for EditLockNameFragment, EditNotesFragment and EditTimeZoneFragment
 * in that order.
 */
package listeners;

import com.evvelix.home.mlhome.fragment.BindingFragment;
import com.evvelix.home.mlhome.fragment.EditCodePermissionsFragment;
import com.evvelix.home.mlhome.fragment.EditLockNameFragment;
import com.evvelix.home.mlhome.fragment.EditNotesFragment;
import com.evvelix.home.mlhome.fragment.EditTimeZoneFragment;
import com.evvelix.home.mlhome.viewmodel.DeviceUserViewModel;
import com.evvelix.home.mlhome.viewmodel.LocksViewModel;

import androidx.lifecycle.Observer;

public final class LockSettingsObserver implements Observer {
    // Selects which fragment handler receives the change.
    public final int type;
    public final BindingFragment fragment;

    public LockSettingsObserver(BindingFragment bindingFragment, int i) {
        type = i;
        fragment = bindingFragment;
    }

    @Override // s1.Observer
    public final void onChanged(Object obj) {
        int i = type;
        BindingFragment bindingFragment = fragment;
        // Only type 0 observes device-user data. A type 0 observer attached to a locks source, or
        // any other type attached to a device-user source, throws ClassCastException. Values above
        // 2 and negatives all go to EditTimeZoneFragment.
        switch (i) {
            case 0:
                EditCodePermissionsFragment.onDeviceUserStateChanged((EditCodePermissionsFragment) bindingFragment, (DeviceUserViewModel.DeviceUserState) obj);
                return;
            case 1:
                EditLockNameFragment.applyLockData((EditLockNameFragment) bindingFragment, (LocksViewModel.LocksState) obj);
                return;
            case 2:
                EditNotesFragment.forwardLockStateObserver((EditNotesFragment) bindingFragment, (LocksViewModel.LocksState) obj);
                return;
            default:
                EditTimeZoneFragment.onViewCreatedData((EditTimeZoneFragment) bindingFragment, (LocksViewModel.LocksState) obj);
                return;
        }
    }
}
