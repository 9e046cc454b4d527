/*
 * Focus listener for the lock-name field. It captures a LockNameState and the EditLockNameFragment
 * and forwards each focus change to EditLockNameFragment.onNameFieldFocusChanged.
 */
package listeners;

import S5.LockNameState;

import android.view.View;

import com.evvelix.home.mlhome.fragment.EditLockNameFragment;

public final class LockNameFocusListener implements View.OnFocusChangeListener {
    public final LockNameState state;
    public final EditLockNameFragment fragment;

    public LockNameFocusListener(EditLockNameFragment editLockNameFragment, LockNameState lockNameState) {
        state = lockNameState;
        fragment = editLockNameFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The state is passed before the fragment, the reverse of the constructor's parameter
        // order.
        EditLockNameFragment.onNameFieldFocusChanged(state, fragment, view, hasFocus);
    }
}
