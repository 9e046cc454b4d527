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

  @NonNull
  public final LinearLayout arrowPad;

  @NonNull
  public final ImageButton buttonDone;

  public ButtonPadBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout arrowPad, @NonNull ImageButton buttonDone) {
    this.rootView = rootView;
    this.arrowPad = arrowPad;
    this.buttonDone = buttonDone;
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
    View root = inflater.inflate(R.layout.button_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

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
    return new ButtonPadBinding((LinearLayout) rootView, arrowPad, buttonDone);
  }

  private static ButtonPadBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
