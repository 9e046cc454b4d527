/*
 * Adapts a Kotlin one-argument block into an RxJava Function for map or flatMap style operators.
 * The kind fixed at construction picks the switch case. Every case null-checks block and input,
 * invokes the block once with the input and casts its result, so the type the block returns must
 * match the kind.
 */
package app.home.callbacks;

import kotlin.Unit;

import app.lock.query.LockRepository;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.evvelix.home.mlhome.activity.HomeActivity;
import com.evvelix.home.mlhome.data.model.Lock;

import io.reactivex.ObservableSource;

import io.reactivex.functions.Function;

import io.reactivex.Observable;

/**
 * Same dispatch as MappingFunction, with different casts: kind 0 casts to Unit, the default casts
 * to Lock, and all others cast to ObservableSource.
 */
public final class LockMapper implements Function {
    /**
     * Cases exist for 0 to 9; any other value, negative or above 9, takes the default case.
     */
    public final int kind;
    /**
     * Held as a raw Function1, so neither its argument nor its result type is checked at compile
     * time; a mismatch shows up only as a ClassCastException from the cast in apply.
     */
    public final Function1 block;

    public LockMapper(int kind, Function1 function) {
        this.kind = kind;
        this.block = function;
    }

    @Override
    public final Object apply(Object input) {
        int kind = this.kind;
        Function1 function = this.block;
        // Example: kind 3 with a block returning an Observable returns it as an ObservableSource,
        // while kind 12 with the same block throws ClassCastException at the Lock cast.
        switch (kind) {
            case 0:
                int defaultIndex = HomeActivity.DEFAULT_INDEX;
                // Throws before the block runs if block or input is null, naming $tmp0 or p0 in
                // the message.
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                Intrinsics.checkNotNullParameter(input, "p0");
                return (Unit) function.invoke(input);
            case 1:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                Intrinsics.checkNotNullParameter(input, "p0");
                return (ObservableSource) function.invoke(input);
            case 2:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                Intrinsics.checkNotNullParameter(input, "p0");
                return (ObservableSource) function.invoke(input);
            case 3: {
                // Kinds 3 to 5 read this static field first, which makes sure LockRepository's
                // static initializer has run before the block is invoked.
                Observable tick = LockRepository.tickObservable;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                Intrinsics.checkNotNullParameter(input, "p0");
                return (ObservableSource) function.invoke(input);
            }
            case 4: {
                Observable tick = LockRepository.tickObservable;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                Intrinsics.checkNotNullParameter(input, "p0");
                return (ObservableSource) function.invoke(input);
            }
            case 5: {
                Observable tick = LockRepository.tickObservable;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                Intrinsics.checkNotNullParameter(input, "p0");
                return (ObservableSource) function.invoke(input);
            }
            case 6:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                Intrinsics.checkNotNullParameter(input, "p0");
                return (ObservableSource) function.invoke(input);
            case 7:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                Intrinsics.checkNotNullParameter(input, "p0");
                return (ObservableSource) function.invoke(input);
            case 8:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                Intrinsics.checkNotNullParameter(input, "p0");
                return (ObservableSource) function.invoke(input);
            case 9:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                Intrinsics.checkNotNullParameter(input, "p0");
                return (ObservableSource) function.invoke(input);
            default:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                Intrinsics.checkNotNullParameter(input, "p0");
                return (Lock) function.invoke(input);
        }
    }
}
