package app.lock.callbacks2;

import app.lock.query.LockRepository;

import kotlin.jvm.functions.Function1;

/**
 * Every case invokes the function with obj, and caseId only picks the result cast. Case 1 casts to
 * io.reactivex.CompletableSource and all others to io.reactivex.ObservableSource, so its function must return that type.
 */
public final class SwitchedRequestFunction implements io.reactivex.functions.Function {
    public final int caseId;

    public final Function1 function;

    public SwitchedRequestFunction(int caseId, Function1 function) {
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
                ticker = LockRepository.tickObservable;
                return (io.reactivex.CompletableSource) function1.invoke(obj);
            case 2:
                return (io.reactivex.ObservableSource) function1.invoke(obj);
            case 3:
                return (io.reactivex.ObservableSource) function1.invoke(obj);
            case 4:
                return (io.reactivex.ObservableSource) function1.invoke(obj);
            default:
                return (io.reactivex.ObservableSource) function1.invoke(obj);
        }
    }
}
