/*
 * Click listener that holds an EnterCodeState and an AddLockEnterCodeFragment. On each click it
 * passes them, with the clicked view, to AddLockEnterCodeFragment.onNextClick.
 */
package listeners;

import app.ui.binding.EnterCodeState;

import android.view.View;

import com.evvelix.home.mlhome.fragment.AddLockEnterCodeFragment;

public final class EnterCodeClickListener implements View.OnClickListener {
    public final EnterCodeState state;
    public final AddLockEnterCodeFragment fragment;

    public EnterCodeClickListener(AddLockEnterCodeFragment addLockEnterCodeFragment, EnterCodeState enterCodeState) {
        state = enterCodeState;
        fragment = addLockEnterCodeFragment;
    }

    @Override
    public final void onClick(View view) {
        // The state object captured at construction is passed on every click, so later clicks see
        // any changes made to that same object.
        AddLockEnterCodeFragment.onNextClick(state, fragment, view);
    }
}
