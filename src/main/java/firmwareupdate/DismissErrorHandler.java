/*
 * Wraps onDismiss as a no-argument function that calls it and returns Unit; DismissButtonContent
 * remembers it as the cancel button's click handler.
 */
package firmwareupdate;




import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissErrorHandler extends Lambda implements Function0 {
    public final Function0<Unit> onDismiss;

    public DismissErrorHandler(Function0<Unit> onDismiss) {
        super(0);
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        this.onDismiss.invoke();
        return Unit.INSTANCE;
    }
}
