/*
 * Holds two FrameLayouts and two TextViews of a panel whose root is a LinearLayout.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class InfoPanelBinding {
  @NonNull
  public final FrameLayout centerFrame;

  @NonNull
  public final FrameLayout currentFrame;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the four child views as given; nothing is looked up or checked here, so callers must
   * pass views they have already found.
   */
  public InfoPanelBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout centerFrame,
      @NonNull FrameLayout currentFrame, @NonNull TextView detailsText, @NonNull TextView titleText) {
    this.centerFrame = centerFrame;
    this.currentFrame = currentFrame;
    this.detailsText = detailsText;
    this.titleText = titleText;
  }
}
