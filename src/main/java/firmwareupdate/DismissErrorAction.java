/*
 * Wraps onDismiss as a no-argument function that calls it and returns Unit; the error dialog's
 * confirm button remembers it as its click handler.
 */
package firmwareupdate;




import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissErrorAction extends Lambda implements Function0 {
    public final Function0<Unit> onDismiss;

    public DismissErrorAction(Function0<Unit> onDismiss) {
        super(0);
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        this.onDismiss.invoke();
        return Unit.INSTANCE;
    }
}
