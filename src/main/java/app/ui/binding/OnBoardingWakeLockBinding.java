/*
 * Holds the views of the on_boarding_wake_lock layout under a RelativeLayout root, including a
 * nested WakeLockHeaderBinding for the header. Unlike the other bindings it has no inflate or bind
 * methods, so nothing here looks views up or checks that they exist; the constructor simply stores
 * what it is given.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bindings.WakeLockHeaderBinding;

/** Binding for layout on_boarding_wake_lock; OnBoardingWakeLockDialog finds the views and builds it. */
public final class OnBoardingWakeLockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout buttonClose;

  /**
   * A nested binding rather than a single view; the header's own views are reached through it.
   */
  @NonNull
  public final WakeLockHeaderBinding header;

  @NonNull
  public final FrameLayout indicatorFrame;

  @NonNull
  public final ImageView indicatorImage;

  @NonNull
  public final ImageView lockImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ViewSwitcher viewSwitcher;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ProgressBar progressBar;

  public OnBoardingWakeLockBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout buttonClose,
      @NonNull WakeLockHeaderBinding header, @NonNull FrameLayout indicatorFrame,
      @NonNull ImageView indicatorImage, @NonNull ImageView lockImage,
      @NonNull ConstraintLayout container, @NonNull ViewSwitcher viewSwitcher,
      @NonNull TextView statusText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.header = header;
    this.indicatorFrame = indicatorFrame;
    this.indicatorImage = indicatorImage;
    this.lockImage = lockImage;
    this.container = container;
    this.viewSwitcher = viewSwitcher;
    this.statusText = statusText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
