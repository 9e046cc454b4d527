/*
 * Verifies that an UnlockButton root holds the children of the image-frame layout and returns a
 * binding object for it. bind checks 13 IDs in order: an active-frame image, guidelines 1 to 9, a
 * label, and an icon button with its frame. It throws NullPointerException naming the first absent
 * ID, then casts the root to UnlockButton. It asks for none of the progress, overlay, lock or
 * unlock-button views that the progress bindings require, so a layout that passes any of those
 * bindings also passes these checks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.evvelix.home.mlhome.R;
import com.evvelix.home.mlhome.view.UnlockButton;

import androidx.viewbinding.ViewBindings;

/** View binding class for a {@link UnlockButton} image frame. */
public final class ImageFrameBinding {

    /** Bind an UnlockButton frame.
     *
     * @param view The root view of the UnlockButton
     * @return The view binding object
     */
    public static ImageFrameBinding bind(View view) {
        // A found view of another class makes this cast throw ClassCastException. Only a missing
        // view, or a root that is not a ViewGroup, yields null and reaches the
        // NullPointerException below.
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.button_active_frame) == null) {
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
        // The label sits between guides 6 and 7 in the order, so if both it and guide 7 are
        // absent, the message names button_label.
        if ((TextView) ViewBindings.findChildViewById(view, R.id.button_label) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_label));
        }
        if ((Guideline) ViewBindings.findChildViewById(view, R.id.button_guide_7) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_7));
        }
        if ((Guideline) ViewBindings.findChildViewById(view, R.id.button_guide_8) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_8));
        }
        // Beyond the active frame and the label, the icon button and its frame are the only
        // children checked here that are not guidelines.
        if ((ImageButton) ViewBindings.findChildViewById(view, R.id.icon_button) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.icon_button));
        }
        if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.icon_button_frame) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.icon_button_frame));
        }
        // Guide 9 is the last guideline this layout needs; guides 10 to 13 are not looked up.
        if ((Guideline) ViewBindings.findChildViewById(view, R.id.button_guide_9) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_guide_9));
        }
        // The root view must be an UnlockButton.
        UnlockButton root = (UnlockButton) view;
        // The cast above runs only after all 13 child checks, so a root that is not an
        // UnlockButton fails with ClassCastException after them. The returned object holds no
        // views.
        return new ImageFrameBinding();
    }
}
