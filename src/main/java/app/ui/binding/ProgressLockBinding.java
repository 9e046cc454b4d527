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

import util.ViewUtils;

/** View binding class for a {@link UnlockButton} with lock progress views. */
public final class ProgressLockBinding {

    /**
     * Checks that a lock progress layout has every required child and an UnlockButton root, and
     * returns a binding that holds no view references.
     */
    public static ProgressLockBinding bind(View view) {
        // Each child in this fixed order throws a NullPointerException with its resource name when
        // missing. The first missing one ends the call, so later ones go unreported.
        if ((ImageView) ViewUtils.findChildViewById(R.id.button_active_frame, view) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_active_frame));
        }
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
        if ((TextView) ViewUtils.findChildViewById(R.id.button_label, view) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_label));
        }
        if ((Guideline) ViewUtils.findChildViewById(R.id.button_guide_7, view) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_7));
        }
        if ((Guideline) ViewUtils.findChildViewById(R.id.button_guide_8, view) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_8));
        }
        // This binding requires the suffix 3 progress views. A layout with only the 1 or 2
        // variants fails here on progress_frame_3.
        if ((FrameLayout) ViewUtils.findChildViewById(R.id.progress_frame_3, view) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.progress_frame_3));
        }
        if ((ImageButton) ViewUtils.findChildViewById(R.id.icon_button, view) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.icon_button));
        }
        if ((FrameLayout) ViewUtils.findChildViewById(R.id.icon_button_frame, view) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.icon_button_frame));
        }
        // The overlay frame and lock icon IDs are the same as in the unlock progress bindings.
        // Only the progress frame, circle, bar and text differ.
        if ((FrameLayout) ViewUtils.findChildViewById(R.id.overlay_frame, view) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.overlay_frame));
        }
        if ((ImageView) ViewUtils.findChildViewById(R.id.lock_icon, view) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.lock_icon));
        }
        // A view under this ID that is not a CircularProgressBar fails the cast with
        // ClassCastException rather than the null check.
        if ((CircularProgressBar) ViewUtils.findChildViewById(R.id.progress_circle_3, view) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.progress_circle_3));
        }
        if ((ProgressBar) ViewUtils.findChildViewById(R.id.progress_bar_3, view) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.progress_bar_3));
        }
        if ((TextView) ViewUtils.findChildViewById(R.id.progress_text_3, view) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.progress_text_3));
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
        // Although this binding is for lock progress, it still requires the unlock button, checked
        // last after all thirteen guidelines.
        if ((ImageButton) ViewUtils.findChildViewById(R.id.unlock_button, view) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.unlock_button));
        }
        // The root view must be an UnlockButton.
        UnlockButton root = (UnlockButton) view;
        // The root cast runs only after every child check passes, so a wrong root class is
        // reported as ClassCastException only on an otherwise complete layout.
        return new ProgressLockBinding();
    }
}
