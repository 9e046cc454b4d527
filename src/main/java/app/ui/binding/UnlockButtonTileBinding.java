package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.evvelix.home.mlhome.R;
import com.evvelix.home.mlhome.view.UnlockButton;

import util.ViewUtils;

/** View binding class for a {@link UnlockButton} tile. */
public final class UnlockButtonTileBinding {

    /** Bind an UnlockButton tile.
     *
     * @param view The root view of the UnlockButton
     * @return The view binding object
     */
    public static UnlockButtonTileBinding bind(View view) {
        // Required children are checked in this fixed order. The first one absent throws a
        // NullPointerException with its resource name, so only one missing view is reported per
        // call.
        if ((Guideline) ViewUtils.findChildViewById(R.id.button_guide_1, view) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_1));
        }
        if ((Guideline) ViewUtils.findChildViewById(R.id.button_guide_2, view) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_2));
        }
        if ((Guideline) ViewUtils.findChildViewById(R.id.button_guide_3, view) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_3));
        }
        if ((Guideline) ViewUtils.findChildViewById(R.id.button_guide_4, view) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_4));
        }
        if ((Guideline) ViewUtils.findChildViewById(R.id.button_guide_5, view) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_5));
        }
        if ((Guideline) ViewUtils.findChildViewById(R.id.button_guide_6, view) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_6));
        }
        // A view found under this ID but not a TextView fails the cast with ClassCastException
        // before the null test.
        if ((TextView) ViewUtils.findChildViewById(R.id.button_label, view) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_label));
        }
        if ((Guideline) ViewUtils.findChildViewById(R.id.button_guide_7, view) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_7));
        }
        if ((Guideline) ViewUtils.findChildViewById(R.id.button_guide_8, view) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_8));
        }
        // The ConstraintLayout here is a child of the root; the root itself must be an
        // UnlockButton.
        if ((ConstraintLayout) ViewUtils.findChildViewById(R.id.button_layout, view) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_layout));
        }
        if ((ImageView) ViewUtils.findChildViewById(R.id.lock_icon, view) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.lock_icon));
        }
        if ((Guideline) ViewUtils.findChildViewById(R.id.button_guide_9, view) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_9));
        }
        if ((Guideline) ViewUtils.findChildViewById(R.id.button_guide_10, view) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_10));
        }
        if ((Guideline) ViewUtils.findChildViewById(R.id.button_guide_11, view) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_11));
        }
        if ((Guideline) ViewUtils.findChildViewById(R.id.button_guide_12, view) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_12));
        }
        if ((Guideline) ViewUtils.findChildViewById(R.id.button_guide_13, view) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_13));
        }
        // The child list and order match the panel binding, so one layout can satisfy both. The
        // unlock button is checked last.
        View viewSource5 = (ImageButton) ViewUtils.findChildViewById(R.id.unlock_button, view);
        if (viewSource5 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.unlock_button));
        }
        // The root view must be an UnlockButton.
        UnlockButton root = (UnlockButton) view;
        // The root cast runs only after all child checks pass, so a root of another class fails
        // with ClassCastException only when every child is present. The returned object keeps no
        // view references; a normal return only means the layout passed.
        return new UnlockButtonTileBinding();
    }
}
