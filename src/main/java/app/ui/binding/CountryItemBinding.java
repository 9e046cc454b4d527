/*
 * Binds the country_item layout, whose root is the custom CountryItem view, to its flag image,
 * name text and check image. inflate loads the layout, and bind looks up the three children in
 * order, throwing on the first one missing. The root is exposed both through getRoot and through
 * the public root field, which hold the same object.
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
import com.evvelix.home.mlhome.view.CountryItem;

/** View binding for layout country_item. */
public final class CountryItemBinding implements ViewBinding {
  @NonNull
  private final CountryItem rootView;

  /** The adapters' name for the root view. */
  @NonNull
  public final CountryItem root;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView check;

  /**
   * The parameters come as flag, check, name, while the fields read flag, name, check. flag and
   * check are both ImageView, so swapping them in a call compiles but puts the flag where the
   * check image belongs.
   */
  public CountryItemBinding(@NonNull CountryItem rootView, @NonNull ImageView flag, @NonNull ImageView check, @NonNull TextView name) {
    this.rootView = rootView;
    this.root = rootView;
    this.flag = flag;
    this.name = name;
    this.check = check;
  }

  @Override
  @NonNull
  public CountryItem getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.country_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryItemBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.flag;
    ImageView flag = ViewBindings.findChildViewById(rootView, id);
    if (flag == null) {
      return missing(rootView, id);
    }
    id = R.id.name;
    TextView name = ViewBindings.findChildViewById(rootView, id);
    if (name == null) {
      return missing(rootView, id);
    }
    id = R.id.check;
    ImageView check = ViewBindings.findChildViewById(rootView, id);
    if (check == null) {
      return missing(rootView, id);
    }
    // bind casts the root to CountryItem, so the layout's top element must be that class or this
    // throws ClassCastException.
    return new CountryItemBinding((CountryItem) rootView, flag, check, name);
  }

  private static CountryItemBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
