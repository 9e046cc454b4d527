/*
 * Closes the dialog whose button was clicked. The button index is ignored.
 */
package app.dialog.callbacks;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public DismissClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null dialog is rejected before dismiss is reached.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.dismiss();
    }
}
