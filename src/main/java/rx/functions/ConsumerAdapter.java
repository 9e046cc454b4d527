/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer: accept forwards each item to the
 * function and ignores the function's result.
 */
package rx.functions;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Consumer;

public final class ConsumerAdapter implements Consumer {
    public final Function1 function;

    public ConsumerAdapter(Function1 function1) {
        this.function = function1;
    }

    @Override
    public void accept(Object obj) {
        this.function.invoke(obj);
    }
}
