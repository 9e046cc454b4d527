/*
 * Serves two roles, depending on what target holds. For apply, target is a Function1, and caseId
 * selects how it is called. Cases 6 and 7 hand it to EditGuestFragment and GuestListFragment, and
 * the default casts its result to Unit. Every other case passes it and obj to
 * HelperFunctions.invokeChecked and casts the result to m6.s_2. For e, target holds the T.s_2
 * parameters instead.
 */
package app.lock.callbacks2;

import com.evvelix.home.mlhome.fragment.EditGuestFragment;
import com.evvelix.home.mlhome.fragment.GuestListFragment;

import app.home.callbacks.HelperFunctions;
import app.lock.query.LockRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DispatchingFunction implements q6.e_2, T.h_2 {
    public final int caseId;

    public final Object target;

    public DispatchingFunction(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        z6.c_2 ticker;
        // The cast runs before the switch, so apply needs a Function1 target in every case, 6 and
        // 7 included.
        Function1 function1 = (Function1) this.target;
        switch (this.caseId) {
            case 0:
                return (m6.s_2) HelperFunctions.invokeChecked(function1, "$tmp0", obj, "p0", obj);
            case 1:
                return (m6.s_2) HelperFunctions.invokeChecked(function1, "$tmp0", obj, "p0", obj);
            case 2:
                return (m6.s_2) HelperFunctions.invokeChecked(function1, "$tmp0", obj, "p0", obj);
            case 3:
                ticker = LockRepository.tickObservable;
                return (m6.s_2) HelperFunctions.invokeChecked(function1, "$tmp0", obj, "p0", obj);
            case 4:
                ticker = LockRepository.tickObservable;
                return (m6.s_2) HelperFunctions.invokeChecked(function1, "$tmp0", obj, "p0", obj);
            case 5:
                return (m6.s_2) HelperFunctions.invokeChecked(function1, "$tmp0", obj, "p0", obj);
            case 6:
                return EditGuestFragment.mapSaveHandlerLambda(function1, obj);
            case 7:
                return GuestListFragment.invokeOnViewCreated(function1, obj);
            case 8:
                return (m6.s_2) HelperFunctions.invokeChecked(function1, "$tmp0", obj, "p0", obj);
            default:
                return (Unit) HelperFunctions.invokeChecked(function1, "$tmp0", obj, "p0", obj);
        }
    }

    // Inverse of the piecewise gamma transfer curve described by the parameters.
    @Override
    public final double e(double d) {
        T.s_2 parameters = (T.s_2) this.target;
        double d4 = parameters.b;
        double d5 = parameters.e;
        double d6 = parameters.d;
        // Inputs at or above e times d take the power branch and smaller inputs the linear one.
        // With a=2, b=1, c=0, d=1, e=0.5, f=0 and g=0, input 0.81 gives 0.9 and input 0.3 gives
        // 0.3.
        return d >= d5 * d6 ? (Math.pow(d - parameters.f, 1.0d / parameters.a) - parameters.c) / d4 : (d - parameters.g) / d6;
    }
}
