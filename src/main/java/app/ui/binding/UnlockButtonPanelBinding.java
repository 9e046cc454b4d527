/*
 * Checks that an UnlockButton root has the children of the panel layout and returns a binding
 * object. bind looks up 17 IDs in order: guidelines 1 to 6, a label, guidelines 7 and 8, a nested
 * ConstraintLayout, a lock icon, guidelines 9 to 13 and an unlock button. It throws
 * NullPointerException naming the first one that is absent. The set and order match the tile
 * binding exactly, and the root is cast to UnlockButton only after all checks pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.evvelix.home.mlhome.R;
import com.evvelix.home.mlhome.view.UnlockButton;

import androidx.viewbinding.ViewBindings;

/** View binding class for an {@link UnlockButton} panel. */
public final class UnlockButtonPanelBinding {

    /** Bind an UnlockButton panel.
     *
     * @param view The root view of the UnlockButton
     * @return The view binding object
     */
    public static UnlockButtonPanelBinding bind(View view) {
        // findChildViewById searches below the root's children and returns null when the root is
        // not a ViewGroup, so such a root fails here with a message naming button_guide_1.
        if ((Guideline) ViewBindings.findChildViewById(view, R.id.button_guide_1) == null) {
            // getResourceName supplies the full name of the ID, so the message for this check ends
            // in id/button_guide_1.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_1));
        }
        if ((Guideline) ViewBindings.findChildViewById(view, R.id.button_guide_2) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_2));
        }
        if ((Guideline) ViewBindings.findChildViewById(view, R.id.button_guide_3) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_3));
        }
        if ((Guideline) ViewBindings.findChildViewById(view, R.id.button_guide_4) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_4));
        }
        if ((Guideline) ViewBindings.findChildViewById(view, R.id.button_guide_5) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_5));
        }
        if ((Guideline) ViewBindings.findChildViewById(view, R.id.button_guide_6) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_6));
        }
        // The label must be a TextView or a subclass; a view of an unrelated class throws
        // ClassCastException at the cast instead of reaching the null test.
        if ((TextView) ViewBindings.findChildViewById(view, R.id.button_label) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_label));
        }
        if ((Guideline) ViewBindings.findChildViewById(view, R.id.button_guide_7) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_7));
        }
        if ((Guideline) ViewBindings.findChildViewById(view, R.id.button_guide_8) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_8));
        }
        // The nested button_layout has to be a ConstraintLayout, so swapping it for another layout
        // class in the XML makes this cast throw.
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.button_layout) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_layout));
        }
        // The lock icon is the only ImageView required here; no active-frame image is looked up.
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.lock_icon) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.lock_icon));
        }
        if ((Guideline) ViewBindings.findChildViewById(view, R.id.button_guide_9) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_9));
        }
        if ((Guideline) ViewBindings.findChildViewById(view, R.id.button_guide_10) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_10));
        }
        if ((Guideline) ViewBindings.findChildViewById(view, R.id.button_guide_11) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_11));
        }
        if ((Guideline) ViewBindings.findChildViewById(view, R.id.button_guide_12) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_12));
        }
        if ((Guideline) ViewBindings.findChildViewById(view, R.id.button_guide_13) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_13));
        }
        // The unlock button is the one lookup kept in a local, typed as View after the ImageButton
        // cast. The cast still throws for a view that is not an ImageButton, and the null test
        // below reads the local.
        View viewSource5 = (ImageButton) ViewBindings.findChildViewById(view, R.id.unlock_button);
        if (viewSource5 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.unlock_button));
        }
        // The root view must be an UnlockButton.
        UnlockButton root = (UnlockButton) view;
        // The UnlockButton cast above is the last step, so a root of another class fails after all
        // 17 child checks. The returned object is created empty and holds no views.
        return new UnlockButtonPanelBinding();
    }
}
