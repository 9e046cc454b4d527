/*
 * Adapts a Kotlin one-argument function to RxJava's Function interface; apply invokes it once per
 * call and returns the result after a cast picked by kind. The cast is the only runtime check on
 * the result's type, because the function's generic types are erased.
 */
package app.lock.callbacks2;

import app.lock.query.LockRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Result types by kind: 0 io.reactivex.CompletableSource, 1 Unit, 2 String, default io.reactivex.MaybeSource, the rest io.reactivex.ObservableSource. A null result
 * passes every cast; a wrong type throws ClassCastException.
 */
public final class ProductAdapter implements io.reactivex.functions.Function {
    // Selects which cast is applied to the function's result.
    public final int kind;
    public final Function1 function;

    public ProductAdapter(int i, Function1 function1) {
        this.kind = i;
        this.function = function1;
    }

    @Override
    public final Object apply(Object p0) {
        switch (this.kind) {
            case 0:
                Function1 function1 = this.function;
                // A Completable passes here; a Maybe or an Observable throws ClassCastException.
                return (io.reactivex.CompletableSource) function1.invoke(p0);
            case 1:
                Function1 function12 = this.function;
                // Unit.INSTANCE and null are the only values that pass this cast.
                return (Unit) function12.invoke(p0);
            case 2:
                Function1 function13 = this.function;
                // For example, a function returning "abc" passes, while one returning an Integer
                // throws ClassCastException.
                return (String) function13.invoke(p0);
            case 3:
                Function1 function14 = this.function;
                return (io.reactivex.ObservableSource) function14.invoke(p0);
            case 4:
                io.reactivex.Observable observable = LockRepository.tickObservable;
                Function1 function15 = this.function;
                return (io.reactivex.ObservableSource) function15.invoke(p0);
            case 5:
                io.reactivex.Observable observable2 = LockRepository.tickObservable;
                Function1 function16 = this.function;
                return (io.reactivex.ObservableSource) function16.invoke(p0);
            case 6:
                Function1 function17 = this.function;
                return (io.reactivex.ObservableSource) function17.invoke(p0);
            case 7:
                Function1 function18 = this.function;
                return (io.reactivex.ObservableSource) function18.invoke(p0);
            case 8:
                Function1 function19 = this.function;
                return (io.reactivex.ObservableSource) function19.invoke(p0);
            default:
                Function1 function110 = this.function;
                // Every kind outside 0 to 8, negative ones included, takes this branch. A
                // MaybeSource such as Maybe.empty() passes, while an Observable throws
                // ClassCastException.
                return (io.reactivex.MaybeSource) function110.invoke(p0);
        }
    }
}
