/*
 * Focus listener that captures the fragment, a state object and a Lock. On each focus change it
 * forwards them to EditArrowCodeFragment.onTimeFocusChanged, the time-field counterpart of
 * ArrowCodeFocusListener.
 */
package listeners;

import app.ui.binding.ArrowCodeState;

import android.view.View;

import com.evvelix.home.mlhome.data.model.Lock;
import com.evvelix.home.mlhome.fragment.EditArrowCodeFragment;

public final class ArrowCodeTimeFocusListener implements View.OnFocusChangeListener {
    public final EditArrowCodeFragment fragment;
    public final ArrowCodeState state;
    public final Lock lock;

    public ArrowCodeTimeFocusListener(EditArrowCodeFragment editArrowCodeFragment, ArrowCodeState arrowCodeState, Lock lock) {
        fragment = editArrowCodeFragment;
        state = arrowCodeState;
        this.lock = lock;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The captured values are passed as state, fragment, lock, while the constructor takes
        // fragment, state, lock.
        EditArrowCodeFragment.onTimeFocusChanged(state, fragment, lock, view, hasFocus);
    }
}
