package app.dialog.callbacks;

import app.ui.binding.AccountNeededListener;

import com.evvelix.home.mlhome.dialog.AccountNeededDialog;

public final class AccountNeededInvokeAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final AccountNeededDialog dialog;
    public final AccountNeededListener listener;

    public AccountNeededInvokeAction(AccountNeededDialog dialog, AccountNeededListener listener) {
        super(1);
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is ignored; each call rebinds the dialog text from the same listener.
        this.dialog.bindText(this.listener);
        return kotlin.Unit.INSTANCE;
    }
}
