package app.api;

import app.lock.query.LockRepository;

import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;
import io.reactivex.CompletableSource;

import io.reactivex.functions.Function;

import app.home.callbacks.HelperFunctions;

import io.reactivex.Observable;

/**
 * Adapts a one-argument function to Function by passing each value through mapper. index only selects
 * the result cast.
 */
public final class ResultMapper implements Function {
    public final /* synthetic */ int index;
    public final /* synthetic */ kotlin.jvm.functions.Function1 mapper;

    public ResultMapper(int index, kotlin.jvm.functions.Function1 mapper) {
        this.index = index;
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object obj) {
        // Every branch invokes mapper the same way, and a result of the wrong type fails at the
        // cast. Any index outside 0 to 7 takes the default ObservableSource cast.
        switch (this.index) {
            case 0:
                return (ObservableSource) HelperFunctions.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 1:
                return (ObservableSource) HelperFunctions.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 2: {
                Observable ticks = LockRepository.tickObservable;
                return (CompletableSource) HelperFunctions.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            }
            case 3: {
                Observable ticks = LockRepository.tickObservable;
                return (SingleSource) HelperFunctions.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            }
            case 4: {
                Observable ticks = LockRepository.tickObservable;
                return (ObservableSource) HelperFunctions.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            }
            case 5:
                return (ObservableSource) HelperFunctions.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 6:
                return (ObservableSource) HelperFunctions.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 7:
                return (ObservableSource) HelperFunctions.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            default:
                return (ObservableSource) HelperFunctions.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
        }
    }
}
