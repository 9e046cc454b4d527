/*
 * Accepts a ConfirmDialog only when its text field holds the confirmation word, then runs the
 * onConfirmed callback. Otherwise it flags an error on the owner and sets an error message. The
 * dialog closes on both paths.
 */
package app.dialog.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;

import dialog.ConfirmDialog;

public final class EditTextConfirmListener implements DialogInterface.OnClickListener {

    public final EditText input;
    public final ConfirmDialog owner;

    public EditTextConfirmListener(EditText input, ConfirmDialog owner) {
        this.input = input;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ConfirmDialog owner = this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Surrounding whitespace is trimmed but case matters, so "OK" and " OK" confirm while "Ok"
        // does not.
        if (kotlin.jvm.internal.Intrinsics.areEqual(kotlin.text.StringsKt.trim(this.input.getText().toString()).toString(), "OK")) {
            // The callback runs before dismiss, so it executes while the dialog is still open.
            owner.onConfirmed.invoke();
            dialog.dismiss();
        } else {
            owner.showError(true);
            owner.setMessage(owner.getContext().getResources().getString(2131951777));
            dialog.dismiss();
        }
    }
}
