/*
 * Pairs a FrameLayout with a TextView label; LockDetailBinding fills them from
 * noLocksFoundContainer and the noLocksFoundLabel found inside it.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class EmptyStateBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView label;

  public EmptyStateBinding(@NonNull FrameLayout root, @NonNull TextView label) {
    this.root = root;
    this.label = label;
  }
}
