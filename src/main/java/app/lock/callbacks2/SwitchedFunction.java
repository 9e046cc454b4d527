package app.lock.callbacks2;

import app.home.callbacks.HelperFunctions;
import app.lock.query.LockRepository;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Function1 to q6.e_2. Every case passes obj to the same function and casts the result to
 * m6.s_2, so caseId changes nothing but the branch taken. A result of another type fails with
 * ClassCastException.
 */
public final class SwitchedFunction implements q6.e_2 {
    public final int caseId;

    public final Function1 function;

    public SwitchedFunction(int caseId, Function1 function) {
        this.caseId = caseId;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        z6.c_2 ticker;
        Function1 function1 = this.function;
        switch (this.caseId) {
            case 0:
                return (m6.s_2) HelperFunctions.invokeChecked(function1, "$tmp0", obj, "p0", obj);
            case 1:
                return (m6.s_2) HelperFunctions.invokeChecked(function1, "$tmp0", obj, "p0", obj);
            case 2:
                return (m6.s_2) HelperFunctions.invokeChecked(function1, "$tmp0", obj, "p0", obj);
            // Cases 3 and 4 also read LockRepository.tickObservable. If LockRepository's static
            // initialization has not run yet, this read runs it.
            case 3:
                ticker = LockRepository.tickObservable;
                return (m6.s_2) HelperFunctions.invokeChecked(function1, "$tmp0", obj, "p0", obj);
            case 4:
                ticker = LockRepository.tickObservable;
                return (m6.s_2) HelperFunctions.invokeChecked(function1, "$tmp0", obj, "p0", obj);
            case 5:
                return (m6.s_2) HelperFunctions.invokeChecked(function1, "$tmp0", obj, "p0", obj);
            case 6:
                return (m6.s_2) HelperFunctions.invokeChecked(function1, "$tmp0", obj, "p0", obj);
            default:
                return (m6.s_2) HelperFunctions.invokeChecked(function1, "$tmp0", obj, "p0", obj);
        }
    }
}
