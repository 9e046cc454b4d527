package app.api;

import app.lock.query.LockRepository;

import m6.s_2;
import m6.y_2;
import m6.f_2;

import q6.e_2;

import app.home.callbacks.HelperFunctions;

import z6.c_2;

/**
 * Adapts a one-argument function to e_2 by passing each value through mapper. index only selects
 * the result cast.
 */
public final class ResultMapper implements e_2 {
    public final /* synthetic */ int index;
    public final /* synthetic */ Y6.l_2 mapper;

    public ResultMapper(int index, Y6.l_2 mapper) {
        this.index = index;
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object obj) {
        // Every branch invokes mapper the same way, and a result of the wrong type fails at the
        // cast. Any index outside 0 to 7 takes the default s_2 cast.
        switch (this.index) {
            case 0:
                return (s_2) HelperFunctions.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 1:
                return (s_2) HelperFunctions.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 2: {
                c_2 ticks = LockRepository.tickObservable;
                return (f_2) HelperFunctions.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            }
            case 3: {
                c_2 ticks = LockRepository.tickObservable;
                return (y_2) HelperFunctions.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            }
            case 4: {
                c_2 ticks = LockRepository.tickObservable;
                return (s_2) HelperFunctions.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            }
            case 5:
                return (s_2) HelperFunctions.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 6:
                return (s_2) HelperFunctions.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 7:
                return (s_2) HelperFunctions.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            default:
                return (s_2) HelperFunctions.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
        }
    }
}
