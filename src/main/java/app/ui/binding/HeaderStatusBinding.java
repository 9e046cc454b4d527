package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * Pairs a nested header binding with an icon ImageView; both are stored without checks.
 */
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
}
