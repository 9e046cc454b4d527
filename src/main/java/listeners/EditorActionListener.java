/*
 * Routes soft-keyboard editor actions to one of two code-entry fragments, picked by the type code.
 * Type 0 goes to ChangeEmailCodeFragment and any other type to EnterCodeFragment, passing the text
 * view, action id and key event through unchanged.
 */
package listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.evvelix.home.mlhome.fragment.BindingFragment;
import com.evvelix.home.mlhome.fragment.ChangeEmailCodeFragment;
import com.evvelix.home.mlhome.fragment.EnterCodeFragment;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    // Selects which fragment handles the editor action.
    public final int type;
    public final BindingFragment fragment;

    public EditorActionListener(BindingFragment bindingFragment, int i) {
        type = i;
        fragment = bindingFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        int selector = type;
        BindingFragment bindingFragment = fragment;
        // The handler's boolean is returned as it is. Under the TextView.OnEditorActionListener
        // contract, true tells the framework the action was consumed and false lets the default
        // behaviour run. The key event may be null when the action comes from an IME rather than a
        // key press.
        switch (selector) {
            case 0:
                return ChangeEmailCodeFragment.onEditorAction((ChangeEmailCodeFragment) bindingFragment, textView, i, keyEvent);
            default:
                return EnterCodeFragment.onEditorAction((EnterCodeFragment) bindingFragment, textView, i, keyEvent);
        }
    }
}
