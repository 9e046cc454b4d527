package app.lock.query;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * onError of LockUserRepository.saveLockUser: when the stored guests cannot be read, the guest is
 * not written and the next lock refresh writes it.
 */
public final class SaveLockUserOnError extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final SaveLockUserOnError INSTANCE = new SaveLockUserOnError();

    public SaveLockUserOnError() {
        super(1);
    }

    @Override
    public final Unit invoke(Throwable error) {
        return Unit.INSTANCE;
    }
}
