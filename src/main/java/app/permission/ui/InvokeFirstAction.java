package app.permission.ui;

/**
 * Runs the wrapped callback once per invoke, then returns M6.o_2.a.
 */
public final class InvokeFirstAction extends Z6.l_2 implements Y6.a_2 {
    public final Y6.a_2<M6.o_2> action;

    public InvokeFirstAction(Y6.a_2<M6.o_2> function0) {
        super(0);
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        this.action.invoke();
        return M6.o_2.a;
    }
}
