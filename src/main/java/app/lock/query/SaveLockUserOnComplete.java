/*
 * A stateless zero-argument callback that does nothing but return Unit.
 */
package app.lock.query;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * onComplete of LockUserRepository.saveLockUser: the guest was written in onNext.
 */
public final class SaveLockUserOnComplete extends Lambda<Unit> implements Function0<Unit> {
    /**
     * One shared instance is enough because the callback holds no state.
     */
    public static final SaveLockUserOnComplete INSTANCE = new SaveLockUserOnComplete();

    public SaveLockUserOnComplete() {
        // The argument is the lambda's arity, zero, matching Function0.
        super(0);
    }

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
