/*
 * Dismisses the window of an AccountNeededDialog when invoked. The Unit argument is never read.
 */
package app.dialog.callbacks;

import android.app.Dialog;

import com.evvelix.home.mlhome.dialog.AccountNeededDialog;

public final class AccountNeededDismissAction2 extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<kotlin.Unit, kotlin.Unit> {

    public final AccountNeededDialog dialog;

    public AccountNeededDismissAction2(AccountNeededDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public kotlin.Unit invoke(kotlin.Unit obj) {
        // A fragment without a dialog at this moment returns null here, and the null check turns
        // the event into a no-op.
        Dialog shown = this.dialog.getDialog();
        if (shown != null) {
            shown.dismiss();
        }
        return kotlin.Unit.INSTANCE;
    }
}
