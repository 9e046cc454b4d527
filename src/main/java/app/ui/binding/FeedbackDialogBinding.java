/*
 * Binds the feedback_dialog layout into a holder with three FrameLayout groups, begin, positive
 * and negative, each followed by its own FrameLayout buttons. bind first checks viewFeedback for
 * presence, then finds each group and its buttons in turn, failing with an exception on the first
 * missing id. The holder also exposes the root a second time as container and each group under a
 * second field name, and those pairs refer to the same view objects, so work done through one name
 * shows through the other.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvelix.home.mlhome.R;

/** View binding for layout feedback_dialog. */
public final class FeedbackDialogBinding implements ViewBinding {
  /**
   * Private copy of the root returned by getRoot; it is the same object as container.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Set from the same cast rootView as the private root field, so container and getRoot() return
   * one CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final FrameLayout beginLayout;

  @NonNull
  public final FrameLayout buttonBeginYes;

  @NonNull
  public final FrameLayout buttonBeginNo;

  @NonNull
  public final FrameLayout positiveLayout;

  @NonNull
  public final FrameLayout buttonGoToReview;

  @NonNull
  public final FrameLayout buttonMaybeLater;

  @NonNull
  public final FrameLayout buttonPositiveDontAskAgain;

  @NonNull
  public final FrameLayout negativeLayout;

  @NonNull
  public final FrameLayout buttonNegativeFeedback;

  @NonNull
  public final FrameLayout buttonGetHelp;

  @NonNull
  public final FrameLayout buttonNegativeMaybeLater;

  @NonNull
  public final FrameLayout buttonNegativeDontAsk;

  /** The dialog actions' names for [beginLayout], [positiveLayout] and [negativeLayout]. */
  @NonNull
  public final FrameLayout feedbackPrompt, positiveButtons, negativeButtons;

  /**
   * Parameters follow neither field order nor group order: beginLayout first, then the buttons,
   * with container and the negative and positive groups last; code that calls this constructor
   * directly must match this order.
   */
  public FeedbackDialogBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout beginLayout, @NonNull FrameLayout buttonBeginNo, @NonNull FrameLayout buttonBeginYes, @NonNull FrameLayout buttonGetHelp, @NonNull FrameLayout buttonGoToReview, @NonNull FrameLayout buttonMaybeLater, @NonNull FrameLayout buttonNegativeDontAsk, @NonNull FrameLayout buttonNegativeFeedback, @NonNull FrameLayout buttonNegativeMaybeLater, @NonNull FrameLayout buttonPositiveDontAskAgain, @NonNull CoordinatorLayout container, @NonNull FrameLayout negativeLayout, @NonNull FrameLayout positiveLayout) {
    this.rootView = rootView;
    this.container = container;
    this.beginLayout = beginLayout;
    this.buttonBeginYes = buttonBeginYes;
    this.buttonBeginNo = buttonBeginNo;
    this.positiveLayout = positiveLayout;
    this.buttonGoToReview = buttonGoToReview;
    this.buttonMaybeLater = buttonMaybeLater;
    this.buttonPositiveDontAskAgain = buttonPositiveDontAskAgain;
    this.negativeLayout = negativeLayout;
    this.buttonNegativeFeedback = buttonNegativeFeedback;
    this.buttonGetHelp = buttonGetHelp;
    this.buttonNegativeMaybeLater = buttonNegativeMaybeLater;
    this.buttonNegativeDontAsk = buttonNegativeDontAsk;
    // feedbackPrompt, positiveButtons and negativeButtons are set to the very objects held by
    // beginLayout, positiveLayout and negativeLayout, so changing visibility or listeners through
    // either name affects the same view.
    this.feedbackPrompt = beginLayout;
    this.positiveButtons = positiveLayout;
    this.negativeButtons = negativeLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToRoot is false so attaching happens below
    // and only when asked.
    View root = inflater.inflate(R.layout.feedback_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackDialogBinding bind(@NonNull View rootView) {
    int id;
    // viewFeedback is only checked for presence; no field keeps it.
    id = R.id.viewFeedback;
    if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
      return missing(rootView, id);
    }
    // Each group is looked up before its buttons, so a missing group is reported ahead of any of
    // its buttons.
    id = R.id.beginLayout;
    FrameLayout beginLayout = ViewBindings.findChildViewById(rootView, id);
    if (beginLayout == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonBeginYes;
    FrameLayout buttonBeginYes = ViewBindings.findChildViewById(rootView, id);
    if (buttonBeginYes == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonBeginNo;
    FrameLayout buttonBeginNo = ViewBindings.findChildViewById(rootView, id);
    if (buttonBeginNo == null) {
      return missing(rootView, id);
    }
    id = R.id.positiveLayout;
    FrameLayout positiveLayout = ViewBindings.findChildViewById(rootView, id);
    if (positiveLayout == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonGoToReview;
    FrameLayout buttonGoToReview = ViewBindings.findChildViewById(rootView, id);
    if (buttonGoToReview == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonMaybeLater;
    FrameLayout buttonMaybeLater = ViewBindings.findChildViewById(rootView, id);
    if (buttonMaybeLater == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonPositiveDontAskAgain;
    FrameLayout buttonPositiveDontAskAgain = ViewBindings.findChildViewById(rootView, id);
    if (buttonPositiveDontAskAgain == null) {
      return missing(rootView, id);
    }
    id = R.id.negativeLayout;
    FrameLayout negativeLayout = ViewBindings.findChildViewById(rootView, id);
    if (negativeLayout == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonNegativeFeedback;
    FrameLayout buttonNegativeFeedback = ViewBindings.findChildViewById(rootView, id);
    if (buttonNegativeFeedback == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonGetHelp;
    FrameLayout buttonGetHelp = ViewBindings.findChildViewById(rootView, id);
    if (buttonGetHelp == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonNegativeMaybeLater;
    FrameLayout buttonNegativeMaybeLater = ViewBindings.findChildViewById(rootView, id);
    if (buttonNegativeMaybeLater == null) {
      return missing(rootView, id);
    }
    id = R.id.buttonNegativeDontAsk;
    FrameLayout buttonNegativeDontAsk = ViewBindings.findChildViewById(rootView, id);
    if (buttonNegativeDontAsk == null) {
      return missing(rootView, id);
    }
    // rootView fills both the root and container parameters; a root that is not a
    // CoordinatorLayout fails the cast with ClassCastException.
    return new FeedbackDialogBinding((CoordinatorLayout) rootView, beginLayout, buttonBeginNo, buttonBeginYes, buttonGetHelp, buttonGoToReview, buttonMaybeLater, buttonNegativeDontAsk, buttonNegativeFeedback, buttonNegativeMaybeLater, buttonPositiveDontAskAgain, (CoordinatorLayout) rootView, negativeLayout, positiveLayout);
  }

  /**
   * Always throws, so bind's return missing(...) never yields a value; the message carries the
   * id's resource name.
   */
  private static FeedbackDialogBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
