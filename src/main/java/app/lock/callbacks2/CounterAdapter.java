/*
 * Adapts a Kotlin one-argument function to RxJava's Function interface, invoking it once per apply
 * call and casting its result to the source type that kind selects. Only the cast checks the type
 * at runtime.
 */
package app.lock.callbacks2;

import app.lock.query.LockRepository;
import kotlin.jvm.functions.Function1;

/**
 * Kind 1 expects io.reactivex.MaybeSource, kind 5 io.reactivex.CompletableSource, every other kind io.reactivex.ObservableSource. A mismatched result throws
 * ClassCastException.
 */
public final class CounterAdapter implements io.reactivex.functions.Function {
    // Selects which cast is applied to the function's result.
    public final int kind;
    public final Function1 function;

    public CounterAdapter(int i, Function1 function1) {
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
                // For example, a function returning an Observable throws ClassCastException here,
                // since Observable is not a MaybeSource.
                return (io.reactivex.MaybeSource) function12.invoke(p0);
            case 2:
                Function1 function13 = this.function;
                return (io.reactivex.ObservableSource) function13.invoke(p0);
            case 3:
                io.reactivex.Observable observable = LockRepository.tickObservable;
                Function1 function14 = this.function;
                return (io.reactivex.ObservableSource) function14.invoke(p0);
            case 4:
                Function1 function15 = this.function;
                return (io.reactivex.ObservableSource) function15.invoke(p0);
            case 5:
                Function1 function16 = this.function;
                // A function returning Completable.complete() passes this cast; one returning an
                // Observable fails it.
                return (io.reactivex.CompletableSource) function16.invoke(p0);
            default:
                // Kinds outside 0 to 5 reach this branch and behave like kinds 0, 2, 3 and 4.
                Function1 function17 = this.function;
                return (io.reactivex.ObservableSource) function17.invoke(p0);
        }
    }
}
