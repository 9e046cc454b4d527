/*
 * Checks that a view inflated as an UnlockButton holds every child of the circular-progress unlock
 * layout, then returns a binding object. The single static bind method looks up 24 child IDs in a
 * fixed order: an active-frame image, thirteen guidelines, a label, the progress views with suffix
 * 1 (frame, circular bar, progress bar, text), icon and overlay frames, a lock icon and an unlock
 * button. It stops at the first child that is absent or of the wrong class. Only after all of them
 * pass does it cast the root to UnlockButton.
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

/** View binding class for a {@link UnlockButton} progress bar. */
public final class CircularProgressUnlockBinding {

    /** Bind an UnlockButton progress bar.
     *
     * @param view The root view of the UnlockButton
     * @return The view binding object
     */
    public static CircularProgressUnlockBinding bind(View view) {
        // ViewBindings.findChildViewById searches the root's children and their subtrees, not the
        // root itself, and returns null when the root is not a ViewGroup, so in that case this
        // first check already throws. Casting a null result succeeds in Java, so a missing view
        // reaches the null test, while a view of another class throws ClassCastException at the
        // cast before any comparison.
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.button_active_frame) == null) {
            // The message carries the full resource name from getResources().getResourceName, so
            // for this ID it ends in id/button_active_frame and names exactly the child that is
            // absent.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_active_frame));
        }
        // Guidelines 1 to 6 are checked back to back; each only has to exist as a Guideline, and
        // no reference to it is kept.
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
        // The label is checked between guides 6 and 7. Check order decides which ID the exception
        // names when several children are absent: with both button_label and lock_icon gone, the
        // error names button_label.
        if ((TextView) ViewBindings.findChildViewById(view, R.id.button_label) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_label));
        }
        if ((Guideline) ViewBindings.findChildViewById(view, R.id.button_guide_7) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_7));
        }
        if ((Guideline) ViewBindings.findChildViewById(view, R.id.button_guide_8) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_8));
        }
        // The frame, circular bar, progress bar and text checked from here carry the suffix 1; the
        // other two progress bindings check the same set with suffixes 2 and 3.
        if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.progress_frame_1) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.progress_frame_1));
        }
        if ((ImageButton) ViewBindings.findChildViewById(view, R.id.icon_button) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.icon_button));
        }
        if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.icon_button_frame) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.icon_button_frame));
        }
        if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.overlay_frame) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.overlay_frame));
        }
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.lock_icon) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.lock_icon));
        }
        // CircularProgressBar is the app's own view class, so the layout must declare that class
        // under this ID; a plain ProgressBar here makes the cast throw.
        if ((CircularProgressBar) ViewBindings.findChildViewById(view, R.id.progress_circle_1) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.progress_circle_1));
        }
        if ((ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar_1) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.progress_bar_1));
        }
        if ((TextView) ViewBindings.findChildViewById(view, R.id.progress_text_1) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.progress_text_1));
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
        // The unlock button is the last of the 24 children checked.
        if ((ImageButton) ViewBindings.findChildViewById(view, R.id.unlock_button) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.unlock_button));
        }
        // The root view must be an UnlockButton.
        UnlockButton root = (UnlockButton) view;
        // Reaching this return requires the UnlockButton cast just above to succeed, and a root of
        // another class throws ClassCastException even when every child was found. The object is
        // built with no arguments and holds none of the checked views.
        return new CircularProgressUnlockBinding();
    }
}
