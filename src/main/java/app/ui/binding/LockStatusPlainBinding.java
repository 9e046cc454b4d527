/*
 * Performs the same twelve lookups as LockStatusBinding and LockStatusCompactBinding, in the same
 * order, on a root that must be an UnlockButton. It returns a field-less instance once all are
 * found, or throws a NullPointerException for the first absent one.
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

public final class LockStatusPlainBinding {
  @NonNull
  public static LockStatusPlainBinding bind(@NonNull View rootView) {
    // Every required child must be present; the first missing one is reported.
    int id;
    // Every failed lookup breaks here with id set to the id just tried; that is how the throw
    // below names the right view.
    missingId: {
      id = 2131296605;
      // A view with this id that is not a Guideline fails the cast with ClassCastException before
      // the null test runs.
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

      // The only ImageView check; the lookups before it cover guidelines and one TextView.
      id = 2131296939;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131297431;
      if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The ImageButton is checked last, so it is reported missing only when every other child is
      // present.
      id = 2131297480;
      if ((ImageButton) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The root type is checked only here, after the children; a non-UnlockButton root throws
      // ClassCastException.
      UnlockButton viewContainer = (UnlockButton) rootView;

      return new LockStatusPlainBinding();
    }
    // getResourceName can itself throw Resources.NotFoundException if the id has no resource
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
