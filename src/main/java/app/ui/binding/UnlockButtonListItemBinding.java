/*
 * Confirms that an UnlockButton root holds the children of the list-item layout and returns a
 * binding object. bind checks 17 IDs in order: guidelines 1 to 8, a nested ConstraintLayout, a
 * favorite image button, a name text, an icon image, then guidelines 9 to 13. Unlike the other
 * UnlockButton bindings, it asks for neither button_active_frame nor button_label. It throws
 * NullPointerException naming the first absent ID before casting the root to UnlockButton.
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

/** View binding class for an {@link UnlockButton} list item. */
public final class UnlockButtonListItemBinding {

    /** Bind an UnlockButton list item.
     *
     * @param view The root view of the UnlockButton
     * @return The view binding object
     */
    public static UnlockButtonListItemBinding bind(View view) {
        // The first lookup already throws when the root is not a ViewGroup, because
        // findChildViewById returns null for such a root. The lookup never matches the root's own
        // ID.
        if ((Guideline) ViewBindings.findChildViewById(view, R.id.button_guide_1) == null) {
            // The message ends in id/button_guide_1 for this ID, since getResourceName yields the
            // full package:type/entry name.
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
        // Guides 7 and 8 follow guide 6 directly here, with no label check between them as in the
        // panel and tile bindings.
        if ((Guideline) ViewBindings.findChildViewById(view, R.id.button_guide_7) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_7));
        }
        if ((Guideline) ViewBindings.findChildViewById(view, R.id.button_guide_8) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_8));
        }
        // button_layout must be a ConstraintLayout; a view of any other class under this ID throws
        // ClassCastException at the cast, not NullPointerException.
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.button_layout) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_layout));
        }
        if ((ImageButton) ViewBindings.findChildViewById(view, R.id.button_favorite) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_favorite));
        }
        // button_name is checked as a TextView, so a subclass such as a Button would also pass.
        if ((TextView) ViewBindings.findChildViewById(view, R.id.button_name) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_name));
        }
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.button_icon) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_icon));
        }
        // Guides 9 to 13 close the list. If the layout omits several children, only the earliest
        // in this order is named.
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
        // The root view must be an UnlockButton.
        UnlockButton root = (UnlockButton) view;
        // The root cast above runs after all 17 child checks, so a root that is not an
        // UnlockButton throws ClassCastException only once they pass. The returned object holds no
        // views.
        return new UnlockButtonListItemBinding();
    }
}
