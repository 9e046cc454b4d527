/*
 * Applies a Kotlin one-argument block as an RxJava Function and returns the result typed for the
 * operator in use, with the case picked by an integer kind set at construction. Apart from kind 8,
 * each apply call null-checks block and input, invokes the block once and casts the result.
 */
package app.home.callbacks;

import kotlin.Unit;

import app.lock.query.LockRepository;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.evvelix.home.mlhome.activity.HomeActivity;
import com.evvelix.home.mlhome.fragment.EditNotesFragment;

import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;

import io.reactivex.functions.Function;

import io.reactivex.Observable;

/**
 * Every kind invokes the same block with the input. Kinds differ only in the type the result is
 * cast to, so callers get one of Unit, ObservableSource or SingleSource.
 */
public final class MappingFunction implements Function {
    /**
     * Resulting types: 0 and 1 give Unit, 5 gives SingleSource, 8 gives whatever
     * EditNotesFragment.invokeAsUnit returns, and every other value gives ObservableSource.
     */
    public final int kind;
    /**
     * Held as a raw Function1; its return type is checked only by the cast in the selected case.
     */
    public final Function1 block;

    public MappingFunction(int kind, Function1 function) {
        this.kind = kind;
        this.block = function;
    }

    @Override
    public final Object apply(Object input) {
        int kind = this.kind;
        Function1 function = this.block;
        // A block result of another type throws ClassCastException here rather than at the caller.
        // Any kind above 10 falls into the default ObservableSource cast.
        switch (kind) {
            case 0:
                int defaultIndex = HomeActivity.DEFAULT_INDEX;
                // Rejects a null block or input with an exception naming $tmp0 or p0, before
                // anything is invoked.
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                Intrinsics.checkNotNullParameter(input, "p0");
                return (Unit) function.invoke(input);
            case 1:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                Intrinsics.checkNotNullParameter(input, "p0");
                // Kind 1 behaves exactly like kind 0: the block must return Unit.
                return (Unit) function.invoke(input);
            case 2:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                Intrinsics.checkNotNullParameter(input, "p0");
                return (ObservableSource) function.invoke(input);
            case 3:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                Intrinsics.checkNotNullParameter(input, "p0");
                return (ObservableSource) function.invoke(input);
            case 4: {
                // Kinds 4 to 6 read this static field first, which makes sure LockRepository's
                // static initializer has run before the block is invoked.
                Observable tick = LockRepository.tickObservable;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                Intrinsics.checkNotNullParameter(input, "p0");
                return (ObservableSource) function.invoke(input);
            }
            case 5: {
                Observable tick = LockRepository.tickObservable;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                Intrinsics.checkNotNullParameter(input, "p0");
                // Only kind 5 casts to SingleSource; a block returning an Observable here throws
                // ClassCastException.
                return (SingleSource) function.invoke(input);
            }
            case 6: {
                Observable tick = LockRepository.tickObservable;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                Intrinsics.checkNotNullParameter(input, "p0");
                return (ObservableSource) function.invoke(input);
            }
            case 7:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                Intrinsics.checkNotNullParameter(input, "p0");
                return (ObservableSource) function.invoke(input);
            case 8:
                // This method makes no null checks for kind 8; block and input go to
                // EditNotesFragment.invokeAsUnit, and its result is returned unchanged.
                return EditNotesFragment.invokeAsUnit(function, input);
            case 9:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                Intrinsics.checkNotNullParameter(input, "p0");
                return (ObservableSource) function.invoke(input);
            case 10:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                Intrinsics.checkNotNullParameter(input, "p0");
                return (ObservableSource) function.invoke(input);
            // Reached by negative kinds as well as by kinds above 10.
            default:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                Intrinsics.checkNotNullParameter(input, "p0");
                return (ObservableSource) function.invoke(input);
        }
    }
}
