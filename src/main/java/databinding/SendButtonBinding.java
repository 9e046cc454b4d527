/*
 * Binds the send_button layout, whose root is a FrameLayout, to typed fields for the button frame,
 * its inner frame, two text views and an image button. inflate passes the new root to bind, which
 * finds the children by id and throws through missing on the first absent one. buttonLayout is not
 * looked up at all: bind passes the root itself for it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvelix.home.mlhome.R;

/** View binding for layout send_button. */
public final class SendButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout as rootView, giving public access to the root under this name.
   */
  @NonNull
  public final FrameLayout buttonLayout;

  @NonNull
  public final FrameLayout sendButton;

  @NonNull
  public final FrameLayout sendButtonInner;

  @NonNull
  public final TextView buttonDoneText;

  @NonNull
  public final TextView buttonLabel;

  @NonNull
  public final ImageButton actionButton;

  public SendButtonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout buttonLayout, @NonNull FrameLayout sendButton, @NonNull FrameLayout sendButtonInner, @NonNull TextView buttonDoneText, @NonNull TextView buttonLabel, @NonNull ImageButton actionButton) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.sendButton = sendButton;
    this.sendButtonInner = sendButtonInner;
    this.buttonDoneText = buttonDoneText;
    this.buttonLabel = buttonLabel;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind receives the layout root; attaching afterwards requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.send_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendButtonBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.sendButtonInner;
    // sendButtonInner is searched first; if it and actionButton are both absent, the exception
    // names sendButtonInner.
    FrameLayout sendButtonInner = ViewBindings.findChildViewById(rootView, id);
    if (sendButtonInner == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonDoneText;
    TextView buttonDoneText = ViewBindings.findChildViewById(rootView, id);
    if (buttonDoneText == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonDoneText;
    TextView buttonLabel = ViewBindings.findChildViewById(rootView, id);
    if (buttonLabel == null) {
      return missing(rootView, id);
    }
    id = R.id.actionButton;
    // Typed ImageButton; a view of another class under this id makes the assignment throw
    // ClassCastException rather than reaching missing.
    ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
    if (actionButton == null) {
      return missing(rootView, id);
    }
    // The root is cast to FrameLayout after all lookups; another root type throws
    // ClassCastException.
    return new SendButtonBinding((FrameLayout) rootView, (FrameLayout) rootView, sendButtonInner, sendButtonInner, buttonDoneText, buttonLabel, actionButton);
  }

  /**
   * Always throws; the message names the absent id as package:id/entry.
   */
  private static SendButtonBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
