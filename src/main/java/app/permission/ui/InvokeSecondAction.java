/*
 * Adapts a Function0<Unit> callback into a zero-arity Kotlin Lambda that forwards each call to it
 * and discards its result.
 */
package app.permission.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs the wrapped callback once per invoke, then returns Unit.INSTANCE.
 */
public final class InvokeSecondAction extends Lambda implements Function0 {
    /**
     * A null value here makes invoke throw NullPointerException.
     */
    public final Function0<Unit> action;

    public InvokeSecondAction(Function0<Unit> function0) {
        super(0);
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
