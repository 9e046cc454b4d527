/*
 * Binds the add lock menu: inflate builds the add_lock_menu layout and passes it to bind, which
 * requires three text buttons in the order scan, enter and record. Each one found goes into a
 * public field, and the root stays private behind getRoot. The first button that is not found
 * makes missing throw a NullPointerException naming its resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvelix.home.mlhome.R;

/** View binding for layout add_lock_menu. */
public final class AddLockMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonScanCode;

  @NonNull
  public final TextView buttonEnterCode;

  @NonNull
  public final TextView buttonRecordCombo;

  public AddLockMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonScanCode, @NonNull TextView buttonEnterCode, @NonNull TextView buttonRecordCombo) {
    this.rootView = rootView;
    this.buttonScanCode = buttonScanCode;
    this.buttonEnterCode = buttonEnterCode;
    this.buttonRecordCombo = buttonRecordCombo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddLockMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are taken from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddLockMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToRoot true would return the parent, not
    // this layout's root. When asked, attaching happens just below, and a null parent there makes
    // addView throw.
    View root = inflater.inflate(R.layout.add_lock_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddLockMenuBinding bind(@NonNull View rootView) {
    int id;
    // The id variable tracks the view being checked, so a failure names that exact resource.
    id = R.id.buttonScanCode;
    TextView buttonScanCode = ViewBindings.findChildViewById(rootView, id);
    if (buttonScanCode == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonEnterCode;
    TextView buttonEnterCode = ViewBindings.findChildViewById(rootView, id);
    if (buttonEnterCode == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonRecordCombo;
    TextView buttonRecordCombo = ViewBindings.findChildViewById(rootView, id);
    if (buttonRecordCombo == null) {
      return missing(rootView, id);
    }
    // The root must be a LinearLayout, or the cast throws after all three checks have passed.
    return new AddLockMenuBinding((LinearLayout) rootView, buttonScanCode, buttonEnterCode, buttonRecordCombo);
  }

  /**
   * Never returns normally; its return type only lets bind write return missing(...).
   */
  private static AddLockMenuBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
