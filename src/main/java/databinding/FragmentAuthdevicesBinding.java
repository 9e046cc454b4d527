/*
 * Turns an inflated fragment_authdevices layout into an object with typed, final references to its
 * back button, progress bar and recycler view. Both inflate overloads end in bind, which finds
 * each child by id in a fixed order and throws through missing as soon as one is absent, so a
 * returned binding has every field non-null. getRoot hands back the LinearLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvelix.home.mlhome.R;

/** View binding for layout fragment_authdevices. */
public final class FragmentAuthdevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout backButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentAuthdevicesBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout backButton, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthdevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is inflated without layout params from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthdevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is done by hand below, and a non-null parent still
    // supplies layout params. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_authdevices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthdevicesBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.backButton;
    // Lookups stop at the first absent id, so with both progressBar and recyclerView missing the
    // message names progressBar.
    FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
    if (backButton == null) {
      return missing(rootView, id);
    }
    id = R.id.progressBar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      return missing(rootView, id);
    }
    id = R.id.recyclerView;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      return missing(rootView, id);
    }
    // The LinearLayout cast runs only after all three lookups succeed; a root of another type
    // throws ClassCastException.
    return new FragmentAuthdevicesBinding((LinearLayout) rootView, backButton, progressBar, recyclerView);
  }

  /**
   * Always throws; its return type only lets bind write return missing(...), with the message
   * naming the id as package:id/entry.
   */
  private static FragmentAuthdevicesBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
