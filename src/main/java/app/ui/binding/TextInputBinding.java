/*
 * Holds four views of a text input row, a root layout and frames before and after a
 * TextInputEditText, exactly as passed to the constructor, with no lookup or checking of its own.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

/** View binding class for a text input. */
public final class TextInputBinding {
    public final ConstraintLayout root;
    public final FrameLayout leadingFrame;
    public final TextInputEditText input;
    public final FrameLayout trailingFrame;

    /**
     * Stores the arguments as given. Nothing here rejects null, so a null argument shows up only
     * when a caller uses that field.
     */
    public TextInputBinding(ConstraintLayout root,
                            FrameLayout leadingFrame,
                            TextInputEditText input,
                            FrameLayout trailingFrame) {
        this.root = root;
        this.leadingFrame = leadingFrame;
        this.input = input;
        this.trailingFrame = trailingFrame;
    }

    /** The screens' name for {@link #trailingFrame}. */
    public FrameLayout getSaveButton() { return trailingFrame; }
}
