/*
 * Checks that an UnlockButton root carries the children of the tile layout, then returns a binding
 * object. bind looks up 17 IDs in a fixed order: guidelines 1 to 6, a label, guidelines 7 and 8, a
 * nested ConstraintLayout, a lock icon, guidelines 9 to 13 and an unlock button. The first absent
 * ID ends the method with NullPointerException naming it. The checks are the same as in the panel
 * binding, and the root is cast to UnlockButton last.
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

/** View binding class for a {@link UnlockButton} tile. */
public final class UnlockButtonTileBinding {

    /** Bind an UnlockButton tile.
     *
     * @param view The root view of the UnlockButton
     * @return The view binding object
     */
    public static UnlockButtonTileBinding bind(View view) {
        // A root that is not a ViewGroup makes findChildViewById return null, so such a root fails
        // at this first check. The root's own ID is never matched, only views below its children.
        if ((Guideline) ViewBindings.findChildViewById(view, R.id.button_guide_1) == null) {
            // The message ends in id/button_guide_1 here, because getResourceName returns the full
            // package:type/entry name of the ID.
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
        // Casting a null result succeeds, so a missing label reaches the NullPointerException
        // below, while a found view that is not a TextView throws ClassCastException at the cast.
        if ((TextView) ViewBindings.findChildViewById(view, R.id.button_label) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_label));
        }
        if ((Guideline) ViewBindings.findChildViewById(view, R.id.button_guide_7) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_7));
        }
        if ((Guideline) ViewBindings.findChildViewById(view, R.id.button_guide_8) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_8));
        }
        // button_layout must be declared as a ConstraintLayout; another layout class under this ID
        // fails at the cast.
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.button_layout) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_layout));
        }
        // Only the lock icon is required as an ImageView; neither an active-frame image nor a
        // favorite button is looked up.
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.lock_icon) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.lock_icon));
        }
        // Guides 9 to 13 come after the lock icon, so a layout missing both lock_icon and
        // button_guide_9 reports lock_icon.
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
        // The unlock button result is held in a local typed as View. The ImageButton cast still
        // throws for another class, and the null test below reads this local.
        View viewSource5 = (ImageButton) ViewBindings.findChildViewById(view, R.id.unlock_button);
        if (viewSource5 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.unlock_button));
        }
        // The root view must be an UnlockButton.
        UnlockButton root = (UnlockButton) view;
        // The UnlockButton cast above runs only after the 17 child checks, so it can fail even
        // when all children exist. The returned object is built without arguments and keeps no
        // views.
        return new UnlockButtonTileBinding();
    }
}
