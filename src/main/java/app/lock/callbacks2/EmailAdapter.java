/*
 * Adapts a Kotlin one-argument function to RxJava's Function interface. For most kinds, apply
 * invokes the function once and casts its result according to kind. For kind 6, it instead passes
 * the function and the input to a static helper on EditAccountEmailFragment and returns whatever
 * that helper yields. Casting null always succeeds, so a null result is returned as is.
 */
package app.lock.callbacks2;

import app.lock.query.LockRepository;
import com.evvelix.home.mlhome.fragment.EditAccountEmailFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0 expects Unit, kind 6 hands off to EditAccountEmailFragment, and all others expect ObservableSource.
 * A mismatched result throws ClassCastException.
 */
public final class EmailAdapter implements io.reactivex.functions.Function {
    // Selects which cast is applied to the function's result.
    public final int kind;
    public final Function1 function;

    public EmailAdapter(int i, Function1 function1) {
        this.kind = i;
        this.function = function1;
    }

    @Override
    public final Object apply(Object p0) {
        switch (this.kind) {
            case 0:
                Function1 function1 = this.function;
                // Unit.INSTANCE is the only non-null value that passes this cast.
                return (Unit) function1.invoke(p0);
            case 1:
                Function1 function12 = this.function;
                return (io.reactivex.ObservableSource) function12.invoke(p0);
            case 2:
                io.reactivex.Observable observable = LockRepository.tickObservable;
                Function1 function13 = this.function;
                return (io.reactivex.ObservableSource) function13.invoke(p0);
            case 3:
                io.reactivex.Observable observable2 = LockRepository.tickObservable;
                Function1 function14 = this.function;
                return (io.reactivex.ObservableSource) function14.invoke(p0);
            case 4:
                io.reactivex.Observable observable3 = LockRepository.tickObservable;
                Function1 function15 = this.function;
                return (io.reactivex.ObservableSource) function15.invoke(p0);
            case 5:
                Function1 function16 = this.function;
                return (io.reactivex.ObservableSource) function16.invoke(p0);
            case 6:
                // The function is handed over uncast and not invoked in this class, so the result
                // type for kind 6 is whatever the helper returns.
                return EditAccountEmailFragment.mapAccountEmailToString$lambda$8(this.function, p0);
            case 7:
                Function1 function17 = this.function;
                return (io.reactivex.ObservableSource) function17.invoke(p0);
            case 8:
                Function1 function18 = this.function;
                return (io.reactivex.ObservableSource) function18.invoke(p0);
            default:
                // Kinds above 8 or below 0 land here and behave like kinds 1 to 5, 7 and 8.
                Function1 function19 = this.function;
                return (io.reactivex.ObservableSource) function19.invoke(p0);
        }
    }
}
