/*
 * Binds the fragment_guest_list layout, whose root is a FrameLayout, to seven typed fields.
 * inflate hands the new root to bind, which finds each child by id in order and throws through
 * missing at the first one absent; the emptyGuestView child is not stored as a view but wrapped in
 * its own EmptyGuestViewBinding. Two fields are found under ids that differ from their names, so
 * renaming a field does not change which view it gets.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvelix.home.mlhome.R;

/** View binding for layout fragment_guest_list. */
public final class FragmentGuestListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout backButton;

  @NonNull
  public final TextView lockName;

  @NonNull
  public final FrameLayout addGuestButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EmptyGuestViewBinding emptyGuestView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final RecyclerView guestList;

  /**
   * Parameters are in a different order from the fields (addGuestButton before backButton,
   * lockName last); callers must follow this signature, and bind does.
   */
  public FragmentGuestListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout addGuestButton, @NonNull LinearLayout backButton, @NonNull EmptyGuestViewBinding emptyGuestView, @NonNull RecyclerView guestList, @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull TextView lockName) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.lockName = lockName;
    this.addGuestButton = addGuestButton;
    this.progressBar = progressBar;
    this.emptyGuestView = emptyGuestView;
    this.swipeToRefresh = swipeToRefresh;
    this.guestList = guestList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuestListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuestListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root and not the parent;
    // when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_guest_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuestListBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.backButton;
    LinearLayout backButton = ViewBindings.findChildViewById(rootView, id);
    if (backButton == null) {
      return missing(rootView, id);
    }
    id = R.id.lockName;
    TextView lockName = ViewBindings.findChildViewById(rootView, id);
    if (lockName == null) {
      return missing(rootView, id);
    }
    id = R.id.addGuestButton;
    FrameLayout addGuestButton = ViewBindings.findChildViewById(rootView, id);
    if (addGuestButton == null) {
      return missing(rootView, id);
    }
    // progressBar is looked up under R.id.progressIndicator, and swipeToRefresh below under
    // R.id.swipeContainer; the layout must use those ids.
    id = R.id.progressIndicator;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      return missing(rootView, id);
    }
    id = R.id.emptyGuestView;
    // Found as a plain View and then handed to EmptyGuestViewBinding.bind, so the field holds a
    // nested binding for that view rather than the view itself.
    View emptyGuestViewView = ViewBindings.findChildViewById(rootView, id);
    if (emptyGuestViewView == null) {
      return missing(rootView, id);
    }
    EmptyGuestViewBinding emptyGuestViewBinding = EmptyGuestViewBinding.bind(emptyGuestViewView);
    id = R.id.swipeContainer;
    SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
    if (swipeToRefresh == null) {
      return missing(rootView, id);
    }
    id = R.id.guestList;
    RecyclerView guestList = ViewBindings.findChildViewById(rootView, id);
    if (guestList == null) {
      return missing(rootView, id);
    }
    // The FrameLayout cast runs only once every lookup has succeeded; a root of another type
    // throws ClassCastException.
    return new FragmentGuestListBinding((FrameLayout) rootView, addGuestButton, backButton, emptyGuestViewBinding, guestList, progressBar, swipeToRefresh, lockName);
  }

  /**
   * Always throws; the message carries getResourceName's package:id/entry name for the id that
   * failed.
   */
  private static FragmentGuestListBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
