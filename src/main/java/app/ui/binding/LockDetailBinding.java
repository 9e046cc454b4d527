package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Holder for the lock detail screen's views and nested sub-layout bindings. It has no bind or
 * inflate method, so whatever constructs it must already have found every view.
 */
public final class LockDetailBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final View anchor;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Fields typed as other binding classes wrap an included sub-layout, not a single view; reach
   * their children through that binding.
   */
  @NonNull
  public final HeaderBinding appHeaderBinding;

  @NonNull
  public final FrameLayout bottomFrame;

  /**
   * bottomPanel and earthView are ComposeView hosts, so their content comes from Compose, not from
   * child views.
   */
  @NonNull
  public final ComposeView bottomPanel;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardContentBinding cardContentBinding;

  @NonNull
  public final StatusBinding connectionMeterBinding;

  @NonNull
  public final ComposeView earthView;

  @NonNull
  public final FrameLayout earthViewContainer;

  @NonNull
  public final FrameLayout earthViewOverlay;

  @NonNull
  public final CollapsingToolbarLayout globeCollapsingToolbar;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView imageGlobe;

  @NonNull
  public final TextView instructionsText;

  @NonNull
  public final HistoryCardBinding lockHistoryView;

  @NonNull
  public final GraphContainerBinding lockInfoCompose;

  @NonNull
  public final LockContainerBinding lockInfoSubLayout;

  @NonNull
  public final ProgressBinding lockLoadingLayout;

  @NonNull
  public final ButtonPadBinding lockOptionsMainLayout;

  @NonNull
  public final StatusPanelBinding lockOptionsSubLayout;

  @NonNull
  public final DetailPanelBinding lockSettingsMainLayout;

  @NonNull
  public final FooterBinding lockSettingsSubLayout;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final SettingsBinding2 menuButton;

  @NonNull
  public final MechLockSettingsBinding mlSettingsSubLayout;

  @NonNull
  public final EmptyStateBinding noLocksFoundContainer;

  @NonNull
  public final ProgressBar smoothProgressIndicator;

  @NonNull
  public final UpdateStatusBinding updateStatusIconFrame;

  public LockDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull View anchor,
      @NonNull AppBarLayout appBar, @NonNull HeaderBinding appHeaderBinding,
      @NonNull FrameLayout bottomFrame, @NonNull ComposeView bottomPanel,
      @NonNull CardView cardView, @NonNull CardContentBinding cardContentBinding,
      @NonNull StatusBinding connectionMeterBinding, @NonNull ComposeView earthView,
      @NonNull FrameLayout earthViewContainer, @NonNull FrameLayout earthViewOverlay,
      @NonNull CollapsingToolbarLayout globeCollapsingToolbar, @NonNull TextView headerTitle,
      @NonNull ImageView imageGlobe, @NonNull TextView instructionsText,
      @NonNull HistoryCardBinding lockHistoryView, @NonNull GraphContainerBinding lockInfoCompose,
      @NonNull LockContainerBinding lockInfoSubLayout, @NonNull ProgressBinding lockLoadingLayout,
      @NonNull ButtonPadBinding lockOptionsMainLayout, @NonNull StatusPanelBinding lockOptionsSubLayout,
      @NonNull DetailPanelBinding lockSettingsMainLayout, @NonNull FooterBinding lockSettingsSubLayout,
      @NonNull RelativeLayout mainLayout, @NonNull SettingsBinding2 menuButton,
      @NonNull MechLockSettingsBinding mlSettingsSubLayout,
      @NonNull EmptyStateBinding noLocksFoundContainer,
      @NonNull ProgressBar smoothProgressIndicator,
      @NonNull UpdateStatusBinding updateStatusIconFrame) {
    // All fields are final and assigned once, so the binding cannot be pointed at other views
    // after construction.
    this.rootView = rootView;
    this.anchor = anchor;
    this.appBar = appBar;
    this.appHeaderBinding = appHeaderBinding;
    this.bottomFrame = bottomFrame;
    this.bottomPanel = bottomPanel;
    this.cardView = cardView;
    this.cardContentBinding = cardContentBinding;
    this.connectionMeterBinding = connectionMeterBinding;
    this.earthView = earthView;
    this.earthViewContainer = earthViewContainer;
    this.earthViewOverlay = earthViewOverlay;
    this.globeCollapsingToolbar = globeCollapsingToolbar;
    this.headerTitle = headerTitle;
    this.imageGlobe = imageGlobe;
    this.instructionsText = instructionsText;
    this.lockHistoryView = lockHistoryView;
    this.lockInfoCompose = lockInfoCompose;
    this.lockInfoSubLayout = lockInfoSubLayout;
    this.lockLoadingLayout = lockLoadingLayout;
    this.lockOptionsMainLayout = lockOptionsMainLayout;
    this.lockOptionsSubLayout = lockOptionsSubLayout;
    this.lockSettingsMainLayout = lockSettingsMainLayout;
    this.lockSettingsSubLayout = lockSettingsSubLayout;
    this.mainLayout = mainLayout;
    this.menuButton = menuButton;
    this.mlSettingsSubLayout = mlSettingsSubLayout;
    this.noLocksFoundContainer = noLocksFoundContainer;
    this.smoothProgressIndicator = smoothProgressIndicator;
    this.updateStatusIconFrame = updateStatusIconFrame;
  }
}
