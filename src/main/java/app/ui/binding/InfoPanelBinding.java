package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds two frames and two text views of an info panel. The fields are final and set once, with no
 * null checks.
 */
public final class InfoPanelBinding {
  @NonNull
  public final FrameLayout buttonAccept;

  @NonNull
  public final FrameLayout buttonCancel;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  public InfoPanelBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout buttonAccept,
      @NonNull FrameLayout buttonCancel, @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.buttonAccept = buttonAccept;
    this.buttonCancel = buttonCancel;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }
}
