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
 * locks and combines them into v6.f_2.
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
        // With no locks, v6.c_2.r is returned and no request is built.
        if (!((Collection) lockRepository.locks).isEmpty()) {
            ArrayList arrayList = new ArrayList();
            // One acknowledgement request per pending update command of each lock
            for (Lock lock : lockRepository.locks) {
                Iterable iterable = lock.deviceInfo.updateCommands;
                // A lock whose updateCommands is null adds no requests.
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
                        z6.F_2 single = lockRepository.saveLockModel(new DeviceUpdateAckRequest(lockGuid, str, deviceUpdateCounters));
                        z6.A_2 source = new z6.A_2<>(single);
                        // Each saved acknowledgement is chained to LockUnshareFunction for the
                        // same lock and command.
                        LockUnshareFunction lockUnshareFunction = new LockUnshareFunction(lock, lockRepository, str);
                        SwitchedRequestFunction switchedRequestFunction = new SwitchedRequestFunction(1, lockUnshareFunction);
                        arrayList.add(new z6.r_2(source, switchedRequestFunction));
                    }
                }
            }
            return new v6.f_2(arrayList);
        }
        return v6.c_2.r;
    }
}
