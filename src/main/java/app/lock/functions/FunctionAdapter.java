package app.lock.functions;

import kotlin.jvm.functions.Function1;

/**
 * Hands an Rx operator's value to a Kotlin lambda (flatMap/map mappers). kind tells the call sites
 * apart; every kind applies the function.
 */
public final class FunctionAdapter implements io.reactivex.functions.Function {
    public final int kind;
    public final Function1 function;

    public FunctionAdapter(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        return this.function.invoke(value);
    }
}
