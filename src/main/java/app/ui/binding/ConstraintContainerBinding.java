/*
 * Wraps one ConstraintLayout; UpdateStatusBinding takes it as its container, which
 * LockDetailBinding builds from the updateStatusContainer child.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintContainerBinding {
  @NonNull
  public final ConstraintLayout container;

  public ConstraintContainerBinding(@NonNull ConstraintLayout container) {
    this.container = container;
  }
}
