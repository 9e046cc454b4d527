/*
 * Binds empty_guest_view: a LinearLayout root with a text view and an add-guest ImageButton. bind
 * requires textEmptyGuests to exist but stores only the button. The two getters at the end return
 * the same objects as the emptyListAddGuest field and getRoot, under other names.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvelix.home.mlhome.R;

/** View binding for layout empty_guest_view. */
public final class EmptyGuestViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton emptyListAddGuest;

  /**
   * The button comes before the root in this constructor, the reverse of the other bindings in
   * this package. bind passes them in this order.
   */
  public EmptyGuestViewBinding(@NonNull ImageButton emptyListAddGuest, @NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.emptyListAddGuest = emptyListAddGuest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyGuestViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyGuestViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for addView. Otherwise the parent, if
    // given, only sets layout parameters.
    View root = inflater.inflate(R.layout.empty_guest_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyGuestViewBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.textEmptyGuests;
    // This is a presence check only: a layout without the empty-list text fails to bind, yet the
    // text view is not kept.
    if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.emptyListAddGuest;
    ImageButton emptyListAddGuest = ViewBindings.findChildViewById(rootView, id);
    if (emptyListAddGuest == null) {
      return missing(rootView, id);
    }
    // The root must be a LinearLayout; if it is not, the cast throws after both lookups pass.
    return new EmptyGuestViewBinding(emptyListAddGuest, (LinearLayout) rootView);
  }

  private static EmptyGuestViewBinding missing(View rootView, int id) {
    // The message shows the full resource name of the absent id, either textEmptyGuests or
    // emptyListAddGuest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The guest list's name for {@link #emptyListAddGuest}. */
  @NonNull
  public ImageButton getButtonEmptyListAddGuest() {
    return emptyListAddGuest;
  }

  /** The guest list's name for the root view. */
  @NonNull
  public LinearLayout getEmptyGuestView() {
    // Returns the same object as getRoot.
    return rootView;
  }
}
