/*
 * Binds the edit_code_permissions layout: a back button, a hint text, and a set of table rows,
 * each with its own check ImageView. There are rows for "no codes", a primary code and a temporary
 * code, then five numbered secondary codes; each numbered code has a TableLayout item, a row, a
 * text view and a check. inflate loads the layout and passes the root to bind. bind looks up all
 * twenty-nine child views in a fixed order and builds the holder only when every one is found. The
 * fields, the constructor and bind all follow that same order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvelix.home.mlhome.R;

/** View binding for layout edit_code_permissions. */
public final class EditCodePermissionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout backButtonEditCodePerm;

  @NonNull
  public final TextView portableHint;

  /**
   * No text view is bound for the "no codes" row; only the row and its check image are kept.
   */
  @NonNull
  public final TableRow buttonNoCodes;

  @NonNull
  public final ImageView checkNoCodes;

  /**
   * Of the three fixed rows, only the primary row has its own bound text view, primaryCodeText.
   */
  @NonNull
  public final TableRow buttonCodePrimary;

  @NonNull
  public final TextView primaryCodeText;

  @NonNull
  public final ImageView checkPrimary;

  /**
   * The temporary-code row has a check image but no bound text view.
   */
  @NonNull
  public final TableRow buttonCodeTemp;

  @NonNull
  public final ImageView checkTemp;

  /**
   * itemCode1 through itemCode5 each start a group of four fields with the same shape: a
   * TableLayout item, a TableRow, a TextView for the code's text and an ImageView check. Adding
   * another code means adding four fields, four constructor parameters, four lookups in bind and
   * four arguments in the constructor call, all at matching positions.
   */
  @NonNull
  public final TableLayout itemCode1;

  @NonNull
  public final TableRow buttonCode1;

  @NonNull
  public final TextView secondaryCode1Text;

  @NonNull
  public final ImageView check1;

  @NonNull
  public final TableLayout itemCode2;

  @NonNull
  public final TableRow buttonCode2;

  @NonNull
  public final TextView secondaryCode2Text;

  @NonNull
  public final ImageView check2;

  @NonNull
  public final TableLayout itemCode3;

  @NonNull
  public final TableRow buttonCode3;

  @NonNull
  public final TextView secondaryCode3Text;

  @NonNull
  public final ImageView check3;

  @NonNull
  public final TableLayout itemCode4;

  @NonNull
  public final TableRow buttonCode4;

  @NonNull
  public final TextView secondaryCode4Text;

  @NonNull
  public final ImageView check4;

  @NonNull
  public final TableLayout itemCode5;

  @NonNull
  public final TableRow buttonCode5;

  @NonNull
  public final TextView secondaryCode5Text;

  @NonNull
  public final ImageView check5;

  /**
   * Thirty positional parameters with long runs of repeating types (TableLayout, TableRow,
   * TextView, ImageView for each code). The call in bind must list its arguments in exactly this
   * order. Shifting them by one group still compiles and binds, for example, code 2's views to
   * code 1's fields.
   */
  public EditCodePermissionsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout backButtonEditCodePerm, @NonNull TextView portableHint, @NonNull TableRow buttonNoCodes, @NonNull ImageView checkNoCodes, @NonNull TableRow buttonCodePrimary, @NonNull TextView primaryCodeText, @NonNull ImageView checkPrimary, @NonNull TableRow buttonCodeTemp, @NonNull ImageView checkTemp, @NonNull TableLayout itemCode1, @NonNull TableRow buttonCode1, @NonNull TextView secondaryCode1Text, @NonNull ImageView check1, @NonNull TableLayout itemCode2, @NonNull TableRow buttonCode2, @NonNull TextView secondaryCode2Text, @NonNull ImageView check2, @NonNull TableLayout itemCode3, @NonNull TableRow buttonCode3, @NonNull TextView secondaryCode3Text, @NonNull ImageView check3, @NonNull TableLayout itemCode4, @NonNull TableRow buttonCode4, @NonNull TextView secondaryCode4Text, @NonNull ImageView check4, @NonNull TableLayout itemCode5, @NonNull TableRow buttonCode5, @NonNull TextView secondaryCode5Text, @NonNull ImageView check5) {
    this.rootView = rootView;
    this.backButtonEditCodePerm = backButtonEditCodePerm;
    this.portableHint = portableHint;
    this.buttonNoCodes = buttonNoCodes;
    this.checkNoCodes = checkNoCodes;
    this.buttonCodePrimary = buttonCodePrimary;
    this.primaryCodeText = primaryCodeText;
    this.checkPrimary = checkPrimary;
    this.buttonCodeTemp = buttonCodeTemp;
    this.checkTemp = checkTemp;
    this.itemCode1 = itemCode1;
    this.buttonCode1 = buttonCode1;
    this.secondaryCode1Text = secondaryCode1Text;
    this.check1 = check1;
    this.itemCode2 = itemCode2;
    this.buttonCode2 = buttonCode2;
    this.secondaryCode2Text = secondaryCode2Text;
    this.check2 = check2;
    this.itemCode3 = itemCode3;
    this.buttonCode3 = buttonCode3;
    this.secondaryCode3Text = secondaryCode3Text;
    this.check3 = check3;
    this.itemCode4 = itemCode4;
    this.buttonCode4 = buttonCode4;
    this.secondaryCode4Text = secondaryCode4Text;
    this.check4 = check4;
    this.itemCode5 = itemCode5;
    this.buttonCode5 = buttonCode5;
    this.secondaryCode5Text = secondaryCode5Text;
    this.check5 = check5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCodePermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCodePermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so parent only contributes layout params. An
    // attachToParent of true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.edit_code_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCodePermissionsBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup so that missing() names the exact view that failed. The
    // lookups run in a fixed order and bind stops at the first failure. For example, if check3 and
    // itemCode4 were both absent, only check3 would be reported.
    int id;
    id = R.id.backButtonEditCodePerm;
    FrameLayout backButtonEditCodePerm = ViewBindings.findChildViewById(rootView, id);
    if (backButtonEditCodePerm == null) {
      return missing(rootView, id);
    }
    id = R.id.portableHint;
    TextView portableHint = ViewBindings.findChildViewById(rootView, id);
    if (portableHint == null) {
      return missing(rootView, id);
    }
    // The three fixed rows come first: no codes, primary, then temporary. A missing one among them
    // is reported before any numbered code is checked.
    id = R.id.buttonNoCodes;
    TableRow buttonNoCodes = ViewBindings.findChildViewById(rootView, id);
    if (buttonNoCodes == null) {
      return missing(rootView, id);
    }
    id = R.id.checkNoCodes;
    ImageView checkNoCodes = ViewBindings.findChildViewById(rootView, id);
    if (checkNoCodes == null) {
      return missing(rootView, id);
    }
    // The primary group is looked up as row, text, then check, the same order each numbered code
    // uses after its item layout.
    id = R.id.buttonCodePrimary;
    TableRow buttonCodePrimary = ViewBindings.findChildViewById(rootView, id);
    if (buttonCodePrimary == null) {
      return missing(rootView, id);
    }
    id = R.id.primaryCodeText;
    TextView primaryCodeText = ViewBindings.findChildViewById(rootView, id);
    if (primaryCodeText == null) {
      return missing(rootView, id);
    }
    id = R.id.checkPrimary;
    ImageView checkPrimary = ViewBindings.findChildViewById(rootView, id);
    if (checkPrimary == null) {
      return missing(rootView, id);
    }
    // The temporary group has only a row and a check to look up.
    id = R.id.buttonCodeTemp;
    TableRow buttonCodeTemp = ViewBindings.findChildViewById(rootView, id);
    if (buttonCodeTemp == null) {
      return missing(rootView, id);
    }
    id = R.id.checkTemp;
    ImageView checkTemp = ViewBindings.findChildViewById(rootView, id);
    if (checkTemp == null) {
      return missing(rootView, id);
    }
    // From here, each of the five numbered codes repeats the same four lookups: item, row, text,
    // check.
    id = R.id.itemCode1;
    TableLayout itemCode1 = ViewBindings.findChildViewById(rootView, id);
    if (itemCode1 == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonCode1;
    TableRow buttonCode1 = ViewBindings.findChildViewById(rootView, id);
    if (buttonCode1 == null) {
      return missing(rootView, id);
    }
    id = R.id.secondaryCode1Text;
    TextView secondaryCode1Text = ViewBindings.findChildViewById(rootView, id);
    if (secondaryCode1Text == null) {
      return missing(rootView, id);
    }
    id = R.id.check1;
    ImageView check1 = ViewBindings.findChildViewById(rootView, id);
    if (check1 == null) {
      return missing(rootView, id);
    }
    id = R.id.itemCode2;
    TableLayout itemCode2 = ViewBindings.findChildViewById(rootView, id);
    if (itemCode2 == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonCode2;
    TableRow buttonCode2 = ViewBindings.findChildViewById(rootView, id);
    if (buttonCode2 == null) {
      return missing(rootView, id);
    }
    id = R.id.secondaryCode2Text;
    TextView secondaryCode2Text = ViewBindings.findChildViewById(rootView, id);
    if (secondaryCode2Text == null) {
      return missing(rootView, id);
    }
    id = R.id.check2;
    ImageView check2 = ViewBindings.findChildViewById(rootView, id);
    if (check2 == null) {
      return missing(rootView, id);
    }
    id = R.id.itemCode3;
    TableLayout itemCode3 = ViewBindings.findChildViewById(rootView, id);
    if (itemCode3 == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonCode3;
    TableRow buttonCode3 = ViewBindings.findChildViewById(rootView, id);
    if (buttonCode3 == null) {
      return missing(rootView, id);
    }
    id = R.id.secondaryCode3Text;
    TextView secondaryCode3Text = ViewBindings.findChildViewById(rootView, id);
    if (secondaryCode3Text == null) {
      return missing(rootView, id);
    }
    id = R.id.check3;
    ImageView check3 = ViewBindings.findChildViewById(rootView, id);
    if (check3 == null) {
      return missing(rootView, id);
    }
    id = R.id.itemCode4;
    TableLayout itemCode4 = ViewBindings.findChildViewById(rootView, id);
    if (itemCode4 == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonCode4;
    TableRow buttonCode4 = ViewBindings.findChildViewById(rootView, id);
    if (buttonCode4 == null) {
      return missing(rootView, id);
    }
    id = R.id.secondaryCode4Text;
    TextView secondaryCode4Text = ViewBindings.findChildViewById(rootView, id);
    if (secondaryCode4Text == null) {
      return missing(rootView, id);
    }
    id = R.id.check4;
    ImageView check4 = ViewBindings.findChildViewById(rootView, id);
    if (check4 == null) {
      return missing(rootView, id);
    }
    id = R.id.itemCode5;
    TableLayout itemCode5 = ViewBindings.findChildViewById(rootView, id);
    if (itemCode5 == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonCode5;
    TableRow buttonCode5 = ViewBindings.findChildViewById(rootView, id);
    if (buttonCode5 == null) {
      return missing(rootView, id);
    }
    id = R.id.secondaryCode5Text;
    TextView secondaryCode5Text = ViewBindings.findChildViewById(rootView, id);
    if (secondaryCode5Text == null) {
      return missing(rootView, id);
    }
    id = R.id.check5;
    ImageView check5 = ViewBindings.findChildViewById(rootView, id);
    if (check5 == null) {
      return missing(rootView, id);
    }
    // The root is cast to LinearLayout; a root of any other type throws ClassCastException before
    // the holder is built.
    return new EditCodePermissionsBinding((LinearLayout) rootView, backButtonEditCodePerm, portableHint, buttonNoCodes, checkNoCodes, buttonCodePrimary, primaryCodeText, checkPrimary, buttonCodeTemp, checkTemp, itemCode1, buttonCode1, secondaryCode1Text, check1, itemCode2, buttonCode2, secondaryCode2Text, check2, itemCode3, buttonCode3, secondaryCode3Text, check3, itemCode4, buttonCode4, secondaryCode4Text, check4, itemCode5, buttonCode5, secondaryCode5Text, check5);
  }

  /**
   * Never returns normally. It throws a NullPointerException whose message ends with the resource
   * name of the missing id, and its return type only lets bind write return missing(...).
   */
  private static EditCodePermissionsBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
