package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvelix.home.mlhome.R;


import androidx.viewbinding.ViewBindings;

/** View binding class for a button layout. */
public final class ButtonLayoutBinding {

    public final ImageButton button;
    public final ConstraintLayout rootLayout;
    public final TextView label;
    /** The same three views under the names the account-name screens read. */
    public final ImageButton actionButton;
    public final ConstraintLayout buttonLayout;
    public final TextView buttonText;

    public ButtonLayoutBinding(ImageButton button,
                               ConstraintLayout rootLayout,
                               TextView label) {
        this.button = button;
        this.rootLayout = rootLayout;
        this.label = label;
        this.actionButton = button;
        this.buttonLayout = rootLayout;
        this.buttonText = label;
    }

    /**
     * Bind a button layout.
     *
     * @param view The root view of the layout
     * @return The view binding object
     */
    public static ButtonLayoutBinding bind(View view) {
        // The button is checked before the root cast and the label after it, so a wrong root class
        // is reported before a missing label.
        ImageButton id = (ImageButton) ViewBindings.findChildViewById(view, R.id.action_button);
        if (id == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.action_button));
        }
        ConstraintLayout root = (ConstraintLayout) view;
        TextView text = (TextView) ViewBindings.findChildViewById(view, R.id.action_label);
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.action_label));
        }
        // Both children are non-null here, and the root is the view passed in, cast as
        // ConstraintLayout.
        return new ButtonLayoutBinding(id, root, text);
    }
}
