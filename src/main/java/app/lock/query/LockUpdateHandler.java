package app.lock.query;

import adapters.FlatMapAdapter;
import com.evvelix.home.mlhome.data.model.Lock;

import java.util.Collection;

/**
 * Stores a fetched pending update on the lock, saves it, and emits the saved copy.
 */
public final class LockUpdateHandler extends Z6.l_2 implements Y6.l_2 {
    public final Lock this$1;
    public final LockRepository this$0;

    public LockUpdateHandler(Lock l, LockRepository repo) {
        this.this$0 = repo;
        this.this$1 = l;
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Lock.DeviceUpdate lockDeviceUpdate = (Lock.DeviceUpdate) obj;
        Z6.k_2.f(lockDeviceUpdate, "update");
        Collection updateCommands = lockDeviceUpdate.getUpdateCommands();
        // The flag is true only when there is at least one update command. A null list counts as
        // none.
        boolean z = !(updateCommands == null || updateCommands.isEmpty());
        Lock lock = this.this$1;
        Z6.k_2.e(lock, "$lock");
        Lock setIsProcessingCommand = Lock.copy2(lock, z, null, null, null, lockDeviceUpdate, null, 14679551);
        m6.q_2 saved = this.this$0.lockDao.observeLockState(setIsProcessingCommand).f();
        ConstantLockLambda constantLockLambda = new ConstantLockLambda(setIsProcessingCommand);
        // ConstantLockLambda ignores the save's Integer result and emits setIsProcessingCommand.
        return saved.k(new FlatMapAdapter(4, constantLockLambda));
    }
}
