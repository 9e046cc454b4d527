/*
 * Adapts a Kotlin one-argument function to RxJava's Function interface; each apply call invokes
 * the function once with its input and returns the result after a cast that kind picks. A null
 * result passes every cast unchanged.
 */
package app.lock.callbacks2;

import app.lock.query.LockRepository;
import com.evvelix.home.mlhome.data.model.Lock;
import kotlin.jvm.functions.Function1;

/**
 * The kind fixes the expected result type, and a mismatch throws ClassCastException. Kind 2
 * expects io.reactivex.CompletableSource, kinds above 9 expect a Lock, and the rest expect io.reactivex.ObservableSource.
 */
public final class LockStateAdapter implements io.reactivex.functions.Function {
    // Selects which cast is applied to the function's result.
    public final int kind;
    public final Function1 function;

    public LockStateAdapter(int i, Function1 function1) {
        this.kind = i;
        this.function = function1;
    }

    @Override
    public final Object apply(Object p0) {
        // Kinds 0, 1 and 3 to 9 all apply the same ObservableSource cast; only kind 2 and the
        // default branch differ.
        switch (this.kind) {
            case 0:
                Function1 function1 = this.function;
                return (io.reactivex.ObservableSource) function1.invoke(p0);
            case 1:
                Function1 function12 = this.function;
                return (io.reactivex.ObservableSource) function12.invoke(p0);
            case 2:
                Function1 function13 = this.function;
                // For example, Completable.complete() passes here, while a function returning an
                // Observable throws ClassCastException.
                return (io.reactivex.CompletableSource) function13.invoke(p0);
            case 3:
                io.reactivex.Observable observable = LockRepository.tickObservable;
                Function1 function14 = this.function;
                return (io.reactivex.ObservableSource) function14.invoke(p0);
            case 4:
                io.reactivex.Observable observable2 = LockRepository.tickObservable;
                Function1 function15 = this.function;
                return (io.reactivex.ObservableSource) function15.invoke(p0);
            case 5:
                io.reactivex.Observable observable3 = LockRepository.tickObservable;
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
            case 9:
                Function1 function110 = this.function;
                return (io.reactivex.ObservableSource) function110.invoke(p0);
            default:
                Function1 function111 = this.function;
                // Every kind not listed above lands here, negative kinds included, so both 10 and
                // -1 expect a Lock. A function returning an ObservableSource under such a kind
                // throws ClassCastException.
                return (Lock) function111.invoke(p0);
        }
    }
}
