/*
 * Binds the fragment_edit_guest layout: inflate builds the view tree and passes its root to bind,
 * which resolves twenty child views by id, from the cancel button first to the save button last,
 * and throws as soon as one is missing. The object that comes back holds a final, non-null
 * reference to each of those views, plus the private LinearLayout root reached through getRoot. It
 * sets no listeners and holds no values of its own; every read or write goes straight to the bound
 * views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvelix.home.mlhome.R;

/** View binding for layout fragment_edit_guest. */
public final class FragmentEditGuestBinding implements ViewBinding {
  /**
   * Only the root is private; callers reach it through getRoot, typed as LinearLayout, while every
   * child view is a public final field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout buttonCancelEditGuest;

  @NonNull
  public final TextView textUserName;

  @NonNull
  public final TextView textLockName;

  @NonNull
  public final TextView textTimeZone;

  /**
   * A container bound as its own field; bind finds it by id like any leaf view, without checking
   * what it contains.
   */
  @NonNull
  public final LinearLayout sectionPermissions;

  /**
   * If the layout puts this id on a view that is not a SwitchCompat, the typed assignment in bind
   * throws ClassCastException instead of going through missing.
   */
  @NonNull
  public final SwitchCompat switchUnlockBluetooth;

  @NonNull
  public final LinearLayout sectionShackle;

  @NonNull
  public final SwitchCompat switchShackleBluetooth;

  /**
   * Rows such as this one are bound as plain TableRow views; the binding attaches no click
   * listeners, so any handling is wired by the code that holds it.
   */
  @NonNull
  public final TableRow buttonAccessCodes;

  @NonNull
  public final TextView textAccessCode;

  @NonNull
  public final TableRow buttonStarts;

  @NonNull
  public final TextView textStarts;

  @NonNull
  public final TableRow buttonEnds;

  @NonNull
  public final TextView textEnds;

  @NonNull
  public final TableRow buttonHours;

  @NonNull
  public final TextView textHours;

  @NonNull
  public final TableRow buttonDays;

  @NonNull
  public final TextView textDays;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout buttonSave;

  /**
   * Arguments are positional and several share a type (eight TextView, five TableRow), so swapping
   * two of them still compiles and silently binds a field to the wrong view; bind passes them in
   * field order.
   */
  public FragmentEditGuestBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout buttonCancelEditGuest, @NonNull TextView textUserName, @NonNull TextView textLockName, @NonNull TextView textTimeZone, @NonNull LinearLayout sectionPermissions, @NonNull SwitchCompat switchUnlockBluetooth, @NonNull LinearLayout sectionShackle, @NonNull SwitchCompat switchShackleBluetooth, @NonNull TableRow buttonAccessCodes, @NonNull TextView textAccessCode, @NonNull TableRow buttonStarts, @NonNull TextView textStarts, @NonNull TableRow buttonEnds, @NonNull TextView textEnds, @NonNull TableRow buttonHours, @NonNull TextView textHours, @NonNull TableRow buttonDays, @NonNull TextView textDays, @NonNull ProgressBar progressBar, @NonNull FrameLayout buttonSave) {
    this.rootView = rootView;
    this.buttonCancelEditGuest = buttonCancelEditGuest;
    this.textUserName = textUserName;
    this.textLockName = textLockName;
    this.textTimeZone = textTimeZone;
    this.sectionPermissions = sectionPermissions;
    this.switchUnlockBluetooth = switchUnlockBluetooth;
    this.sectionShackle = sectionShackle;
    this.switchShackleBluetooth = switchShackleBluetooth;
    this.buttonAccessCodes = buttonAccessCodes;
    this.textAccessCode = textAccessCode;
    this.buttonStarts = buttonStarts;
    this.textStarts = textStarts;
    this.buttonEnds = buttonEnds;
    this.textEnds = textEnds;
    this.buttonHours = buttonHours;
    this.textHours = textHours;
    this.buttonDays = buttonDays;
    this.textDays = textDays;
    this.progressBar = progressBar;
    this.buttonSave = buttonSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditGuestBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no layout params from a container and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditGuestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so that bind always receives the
    // layout's own root rather than the parent; attachToParent then adds it by hand and needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_edit_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditGuestBinding bind(@NonNull View rootView) {
    // id is reused for every lookup so that, on failure, missing receives the id of the view that
    // was just not found.
    int id;
    id = R.id.buttonCancelEditGuest;
    FrameLayout buttonCancelEditGuest = ViewBindings.findChildViewById(rootView, id);
    if (buttonCancelEditGuest == null) {
      return missing(rootView, id);
    }
    id = R.id.textUserName;
    // Lookups run in field order and stop at the first gap: if textStarts and textEnds were both
    // absent, the exception would name textStarts, and the later views would not be searched.
    TextView textUserName = ViewBindings.findChildViewById(rootView, id);
    if (textUserName == null) {
      return missing(rootView, id);
    }
    id = R.id.textLockName;
    TextView textLockName = ViewBindings.findChildViewById(rootView, id);
    if (textLockName == null) {
      return missing(rootView, id);
    }
    id = R.id.textTimeZone;
    TextView textTimeZone = ViewBindings.findChildViewById(rootView, id);
    if (textTimeZone == null) {
      return missing(rootView, id);
    }
    id = R.id.sectionPermissions;
    LinearLayout sectionPermissions = ViewBindings.findChildViewById(rootView, id);
    if (sectionPermissions == null) {
      return missing(rootView, id);
    }
    id = R.id.switchUnlockBluetooth;
    SwitchCompat switchUnlockBluetooth = ViewBindings.findChildViewById(rootView, id);
    if (switchUnlockBluetooth == null) {
      return missing(rootView, id);
    }
    id = R.id.sectionShackle;
    LinearLayout sectionShackle = ViewBindings.findChildViewById(rootView, id);
    if (sectionShackle == null) {
      return missing(rootView, id);
    }
    id = R.id.switchShackleBluetooth;
    SwitchCompat switchShackleBluetooth = ViewBindings.findChildViewById(rootView, id);
    if (switchShackleBluetooth == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonAccessCodes;
    TableRow buttonAccessCodes = ViewBindings.findChildViewById(rootView, id);
    if (buttonAccessCodes == null) {
      return missing(rootView, id);
    }
    id = R.id.textAccessCode;
    TextView textAccessCode = ViewBindings.findChildViewById(rootView, id);
    if (textAccessCode == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonStarts;
    TableRow buttonStarts = ViewBindings.findChildViewById(rootView, id);
    if (buttonStarts == null) {
      return missing(rootView, id);
    }
    id = R.id.textStarts;
    TextView textStarts = ViewBindings.findChildViewById(rootView, id);
    if (textStarts == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonEnds;
    TableRow buttonEnds = ViewBindings.findChildViewById(rootView, id);
    if (buttonEnds == null) {
      return missing(rootView, id);
    }
    id = R.id.textEnds;
    TextView textEnds = ViewBindings.findChildViewById(rootView, id);
    if (textEnds == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonHours;
    TableRow buttonHours = ViewBindings.findChildViewById(rootView, id);
    if (buttonHours == null) {
      return missing(rootView, id);
    }
    id = R.id.textHours;
    TextView textHours = ViewBindings.findChildViewById(rootView, id);
    if (textHours == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonDays;
    TableRow buttonDays = ViewBindings.findChildViewById(rootView, id);
    if (buttonDays == null) {
      return missing(rootView, id);
    }
    id = R.id.textDays;
    TextView textDays = ViewBindings.findChildViewById(rootView, id);
    if (textDays == null) {
      return missing(rootView, id);
    }
    id = R.id.progressBar;
    // Searched by the id progressBar among the root's descendants; if the id appeared more than
    // once, the lookup would return whichever match the search reaches first.
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonSave;
    FrameLayout buttonSave = ViewBindings.findChildViewById(rootView, id);
    if (buttonSave == null) {
      return missing(rootView, id);
    }
    // The root is cast to LinearLayout only after all twenty lookups succeed, so a root of another
    // type fails with ClassCastException, not with the missing-view message.
    return new FragmentEditGuestBinding((LinearLayout) rootView, buttonCancelEditGuest, textUserName, textLockName, textTimeZone, sectionPermissions, switchUnlockBluetooth, sectionShackle, switchShackleBluetooth, buttonAccessCodes, textAccessCode, buttonStarts, textStarts, buttonEnds, textEnds, buttonHours, textHours, buttonDays, textDays, progressBar, buttonSave);
  }

  /**
   * Builds the message from getResourceName, giving a name of the form package:id/entry, and
   * always throws; its return type only lets bind write return missing(...). An id absent from the
   * resources would make getResourceName throw Resources.NotFoundException first.
   */
  private static FragmentEditGuestBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
