package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import util.ViewFinder;

/**
 * Binding for a keypad row: one key button and a text label under a ConstraintLayout root.
 */
public final class KeypadRowBinding {
  @NonNull
  public final ImageButton keypadKey;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView text1;

  public KeypadRowBinding(@NonNull ImageButton keypadKey, @NonNull ConstraintLayout rootView,
      @NonNull TextView text1) {
    this.keypadKey = keypadKey;
    this.rootView = rootView;
    this.text1 = text1;
  }

  @NonNull
  public static KeypadRowBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = 2131296311;
      ImageButton keypadKey = (ImageButton) ViewFinder.findView(id, rootView);
      if (keypadKey == null) {
        break missingId;
      }

      // The root is cast between the lookups, so a root of the wrong type throws
      // ClassCastException only after the key button is found.
      ConstraintLayout view = (ConstraintLayout) rootView;

      id = 2131297376;
      TextView text1 = (TextView) ViewFinder.findView(id, rootView);
      if (text1 == null) {
        break missingId;
      }

      return new KeypadRowBinding(keypadKey, view, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
