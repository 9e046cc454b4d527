package rx.functions;

import Y6.l_2;

import q6.d_2;

/**
 * Adapts a one-argument function to the consumer interface and discards its result.
 */
public final class ConsumerAdapter implements d_2 {
    public final l_2 function;

    public ConsumerAdapter(l_2 function1) {
        this.function = function1;
    }

    @Override
    public void accept(Object obj) {
        this.function.invoke(obj);
    }
}
