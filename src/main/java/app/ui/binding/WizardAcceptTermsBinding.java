/*
 * Binds the wizard_accept_terms screen: a back button, legal text, terms and opt-in check boxes, a
 * terms error label and two keypad rows. inflate creates the layout and delegates to bind, and
 * bind looks up each ID in a fixed order, stopping at the first absent one by throwing through
 * missing. The two rows are not stored as views; each included row view is passed to
 * KeypadRowBinding.bind, so a caller receives both rows already bound. The root is cast to
 * LinearLayout only after every lookup has succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evvelix.home.mlhome.R;

/** View binding for layout wizard_accept_terms. */
public final class WizardAcceptTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout buttonBack;

  @NonNull
  public final TextView legalText;

  @NonNull
  public final CheckBox checkTerms;

  @NonNull
  public final TextView termsError;

  @NonNull
  public final CheckBox checkOptIn;

  /**
   * sendRow and disabledSendRow hold bindings built from the included row views rather than the
   * views themselves.
   */
  @NonNull
  public final KeypadRowBinding sendRow;

  @NonNull
  public final KeypadRowBinding disabledSendRow;

  /**
   * The parameter order matches the field order, and the two CheckBox and two KeypadRowBinding
   * parameters are the pairs a call site could swap without a compile error.
   */
  public WizardAcceptTermsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout buttonBack, @NonNull TextView legalText, @NonNull CheckBox checkTerms, @NonNull TextView termsError, @NonNull CheckBox checkOptIn, @NonNull KeypadRowBinding sendRow, @NonNull KeypadRowBinding disabledSendRow) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.legalText = legalText;
    this.checkTerms = checkTerms;
    this.termsError = termsError;
    this.checkOptIn = checkOptIn;
    this.sendRow = sendRow;
    this.disabledSendRow = disabledSendRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardAcceptTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardAcceptTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root while attachToRoot stays false. The root is
    // added only when attachToParent is true, and then a null parent throws a NullPointerException
    // on addView.
    View root = inflater.inflate(R.layout.wizard_accept_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches below rootView, not rootView itself, so each ID must belong to a
   * descendant of the root.
   */
  @NonNull
  public static WizardAcceptTermsBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.buttonBack;
    FrameLayout buttonBack = ViewBindings.findChildViewById(rootView, id);
    if (buttonBack == null) {
      return missing(rootView, id);
    }
    id = R.id.legalText;
    TextView legalText = ViewBindings.findChildViewById(rootView, id);
    if (legalText == null) {
      return missing(rootView, id);
    }
    id = R.id.checkTerms;
    CheckBox checkTerms = ViewBindings.findChildViewById(rootView, id);
    if (checkTerms == null) {
      return missing(rootView, id);
    }
    id = R.id.termsError;
    TextView termsError = ViewBindings.findChildViewById(rootView, id);
    if (termsError == null) {
      return missing(rootView, id);
    }
    id = R.id.checkOptIn;
    CheckBox checkOptIn = ViewBindings.findChildViewById(rootView, id);
    if (checkOptIn == null) {
      return missing(rootView, id);
    }
    id = R.id.sendRow;
    // The included row is first found as a plain View, so a missing include is reported under its
    // own ID before KeypadRowBinding.bind receives anything.
    View sendRowView = ViewBindings.findChildViewById(rootView, id);
    if (sendRowView == null) {
      return missing(rootView, id);
    }
    // sendRow is bound before disabledSendRow is even looked up, so this nested bind runs first.
    KeypadRowBinding sendRowBinding = KeypadRowBinding.bind(sendRowView);
    id = R.id.disabledSendRow;
    View disabledSendRowView = ViewBindings.findChildViewById(rootView, id);
    if (disabledSendRowView == null) {
      return missing(rootView, id);
    }
    KeypadRowBinding disabledSendRowBinding = KeypadRowBinding.bind(disabledSendRowView);
    // Reached only when all seven lookups succeeded. A root that is not a LinearLayout throws
    // ClassCastException here, after both nested bindings have already been created.
    return new WizardAcceptTermsBinding((LinearLayout) rootView, buttonBack, legalText, checkTerms, termsError, checkOptIn, sendRowBinding, disabledSendRowBinding);
  }

  /**
   * Never returns normally. getResourceName converts the ID into its package:id/entry name, so the
   * message names which view was absent.
   */
  private static WizardAcceptTermsBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
