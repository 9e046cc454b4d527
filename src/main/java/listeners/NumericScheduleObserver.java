/*
 * Forwards LiveData changes to one of two fragments, together with an extra value captured at
 * construction. Type 0 passes a View and the value as LocksState to
 * AccessCodesNumericFragment.onLocksLoaded. Any other type passes a Lock and the value as
 * DeviceUserState to EditScheduleDaysFragment.applyDeviceState.
 */
package listeners;

import android.view.View;

import com.evvelix.home.mlhome.data.model.Lock;
import com.evvelix.home.mlhome.fragment.AccessCodesNumericFragment;
import com.evvelix.home.mlhome.fragment.BindingFragment;
import com.evvelix.home.mlhome.fragment.EditScheduleDaysFragment;
import com.evvelix.home.mlhome.viewmodel.DeviceUserViewModel;
import com.evvelix.home.mlhome.viewmodel.LocksViewModel;

import androidx.lifecycle.Observer;

public final class NumericScheduleObserver implements Observer {
    // Selects which fragment handler receives the change.
    public final int type;
    /**
     * Holds a View for type 0 and a Lock for any other type. It is fixed at construction, so each
     * change is delivered with the same extra object.
     */
    public final Object extra;
    public final BindingFragment fragment;

    public NumericScheduleObserver(int i, BindingFragment bindingFragment, Object obj) {
        type = i;
        fragment = bindingFragment;
        extra = obj;
    }

    @Override // s1.Observer
    public final void onChanged(Object obj) {
        int i = type;
        Object extraValue = extra;
        BindingFragment bindingFragment = fragment;
        // Three casts happen per call: the fragment, the extra value and the emitted value. All
        // three must match the branch's expected classes, or the call throws ClassCastException.
        switch (i) {
            case 0:
                AccessCodesNumericFragment.onLocksLoaded((AccessCodesNumericFragment) bindingFragment, (View) extraValue, (LocksViewModel.LocksState) obj);
                return;
            default:
                EditScheduleDaysFragment.applyDeviceState((EditScheduleDaysFragment) bindingFragment, (Lock) extraValue, (DeviceUserViewModel.DeviceUserState) obj);
                return;
        }
    }
}
