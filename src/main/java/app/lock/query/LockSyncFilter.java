/*
 * Turns a list of locks into a Single. An empty list succeeds at once with a WorkManager success
 * result. Otherwise the locks that pass the filter are synced in batches through LockRepository.
 */
package app.lock.query;

import com.evvelix.home.mlhome.data.model.Lock;
import app.lock.util.LockUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class LockSyncFilter extends Lambda implements Function1 {
    public final LockRepository repository;

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "it");
       io.reactivex.Single a;
       if(!((Collection)list).isEmpty()){
           ArrayList sns = new ArrayList<>();
           for(Object aa: (Iterable)list){
               boolean b;
               // Only Bluetooth locks that LockUtils allows right now are kept. For any other
               // lock, isAccessAllowedNow is never evaluated.
               b = ((Lock)aa).isBluetoothLock ? LockUtils.isAccessAllowedNow((Lock)aa)
                       : false;
               if(b) {
                   sns.add(aa);
               }
           }
           io.reactivex.Observable dx2 = LockRepository.syncLocksInBatches(repository, sns);

           Unit unit = Unit.INSTANCE;
       // first(unit) gives the batch stream's first item, or Unit if that stream completes without
       // one.
       a= dx2.first(unit);
       }
       else{
          androidx.work.ListenableWorker.Result c= androidx.work.ListenableWorker.Result.success();
           a= io.reactivex.Single.just(c);
       }
       return a;
    }
    public  LockSyncFilter(LockRepository l0){
        super(1);
        this.repository=l0;
    }
}
