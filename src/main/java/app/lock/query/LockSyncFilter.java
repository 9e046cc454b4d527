package app.lock.query;

import com.evvelix.home.mlhome.data.model.Lock;
import app.lock.util.LockUtils;

import M6.Unit;
import Y6.Function1;
import Z6.Intrinsics;
import Z6.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Sends to batched sync only the Bluetooth locks that LockUtils allows access to at this moment.
 */
public final class LockSyncFilter extends Lambda implements Function1 {
    public final LockRepository repository;

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.f(list, "it");
       m6.v_2 a;
       if(!((Collection)list).isEmpty()){
           ArrayList sns = new ArrayList<>();
           for(Object aa: (Iterable)list){
               boolean b;
               // isAccessAllowedNow is asked only about Bluetooth locks. Other locks are dropped
               // without the check.
               b = ((Lock)aa).isBluetoothLock ? LockUtils.isAccessAllowedNow((Lock)aa)
                       : false;
               if(b) {
                   sns.add(aa);
               }
           }
           // Runs even when no lock passes the filter, in which case it gets an empty list.
           m6.Observable dx2 = LockRepository.syncLocksInBatches(repository, sns);

           Unit unit = Unit.INSTANCE;
           s6.b_2.b(unit, "defaultItem is null");
       a= new z6.m_2<>(dx2,unit);
       }
       else{
          androidx.work.d_2.a_2.c_2 c= new androidx.work.d_2.a_2.c_2();
           a= new A6.e_2<>(c);
       }
       return a;
    }
    public  LockSyncFilter(LockRepository l0){
        super(1);
        this.repository=l0;
    }
}
