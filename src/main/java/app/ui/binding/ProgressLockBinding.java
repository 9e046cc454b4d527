/*
 * Validates an UnlockButton root against the progress layout whose numbered views carry the suffix
 * 3, then returns a binding object. bind looks up 24 child IDs in a fixed order and throws
 * NullPointerException naming the first absent one. Its list matches the other two progress
 * bindings except for the suffix on the progress frame, circular bar, progress bar and text. The
 * root is cast to UnlockButton only after every child passes.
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

/** View binding class for a {@link UnlockButton} with lock progress views. */
public final class ProgressLockBinding {

    /**
     * Takes the root of an inflated layout and only reads it. Apart from the exceptions, its only
     * result is a new ProgressLockBinding.
     */
    public static ProgressLockBinding bind(View view) {
        // Each lookup goes through ViewBindings.findChildViewById, which searches below the root's
        // children rather than matching the root's own ID, and returns null for a root that is not
        // a ViewGroup.
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.button_active_frame) == null) {
            // getResourceName turns the integer ID into its full resource name, so the message
            // ends in id/button_active_frame when this child is absent.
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
        // A view of the wrong class under this ID, such as an ImageView, throws ClassCastException
        // at the cast rather than the NullPointerException below.
        if ((TextView) ViewBindings.findChildViewById(view, R.id.button_label) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_label));
        }
        if ((Guideline) ViewBindings.findChildViewById(view, R.id.button_guide_7) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_7));
        }
        if ((Guideline) ViewBindings.findChildViewById(view, R.id.button_guide_8) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_8));
        }
        // From here the progress views use suffix 3. If the layout holds progress_frame_1 instead,
        // this check throws and names progress_frame_3.
        if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.progress_frame_3) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.progress_frame_3));
        }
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
        // This ID must resolve to the app's CircularProgressBar class, and a stock ProgressBar
        // here throws ClassCastException. progress_bar_3, checked next, is the stock type.
        if ((CircularProgressBar) ViewBindings.findChildViewById(view, R.id.progress_circle_3) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.progress_circle_3));
        }
        if ((ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar_3) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.progress_bar_3));
        }
        if ((TextView) ViewBindings.findChildViewById(view, R.id.progress_text_3) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.progress_text_3));
        }
        // Guides 9 to 13 follow the progress views. When several IDs are absent, only the first in
        // this order is reported.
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
        // The UnlockButton cast above can still throw after every child has passed. The returned
        // object is created empty and holds none of the checked views.
        return new ProgressLockBinding();
    }
}
