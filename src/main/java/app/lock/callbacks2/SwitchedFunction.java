package app.lock.callbacks2;

import app.lock.query.LockRepository;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Function1 to io.reactivex.functions.Function. Every case passes obj to the same function and casts the result to
 * io.reactivex.ObservableSource, so caseId changes nothing but the branch taken. A result of another type fails with
 * ClassCastException.
 */
public final class SwitchedFunction implements io.reactivex.functions.Function {
    public final int caseId;

    public final Function1 function;

    public SwitchedFunction(int caseId, Function1 function) {
        this.caseId = caseId;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        io.reactivex.Observable ticker;
        Function1 function1 = this.function;
        switch (this.caseId) {
            case 0:
                return (io.reactivex.ObservableSource) function1.invoke(obj);
            case 1:
                return (io.reactivex.ObservableSource) function1.invoke(obj);
            case 2:
                return (io.reactivex.ObservableSource) function1.invoke(obj);
            // Cases 3 and 4 also read LockRepository.tickObservable. If LockRepository's static
            // initialization has not run yet, this read runs it.
            case 3:
                ticker = LockRepository.tickObservable;
                return (io.reactivex.ObservableSource) function1.invoke(obj);
            case 4:
                ticker = LockRepository.tickObservable;
                return (io.reactivex.ObservableSource) function1.invoke(obj);
            case 5:
                return (io.reactivex.ObservableSource) function1.invoke(obj);
            case 6:
                return (io.reactivex.ObservableSource) function1.invoke(obj);
            default:
                return (io.reactivex.ObservableSource) function1.invoke(obj);
        }
    }
}
