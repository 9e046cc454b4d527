/*
 * Sends a view click to one of three targets picked by kind. The untyped host is cast to the type
 * that target needs.
 */
package app.dialog.callbacks;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.ui.binding.EnterCodeState;

import com.evvelix.home.mlhome.dialog.ShowTempCodeDialog;
import com.evvelix.home.mlhome.fragment.AddLockEnterCodeFragment;
import com.evvelix.home.mlhome.fragment.AddLockUsePrimaryFragment;

/**
 * Routes clicks to dialog and fragment handlers by kind.
 */
public final class ClickRouter implements View.OnClickListener {
  public final int kind;
  /**
   * Must match kind: a ShowTempCodeDialog for 0, an EnterCodeState for 1, and an
   * AddLockUsePrimaryFragment for anything else. A mismatch makes the cast in onClick throw
   * ClassCastException.
   */
  public final Object host;

  public ClickRouter(int kind, Object host) {
    this.kind = kind;
    this.host = host;
  }

  @Override
  public void onClick(View view) {
    switch (this.kind) {
      case 0: {
        DialogFragment fragment = (ShowTempCodeDialog) this.host;
        Dialog dialog = fragment.getDialog();
        // No dialog exists before creation or after teardown, so the click then does nothing.
        if (dialog != null) {
          dialog.dismiss();
        }
        break;
      }
      case 1: AddLockEnterCodeFragment.onClearIdClick((EnterCodeState) this.host, view); break;
      default: AddLockUsePrimaryFragment.dispatchSendClick((AddLockUsePrimaryFragment) this.host, view); break;
    }
  }
}
