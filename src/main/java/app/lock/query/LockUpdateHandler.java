/*
 * Applies a fetched Lock.DeviceUpdate to the captured lock. It sets isUpdateNeeded when the update
 * carries any command, attaches the update, and stores the lock state through lockDao. The same
 * lock is emitted when that store emits, via ConstantLockLambda.
 */
package app.lock.query;

import app.lock.functions.FunctionAdapter;
import com.evvelix.home.mlhome.data.model.Lock;

import java.util.Collection;

public final class LockUpdateHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Lock this$1;
    public final LockRepository this$0;

    public LockUpdateHandler(Lock l, LockRepository repo) {
        super(1);
        this.this$0 = repo;
        this.this$1 = l;
    }

    @Override
    public final Object invoke(Object obj) {
        Lock.DeviceUpdate lockDeviceUpdate = (Lock.DeviceUpdate) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lockDeviceUpdate, "update");
        Collection updateCommands = lockDeviceUpdate.getUpdateCommands();
        // Null and empty command collections both count as no pending commands: an empty list
        // gives false, one command gives true.
        boolean z = !(updateCommands == null || updateCommands.isEmpty());
        Lock lock = this.this$1;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lock, "$lock");
        // This is the captured lock object itself, not a copy, so the two setters act on the
        // instance the caller holds.
        Lock setIsProcessingCommand = lock;
        setIsProcessingCommand.setUpdateNeeded(z);
        setIsProcessingCommand.setDeviceUpdate(lockDeviceUpdate);
        io.reactivex.Observable saved = this.this$0.lockDao.observeLockState(setIsProcessingCommand).toObservable();
        ConstantLockLambda constantLockLambda = new ConstantLockLambda(setIsProcessingCommand);
        return saved.flatMap(new FunctionAdapter(4, constantLockLambda));
    }
}
