package app.account.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless, so one shared INSTANCE serves all callers. The incoming Long is only null-checked and
 * is always replaced by Observable.just(Unit.INSTANCE).
 */
public final class SingletonLongAction extends Lambda<io.reactivex.Observable> implements Function1<Long, io.reactivex.Observable> {
    public static final SingletonLongAction INSTANCE = new SingletonLongAction(1);

    @Override
    public final io.reactivex.Observable invoke(Long l) {
        Intrinsics.checkNotNullParameter(l, "it");
        return io.reactivex.Observable.just(Unit.INSTANCE);
    }

    public SingletonLongAction(int i) {
        super(i);
    }
}
