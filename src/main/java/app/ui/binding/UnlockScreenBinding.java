/*
 * Confirms that a layout rooted at an UnlockButton holds twenty-four required children, thirteen
 * of them Guidelines, and returns a field-less binding once they are all found. Each lookup is
 * followed at once by its own throw, so nothing after the failing check runs. The twelve ids that
 * LockStatusBinding checks appear here in the same relative order, with twelve more placed among
 * them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import com.evvelix.home.mlhome.view.UnlockButton;
import com.evvelix.home.mlhome.view.animation.CircularProgressBar;

import androidx.viewbinding.ViewBindings;

public final class UnlockScreenBinding {
  @NonNull
  public static UnlockScreenBinding bind(@NonNull View rootView) {
    // Every required child must be present; the first missing one is reported.
    if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296493) == null) {
      // Each check spells its id twice, once in the lookup and once in the message; when adding or
      // changing a check, both numbers must match, or a failure names a different view than the
      // one missing.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131296493)));
    }
    // The guideline ids are checked in three runs: six here, two after the TextView, and five near
    // the end.
    if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296605) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131296605)));
    }
    if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296606) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131296606)));
    }
    if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296608) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131296608)));
    }
    if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296609) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131296609)));
    }
    if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296610) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131296610)));
    }
    if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296611) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131296611)));
    }
    // The first of two TextView checks; the other comes after the progress views.
    if ((TextView) ViewBindings.findChildViewById(rootView, 2131296594) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131296594)));
    }
    if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296612) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131296612)));
    }
    if ((Guideline) ViewBindings.findChildViewById(rootView, 2131296613) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131296613)));
    }
    // Three FrameLayouts are required, with an ImageButton checked between the first and the
    // second.
    if ((FrameLayout) ViewBindings.findChildViewById(rootView, 2131296695) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131296695)));
    }
    // The first of two ImageButton checks; the other is the last check of all.
    if ((ImageButton) ViewBindings.findChildViewById(rootView, 2131296746) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131296746)));
    }
    if ((FrameLayout) ViewBindings.findChildViewById(rootView, 2131296747) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131296747)));
    }
    if ((FrameLayout) ViewBindings.findChildViewById(rootView, 2131296791) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131296791)));
    }
    // This ImageView is one of the twelve children that LockStatusBinding also requires.
    if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296939) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131296939)));
    }
    // The cast checks for the CircularProgressBar class: a view of any other class under this id
    // throws ClassCastException, while a missing one takes the null path.
    if ((CircularProgressBar) ViewBindings.findChildViewById(rootView, 2131297278) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131297278)));
    }
    // This progress view is checked only as a ProgressBar, so any ProgressBar subclass passes
    // here.
    if ((ProgressBar) ViewBindings.findChildViewById(rootView, 2131297279) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131297279)));
    }
    if ((TextView) ViewBindings.findChildViewById(rootView, 2131297395) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131297395)));
    }
    // Start of the last run of five guideline checks.
    if ((Guideline) ViewBindings.findChildViewById(rootView, 2131297431) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131297431)));
    }
    if ((Guideline) ViewBindings.findChildViewById(rootView, 2131297440) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131297440)));
    }
    if ((Guideline) ViewBindings.findChildViewById(rootView, 2131297441) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131297441)));
    }
    if ((Guideline) ViewBindings.findChildViewById(rootView, 2131297443) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131297443)));
    }
    if ((Guideline) ViewBindings.findChildViewById(rootView, 2131297444) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131297444)));
    }
    // Checked last, as in LockStatusBinding, so a missing button is reported only when every other
    // child is present.
    if ((ImageButton) ViewBindings.findChildViewById(rootView, 2131297480) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131297480)));
    }
    // The root itself must be an UnlockButton.
    UnlockButton viewContainer = (UnlockButton) rootView;
    // The returned object has no fields, so none of the views found above can be reached through
    // it.
    return new UnlockScreenBinding();
  }
}
