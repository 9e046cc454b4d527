/*
 * Adapts a Kotlin one-argument function to RxJava's Function interface: apply calls the stored
 * function once with its input and returns the result after a cast chosen by kind. The cast is the
 * only runtime type check here, because the Kotlin function's generic types are erased.
 */
package app.lock.callbacks2;

import app.lock.query.LockRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 3 expects Unit and all others io.reactivex.ObservableSource. A result of another type throws ClassCastException,
 * while null passes.
 */
public final class CodeAdapter implements io.reactivex.functions.Function {
    // Selects which cast is applied to the function's result.
    public final int kind;
    public final Function1 function;

    public CodeAdapter(int i, Function1 function1) {
        this.kind = i;
        this.function = function1;
    }

    @Override
    public final Object apply(Object p0) {
        // Kinds 0, 1, 2, 4, 5 and every value the switch does not list behave the same; only 3
        // differs. For example, with a function that returns Unit.INSTANCE, kind 3 returns it
        // unchanged, while kind 0 throws ClassCastException.
        switch (this.kind) {
            case 0:
                Function1 function1 = this.function;
                return (io.reactivex.ObservableSource) function1.invoke(p0);
            case 1:
                Function1 function12 = this.function;
                return (io.reactivex.ObservableSource) function12.invoke(p0);
            case 2:
                io.reactivex.Observable observable = LockRepository.tickObservable;
                Function1 function13 = this.function;
                return (io.reactivex.ObservableSource) function13.invoke(p0);
            case 3:
                io.reactivex.Observable observable2 = LockRepository.tickObservable;
                Function1 function14 = this.function;
                return (Unit) function14.invoke(p0);
            case 4:
                Function1 function15 = this.function;
                return (io.reactivex.ObservableSource) function15.invoke(p0);
            case 5:
                Function1 function16 = this.function;
                return (io.reactivex.ObservableSource) function16.invoke(p0);
            default:
                Function1 function17 = this.function;
                return (io.reactivex.ObservableSource) function17.invoke(p0);
        }
    }
}
