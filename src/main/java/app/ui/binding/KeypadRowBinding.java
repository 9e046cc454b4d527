/*
 * Binds a ConstraintLayout row that holds an ImageButton and a TextView, and exposes the root and
 * the label under two field names each. bind looks up the two children by resource id and throws a
 * NullPointerException naming the first one that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;


import androidx.viewbinding.ViewBindings;

public final class KeypadRowBinding {
  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView label;

  /** The root and the label under the names the account-name screens read. */
  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final TextView buttonText;

  public KeypadRowBinding(@NonNull ImageButton actionButton, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView label) {
    this.actionButton = actionButton;
    this.rootLayout = rootLayout;
    this.label = label;
    // buttonLayout and buttonText hold the same references as rootLayout and label, not copies, so
    // a change made through either name shows through both.
    this.buttonLayout = rootLayout;
    this.buttonText = label;
  }

  @NonNull
  public static KeypadRowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still holding the id that
    // failed, so the single throw after the block covers both checks.
    missingId: {
      id = 2131296311;
      ImageButton actionButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root is cast only after the button is found, so a missing button is reported first; a
      // root that is not a ConstraintLayout then fails with ClassCastException instead of the
      // missing-view error.
      ConstraintLayout view = (ConstraintLayout) rootView;

      id = 2131297376;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new KeypadRowBinding(actionButton, view, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
