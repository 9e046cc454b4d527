/*
 * Binds the generic_error layout: a title, two body texts and an action frame with its button
 * text, under a LinearLayout root. inflate creates the layout and delegates to bind, which
 * resolves five IDs in order and throws through missing at the first absent one. The action views
 * come from IDs named differently from their fields.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvelix.home.mlhome.R;

/** View binding for layout generic_error. */
public final class GenericErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView body2;

  /**
   * Filled from the view with ID buttonDone, which bind requires to be a FrameLayout; buttonText
   * below comes from ID textButton.
   */
  @NonNull
  public final FrameLayout actionFrame;

  @NonNull
  public final TextView buttonText;

  /**
   * The constructor takes actionFrame and buttonText first and title last, with four TextView
   * parameters in a row that could be swapped without a compile error.
   */
  public GenericErrorBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout actionFrame, @NonNull TextView buttonText, @NonNull TextView body, @NonNull TextView body2, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
    this.body = body;
    this.body2 = body2;
    this.actionFrame = actionFrame;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params only; with attachToParent true and a null parent,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.generic_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericErrorBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      return missing(rootView, id);
    }
    id = R.id.body;
    TextView body = ViewBindings.findChildViewById(rootView, id);
    if (body == null) {
      return missing(rootView, id);
    }
    id = R.id.body2;
    TextView body2 = ViewBindings.findChildViewById(rootView, id);
    if (body2 == null) {
      return missing(rootView, id);
    }
    // The ID is buttonDone, but the view is stored as actionFrame.
    id = R.id.buttonDone;
    FrameLayout actionFrame = ViewBindings.findChildViewById(rootView, id);
    if (actionFrame == null) {
      return missing(rootView, id);
    }
    id = R.id.textButton;
    TextView buttonText = ViewBindings.findChildViewById(rootView, id);
    if (buttonText == null) {
      return missing(rootView, id);
    }
    // A root that is not a LinearLayout throws ClassCastException here, only after every child was
    // found.
    return new GenericErrorBinding((LinearLayout) rootView, actionFrame, buttonText, body, body2, title);
  }

  /**
   * Never returns normally; the thrown message names the absent view in package:id/entry form.
   */
  private static GenericErrorBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
