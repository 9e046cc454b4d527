/*
 * Holds typed references to the offset label, zone name label and check image inside one time zone
 * row, whose root view is itself a TimeZoneItem. A caller either inflates the time_zone_item
 * layout through inflate, which hands the new view to bind, or passes an already inflated view
 * straight to bind. bind looks up each child by ID and stops with an exception naming the first ID
 * it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvelix.home.mlhome.R;
import com.evvelix.home.mlhome.view.TimeZoneItem;

/** View binding for layout time_zone_item. */
public final class TimeZoneItemBinding implements ViewBinding {
  @NonNull
  private final TimeZoneItem rootView;

  /** The adapters' name for the root view. */
  @NonNull
  public final TimeZoneItem root;

  @NonNull
  public final TextView offset;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView check;

  /**
   * Both TextView parameters share a type, so passing name where offset belongs would still
   * compile and silently swap the labels.
   */
  public TimeZoneItemBinding(@NonNull TimeZoneItem rootView, @NonNull ImageView check, @NonNull TextView offset, @NonNull TextView name) {
    this.rootView = rootView;
    this.root = rootView;
    this.offset = offset;
    this.name = name;
    this.check = check;
  }

  @Override
  @NonNull
  public TimeZoneItem getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeZoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeZoneItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attachToRoot false lets it build layout params for the
    // root without adding it. Adding happens only in the next step, and attachToParent true with a
    // null parent fails on addView with a NullPointerException.
    View root = inflater.inflate(R.layout.time_zone_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeZoneItemBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.offset;
    TextView offset = ViewBindings.findChildViewById(rootView, id);
    if (offset == null) {
      return missing(rootView, id);
    }
    // The name field comes from the view with ID timeZoneName, and check below from checkTimeZone.
    id = R.id.timeZoneName;
    TextView name = ViewBindings.findChildViewById(rootView, id);
    if (name == null) {
      return missing(rootView, id);
    }
    id = R.id.checkTimeZone;
    ImageView check = ViewBindings.findChildViewById(rootView, id);
    if (check == null) {
      return missing(rootView, id);
    }
    // The cast runs only after all three children were found, so a root that is not a TimeZoneItem
    // throws ClassCastException here.
    return new TimeZoneItemBinding((TimeZoneItem) rootView, check, offset, name);
  }

  /**
   * Never returns normally: getResourceName turns the int ID into a package:id/entry string for
   * the message. The return type exists only so bind can write return missing(...).
   */
  private static TimeZoneItemBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
