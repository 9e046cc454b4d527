/*
 * Binds fragment_add_use_primary: a LinearLayout screen with an id field, number and arrow code
 * entry modes held in a ViewSwitcher, an embedded ComposeView, three included button layouts and a
 * progress container. bind checks twenty-two ids in a fixed order. It keeps thirteen as fields and
 * checks nine only for presence. Three of the kept entries are included layouts handed to
 * DisabledSendButtonBinding.bind, ArrowPadBinding.bind and SendButtonBinding.bind, so their inner
 * lookups also run, and can also throw, during this bind. Several fields have names that differ
 * from the ids they are found by.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvelix.home.mlhome.R;
import com.evvelix.home.mlhome.view.ArrowCodeEditText;

/** View binding for layout fragment_add_use_primary. */
public final class FragmentAddUsePrimaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is found by R.id.buttonClose, not by an id named closeButton.
   */
  @NonNull
  public final FrameLayout closeButton;

  /**
   * A ComposeView, which hosts Jetpack Compose content inside this view hierarchy; the content is
   * set by code that uses the binding.
   */
  @NonNull
  public final ComposeView activationComposables;

  @NonNull
  public final EditText inputID;

  @NonNull
  public final TextView codeNumberEntryButton;

  @NonNull
  public final TextView codeArrowEntryButton;

  @NonNull
  public final ViewSwitcher painContainer;

  @NonNull
  public final EditText inputCodeNumbers;

  /**
   * This is the child binding for the view with id disabledButton, not buttonsNumberLayout.
   */
  @NonNull
  public final DisabledSendButtonBinding buttonsNumberLayout;

  @NonNull
  public final RelativeLayout arrowKeyEntryLayout;

  @NonNull
  public final ArrowCodeEditText inputCodeArrows;

  /**
   * This is the child binding for the view with id arrowPadView.
   */
  @NonNull
  public final ArrowPadBinding buttonsArrowPadLayout;

  /**
   * This is the child binding for the view with id enabledButton, unrelated to the field name
   * buttonsArrowLayout.
   */
  @NonNull
  public final SendButtonBinding buttonsArrowLayout;

  /**
   * This is found by R.id.progressLayout. The ProgressBar inside it, progressIndicator, is checked
   * but not kept.
   */
  @NonNull
  public final LinearLayout showProgressContainer;

  /**
   * The parameter order is unrelated to the field order, and bind relies on this exact sequence.
   * inputCodeNumbers comes before inputID, and codeNumberEntryButton before codeArrowEntryButton.
   * Swapping either pair of same-typed arguments still compiles but wires the wrong views.
   */
  public FragmentAddUsePrimaryBinding(@NonNull LinearLayout rootView, @NonNull ComposeView activationComposables, @NonNull ArrowPadBinding buttonsArrowPadLayout, @NonNull RelativeLayout arrowKeyEntryLayout, @NonNull FrameLayout closeButton, @NonNull DisabledSendButtonBinding buttonsNumberLayout, @NonNull SendButtonBinding buttonsArrowLayout, @NonNull ArrowCodeEditText inputCodeArrows, @NonNull EditText inputCodeNumbers, @NonNull EditText inputID, @NonNull LinearLayout showProgressContainer, @NonNull TextView codeNumberEntryButton, @NonNull TextView codeArrowEntryButton, @NonNull ViewSwitcher painContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.activationComposables = activationComposables;
    this.inputID = inputID;
    this.codeNumberEntryButton = codeNumberEntryButton;
    this.codeArrowEntryButton = codeArrowEntryButton;
    this.painContainer = painContainer;
    this.inputCodeNumbers = inputCodeNumbers;
    this.buttonsNumberLayout = buttonsNumberLayout;
    this.arrowKeyEntryLayout = arrowKeyEntryLayout;
    this.inputCodeArrows = inputCodeArrows;
    this.buttonsArrowPadLayout = buttonsArrowPadLayout;
    this.buttonsArrowLayout = buttonsArrowLayout;
    this.showProgressContainer = showProgressContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddUsePrimaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddUsePrimaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here; attaching is done separately.
    View root = inflater.inflate(R.layout.fragment_add_use_primary, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddUsePrimaryBinding bind(@NonNull View rootView) {
    // There are twenty-two lookups in all. They run in the order below, so a layout with several
    // ids absent reports only the earliest one.
    int id;
    id = R.id.buttonClose;
    FrameLayout closeButton = ViewBindings.findChildViewById(rootView, id);
    if (closeButton == null) {
      return missing(rootView, id);
    }
    id = R.id.addLockUsePrimaryTitle;
    // This is a presence-only check for the title; the same pattern is used for the other hint
    // texts, layouts, frame and indicator that get no field.
    if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.activationComposables;
    ComposeView activationComposables = ViewBindings.findChildViewById(rootView, id);
    if (activationComposables == null) {
      return missing(rootView, id);
    }
    id = R.id.entryHintTitle;
    if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.inputID;
    EditText inputID = ViewBindings.findChildViewById(rootView, id);
    if (inputID == null) {
      return missing(rootView, id);
    }
    id = R.id.codeNumberEntryButton;
    TextView codeNumberEntryButton = ViewBindings.findChildViewById(rootView, id);
    if (codeNumberEntryButton == null) {
      return missing(rootView, id);
    }
    id = R.id.codeArrowEntryButton;
    TextView codeArrowEntryButton = ViewBindings.findChildViewById(rootView, id);
    if (codeArrowEntryButton == null) {
      return missing(rootView, id);
    }
    id = R.id.painContainer;
    ViewSwitcher painContainer = ViewBindings.findChildViewById(rootView, id);
    if (painContainer == null) {
      return missing(rootView, id);
    }
    id = R.id.numberEntryLayout;
    if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.entryHintNumbers;
    if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.inputCodeNumbers;
    EditText inputCodeNumbers = ViewBindings.findChildViewById(rootView, id);
    if (inputCodeNumbers == null) {
      return missing(rootView, id);
    }
    id = R.id.disabledEntryLayout;
    if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.disabledButton;
    View buttonsNumberLayoutView = ViewBindings.findChildViewById(rootView, id);
    if (buttonsNumberLayoutView == null) {
      return missing(rootView, id);
    }
    // The included view is bound by its own class, which looks up its children under this view. A
    // missing inner id throws from DisabledSendButtonBinding, naming an id from that layout.
    DisabledSendButtonBinding buttonsNumberLayoutBinding = DisabledSendButtonBinding.bind(buttonsNumberLayoutView);
    id = R.id.arrowKeyEntryLayout;
    RelativeLayout arrowKeyEntryLayout = ViewBindings.findChildViewById(rootView, id);
    if (arrowKeyEntryLayout == null) {
      return missing(rootView, id);
    }
    id = R.id.entryHintArrows;
    if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.inputCodeArrows;
    ArrowCodeEditText inputCodeArrows = ViewBindings.findChildViewById(rootView, id);
    if (inputCodeArrows == null) {
      return missing(rootView, id);
    }
    id = R.id.arrowPadView;
    View buttonsArrowPadLayoutView = ViewBindings.findChildViewById(rootView, id);
    if (buttonsArrowPadLayoutView == null) {
      return missing(rootView, id);
    }
    // The same two-step include pattern: find arrowPadView here, then let ArrowPadBinding resolve
    // the pad's own views.
    ArrowPadBinding buttonsArrowPadLayoutBinding = ArrowPadBinding.bind(buttonsArrowPadLayoutView);
    id = R.id.sendFrame;
    if (ViewBindings.<FrameLayout>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.enabledButton;
    View buttonsArrowLayoutView = ViewBindings.findChildViewById(rootView, id);
    if (buttonsArrowLayoutView == null) {
      return missing(rootView, id);
    }
    // The view with id enabledButton becomes a SendButtonBinding and is stored as
    // buttonsArrowLayout.
    SendButtonBinding buttonsArrowLayoutBinding = SendButtonBinding.bind(buttonsArrowLayoutView);
    id = R.id.verificationHint;
    if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    id = R.id.progressLayout;
    LinearLayout showProgressContainer = ViewBindings.findChildViewById(rootView, id);
    if (showProgressContainer == null) {
      return missing(rootView, id);
    }
    id = R.id.progressIndicator;
    if (ViewBindings.<ProgressBar>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    // The root must be a LinearLayout for this cast. The arguments follow the constructor's
    // parameter order, not the field order, with the three child bindings placed as the
    // constructor expects.
    return new FragmentAddUsePrimaryBinding((LinearLayout) rootView, activationComposables, buttonsArrowPadLayoutBinding, arrowKeyEntryLayout, closeButton, buttonsNumberLayoutBinding, buttonsArrowLayoutBinding, inputCodeArrows, inputCodeNumbers, inputID, showProgressContainer, codeNumberEntryButton, codeArrowEntryButton, painContainer);
  }

  private static FragmentAddUsePrimaryBinding missing(View rootView, int id) {
    // Formats the absent id as its full resource name so the exception identifies which of this
    // layout's ids was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
