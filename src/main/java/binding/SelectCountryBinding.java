/*
 * Binds the select_country layout: a cancel button, title, search toggle, search input and country
 * list, under a LinearLayout root. inflate creates the layout and hands it to bind, which resolves
 * five IDs in order and throws through missing at the first one not found below the root. The
 * binding only locates the views; it sets no adapter, listener or text.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvelix.home.mlhome.R;

/** View binding for layout select_country. */
public final class SelectCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout buttonCancelSelectCountry;

  /**
   * Filled from the view with ID cardTitle.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout buttonToggleSearch;

  @NonNull
  public final EditText inputSearch;

  @NonNull
  public final RecyclerView countryList;

  /**
   * Both FrameLayout parameters come first, cancel before toggle, and the list comes before the
   * search input. Swapping the two FrameLayouts would compile and wire the wrong buttons.
   */
  public SelectCountryBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout buttonCancelSelectCountry, @NonNull FrameLayout buttonToggleSearch, @NonNull TextView title, @NonNull RecyclerView countryList, @NonNull EditText inputSearch) {
    this.rootView = rootView;
    this.buttonCancelSelectCountry = buttonCancelSelectCountry;
    this.title = title;
    this.buttonToggleSearch = buttonToggleSearch;
    this.inputSearch = inputSearch;
    this.countryList = countryList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params. The root is added only when
    // attachToParent is true, where a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.select_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCountryBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.buttonCancelSelectCountry;
    FrameLayout buttonCancelSelectCountry = ViewBindings.findChildViewById(rootView, id);
    if (buttonCancelSelectCountry == null) {
      return missing(rootView, id);
    }
    // The title field is filled from the view with ID cardTitle, not from an ID named title.
    id = R.id.cardTitle;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonToggleSearch;
    FrameLayout buttonToggleSearch = ViewBindings.findChildViewById(rootView, id);
    if (buttonToggleSearch == null) {
      return missing(rootView, id);
    }
    id = R.id.inputSearch;
    EditText inputSearch = ViewBindings.findChildViewById(rootView, id);
    if (inputSearch == null) {
      return missing(rootView, id);
    }
    // Only located here, so whatever adapter and layout manager the list uses must be set by the
    // caller.
    id = R.id.countryList;
    RecyclerView countryList = ViewBindings.findChildViewById(rootView, id);
    if (countryList == null) {
      return missing(rootView, id);
    }
    // A root that is not a LinearLayout throws ClassCastException here, after all five lookups
    // passed.
    return new SelectCountryBinding((LinearLayout) rootView, buttonCancelSelectCountry, buttonToggleSearch, title, countryList, inputSearch);
  }

  /**
   * Never returns normally; getResourceName supplies the package:id/entry name that the exception
   * message reports.
   */
  private static SelectCountryBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
