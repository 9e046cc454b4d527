/*
 * Holds a LockActiveButtonPad root so a parent binding can expose it as one typed field.
 */
package app.ui.binding;

import androidx.annotation.NonNull;

import com.evvelix.home.mlhome.view.LockActiveButtonPad;

public final class ButtonPadBinding {
  @NonNull
  public final LockActiveButtonPad root;

  public ButtonPadBinding(@NonNull LockActiveButtonPad root) {
    this.root = root;
  }
}
