package bindings;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.ui.binding.ButtonLayoutBinding;
import app.ui.binding.HeaderStatusBinding;

/** Holds the wake-lock dialog's header (layout wake_lock_header): its status row and its lock icon. */
public final class WakeLockHeaderBinding {
  @NonNull
  public final ButtonLayoutBinding headerBinding;

  @NonNull
  public final ImageView icon;

  public WakeLockHeaderBinding(@NonNull HeaderStatusBinding headerStatus, @NonNull ImageView headerIcon) {
    this.headerBinding = headerStatus.headerLayout;
    this.icon = headerIcon;
  }
}
