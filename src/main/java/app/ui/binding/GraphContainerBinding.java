/*
 * Wraps a single FrameLayout; LockDetailBinding fills it from the lockInfoCompose view.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class GraphContainerBinding {
  @NonNull
  public final FrameLayout root;

  public GraphContainerBinding(@NonNull FrameLayout root) {
    this.root = root;
  }
}
