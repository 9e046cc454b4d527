/*
 * Binds an included layout made of a button row and a status icon, and fails at once when the icon
 * is absent.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import com.evvelix.home.mlhome.R;

public final class HeaderStatusBinding {
  @NonNull
  public final ButtonLayoutBinding headerLayout;

  @NonNull
  public final ImageView iconView;

  public HeaderStatusBinding(@NonNull ButtonLayoutBinding headerLayout,
      @NonNull ImageView iconView) {
    this.headerLayout = headerLayout;
    this.iconView = iconView;
  }

  /** Binds an included header_status layout: its button row and its status icon. */
  @NonNull
  public static HeaderStatusBinding bind(@NonNull View rootView) {
    // The icon is looked up and checked before ButtonLayoutBinding.bind runs on the same root, so
    // a missing icon is reported before anything that bind checks.
    ImageView iconView = ViewBindings.findChildViewById(rootView, R.id.statusIcon);
    if (iconView == null) {
      // getResourceName turns the id into its full resource name for the message; it throws
      // Resources.NotFoundException if the id is unknown.
      String missingId = rootView.getResources().getResourceName(R.id.statusIcon);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new HeaderStatusBinding(ButtonLayoutBinding.bind(rootView), iconView);
  }
}
