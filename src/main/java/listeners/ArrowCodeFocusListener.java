/*
 * Focus listener for the arrow-code field that captures a state object, the fragment and a Lock
 * when it is built. On each focus change it hands them to
 * EditArrowCodeFragment.onCodeFocusChanged.
 */
package listeners;

import app.ui.binding.ArrowCodeState;

import android.view.View;

import com.evvelix.home.mlhome.data.model.Lock;
import com.evvelix.home.mlhome.fragment.EditArrowCodeFragment;

public final class ArrowCodeFocusListener implements View.OnFocusChangeListener {
    public final ArrowCodeState state;
    public final EditArrowCodeFragment fragment;
    public final Lock lock;

    public ArrowCodeFocusListener(EditArrowCodeFragment editArrowCodeFragment, ArrowCodeState arrowCodeState, Lock lock) {
        state = arrowCodeState;
        fragment = editArrowCodeFragment;
        this.lock = lock;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The handler takes the state first and then the fragment, which is the reverse of the
        // constructor's parameter order.
        EditArrowCodeFragment.onCodeFocusChanged(state, fragment, lock, view, hasFocus);
    }
}
