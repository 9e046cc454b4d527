/*
 * Binds the button_pad layout: six ImageButtons for done, the four arrow directions and delete,
 * plus the arrowPad container under a LinearLayout root. inflate creates the layout and passes it
 * to bind, which looks up seven IDs in order and throws through missing at the first absent one.
 * Each field is filled from the ID of the same name. The binding only holds references and
 * attaches no click handling.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvelix.home.mlhome.R;

/** View binding for layout button_pad. */
public final class ButtonPadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A separate LinearLayout found under the root by ID, distinct from the root returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout arrowPad;

  @NonNull
  public final ImageButton buttonDone;

  @NonNull
  public final ImageButton buttonUp;

  @NonNull
  public final ImageButton buttonLeft;

  @NonNull
  public final ImageButton buttonRight;

  @NonNull
  public final ImageButton buttonDown;

  @NonNull
  public final ImageButton buttonDelete;

  /**
   * The six ImageButton parameters follow one another, so the compiler cannot catch a swapped
   * pair; passing buttonLeft where buttonUp belongs would wire the wrong arrow.
   */
  public ButtonPadBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout arrowPad, @NonNull ImageButton buttonDone, @NonNull ImageButton buttonUp, @NonNull ImageButton buttonLeft, @NonNull ImageButton buttonRight, @NonNull ImageButton buttonDown, @NonNull ImageButton buttonDelete) {
    this.rootView = rootView;
    this.arrowPad = arrowPad;
    this.buttonDone = buttonDone;
    this.buttonUp = buttonUp;
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
    this.buttonDown = buttonDown;
    this.buttonDelete = buttonDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params while attachToRoot is false. The root joins the
    // parent only when attachToParent is true, and then a null parent throws a
    // NullPointerException on addView.
    View root = inflater.inflate(R.layout.button_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order is arrowPad, done, up, left, right, down, delete, and only the first missing ID is
   * reported. The search covers all descendants of the root, so a button can sit at any depth,
   * including inside arrowPad.
   */
  @NonNull
  public static ButtonPadBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.arrowPad;
    LinearLayout arrowPad = ViewBindings.findChildViewById(rootView, id);
    if (arrowPad == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonDone;
    ImageButton buttonDone = ViewBindings.findChildViewById(rootView, id);
    if (buttonDone == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonUp;
    ImageButton buttonUp = ViewBindings.findChildViewById(rootView, id);
    if (buttonUp == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonLeft;
    ImageButton buttonLeft = ViewBindings.findChildViewById(rootView, id);
    if (buttonLeft == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonRight;
    ImageButton buttonRight = ViewBindings.findChildViewById(rootView, id);
    if (buttonRight == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonDown;
    ImageButton buttonDown = ViewBindings.findChildViewById(rootView, id);
    if (buttonDown == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonDelete;
    ImageButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
    if (buttonDelete == null) {
      return missing(rootView, id);
    }
    // A root that is not a LinearLayout throws ClassCastException here, after all seven lookups
    // succeeded.
    return new ButtonPadBinding((LinearLayout) rootView, arrowPad, buttonDone, buttonUp, buttonLeft, buttonRight, buttonDown, buttonDelete);
  }

  /**
   * Never returns normally; the message carries the package:id/entry name of the ID that was not
   * found.
   */
  private static ButtonPadBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
