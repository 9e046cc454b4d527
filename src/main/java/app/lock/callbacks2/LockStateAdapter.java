package app.lock.callbacks2;

import app.lock.query.LockRepository;
import com.evvelix.home.mlhome.data.model.Lock;
import kotlin.jvm.functions.Function1;

/**
 * The kind fixes the expected result type, and a mismatch throws ClassCastException. Kind 2
 * expects m6.f_2, kinds above 9 expect a Lock, and the rest expect m6.s_2.
 */
public final class LockStateAdapter implements q6.e_2 {
    // Selects which cast is applied to the function's result.
    public final int kind;
    public final Function1 function;

    public LockStateAdapter(int i, Function1 function1) {
        this.kind = i;
        this.function = function1;
    }

    @Override
    public final Object apply(Object p0) {
        switch (this.kind) {
            case 0:
                Function1 function1 = this.function;
                return (m6.s_2) function1.invoke(p0);
            case 1:
                Function1 function12 = this.function;
                return (m6.s_2) function12.invoke(p0);
            case 2:
                Function1 function13 = this.function;
                return (m6.f_2) function13.invoke(p0);
            case 3:
                // Reading this static field first triggers LockRepository's class initialisation
                // if it has not happened yet.
                z6.c_2 observable = LockRepository.tickObservable;
                Function1 function14 = this.function;
                return (m6.s_2) function14.invoke(p0);
            case 4:
                z6.c_2 observable2 = LockRepository.tickObservable;
                Function1 function15 = this.function;
                return (m6.s_2) function15.invoke(p0);
            case 5:
                z6.c_2 observable3 = LockRepository.tickObservable;
                Function1 function16 = this.function;
                return (m6.s_2) function16.invoke(p0);
            case 6:
                Function1 function17 = this.function;
                return (m6.s_2) function17.invoke(p0);
            case 7:
                Function1 function18 = this.function;
                return (m6.s_2) function18.invoke(p0);
            case 8:
                Function1 function19 = this.function;
                return (m6.s_2) function19.invoke(p0);
            case 9:
                Function1 function110 = this.function;
                return (m6.s_2) function110.invoke(p0);
            default:
                Function1 function111 = this.function;
                return (Lock) function111.invoke(p0);
        }
    }
}
