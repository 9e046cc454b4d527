/*
 * Runs the same twelve child checks, in the same order, as LockStatusBinding against a root that
 * must be an UnlockButton, and returns an instance with no fields. The first absent child ends the
 * checks with a NullPointerException naming its id.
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

public final class LockStatusCompactBinding {
  @NonNull
  public static LockStatusCompactBinding bind(@NonNull View rootView) {
    // Every required child must be present; the first missing one is reported.
    int id;
    // Each lookup first stores its id, so a break out of this block leaves id holding exactly the
    // id whose lookup returned null.
    missingId: {
      id = 2131296605;
      // The Guideline cast rejects a view of another class under this id with ClassCastException;
      // only a null result reaches the break.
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
      // The one TextView check sits between two runs of Guideline checks, six before it and two
      // after.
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

      // Cast last, after all twelve children are found; a root of another type throws
      // ClassCastException, not the missing-view error.
      UnlockButton viewContainer = (UnlockButton) rootView;

      // The instance stores none of the views checked above.
      return new LockStatusCompactBinding();
    }
    // Reached only through a break; the full resource name of the failed id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
