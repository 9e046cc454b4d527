package app.account.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless, so one shared INSTANCE serves all callers. The incoming Long is only null-checked and
 * is always replaced by m6.q_2.m(Unit.INSTANCE).
 */
public final class SingletonLongAction extends Lambda<m6.q_2> implements Function1<Long, m6.q_2> {
    public static final SingletonLongAction INSTANCE = new SingletonLongAction(1);

    @Override
    public final m6.q_2 invoke(Long l) {
        Intrinsics.checkNotNullParameter(l, "it");
        return m6.q_2.m(Unit.INSTANCE);
    }

    public SingletonLongAction(int i) {
        super(i);
    }
}
