/*
 * A function object that passes each Lock it receives to the repository's registerProduct and
 * returns Unit, so it can serve as a per-item consumer in a stream.
 */
package app.lock.query;

import com.evvelix.home.mlhome.data.model.Lock;

import M6.Unit;
import Y6.Function1;
import Z6.Intrinsics;
import Z6.Lambda;

public final class LockStore extends Lambda implements Function1 {
    public final LockRepository store;

    public LockStore(LockRepository ls){
        super(1);
        this.store=ls;
    }

    @Override
    public final Object invoke(Object obj)
    {
        Lock lock = (Lock)obj;
        Lock it = lock;
        Intrinsics.c(it);
        LockRepository sto = this.store;
        sto.registerProduct(it);
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
