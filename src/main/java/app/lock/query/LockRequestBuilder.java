package app.lock.query;

import app.lock.callbacks2.SwitchedRequestFunction;
import com.evvelix.home.mlhome.data.model.DeviceUpdateAckRequest;
import com.evvelix.home.mlhome.data.model.Lock;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;

/**
 * For each Long value, builds one acknowledgement request per pending update command across all
 * locks and combines them into one merged Completable.
 */
public final class LockRequestBuilder extends Lambda implements Function1 {
    public final LockRepository repository;

    public LockRequestBuilder(LockRepository lockRepository) {
        super(1);
        this.repository = lockRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Long) obj, "it");
        LockRepository lockRepository = this.repository;
        // With no locks, io.reactivex.Completable.complete() is returned and no request is built.
        if (!((Collection) lockRepository.locks).isEmpty()) {
            ArrayList arrayList = new ArrayList();
            // One acknowledgement request per pending update command of each lock
            for (Lock lock : lockRepository.locks) {
                Iterable iterable = lock.deviceInfo.pendingAcks;
                // A lock whose pendingAcks is null adds no requests.
                if (iterable != null) {
                    for (String str : (Iterable<String>) iterable) {
                        Lock.Counters counters = lock.counters;
                        Integer configurationCounter = counters.publicConfig;
                        Integer primaryCounter = counters.primaryCode;
                        Integer secondaryCounter = counters.secondaryCode;
                        // Each request carries the lock's current config, primary and secondary
                        // counters together with the command string.
                        Lock.DeviceUpdateCounters deviceUpdateCounters = new Lock.DeviceUpdateCounters(configurationCounter, primaryCounter, secondaryCounter);
                        String lockGuid = lock.lockGuid;
                        io.reactivex.Observable single = lockRepository.saveLockModel(new DeviceUpdateAckRequest(lockGuid, str, deviceUpdateCounters));
                        io.reactivex.Observable source = single.materialize();
                        // Each saved acknowledgement is chained to LockUnshareFunction for the
                        // same lock and command.
                        LockUnshareFunction lockUnshareFunction = new LockUnshareFunction(lock, lockRepository, str);
                        SwitchedRequestFunction switchedRequestFunction = new SwitchedRequestFunction(1, lockUnshareFunction);
                        arrayList.add(source.flatMapCompletable(switchedRequestFunction));
                    }
                }
            }
            return io.reactivex.Completable.merge(arrayList);
        }
        return io.reactivex.Completable.complete();
    }
}
