/*
 * Adapts a LockListListener into a one-argument callback. Each LockListEvent it receives goes to
 * handleLockListEvent, and the callback returns Unit. onLockListError is never called from here.
 */
package com.evvelix.home.mlhome.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LockListEventForwarder extends Lambda<Unit> implements Function1<LocksViewModel.LockListEvent, Unit> {
    public final LockListListener $listener;

    public LockListEventForwarder(LockListListener lockListListener) {
        super(1);
        this.$listener = lockListListener;
    }

    @Override
    public final Unit invoke(LocksViewModel.LockListEvent lockListEvent) {
        LockListListener lockListListener = this.$listener;
        lockListListener.handleLockListEvent(lockListEvent);
        return Unit.INSTANCE;
    }
}
