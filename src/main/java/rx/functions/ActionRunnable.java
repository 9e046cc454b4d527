/*
 * Wraps a Kotlin no-argument function as an RxJava Action; run invokes it and discards whatever it
 * returns.
 */
package rx.functions;

import kotlin.jvm.functions.Function0;

public final class ActionRunnable implements io.reactivex.functions.Action {
    public final Function0 action;

    public ActionRunnable(Function0 function0) {
        this.action = function0;
    }

    @Override
    public void run() {
        this.action.invoke();
    }
}
