/*
 * Validates an UnlockButton root against the progress layout whose numbered views carry the suffix
 * 2, then returns a binding object. bind looks up 24 child IDs in a fixed order and throws
 * NullPointerException naming the first absent one. Its list matches the other two progress
 * bindings apart from the suffix on the progress frame, circular bar, progress bar and text. The
 * root is cast to UnlockButton only once every child check has passed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.evvelix.home.mlhome.R;
import com.evvelix.home.mlhome.view.UnlockButton;
import com.evvelix.home.mlhome.view.animation.CircularProgressBar;

import androidx.viewbinding.ViewBindings;

/** View binding class for a {@link UnlockButton} with progress views. */
public final class ProgressUnlockBinding {

    /** Bind an UnlockButton with progress views.
     *
     * @param view The root view of the UnlockButton
     * @return The view binding object
     */
    public static ProgressUnlockBinding bind(View view) {
        // findChildViewById walks the children of the root and their subtrees, never the root
        // itself, and returns null if the root is not a ViewGroup, so such a root throws at this
        // first check. A null result passes the cast; a found view of another class throws
        // ClassCastException here.
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.button_active_frame) == null) {
            // The message uses the full resource name, so for this ID it ends in
            // id/button_active_frame and names the missing child.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_active_frame));
        }
        if ((Guideline) ViewBindings.findChildViewById(view, R.id.button_guide_1) == null) {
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
        // button_label only has to be a TextView or a subclass of it; any other class under this
        // ID throws ClassCastException at the cast.
        if ((TextView) ViewBindings.findChildViewById(view, R.id.button_label) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_label));
        }
        if ((Guideline) ViewBindings.findChildViewById(view, R.id.button_guide_7) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_7));
        }
        if ((Guideline) ViewBindings.findChildViewById(view, R.id.button_guide_8) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_8));
        }
        // From here the progress views use suffix 2. A layout built with progress_frame_3 instead
        // fails this check, and the message names progress_frame_2.
        if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.progress_frame_2) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.progress_frame_2));
        }
        // The icon button and its frame sit between the progress frame and the overlay frame, in
        // the same order as in the other progress bindings.
        if ((ImageButton) ViewBindings.findChildViewById(view, R.id.icon_button) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.icon_button));
        }
        if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.icon_button_frame) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.icon_button_frame));
        }
        // The overlay frame and lock icon carry no suffix and are required by all three progress
        // bindings.
        if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.overlay_frame) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.overlay_frame));
        }
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.lock_icon) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.lock_icon));
        }
        // This ID must be the app's CircularProgressBar class, whereas progress_bar_2 below is a
        // stock ProgressBar; swapping the two classes in the layout makes a cast throw.
        if ((CircularProgressBar) ViewBindings.findChildViewById(view, R.id.progress_circle_2) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.progress_circle_2));
        }
        if ((ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar_2) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.progress_bar_2));
        }
        if ((TextView) ViewBindings.findChildViewById(view, R.id.progress_text_2) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.progress_text_2));
        }
        // Guides 9 to 13 come after the progress views, so a layout missing both progress_text_2
        // and button_guide_9 is reported as missing progress_text_2.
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
        // The unlock button is the 24th and last child checked.
        if ((ImageButton) ViewBindings.findChildViewById(view, R.id.unlock_button) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.unlock_button));
        }
        // The root view must be an UnlockButton.
        UnlockButton root = (UnlockButton) view;
        // The UnlockButton cast above runs after all child checks and can still throw
        // ClassCastException. The object returned here is built without arguments and keeps no
        // views.
        return new ProgressUnlockBinding();
    }
}
