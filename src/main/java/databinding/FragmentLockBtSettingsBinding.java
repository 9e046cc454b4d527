/*
 * Binds the fragment_lock_bt_settings layout: a back button, the lock name, and three option rows,
 * each with its own row, check image and progress bar, all found by bind under their own ids.
 * inflate creates the tree and passes its root to bind, which stops at the first missing id and
 * throws through missing, so a returned binding never has a null field. The binding holds only
 * final references and sets no listeners or visibility; getRoot exposes the LinearLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvelix.home.mlhome.R;

/** View binding for layout fragment_lock_bt_settings. */
public final class FragmentLockBtSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout backButtonBt;

  @NonNull
  public final TextView lockName;

  @NonNull
  public final TableRow buttonWake;

  /**
   * Found by its own id anywhere under the root, not inside buttonWake; the binding does not check
   * that it sits in that row.
   */
  @NonNull
  public final ImageView checkWake;

  @NonNull
  public final ProgressBar wakeLoader;

  @NonNull
  public final TableRow buttonWakeTap;

  @NonNull
  public final ImageView checkWakeTap;

  @NonNull
  public final ProgressBar wakeTapLoader;

  @NonNull
  public final TableRow buttonDisabled;

  @NonNull
  public final ImageView checkDisabled;

  @NonNull
  public final ProgressBar disabledLoader;

  /**
   * Twelve positional parameters with repeated types (three TableRow, three ImageView, three
   * ProgressBar), so a swapped pair within a type compiles and binds the wrong view; bind passes
   * them in field order.
   */
  public FragmentLockBtSettingsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout backButtonBt, @NonNull TextView lockName, @NonNull TableRow buttonWake, @NonNull ImageView checkWake, @NonNull ProgressBar wakeLoader, @NonNull TableRow buttonWakeTap, @NonNull ImageView checkWakeTap, @NonNull ProgressBar wakeTapLoader, @NonNull TableRow buttonDisabled, @NonNull ImageView checkDisabled, @NonNull ProgressBar disabledLoader) {
    this.rootView = rootView;
    this.backButtonBt = backButtonBt;
    this.lockName = lockName;
    this.buttonWake = buttonWake;
    this.checkWake = checkWake;
    this.wakeLoader = wakeLoader;
    this.buttonWakeTap = buttonWakeTap;
    this.checkWakeTap = checkWakeTap;
    this.wakeTapLoader = wakeTapLoader;
    this.buttonDisabled = buttonDisabled;
    this.checkDisabled = checkDisabled;
    this.disabledLoader = disabledLoader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLockBtSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLockBtSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root; attaching by hand then needs a
    // non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_lock_bt_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLockBtSettingsBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.backButtonBt;
    // Lookup order is the field order; with both checkWake and disabledLoader absent, the
    // exception names checkWake and the remaining ids are never searched.
    FrameLayout backButtonBt = ViewBindings.findChildViewById(rootView, id);
    if (backButtonBt == null) {
      return missing(rootView, id);
    }
    id = R.id.lockName;
    TextView lockName = ViewBindings.findChildViewById(rootView, id);
    if (lockName == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonWake;
    TableRow buttonWake = ViewBindings.findChildViewById(rootView, id);
    if (buttonWake == null) {
      return missing(rootView, id);
    }
    id = R.id.checkWake;
    // A view under this id that is not an ImageView makes this assignment throw ClassCastException
    // instead of reaching missing.
    ImageView checkWake = ViewBindings.findChildViewById(rootView, id);
    if (checkWake == null) {
      return missing(rootView, id);
    }
    id = R.id.wakeLoader;
    ProgressBar wakeLoader = ViewBindings.findChildViewById(rootView, id);
    if (wakeLoader == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonWakeTap;
    TableRow buttonWakeTap = ViewBindings.findChildViewById(rootView, id);
    if (buttonWakeTap == null) {
      return missing(rootView, id);
    }
    id = R.id.checkWakeTap;
    ImageView checkWakeTap = ViewBindings.findChildViewById(rootView, id);
    if (checkWakeTap == null) {
      return missing(rootView, id);
    }
    id = R.id.wakeTapLoader;
    ProgressBar wakeTapLoader = ViewBindings.findChildViewById(rootView, id);
    if (wakeTapLoader == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonDisabled;
    TableRow buttonDisabled = ViewBindings.findChildViewById(rootView, id);
    if (buttonDisabled == null) {
      return missing(rootView, id);
    }
    id = R.id.checkDisabled;
    ImageView checkDisabled = ViewBindings.findChildViewById(rootView, id);
    if (checkDisabled == null) {
      return missing(rootView, id);
    }
    id = R.id.disabledLoader;
    ProgressBar disabledLoader = ViewBindings.findChildViewById(rootView, id);
    if (disabledLoader == null) {
      return missing(rootView, id);
    }
    // Cast to LinearLayout after all eleven children are found; another root type throws
    // ClassCastException.
    return new FragmentLockBtSettingsBinding((LinearLayout) rootView, backButtonBt, lockName, buttonWake, checkWake, wakeLoader, buttonWakeTap, checkWakeTap, wakeTapLoader, buttonDisabled, checkDisabled, disabledLoader);
  }

  /**
   * Always throws; the message uses getResourceName, a name of the form package:id/entry, and an
   * id unknown to the resources would raise Resources.NotFoundException instead.
   */
  private static FragmentLockBtSettingsBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
