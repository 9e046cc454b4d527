/*
 * Focus listener that sends a focus change to one of three fragment handlers, picked by the type
 * code. Each handler also receives an extra object whose class depends on the type.
 */
package listeners;

import app.ui.binding.FragmentEditGuestNameBinding;
import app.ui.binding.SettingsFragmentBinding;
import app.ui.binding.SignInState;

import android.view.View;

import com.evvelix.home.mlhome.fragment.BindingFragment;
import com.evvelix.home.mlhome.fragment.EditAccountNameFragment;
import com.evvelix.home.mlhome.fragment.EditGuestNameFragment;
import com.evvelix.home.mlhome.fragment.SignInFragment;

public final class NameFocusChangeListener implements View.OnFocusChangeListener {
    // Selects which fragment handles the focus change.
    public final int type;
    /**
     * The extra object's class follows the type. It is a SettingsFragmentBinding for type 0, a
     * FragmentEditGuestNameBinding for type 1, and a SignInState for any other type.
     */
    public final Object binding;
    public final BindingFragment fragment;

    /**
     * The extra object is the last constructor argument, after the fragment, even though each
     * handler receives it before the fragment.
     */
    public NameFocusChangeListener(int i, BindingFragment bindingFragment, Object obj) {
        type = i;
        binding = obj;
        fragment = bindingFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int i = type;
        BindingFragment bindingFragment = fragment;
        Object obj = binding;
        // Both the extra object and the fragment are cast per branch. A type of 1 built around a
        // SignInFragment, for example, throws ClassCastException on the first focus change.
        switch (i) {
            case 0:
                EditAccountNameFragment.onFocusChanged((SettingsFragmentBinding) obj, (EditAccountNameFragment) bindingFragment, view, hasFocus);
                return;
            case 1:
                EditGuestNameFragment.onFocusChangeListener((FragmentEditGuestNameBinding) obj, (EditGuestNameFragment) bindingFragment, view, hasFocus);
                return;
            default:
                SignInFragment.dispatchFocusChange((SignInState) obj, (SignInFragment) bindingFragment, view, hasFocus);
                return;
        }
    }
}
