/*
 * Binds the fragment_lock_scan_code_2 layout, whose root is a ConstraintLayout, to its back
 * button, no-camera panel and loading indicator. Both inflate overloads end in bind, which looks
 * the three up by id in that order and throws through missing on the first absent one; getRoot
 * returns the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvelix.home.mlhome.R;

/** View binding for layout fragment_lock_scan_code_2. */
public final class FragmentLockScanCode2Binding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so bind's cast requires the layout's outermost view to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backButton;

  @NonNull
  public final FrameLayout noCameraLayout;

  @NonNull
  public final ProgressBar loadingIndicator;

  public FragmentLockScanCode2Binding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout backButton, @NonNull FrameLayout noCameraLayout, @NonNull ProgressBar loadingIndicator) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.noCameraLayout = noCameraLayout;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLockScanCode2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLockScanCode2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so bind gets its own root; attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_lock_scan_code_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLockScanCode2Binding bind(@NonNull View rootView) {
    int id;
    id = R.id.backButton;
    FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
    if (backButton == null) {
      return missing(rootView, id);
    }
    id = R.id.noCameraLayout;
    // Visibility does not matter to the lookup: only an id absent from the tree makes bind throw.
    FrameLayout noCameraLayout = ViewBindings.findChildViewById(rootView, id);
    if (noCameraLayout == null) {
      return missing(rootView, id);
    }
    id = R.id.loadingIndicator;
    ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
    if (loadingIndicator == null) {
      return missing(rootView, id);
    }
    // Runs after all three lookups; a root of another type throws ClassCastException here.
    return new FragmentLockScanCode2Binding((ConstraintLayout) rootView, backButton, noCameraLayout, loadingIndicator);
  }

  /**
   * Always throws, with the resource name (package:id/entry) of the missing id in the message.
   */
  private static FragmentLockScanCode2Binding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
