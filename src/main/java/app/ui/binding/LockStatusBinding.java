/*
 * Checks that a root UnlockButton contains twelve required children (nine Guidelines, a TextView,
 * an ImageView and an ImageButton), then returns an instance that holds none of them. A missing
 * child ends in a NullPointerException naming its id, and a root of another type ends in
 * ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import com.evvelix.home.mlhome.view.UnlockButton;

import androidx.viewbinding.ViewBindings;

public final class LockStatusBinding {
  @NonNull
  public static LockStatusBinding bind(@NonNull View rootView) {
    // Every required child must be present; the first missing one is reported.
    int id;
    // id is set before each lookup, so when a break leaves the block, the code after it knows
    // which lookup failed and names that id.
    missingId: {
      id = 2131296605;
      // The cast to Guideline checks the class of the returned view: a view with this id of
      // another class throws ClassCastException, while null passes the cast and takes the break.
      if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131296606;
      if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131296608;
      if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131296609;
      if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131296610;
      if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131296611;
      if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131296594;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131296612;
      if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131296613;
      if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131296939;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131297431;
      if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131297480;
      if ((ImageButton) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The root is cast only after every child check passes, so a missing child is reported even
      // when the root is not an UnlockButton.
      UnlockButton viewContainer = (UnlockButton) rootView;

      // Nothing found above is kept; the returned object only shows that the checks passed.
      return new LockStatusBinding();
    }
    // getResourceName gives the package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
