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
        Z6.k_2.f(owner, "this$0");
        Z6.k_2.f(dialog, "dialog");
        // A match starts the delete for owner.lock.lockId and leaves the dialog open. A mismatch
        // shows the error message and dismisses.
        if (Z6.k_2.a(h7.p_2.e0(this.input.getText().toString()).toString(), "OK")) {
            owner.presenter.deleteLockAction(owner.lock.lockId);
        } else {
            owner.showError(true);
            owner.setMessage(owner.getContext().getResources().getString(2131951754));
            dialog.dismiss();
        }
    }
}
