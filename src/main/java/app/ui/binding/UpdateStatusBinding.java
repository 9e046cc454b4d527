/*
 * Pairs an UpdateStatusIndicatorFrame with a ConstraintContainerBinding; LockDetailBinding builds
 * the container from updateStatusContainer found inside that frame.
 */
package app.ui.binding;

import androidx.annotation.NonNull;

import com.evvelix.home.mlhome.view.UpdateStatusIndicatorFrame;

public final class UpdateStatusBinding {
  @NonNull
  public final ConstraintContainerBinding container;

  @NonNull
  public final UpdateStatusIndicatorFrame root;

  public UpdateStatusBinding(@NonNull ConstraintContainerBinding container,
      @NonNull UpdateStatusIndicatorFrame root) {
    this.container = container;
    this.root = root;
  }
}
