/*
 * Turns a Boolean event into a call to AccountNeededDialog.bindText with the AccountNeededBinding
 * captured at construction. The Boolean value itself is not read.
 */
package app.dialog.callbacks;

import binding.AccountNeededBinding;

import com.evvelix.home.mlhome.dialog.AccountNeededDialog;

public final class AccountNeededInvokeAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {

    public final AccountNeededDialog dialog;
    public final AccountNeededBinding listener;

    public AccountNeededInvokeAction(AccountNeededDialog dialog, AccountNeededBinding listener) {
        super(1);
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public kotlin.Unit invoke(Boolean obj) {
        // Both references are fixed in the constructor, so every event rebinds the same binding on
        // the same dialog.
        this.dialog.bindText(this.listener);
        return kotlin.Unit.INSTANCE;
    }
}
