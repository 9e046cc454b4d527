/*
 * Function that dismisses the temporary code dialog when invoked and returns Unit. Its argument
 * must be Unit or null, because it is cast before being ignored.
 */
package app.dialog.callbacks;

import com.evvelix.home.mlhome.dialog.TempCodeDialog;

public final class TempCodeDismissAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final /* synthetic */ TempCodeDialog this$0;

    public TempCodeDismissAction(TempCodeDialog tempCodeDialog) {
        super(1);
        this.this$0 = tempCodeDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = (kotlin.Unit) obj;
        this.this$0.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
