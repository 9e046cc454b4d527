/*
 * Binds the fragment_access_codes_numeric screen: a back button, lock name and shackle
 * instructions, one primary access code row, five numbered secondary code rows, and a button with
 * label and progress bar for getting a temporary code. inflate creates the layout and passes it to
 * bind, which performs 32 ID lookups in a fixed order and throws through missing at the first one
 * that finds nothing. Two of those lookups, secondaryCodesRow and secondaryCodesTitle, only check
 * that the views exist and are not kept. Once all lookups pass, the root is cast to LinearLayout
 * and every found view is handed to the 31-parameter constructor.
 */
package binding;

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

/** View binding for layout fragment_access_codes_numeric. */
public final class AccessCodesNumericBinding implements ViewBinding {
  /**
   * The same LinearLayout that bind receives, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backButton;

  @NonNull
  public final TextView lockName;

  @NonNull
  public final TextView shackleInstructions;

  /**
   * The primary code row; primaryCodeName, primaryCodeValue and primaryPendingIndicator are looked
   * up separately rather than read from this row, so they are tied to it only by the layout.
   */
  @NonNull
  public final TableRow buttonPrimaryAccessCode;

  @NonNull
  public final TextView primaryCodeName;

  @NonNull
  public final TextView primaryCodeValue;

  @NonNull
  public final ImageView primaryPendingIndicator;

  /**
   * First of five secondary slots. Slot n consists of buttonSecondaryAccessCoden,
   * secondaryCodeNamen, secondaryCodeValuen and secondaryPendingIndicatorn, and the numeric suffix
   * is the only link between the four fields of a slot.
   */
  @NonNull
  public final TableRow buttonSecondaryAccessCode1;

  @NonNull
  public final TextView secondaryCodeName1;

  @NonNull
  public final TextView secondaryCodeValue1;

  @NonNull
  public final ImageView secondaryPendingIndicator1;

  @NonNull
  public final TableRow buttonSecondaryAccessCode2;

  @NonNull
  public final TextView secondaryCodeName2;

  @NonNull
  public final TextView secondaryCodeValue2;

  @NonNull
  public final ImageView secondaryPendingIndicator2;

  @NonNull
  public final TableRow buttonSecondaryAccessCode3;

  @NonNull
  public final TextView secondaryCodeName3;

  @NonNull
  public final TextView secondaryCodeValue3;

  @NonNull
  public final ImageView secondaryPendingIndicator3;

  @NonNull
  public final TableRow buttonSecondaryAccessCode4;

  @NonNull
  public final TextView secondaryCodeName4;

  @NonNull
  public final TextView secondaryCodeValue4;

  @NonNull
  public final ImageView secondaryPendingIndicator4;

  @NonNull
  public final TableRow buttonSecondaryAccessCode5;

  @NonNull
  public final TextView secondaryCodeName5;

  @NonNull
  public final TextView secondaryCodeValue5;

  @NonNull
  public final ImageView secondaryPendingIndicator5;

  /**
   * The temporary code control is a FrameLayout; its label and progress bar are separate fields
   * and may be shown or hidden independently of it.
   */
  @NonNull
  public final FrameLayout buttonGetTempCode;

  @NonNull
  public final TextView tempCodeLabel;

  @NonNull
  public final ProgressBar tempCodeProgress;

  /**
   * Parameters are grouped by type, not by slot, so the order differs from the fields. Counting
   * from rootView as 1: backButton 2, buttonGetTempCode 3, buttonPrimaryAccessCode 4, the five
   * secondary rows 5 to 9, tempCodeLabel 10, primaryPendingIndicator 11, primaryCodeName 12, the
   * secondary indicators 13 to 17, the secondary names 18 to 22, shackleInstructions 23,
   * tempCodeProgress 24, lockName 25, primaryCodeValue 26, and the secondary values 27 to 31. Long
   * runs of the same type mean a misplaced argument still compiles.
   */
  public AccessCodesNumericBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backButton, @NonNull FrameLayout buttonGetTempCode, @NonNull TableRow buttonPrimaryAccessCode, @NonNull TableRow buttonSecondaryAccessCode1, @NonNull TableRow buttonSecondaryAccessCode2, @NonNull TableRow buttonSecondaryAccessCode3, @NonNull TableRow buttonSecondaryAccessCode4, @NonNull TableRow buttonSecondaryAccessCode5, @NonNull TextView tempCodeLabel, @NonNull ImageView primaryPendingIndicator, @NonNull TextView primaryCodeName, @NonNull ImageView secondaryPendingIndicator1, @NonNull ImageView secondaryPendingIndicator2, @NonNull ImageView secondaryPendingIndicator3, @NonNull ImageView secondaryPendingIndicator4, @NonNull ImageView secondaryPendingIndicator5, @NonNull TextView secondaryCodeName1, @NonNull TextView secondaryCodeName2, @NonNull TextView secondaryCodeName3, @NonNull TextView secondaryCodeName4, @NonNull TextView secondaryCodeName5, @NonNull TextView shackleInstructions, @NonNull ProgressBar tempCodeProgress, @NonNull TextView lockName, @NonNull TextView primaryCodeValue, @NonNull TextView secondaryCodeValue1, @NonNull TextView secondaryCodeValue2, @NonNull TextView secondaryCodeValue3, @NonNull TextView secondaryCodeValue4, @NonNull TextView secondaryCodeValue5) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.lockName = lockName;
    this.shackleInstructions = shackleInstructions;
    this.buttonPrimaryAccessCode = buttonPrimaryAccessCode;
    this.primaryCodeName = primaryCodeName;
    this.primaryCodeValue = primaryCodeValue;
    this.primaryPendingIndicator = primaryPendingIndicator;
    this.buttonSecondaryAccessCode1 = buttonSecondaryAccessCode1;
    this.secondaryCodeName1 = secondaryCodeName1;
    this.secondaryCodeValue1 = secondaryCodeValue1;
    this.secondaryPendingIndicator1 = secondaryPendingIndicator1;
    this.buttonSecondaryAccessCode2 = buttonSecondaryAccessCode2;
    this.secondaryCodeName2 = secondaryCodeName2;
    this.secondaryCodeValue2 = secondaryCodeValue2;
    this.secondaryPendingIndicator2 = secondaryPendingIndicator2;
    this.buttonSecondaryAccessCode3 = buttonSecondaryAccessCode3;
    this.secondaryCodeName3 = secondaryCodeName3;
    this.secondaryCodeValue3 = secondaryCodeValue3;
    this.secondaryPendingIndicator3 = secondaryPendingIndicator3;
    this.buttonSecondaryAccessCode4 = buttonSecondaryAccessCode4;
    this.secondaryCodeName4 = secondaryCodeName4;
    this.secondaryCodeValue4 = secondaryCodeValue4;
    this.secondaryPendingIndicator4 = secondaryPendingIndicator4;
    this.buttonSecondaryAccessCode5 = buttonSecondaryAccessCode5;
    this.secondaryCodeName5 = secondaryCodeName5;
    this.secondaryCodeValue5 = secondaryCodeValue5;
    this.secondaryPendingIndicator5 = secondaryPendingIndicator5;
    this.buttonGetTempCode = buttonGetTempCode;
    this.tempCodeLabel = tempCodeLabel;
    this.tempCodeProgress = tempCodeProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessCodesNumericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessCodesNumericBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false. The explicit addView
    // below runs only for attachToParent true, and with a null parent that call throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_access_codes_numeric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run top to bottom and only the first failure is reported. For example, if
   * secondaryCodeValue3 were absent, the 22 lookups before it succeed, the exception names
   * id/secondaryCodeValue3, and the later IDs are never checked. findChildViewById searches the
   * root's descendants, not the root.
   */
  @NonNull
  public static AccessCodesNumericBinding bind(@NonNull View rootView) {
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
    id = R.id.shackleInstructions;
    TextView shackleInstructions = ViewBindings.findChildViewById(rootView, id);
    if (shackleInstructions == null) {
      return missing(rootView, id);
    }
    // Presence checks only: the layout must contain secondaryCodesRow and secondaryCodesTitle, but
    // the binding keeps no field for them, so code needing either view has to look it up itself.
    id = R.id.secondaryCodesRow;
    if (ViewBindings.<TableRow>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.secondaryCodesTitle;
    if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    // The primary slot is resolved in the same four-step pattern each secondary slot uses: row,
    // name, value, then pending indicator.
    id = R.id.buttonPrimaryAccessCode;
    TableRow buttonPrimaryAccessCode = ViewBindings.findChildViewById(rootView, id);
    if (buttonPrimaryAccessCode == null) {
      return missing(rootView, id);
    }
    id = R.id.primaryCodeName;
    TextView primaryCodeName = ViewBindings.findChildViewById(rootView, id);
    if (primaryCodeName == null) {
      return missing(rootView, id);
    }
    id = R.id.primaryCodeValue;
    TextView primaryCodeValue = ViewBindings.findChildViewById(rootView, id);
    if (primaryCodeValue == null) {
      return missing(rootView, id);
    }
    id = R.id.primaryPendingIndicator;
    ImageView primaryPendingIndicator = ViewBindings.findChildViewById(rootView, id);
    if (primaryPendingIndicator == null) {
      return missing(rootView, id);
    }
    // Slots 1 to 5 follow the same order. Adding or removing a slot means changing the fields,
    // these lookups and the constructor's grouped parameter lists together.
    id = R.id.buttonSecondaryAccessCode1;
    TableRow buttonSecondaryAccessCode1 = ViewBindings.findChildViewById(rootView, id);
    if (buttonSecondaryAccessCode1 == null) {
      return missing(rootView, id);
    }
    id = R.id.secondaryCodeName1;
    TextView secondaryCodeName1 = ViewBindings.findChildViewById(rootView, id);
    if (secondaryCodeName1 == null) {
      return missing(rootView, id);
    }
    id = R.id.secondaryCodeValue1;
    TextView secondaryCodeValue1 = ViewBindings.findChildViewById(rootView, id);
    if (secondaryCodeValue1 == null) {
      return missing(rootView, id);
    }
    id = R.id.secondaryPendingIndicator1;
    ImageView secondaryPendingIndicator1 = ViewBindings.findChildViewById(rootView, id);
    if (secondaryPendingIndicator1 == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonSecondaryAccessCode2;
    TableRow buttonSecondaryAccessCode2 = ViewBindings.findChildViewById(rootView, id);
    if (buttonSecondaryAccessCode2 == null) {
      return missing(rootView, id);
    }
    id = R.id.secondaryCodeName2;
    TextView secondaryCodeName2 = ViewBindings.findChildViewById(rootView, id);
    if (secondaryCodeName2 == null) {
      return missing(rootView, id);
    }
    id = R.id.secondaryCodeValue2;
    TextView secondaryCodeValue2 = ViewBindings.findChildViewById(rootView, id);
    if (secondaryCodeValue2 == null) {
      return missing(rootView, id);
    }
    id = R.id.secondaryPendingIndicator2;
    ImageView secondaryPendingIndicator2 = ViewBindings.findChildViewById(rootView, id);
    if (secondaryPendingIndicator2 == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonSecondaryAccessCode3;
    TableRow buttonSecondaryAccessCode3 = ViewBindings.findChildViewById(rootView, id);
    if (buttonSecondaryAccessCode3 == null) {
      return missing(rootView, id);
    }
    id = R.id.secondaryCodeName3;
    TextView secondaryCodeName3 = ViewBindings.findChildViewById(rootView, id);
    if (secondaryCodeName3 == null) {
      return missing(rootView, id);
    }
    id = R.id.secondaryCodeValue3;
    TextView secondaryCodeValue3 = ViewBindings.findChildViewById(rootView, id);
    if (secondaryCodeValue3 == null) {
      return missing(rootView, id);
    }
    id = R.id.secondaryPendingIndicator3;
    ImageView secondaryPendingIndicator3 = ViewBindings.findChildViewById(rootView, id);
    if (secondaryPendingIndicator3 == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonSecondaryAccessCode4;
    TableRow buttonSecondaryAccessCode4 = ViewBindings.findChildViewById(rootView, id);
    if (buttonSecondaryAccessCode4 == null) {
      return missing(rootView, id);
    }
    id = R.id.secondaryCodeName4;
    TextView secondaryCodeName4 = ViewBindings.findChildViewById(rootView, id);
    if (secondaryCodeName4 == null) {
      return missing(rootView, id);
    }
    id = R.id.secondaryCodeValue4;
    TextView secondaryCodeValue4 = ViewBindings.findChildViewById(rootView, id);
    if (secondaryCodeValue4 == null) {
      return missing(rootView, id);
    }
    id = R.id.secondaryPendingIndicator4;
    ImageView secondaryPendingIndicator4 = ViewBindings.findChildViewById(rootView, id);
    if (secondaryPendingIndicator4 == null) {
      return missing(rootView, id);
    }
    // Slot 5 is the last secondary slot; the binding has no loop, and each slot's IDs are written
    // out by hand.
    id = R.id.buttonSecondaryAccessCode5;
    TableRow buttonSecondaryAccessCode5 = ViewBindings.findChildViewById(rootView, id);
    if (buttonSecondaryAccessCode5 == null) {
      return missing(rootView, id);
    }
    id = R.id.secondaryCodeName5;
    TextView secondaryCodeName5 = ViewBindings.findChildViewById(rootView, id);
    if (secondaryCodeName5 == null) {
      return missing(rootView, id);
    }
    id = R.id.secondaryCodeValue5;
    TextView secondaryCodeValue5 = ViewBindings.findChildViewById(rootView, id);
    if (secondaryCodeValue5 == null) {
      return missing(rootView, id);
    }
    id = R.id.secondaryPendingIndicator5;
    ImageView secondaryPendingIndicator5 = ViewBindings.findChildViewById(rootView, id);
    if (secondaryPendingIndicator5 == null) {
      return missing(rootView, id);
    }
    // The temporary code views are checked last, so any gap in the code slots is reported before a
    // missing temporary code button.
    id = R.id.buttonGetTempCode;
    FrameLayout buttonGetTempCode = ViewBindings.findChildViewById(rootView, id);
    if (buttonGetTempCode == null) {
      return missing(rootView, id);
    }
    id = R.id.tempCodeLabel;
    TextView tempCodeLabel = ViewBindings.findChildViewById(rootView, id);
    if (tempCodeLabel == null) {
      return missing(rootView, id);
    }
    id = R.id.tempCodeProgress;
    ProgressBar tempCodeProgress = ViewBindings.findChildViewById(rootView, id);
    if (tempCodeProgress == null) {
      return missing(rootView, id);
    }
    // Arguments follow the constructor's type-grouped order traced above, not the lookup order. A
    // root that is not a LinearLayout throws ClassCastException here, after all 32 lookups
    // succeeded.
    return new AccessCodesNumericBinding((LinearLayout) rootView, backButton, buttonGetTempCode, buttonPrimaryAccessCode, buttonSecondaryAccessCode1, buttonSecondaryAccessCode2, buttonSecondaryAccessCode3, buttonSecondaryAccessCode4, buttonSecondaryAccessCode5, tempCodeLabel, primaryPendingIndicator, primaryCodeName, secondaryPendingIndicator1, secondaryPendingIndicator2, secondaryPendingIndicator3, secondaryPendingIndicator4, secondaryPendingIndicator5, secondaryCodeName1, secondaryCodeName2, secondaryCodeName3, secondaryCodeName4, secondaryCodeName5, shackleInstructions, tempCodeProgress, lockName, primaryCodeValue, secondaryCodeValue1, secondaryCodeValue2, secondaryCodeValue3, secondaryCodeValue4, secondaryCodeValue5);
  }

  /**
   * Never returns normally. The ID is turned into its package:id/entry name for the message, and
   * the return type exists only to allow return missing(...) in bind.
   */
  private static AccessCodesNumericBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
