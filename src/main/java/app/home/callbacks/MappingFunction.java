package app.home.callbacks;

import M6.o_2;

import app.lock.query.LockRepository;

import Y6.l_2;

import Z6.k_2;

import com.evvelix.home.mlhome.activity.HomeActivity;
import com.evvelix.home.mlhome.fragment.EditNotesFragment;

import m6.s_2;
import m6.y_2;

import q6.e_2;

import z6.c_2;

/**
 * Every kind invokes the same block with the input. Kinds differ only in the type the result is
 * cast to, so callers get one of o_2, s_2 or y_2.
 */
public final class MappingFunction implements e_2 {
    public final int kind;
    public final l_2 block;

    public MappingFunction(int kind, l_2 function) {
        this.kind = kind;
        this.block = function;
    }

    @Override
    public final Object apply(Object input) {
        int kind = this.kind;
        l_2 function = this.block;
        // A block result of another type throws ClassCastException here rather than at the caller.
        // Any kind above 10 falls into the default s_2 cast.
        switch (kind) {
            case 0:
                int defaultIndex = HomeActivity.DEFAULT_INDEX;
                k_2.f(function, "$tmp0");
                k_2.f(input, "p0");
                return (o_2) function.invoke(input);
            case 1:
                k_2.f(function, "$tmp0");
                k_2.f(input, "p0");
                return (o_2) function.invoke(input);
            case 2:
                k_2.f(function, "$tmp0");
                k_2.f(input, "p0");
                return (s_2) function.invoke(input);
            case 3:
                k_2.f(function, "$tmp0");
                k_2.f(input, "p0");
                return (s_2) function.invoke(input);
            case 4: {
                c_2 tick = LockRepository.tickObservable;
                k_2.f(function, "$tmp0");
                k_2.f(input, "p0");
                return (s_2) function.invoke(input);
            }
            case 5: {
                c_2 tick = LockRepository.tickObservable;
                k_2.f(function, "$tmp0");
                k_2.f(input, "p0");
                return (y_2) function.invoke(input);
            }
            case 6: {
                c_2 tick = LockRepository.tickObservable;
                k_2.f(function, "$tmp0");
                k_2.f(input, "p0");
                return (s_2) function.invoke(input);
            }
            case 7:
                k_2.f(function, "$tmp0");
                k_2.f(input, "p0");
                return (s_2) function.invoke(input);
            case 8:
                // Kind 8 alone hands both block and input to EditNotesFragment.invokeAsUnit
                // instead of casting the result.
                return EditNotesFragment.invokeAsUnit(function, input);
            case 9:
                k_2.f(function, "$tmp0");
                k_2.f(input, "p0");
                return (s_2) function.invoke(input);
            case 10:
                k_2.f(function, "$tmp0");
                k_2.f(input, "p0");
                return (s_2) function.invoke(input);
            default:
                k_2.f(function, "$tmp0");
                k_2.f(input, "p0");
                return (s_2) function.invoke(input);
        }
    }
}
