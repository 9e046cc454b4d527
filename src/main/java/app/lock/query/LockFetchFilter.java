/*
 * One per-lock step of a fetch pipeline. For each Lock it returns an Observable that holds either
 * the lock unchanged or the result of the repository's refreshLockState, chosen by the static
 * isProfileActive check.
 */
package app.lock.query;

import com.evvelix.home.mlhome.data.model.Lock;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LockFetchFilter extends Lambda implements Function1 {
    public final LockRepository repository;

    public LockFetchFilter(LockRepository lockRepository) {
        super(1);
        this.repository = lockRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        Lock lock = (Lock) obj;
        Intrinsics.checkNotNullParameter(lock, "lock");
        LockRepository repository = this.repository;
        // getClass() only serves as a null check on the captured repository and throws
        // NullPointerException if it is null.
        repository.getClass();
        // Only an explicit FALSE from isProfileActive triggers refreshLockState. TRUE or null
        // wraps the lock itself with io.reactivex.Observable.m.
        return !Intrinsics.areEqual(LockRepository.isProfileActive(lock), Boolean.FALSE) ? io.reactivex.Observable.just(lock) : repository.refreshLockState(lock);
    }
}
