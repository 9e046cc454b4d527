package app.lock.query;

import Y6.Function1;
import Z6.Intrinsics;
import Z6.Lambda;

import java.util.ArrayList;
import java.util.List;

/**
 * The incoming list is only checked, never read. The result is built from lockDao.getAll() alone.
 */
public final class TimeZoneLoader extends Lambda implements Function1 {
    public final LockRepository repository;

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.f((List)obj, "it");
        TimeZoneLoader tz=this;
        LockRepository xx = tz.repository;
        w6.e_2 lock = xx.lockDao.getAll();
        z6.u_2 m2 = new z6.u_2<>(lock);
        ArrayList cc= new ArrayList<>();
        z6.m_2 lo= new z6.m_2<>(m2, cc);
        return lo;
    }
    public  TimeZoneLoader(LockRepository lockRepository){
        super(1);
        this.repository=lockRepository;
    }
}
