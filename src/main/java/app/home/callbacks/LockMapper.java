package app.home.callbacks;

import M6.o_2;

import app.lock.query.LockRepository;

import Y6.l_2;

import Z6.k_2;

import com.evvelix.home.mlhome.activity.HomeActivity;
import com.evvelix.home.mlhome.data.model.Lock;

import m6.s_2;

import q6.e_2;

import z6.c_2;

/**
 * Same dispatch as MappingFunction, with different casts: kind 0 casts to o_2, the default casts
 * to Lock, and all others cast to s_2.
 */
public final class LockMapper implements e_2 {
    public final int kind;
    public final l_2 block;

    public LockMapper(int kind, l_2 function) {
        this.kind = kind;
        this.block = function;
    }

    @Override
    public final Object apply(Object input) {
        int kind = this.kind;
        l_2 function = this.block;
        // A block result of the wrong type throws ClassCastException here. Kinds above 9 take the
        // Lock cast.
        switch (kind) {
            case 0:
                int defaultIndex = HomeActivity.DEFAULT_INDEX;
                k_2.f(function, "$tmp0");
                k_2.f(input, "p0");
                return (o_2) function.invoke(input);
            case 1:
                k_2.f(function, "$tmp0");
                k_2.f(input, "p0");
                return (s_2) function.invoke(input);
            case 2:
                k_2.f(function, "$tmp0");
                k_2.f(input, "p0");
                return (s_2) function.invoke(input);
            case 3: {
                c_2 tick = LockRepository.tickObservable;
                k_2.f(function, "$tmp0");
                k_2.f(input, "p0");
                return (s_2) function.invoke(input);
            }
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
                return (s_2) function.invoke(input);
            }
            case 6:
                k_2.f(function, "$tmp0");
                k_2.f(input, "p0");
                return (s_2) function.invoke(input);
            case 7:
                k_2.f(function, "$tmp0");
                k_2.f(input, "p0");
                return (s_2) function.invoke(input);
            case 8:
                k_2.f(function, "$tmp0");
                k_2.f(input, "p0");
                return (s_2) function.invoke(input);
            case 9:
                k_2.f(function, "$tmp0");
                k_2.f(input, "p0");
                return (s_2) function.invoke(input);
            default:
                k_2.f(function, "$tmp0");
                k_2.f(input, "p0");
                return (Lock) function.invoke(input);
        }
    }
}
