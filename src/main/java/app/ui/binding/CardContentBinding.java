/*
 * Binds the card_content layout: a header and a details text, plus a schedule container whose
 * table rows show start, end, days and hours. inflate loads the layout and passes the root to
 * bind. bind looks up nine required views in a fixed order, throws on the first one absent, and
 * then builds the holder with the root cast to LinearLayout. Callers reach the views through the
 * public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvelix.home.mlhome.R;

/** View binding for layout card_content. */
public final class CardContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView guestScheduleHeader;

  @NonNull
  public final TextView guestScheduleDetails;

  @NonNull
  public final LinearLayout scheduleContainer;

  /**
   * Only the start row itself is bound. The end and days rows each also have a bound text view,
   * endsView and daysView.
   */
  @NonNull
  public final TableRow scheduleStartRow;

  @NonNull
  public final TableRow scheduleEndRow;

  @NonNull
  public final TextView endsView;

  @NonNull
  public final TableRow scheduleDaysRow;

  @NonNull
  public final TextView daysView;

  @NonNull
  public final TextView hoursView;

  /**
   * Arguments are positional and include runs of same-typed views: two TextViews, then two
   * TableRows. The call in bind must follow this exact order; a swapped pair compiles but shows
   * schedule data in the wrong place.
   */
  public CardContentBinding(@NonNull LinearLayout rootView, @NonNull TextView guestScheduleHeader, @NonNull TextView guestScheduleDetails, @NonNull LinearLayout scheduleContainer, @NonNull TableRow scheduleStartRow, @NonNull TableRow scheduleEndRow, @NonNull TextView endsView, @NonNull TableRow scheduleDaysRow, @NonNull TextView daysView, @NonNull TextView hoursView) {
    this.rootView = rootView;
    this.guestScheduleHeader = guestScheduleHeader;
    this.guestScheduleDetails = guestScheduleDetails;
    this.scheduleContainer = scheduleContainer;
    this.scheduleStartRow = scheduleStartRow;
    this.scheduleEndRow = scheduleEndRow;
    this.endsView = endsView;
    this.scheduleDaysRow = scheduleDaysRow;
    this.daysView = daysView;
    this.hoursView = hoursView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent false at inflation means parent only shapes layout params, and the
    // explicit addView attaches the view. Passing true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.card_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardContentBinding bind(@NonNull View rootView) {
    // Each check reassigns id before the lookup so that missing() reports the exact view that
    // failed. bind stops at the first absent view, so one run reports only one missing id.
    int id;
    id = R.id.guestScheduleHeader;
    TextView guestScheduleHeader = ViewBindings.findChildViewById(rootView, id);
    if (guestScheduleHeader == null) {
      return missing(rootView, id);
    }
    id = R.id.guestScheduleDetails;
    TextView guestScheduleDetails = ViewBindings.findChildViewById(rootView, id);
    if (guestScheduleDetails == null) {
      return missing(rootView, id);
    }
    id = R.id.scheduleContainer;
    LinearLayout scheduleContainer = ViewBindings.findChildViewById(rootView, id);
    if (scheduleContainer == null) {
      return missing(rootView, id);
    }
    id = R.id.scheduleStartRow;
    TableRow scheduleStartRow = ViewBindings.findChildViewById(rootView, id);
    if (scheduleStartRow == null) {
      return missing(rootView, id);
    }
    id = R.id.scheduleEndRow;
    TableRow scheduleEndRow = ViewBindings.findChildViewById(rootView, id);
    if (scheduleEndRow == null) {
      return missing(rootView, id);
    }
    id = R.id.endsView;
    TextView endsView = ViewBindings.findChildViewById(rootView, id);
    if (endsView == null) {
      return missing(rootView, id);
    }
    id = R.id.scheduleDaysRow;
    TableRow scheduleDaysRow = ViewBindings.findChildViewById(rootView, id);
    if (scheduleDaysRow == null) {
      return missing(rootView, id);
    }
    id = R.id.daysView;
    TextView daysView = ViewBindings.findChildViewById(rootView, id);
    if (daysView == null) {
      return missing(rootView, id);
    }
    id = R.id.hoursView;
    TextView hoursView = ViewBindings.findChildViewById(rootView, id);
    if (hoursView == null) {
      return missing(rootView, id);
    }
    // The cast requires the layout's root to be a LinearLayout; any other root type throws
    // ClassCastException here.
    return new CardContentBinding((LinearLayout) rootView, guestScheduleHeader, guestScheduleDetails, scheduleContainer, scheduleStartRow, scheduleEndRow, endsView, scheduleDaysRow, daysView, hoursView);
  }

  /**
   * Declared to return the binding type so bind can write return missing(...), but it never
   * returns. It always throws a NullPointerException naming the id's resource.
   */
  private static CardContentBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
