/*
 * Checks the text typed into a delete-lock confirmation. A match asks the presenter to delete the
 * lock by its GUID. Anything else marks an error on the owner, sets an error message and closes
 * the dialog.
 */
package app.dialog.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;

public final class DeleteLockConfirmListener implements DialogInterface.OnClickListener {

    public final EditText input;
    public final DeleteLockDialog owner;

    public DeleteLockConfirmListener(EditText input, DeleteLockDialog owner) {
        this.input = input;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DeleteLockDialog owner = this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "dialog");
        // The input is trimmed and then compared case-sensitively, so " OK " passes while "ok"
        // does not.
        if (kotlin.jvm.internal.Intrinsics.areEqual(kotlin.text.StringsKt.trim(this.input.getText().toString()).toString(), "OK")) {
            owner.presenter.deleteLockAction(owner.lock.getLockGUID());
        } else {
            owner.showError(true);
            // The message text is read from a string resource through the owner's context.
            owner.setMessage(owner.getContext().getResources().getString(2131951754));
            dialog.dismiss();
        }
    }
}
