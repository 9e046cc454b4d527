package rx.functions;

import Y6.a_2;

/**
 * Adapts a no-argument function to the action interface and discards its result.
 */
public final class ActionRunnable implements q6.a_2 {
    public final a_2 action;

    public ActionRunnable(a_2 function0) {
        this.action = function0;
    }

    @Override
    public void run() {
        this.action.invoke();
    }
}
