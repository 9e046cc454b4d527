/*
 * Tells the presenter of an AccountNeededDialog that its work is complete, when invoked with a
 * Unit event.
 */
package app.dialog.callbacks;

import com.evvelix.home.mlhome.dialog.AccountNeededDialog;

public final class AccountNeededStopAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<kotlin.Unit, kotlin.Unit> {

    public final AccountNeededDialog dialog;

    public AccountNeededStopAction(AccountNeededDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public kotlin.Unit invoke(kotlin.Unit obj) {
        // A null presenter skips the call. Any Exception thrown by getPresenter or onComplete is
        // caught and dropped, and Unit is returned either way.
        try {
            MessageCallback listener = this.dialog.getPresenter();
            if (listener != null) {
                listener.onComplete();
            }
        } catch (Exception ignored) {
            // failures of the listener are swallowed
        }
        return kotlin.Unit.INSTANCE;
    }
}
