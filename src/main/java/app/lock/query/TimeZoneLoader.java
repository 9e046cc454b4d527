/*
 * Uses the list it receives only for a null check, and returns a Single with the first list that
 * the repository's lockDao flowable emits, or an empty list if that flowable completes without
 * emitting.
 */
package app.lock.query;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class TimeZoneLoader extends Lambda implements Function1 {
    public final LockRepository repository;

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((List)obj, "it");
        TimeZoneLoader tz=this;
        LockRepository xx = tz.repository;
        io.reactivex.Flowable lock = xx.lockDao.getAll();
        io.reactivex.Observable m2 = lock.toObservable();
        ArrayList cc= new ArrayList<>();
        io.reactivex.Single lo= m2.first(cc);
        return lo;
    }
    public  TimeZoneLoader(LockRepository lockRepository){
        super(1);
        this.repository=lockRepository;
    }
}
