/*
 * Wraps one Kotlin one-argument function so it can serve RxJava both as a Function and as a
 * Predicate. apply invokes the function once and casts its result according to kind; test invokes
 * it once and treats the result as a Boolean. One instance used for both roles needs a function
 * whose results satisfy both the cast and the Boolean check.
 */
package app.lock.callbacks2;

import app.lock.query.LockRepository;
import kotlin.jvm.functions.Function1;

/**
 * Serves both io.reactivex.functions.Function and io.reactivex.functions.Predicate with one function: apply depends on kind, test ignores it. A
 * result of the wrong type throws ClassCastException.
 */
public final class PredicateAdapter implements io.reactivex.functions.Function, io.reactivex.functions.Predicate {
    // Selects which cast is applied to the function's result.
    public final int kind;
    public final Function1 function;

    public PredicateAdapter(int i, Function1 function1) {
        this.kind = i;
        this.function = function1;
    }

    @Override
    public final Object apply(Object p0) {
        switch (this.kind) {
            case 0:
                Function1 function1 = this.function;
                return (io.reactivex.ObservableSource) function1.invoke(p0);
            case 1:
                Function1 function12 = this.function;
                return (io.reactivex.ObservableSource) function12.invoke(p0);
            case 2:
                Function1 function13 = this.function;
                return (io.reactivex.ObservableSource) function13.invoke(p0);
            case 3:
                io.reactivex.Observable observable = LockRepository.tickObservable;
                Function1 function14 = this.function;
                return (io.reactivex.ObservableSource) function14.invoke(p0);
            case 4:
                io.reactivex.Observable observable2 = LockRepository.tickObservable;
                Function1 function15 = this.function;
                return (io.reactivex.ObservableSource) function15.invoke(p0);
            case 5:
                Function1 function16 = this.function;
                // Kind 5 is the only kind here that expects a kotlin.Pair instead of a reactive
                // source.
                return (kotlin.Pair) function16.invoke(p0);
            case 6:
                Function1 function17 = this.function;
                return (io.reactivex.ObservableSource) function17.invoke(p0);
            case 7:
            // Kind 7 and any kind not listed, negative ones included, share this branch.
            default:
                Function1 function18 = this.function;
                return (io.reactivex.ObservableSource) function18.invoke(p0);
            case 8:
                Function1 function19 = this.function;
                return (io.reactivex.ObservableSource) function19.invoke(p0);
            case 9:
                Function1 function110 = this.function;
                return (io.reactivex.ObservableSource) function110.invoke(p0);
        }
    }

    @Override
    public final boolean test(Object p0) {
        Function1 function1 = this.function;
        // The Boolean is unboxed to the primitive return type, so a null result throws
        // NullPointerException and a non-Boolean result throws ClassCastException.
        return (Boolean) function1.invoke(p0);
    }
}
