/*
 * Binds edit_time_zone: a CoordinatorLayout screen with a collapsing app bar, a country row
 * showing a flag and a name, and a time zone list with a loading indicator. bind requires fourteen
 * ids in total. Eight are only checked for presence and never stored. The other six become fields:
 * the cancel control, the country row, the flag, the country name, the loader and the list. The
 * first absent id stops binding with an exception from missing.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvelix.home.mlhome.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/** View binding for layout edit_time_zone. */
public final class EditTimeZoneBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout buttonCancelEditTimeZone;

  @NonNull
  public final TableRow buttonCountry;

  @NonNull
  public final ImageView flagImage;

  @NonNull
  public final TextView countryName;

  /**
   * The constructor takes this after timeZoneList even though the field is declared first; see the
   * parameter list.
   */
  @NonNull
  public final ProgressBar timeZoneLoader;

  @NonNull
  public final RecyclerView timeZoneList;

  /**
   * The parameter order ends with the list and then the loader, the reverse of the field
   * declarations. bind passes the values in this order, so any other caller must follow the
   * parameters, not the fields.
   */
  public EditTimeZoneBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout buttonCancelEditTimeZone, @NonNull TableRow buttonCountry, @NonNull ImageView flagImage, @NonNull TextView countryName, @NonNull RecyclerView timeZoneList, @NonNull ProgressBar timeZoneLoader) {
    this.rootView = rootView;
    this.buttonCancelEditTimeZone = buttonCancelEditTimeZone;
    this.buttonCountry = buttonCountry;
    this.flagImage = flagImage;
    this.countryName = countryName;
    this.timeZoneLoader = timeZoneLoader;
    this.timeZoneList = timeZoneList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTimeZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout parameters, and attaching is left to addView. That
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.edit_time_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTimeZoneBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.appBarLayout;
    // This is a presence-only check: binding fails if the app bar is absent, but no field keeps
    // it. The same applies to the toolbar layout, toolbar, container, country layout, label,
    // header and time zone label below.
    if (ViewBindings.<AppBarLayout>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.toolbarLayout;
    if (ViewBindings.<CollapsingToolbarLayout>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.toolbar;
    if (ViewBindings.<Toolbar>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonCancelEditTimeZone;
    FrameLayout buttonCancelEditTimeZone = ViewBindings.findChildViewById(rootView, id);
    if (buttonCancelEditTimeZone == null) {
      return missing(rootView, id);
    }
    id = R.id.timeZoneContainer;
    if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.layoutCountry;
    if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.textCountryLabel;
    if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonCountry;
    // The country row is kept as a TableRow so callers can attach click handling. The flag and
    // name views that follow are fetched separately, not through this row.
    TableRow buttonCountry = ViewBindings.findChildViewById(rootView, id);
    if (buttonCountry == null) {
      return missing(rootView, id);
    }
    id = R.id.flagImage;
    ImageView flagImage = ViewBindings.findChildViewById(rootView, id);
    if (flagImage == null) {
      return missing(rootView, id);
    }
    id = R.id.countryName;
    TextView countryName = ViewBindings.findChildViewById(rootView, id);
    if (countryName == null) {
      return missing(rootView, id);
    }
    id = R.id.timeZoneHeader;
    if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.timeZoneLabel;
    if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.timeZoneLoader;
    // Both the loader and the list must be present, even though a screen would normally show only
    // one of them at a time.
    ProgressBar timeZoneLoader = ViewBindings.findChildViewById(rootView, id);
    if (timeZoneLoader == null) {
      return missing(rootView, id);
    }
    id = R.id.timeZoneList;
    RecyclerView timeZoneList = ViewBindings.findChildViewById(rootView, id);
    if (timeZoneList == null) {
      return missing(rootView, id);
    }
    // The root must be a CoordinatorLayout for the cast. Note the argument order: timeZoneList
    // comes before timeZoneLoader here.
    return new EditTimeZoneBinding((CoordinatorLayout) rootView, buttonCancelEditTimeZone, buttonCountry, flagImage, countryName, timeZoneList, timeZoneLoader);
  }

  private static EditTimeZoneBinding missing(View rootView, int id) {
    // The exception text carries the full package:id/name of the first missing id, one of the
    // fourteen checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
