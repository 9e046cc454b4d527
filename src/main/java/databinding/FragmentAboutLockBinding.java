/*
 * Binds fragment_about_lock: a RelativeLayout screen with a back button, the lock name, a
 * Bluetooth unlock row with its mode text and an enable button, a notes row with its text, and a
 * progress bar. Each inflate overload ends in bind. bind finds all eight views in order and stores
 * every one. Binding either succeeds completely or throws via missing at the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvelix.home.mlhome.R;

/** View binding for layout fragment_about_lock. */
public final class FragmentAboutLockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView lockName;

  /**
   * This is kept separately from its mode text and button, so callers can change the whole row
   * apart from its contents.
   */
  @NonNull
  public final LinearLayout bluetoothUnlockRow;

  @NonNull
  public final TextView bluetoothUnlockMode;

  @NonNull
  public final Button bluetoothEnableButton;

  /**
   * The container for notesText, held so the row as a whole can be handled apart from the text
   * inside it.
   */
  @NonNull
  public final LinearLayout notesRow;

  @NonNull
  public final TextView notesText;

  @NonNull
  public final ProgressBar progressBar;

  public FragmentAboutLockBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton, @NonNull TextView lockName, @NonNull LinearLayout bluetoothUnlockRow, @NonNull TextView bluetoothUnlockMode, @NonNull Button bluetoothEnableButton, @NonNull LinearLayout notesRow, @NonNull TextView notesText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.lockName = lockName;
    this.bluetoothUnlockRow = bluetoothUnlockRow;
    this.bluetoothUnlockMode = bluetoothUnlockMode;
    this.bluetoothEnableButton = bluetoothEnableButton;
    this.notesRow = notesRow;
    this.notesText = notesText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent contributes layout parameters without attaching. attachToParent true with
    // a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_about_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutLockBinding bind(@NonNull View rootView) {
    // The lookup order follows the fields, starting with backButton. With several ids absent, only
    // the earliest one appears in the exception.
    int id;
    id = R.id.backButton;
    ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
    if (backButton == null) {
      return missing(rootView, id);
    }
    id = R.id.lockName;
    TextView lockName = ViewBindings.findChildViewById(rootView, id);
    if (lockName == null) {
      return missing(rootView, id);
    }
    id = R.id.bluetoothUnlockRow;
    LinearLayout bluetoothUnlockRow = ViewBindings.findChildViewById(rootView, id);
    if (bluetoothUnlockRow == null) {
      return missing(rootView, id);
    }
    id = R.id.bluetoothUnlockMode;
    TextView bluetoothUnlockMode = ViewBindings.findChildViewById(rootView, id);
    if (bluetoothUnlockMode == null) {
      return missing(rootView, id);
    }
    id = R.id.bluetoothEnableButton;
    Button bluetoothEnableButton = ViewBindings.findChildViewById(rootView, id);
    if (bluetoothEnableButton == null) {
      return missing(rootView, id);
    }
    id = R.id.notesRow;
    LinearLayout notesRow = ViewBindings.findChildViewById(rootView, id);
    if (notesRow == null) {
      return missing(rootView, id);
    }
    id = R.id.notesText;
    TextView notesText = ViewBindings.findChildViewById(rootView, id);
    if (notesText == null) {
      return missing(rootView, id);
    }
    // Ids are global in R, but the lookup searches only under this root. Another layout that uses
    // progressBar does not affect this binding.
    id = R.id.progressBar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      return missing(rootView, id);
    }
    // The root must be a RelativeLayout for this cast; bind passes the eight views in field order.
    return new FragmentAboutLockBinding((RelativeLayout) rootView, backButton, lockName, bluetoothUnlockRow, bluetoothUnlockMode, bluetoothEnableButton, notesRow, notesText, progressBar);
  }

  private static FragmentAboutLockBinding missing(View rootView, int id) {
    // The id is turned into its full resource name so the NullPointerException states which of the
    // eight views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
