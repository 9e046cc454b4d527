package app.dialog.callbacks;

import android.content.DialogInterface;

/**
 * Holds no state and dismisses whichever dialog delivered the click, so one instance can serve
 * several buttons.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {

    public DismissClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Z6.k_2.f(dialog, "dialog");
        dialog.dismiss();
    }
}
