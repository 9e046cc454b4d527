/*
 * One-shot window-focus listener: the first time the window gains focus it posts onFocused with
 * the view, but only if the view itself holds focus, and then unregisters itself. A loss of focus
 * leaves it registered.
 */
package app.lock.util;

import android.view.View;
import android.view.ViewTreeObserver;

import com.evvelix.home.mlhome.view.ArrowCodeEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FocusRequestListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    /**
     * Called at most once, with the stored view, from a Runnable posted to that view.
     */
    public final Function1<View, Unit> onFocused;
    public final View view;

    public FocusRequestListener(ArrowCodeEditText view, Function1 onFocused) {
        this.onFocused = onFocused;
        this.view = view;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            View view = this.view;
            if (view.isFocused()) {
                view.post(() -> this.onFocused.invoke(view));
            }
            // Removal happens on any gain of focus, focused view or not, so the callback can never
            // fire on a later focus change.
            view.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
        }
    }
}
