/*
 * Holds typed references to the dialog_lock_deleted layout: a title and a body text, two share
 * buttons and a close button, all under a LinearLayout root. Each inflate overload ends in bind.
 * bind looks up each child by id in a fixed order and builds the binding only when all five are
 * found. The first absent id makes missing throw. getRoot hands the root to whatever dialog or
 * container shows it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvelix.home.mlhome.R;

/** View binding for layout dialog_lock_deleted. */
public final class DialogLockDeletedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final Button shareTextButton;

  @NonNull
  public final Button shareIntentButton;

  @NonNull
  public final Button closeButton;

  public DialogLockDeletedBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView bodyText, @NonNull Button shareTextButton, @NonNull Button shareIntentButton, @NonNull Button closeButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.shareTextButton = shareTextButton;
    this.shareIntentButton = shareIntentButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLockDeletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLockDeletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static DialogLockDeletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies layout parameters for the
    // root, and attaching is done by addView below. When attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_lock_deleted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLockDeletedBinding bind(@NonNull View rootView) {
    // One id variable is reused for every lookup, so whichever lookup fails passes its own id to
    // missing.
    int id;
    id = R.id.titleText;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      // missing never returns normally because it always throws; the return only satisfies the
      // compiler's need for a value here.
      return missing(rootView, id);
    }
    id = R.id.bodyText;
    TextView bodyText = ViewBindings.findChildViewById(rootView, id);
    if (bodyText == null) {
      return missing(rootView, id);
    }
    id = R.id.shareTextButton;
    Button shareTextButton = ViewBindings.findChildViewById(rootView, id);
    if (shareTextButton == null) {
      return missing(rootView, id);
    }
    id = R.id.shareIntentButton;
    Button shareIntentButton = ViewBindings.findChildViewById(rootView, id);
    if (shareIntentButton == null) {
      return missing(rootView, id);
    }
    id = R.id.closeButton;
    Button closeButton = ViewBindings.findChildViewById(rootView, id);
    if (closeButton == null) {
      return missing(rootView, id);
    }
    // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException after
    // all the lookups have succeeded.
    return new DialogLockDeletedBinding((LinearLayout) rootView, titleText, bodyText, shareTextButton, shareIntentButton, closeButton);
  }

  private static DialogLockDeletedBinding missing(View rootView, int id) {
    // getResourceName yields the full package:type/entry name, so the message shows which layout
    // id was absent instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
