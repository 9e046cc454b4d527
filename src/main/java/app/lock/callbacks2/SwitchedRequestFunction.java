package app.lock.callbacks2;

import app.home.callbacks.HelperFunctions;
import app.lock.query.LockRepository;

import kotlin.jvm.functions.Function1;

/**
 * Every case invokes the function with obj, and caseId only picks the result cast. Case 1 casts to
 * m6.f_2 and all others to m6.s_2, so its function must return that type.
 */
public final class SwitchedRequestFunction implements q6.e_2 {
    public final int caseId;

    public final Function1 function;

    public SwitchedRequestFunction(int caseId, Function1 function) {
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
                ticker = LockRepository.tickObservable;
                return (m6.f_2) HelperFunctions.invokeChecked(function1, "$tmp0", obj, "p0", obj);
            case 2:
                return (m6.s_2) HelperFunctions.invokeChecked(function1, "$tmp0", obj, "p0", obj);
            case 3:
                return (m6.s_2) HelperFunctions.invokeChecked(function1, "$tmp0", obj, "p0", obj);
            case 4:
                return (m6.s_2) HelperFunctions.invokeChecked(function1, "$tmp0", obj, "p0", obj);
            default:
                return (m6.s_2) HelperFunctions.invokeChecked(function1, "$tmp0", obj, "p0", obj);
        }
    }
}
