/*
 * Binds the fragment_locks layout, rooted in a RelativeLayout, to a recycler view, an add-lock
 * image button, two warning containers and a progress bar. inflate feeds the new root to bind,
 * which finds the five children by id in that order and throws through missing at the first absent
 * one; the returned object keeps final references only and sets nothing on the views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvelix.home.mlhome.R;

/** View binding for layout fragment_locks. */
public final class FragmentLocksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton buttonAddLock;

  /**
   * The two warnings are separate LinearLayout containers with their own ids; bind treats them
   * like any other required view, so removing either from the layout makes binding fail.
   */
  @NonNull
  public final LinearLayout bluetoothWarning;

  @NonNull
  public final LinearLayout locationWarning;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * bluetoothWarning and locationWarning are adjacent parameters of the same type, so swapping
   * them compiles and binds each field to the other view.
   */
  public FragmentLocksBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ImageButton buttonAddLock, @NonNull LinearLayout bluetoothWarning, @NonNull LinearLayout locationWarning, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.buttonAddLock = buttonAddLock;
    this.bluetoothWarning = bluetoothWarning;
    this.locationWarning = locationWarning;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_locks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocksBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.recyclerView;
    // recyclerView is searched first, so if it and progressBar are both missing, the exception
    // names recyclerView.
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonAddLock;
    ImageButton buttonAddLock = ViewBindings.findChildViewById(rootView, id);
    if (buttonAddLock == null) {
      return missing(rootView, id);
    }
    id = R.id.bluetoothWarning;
    LinearLayout bluetoothWarning = ViewBindings.findChildViewById(rootView, id);
    if (bluetoothWarning == null) {
      return missing(rootView, id);
    }
    id = R.id.locationWarning;
    LinearLayout locationWarning = ViewBindings.findChildViewById(rootView, id);
    if (locationWarning == null) {
      return missing(rootView, id);
    }
    id = R.id.progressBar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      return missing(rootView, id);
    }
    return new FragmentLocksBinding((RelativeLayout) rootView, recyclerView, buttonAddLock, bluetoothWarning, locationWarning, progressBar);
  }

  /**
   * Always throws, naming the missing id as package:id/entry via getResourceName.
   */
  private static FragmentLocksBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
