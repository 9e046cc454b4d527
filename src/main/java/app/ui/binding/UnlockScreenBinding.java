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

import util.ViewFinder;

/**
 * Checks that an inflated unlock-screen layout holds every child it requires. The binding keeps no
 * references, so after a successful bind callers still look the views up themselves.
 */
public final class UnlockScreenBinding {
  /**
   * Throws NullPointerException naming the first absent ID, in the order checked below. It throws
   * ClassCastException if every child is found but the root is not an UnlockButton. A removed or
   * renamed ID in the layout therefore fails here rather than at first use.
   */
  @NonNull
  public static UnlockScreenBinding bind(@NonNull View rootView) {
    // Every required child must be present; the first missing one is reported.
    if ((ImageView) ViewFinder.findView(2131296493, rootView) == null) {
      // getResourceName turns the numeric ID into its resource name, so the message says which
      // view is missing.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131296493)));
    }
    // Guidelines show no content but are still required; dropping one from the layout makes every
    // bind fail.
    if ((Guideline) ViewFinder.findView(2131296605, rootView) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131296605)));
    }
    if ((Guideline) ViewFinder.findView(2131296606, rootView) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131296606)));
    }
    if ((Guideline) ViewFinder.findView(2131296608, rootView) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131296608)));
    }
    if ((Guideline) ViewFinder.findView(2131296609, rootView) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131296609)));
    }
    if ((Guideline) ViewFinder.findView(2131296610, rootView) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131296610)));
    }
    if ((Guideline) ViewFinder.findView(2131296611, rootView) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131296611)));
    }
    if ((TextView) ViewFinder.findView(2131296594, rootView) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131296594)));
    }
    if ((Guideline) ViewFinder.findView(2131296612, rootView) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131296612)));
    }
    if ((Guideline) ViewFinder.findView(2131296613, rootView) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131296613)));
    }
    if ((FrameLayout) ViewFinder.findView(2131296695, rootView) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131296695)));
    }
    if ((ImageButton) ViewFinder.findView(2131296746, rootView) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131296746)));
    }
    if ((FrameLayout) ViewFinder.findView(2131296747, rootView) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131296747)));
    }
    if ((FrameLayout) ViewFinder.findView(2131296791, rootView) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131296791)));
    }
    // Each cast is applied to the lookup result, so a view of the wrong class under a checked ID
    // throws ClassCastException instead of being reported as missing.
    if ((ImageView) ViewFinder.findView(2131296939, rootView) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131296939)));
    }
    if ((CircularProgressBar) ViewFinder.findView(2131297278, rootView) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131297278)));
    }
    if ((ProgressBar) ViewFinder.findView(2131297279, rootView) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131297279)));
    }
    if ((TextView) ViewFinder.findView(2131297395, rootView) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131297395)));
    }
    if ((Guideline) ViewFinder.findView(2131297431, rootView) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131297431)));
    }
    if ((Guideline) ViewFinder.findView(2131297440, rootView) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131297440)));
    }
    if ((Guideline) ViewFinder.findView(2131297441, rootView) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131297441)));
    }
    if ((Guideline) ViewFinder.findView(2131297443, rootView) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131297443)));
    }
    if ((Guideline) ViewFinder.findView(2131297444, rootView) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131297444)));
    }
    if ((ImageButton) ViewFinder.findView(2131297480, rootView) == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131297480)));
    }
    // The root itself must be an UnlockButton.
    UnlockButton viewContainer = (UnlockButton) rootView;
    // Reached only when all checks pass and the root cast succeeds; the returned object carries no
    // state.
    return new UnlockScreenBinding();
  }
}
