/*
 * Wraps one FrameLayout; LockDetailBinding fills it from the lockInfoSubLayout view.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class LockContainerBinding {
  @NonNull
  public final FrameLayout root;

  public LockContainerBinding(@NonNull FrameLayout root) {
    this.root = root;
  }
}
