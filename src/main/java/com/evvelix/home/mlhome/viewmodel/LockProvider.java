/*
 * Runs as a callback that ignores its Long argument and always returns the Lock captured at
 * construction, so every call yields the same instance.
 */
package com.evvelix.home.mlhome.viewmodel;

import com.evvelix.home.mlhome.data.model.Lock;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LockProvider extends Lambda<Lock> implements Function1<Long, Lock> {
    public final Lock $lock;

    public LockProvider(Lock lock) {
        super(1);
        this.$lock = lock;
    }

    @Override
    public final Lock invoke(Long tick) {
        return this.$lock;
    }
}
