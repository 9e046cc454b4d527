/*
 * Gives typed access to the views of the fragment_lock_detail layout and to nested bindings for
 * its sections. inflate creates the layout and passes the new root to bind; bind looks up each
 * view through find and hands the results to the constructor, whose fields are all final. Some
 * nested bindings come from their own static bind on a found view, others from constructors fed
 * with children looked up under that view. A missing view ends bind with a NullPointerException
 * naming its id, so no partly built binding is returned.
 */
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
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvelix.home.mlhome.R;
import com.evvelix.home.mlhome.view.LockActiveButtonPad;
import com.evvelix.home.mlhome.view.LockHistoryCard;
import com.evvelix.home.mlhome.view.MechLockSettingsCard;
import com.evvelix.home.mlhome.view.UpdateStatusIndicatorFrame;

public final class LockDetailBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it is given to CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final View anchor;

  /**
   * Filled from the appBarDetails id; the field name and the id differ.
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * Built by HeaderBinding.bind from the view with the appHeaderBinding id, so that view is the
   * root of the header binding.
   */
  @NonNull
  public final HeaderBinding appHeaderBinding;

  @NonNull
  public final FrameLayout bottomFrame;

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

  /**
   * The history frame plus three children found beneath it rather than beneath the layout root:
   * historyCard, historyList and historyLabel.
   */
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

  /**
   * A SettingsBinding2 built from the menuButton view, not the button view itself.
   */
  @NonNull
  public final SettingsBinding2 menuButton;

  /**
   * Made from three separate lookups on the layout root, mlSettingsRow, mlSettingsCard and
   * mlSettingsSubLayout, the last one being the TableLayout.
   */
  @NonNull
  public final MechLockSettingsBinding mlSettingsSubLayout;

  @NonNull
  public final EmptyStateBinding noLocksFoundContainer;

  @NonNull
  public final ProgressBar smoothProgressIndicator;

  /**
   * The updateStatusIndicator frame, plus a ConstraintContainerBinding built from
   * updateStatusContainer found inside that frame.
   */
  @NonNull
  public final UpdateStatusBinding updateStatusIconFrame;

  /**
   * Stores each argument as given; unlike bind, it does no lookup and no null check.
   */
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

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the returned root is not added to any view group.
   */
  @NonNull
  public static LockDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root itself; with
    // true it would return parent, which is not the root that bind expects. Attaching is therefore
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_lock_detail, parent, false);
    // addView is called on parent here, so attachToParent true requires a non-null parent; with
    // false, parent is only passed to the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view of fragment_lock_detail; the nested bindings are made from their own roots. */
  @NonNull
  public static LockDetailBinding bind(@NonNull View rootView) {
    // These three frames are found first because later lookups search under them instead of under
    // the layout root: historyCard, historyList and historyLabel under history, noLocksFoundLabel
    // under empty, and updateStatusContainer under updateFrame.
    FrameLayout history = find(rootView, R.id.lockHistoryView);
    FrameLayout empty = find(rootView, R.id.noLocksFoundContainer);
    UpdateStatusIndicatorFrame updateFrame = find(rootView, R.id.updateStatusIndicator);
    // Arguments are evaluated left to right, so after the three lookups above come the root cast
    // and then the remaining lookups in argument order. The first absent id in that order is the
    // one reported, and a root that is not a CoordinatorLayout fails with ClassCastException
    // before any later lookup runs.
    return new LockDetailBinding((CoordinatorLayout) rootView, find(rootView, R.id.anchor), find(rootView, R.id.appBarDetails),
        HeaderBinding.bind(find(rootView, R.id.appHeaderBinding)), find(rootView, R.id.bottomFrame),
        find(rootView, R.id.bottomPanel), find(rootView, R.id.cardView),
        CardContentBinding.bind(find(rootView, R.id.cardContentBinding)),
        StatusBinding.bind(find(rootView, R.id.connectionMeterBinding)), find(rootView, R.id.earthView),
        find(rootView, R.id.earthViewContainer), find(rootView, R.id.earthViewOverlay),
        find(rootView, R.id.globeCollapsingToolbar), find(rootView, R.id.headerTitle),
        find(rootView, R.id.imageGlobe), find(rootView, R.id.instructionsText),
        new HistoryCardBinding(history, find(history, R.id.historyCard), find(history, R.id.historyList), find(history, R.id.historyLabel)),
        new GraphContainerBinding(find(rootView, R.id.lockInfoCompose)),
        new LockContainerBinding(find(rootView, R.id.lockInfoSubLayout)),
        ProgressBinding.bind(find(rootView, R.id.lockLoadingLayout)),
        new ButtonPadBinding(find(rootView, R.id.lockOptionsMainLayout)),
        StatusPanelBinding.bind(find(rootView, R.id.lockOptionsSubLayout)),
        DetailPanelBinding.bind(find(rootView, R.id.lockSettingsMainLayout)),
        FooterBinding.bind(find(rootView, R.id.lockSettingsSubLayout)), find(rootView, R.id.mainLayout),
        SettingsBinding2.bind(find(rootView, R.id.menuButton)),
        new MechLockSettingsBinding(find(rootView, R.id.mlSettingsRow), find(rootView, R.id.mlSettingsCard), find(rootView, R.id.mlSettingsSubLayout)),
        new EmptyStateBinding(empty, find(empty, R.id.noLocksFoundLabel)),
        find(rootView, R.id.smoothProgressIndicator),
        new UpdateStatusBinding(new ConstraintContainerBinding(find(updateFrame, R.id.updateStatusContainer)), updateFrame));
  }

  /**
   * T is inferred from where the result goes in bind, so the cast to the expected class happens at
   * each call site: a view of the wrong class throws ClassCastException there, while a missing one
   * throws the NullPointerException here.
   */
  private static <T extends View> T find(View root, int id) {
    // findChildViewById searches only below root, never matching root itself, and returns null
    // when root is not a ViewGroup.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      // The message carries the full resource name, so the failure names the view instead of its
      // number.
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
