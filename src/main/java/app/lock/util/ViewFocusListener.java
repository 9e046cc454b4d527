/*
 * One-shot window-focus listener that shows the soft keyboard for its view the first time the
 * window gains focus, if the view itself holds focus, and then unregisters itself.
 */
package app.lock.util;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class ViewFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final View view;

    public ViewFocusListener(EditText editText) {
        this.view = editText;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            View view = this.view;
            if (view.isFocused()) {
                // SHOW_IMPLICIT requests the keyboard without forcing it, and posting defers the
                // request until the current focus event has finished.
                view.post(() -> ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT));
            }
            // Removed on any gain of window focus, so the keyboard request is made at most once
            // per registration.
            view.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
        }
    }
}
