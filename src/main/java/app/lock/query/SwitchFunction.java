/*
 * Adapts a Kotlin function to a mapping interface used in Rx chains: apply hands the function and
 * argument to HelperFunctions.invokeChecked and casts the result. The case number, fixed at
 * construction, selects a branch, yet every branch makes the same call, so each case yields the
 * same result for the same input.
 */
package app.lock.query;

import app.home.callbacks.HelperFunctions;
import kotlin.jvm.functions.Function1;

public final class SwitchFunction implements q6.e_2 {
    public final Function1 function;
    public final int switchCase;

    public SwitchFunction(int switchCase, Function1 function) {
        this.switchCase = switchCase;
        this.function = function;
    }

    @Override
    public final Object apply(Object p0) {
        switch (switchCase) {
            case 0:
                return (m6.s_2) HelperFunctions.invokeChecked( function, "$tmp0", p0, "p0", p0);
            case 1:
                // Reading the static tickObservable makes the JVM initialise LockRepository before
                // the call if it has not been already; cases 1 to 3 share this.
                z6.c_2 tickObservable = LockRepository.tickObservable;
                return (m6.s_2) HelperFunctions.invokeChecked( function, "$tmp0", p0, "p0", p0);
            case 2:
                z6.c_2 tickObservable2 = LockRepository.tickObservable;
                return (m6.s_2) HelperFunctions.invokeChecked( function, "$tmp0", p0, "p0", p0);
            case 3:
                z6.c_2 tickObservable3 = LockRepository.tickObservable;
                return (m6.s_2) HelperFunctions.invokeChecked( function, "$tmp0", p0, "p0", p0);
            case 4:
                return (m6.s_2) HelperFunctions.invokeChecked( function, "$tmp0", p0, "p0", p0);
            case 5:
                return (m6.s_2) HelperFunctions.invokeChecked( function, "$tmp0", p0, "p0", p0);
            case 6:
                return (m6.s_2) HelperFunctions.invokeChecked( function, "$tmp0", p0, "p0", p0);
            default:
                return (m6.s_2) HelperFunctions.invokeChecked( function, "$tmp0", p0, "p0", p0);
        }
    }
}
