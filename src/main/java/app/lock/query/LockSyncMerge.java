/*
 * Given a lastModified string, reads the first lists from the two DAOs held by LockRepositories,
 * pairs them with that string and passes the triple to TimeZoneSyncCheck through a flatMap.
 */
package app.lock.query;

import app.lock.callbacks2.CodeAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LockSyncMerge extends Lambda implements Function1 {

    public final LockRepositories repos;

    public LockSyncMerge(LockRepositories repositories) {
        super(1);
        this.repos = repositories;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "lastModified");
        LockRepositories repositories = repos;
        io.reactivex.Flowable locks = repositories.lockRepo.getAll();
        io.reactivex.Observable lockSource = locks.toObservable();
        io.reactivex.Flowable users = repositories.userRepo.getAll();
        // Zipping with Observable.just(str) caps the result at one emission built from the first
        // list of each table, because just completes after one item; later table changes produce
        // nothing here.
        io.reactivex.Observable merged = io.reactivex.rxkotlin.Observables.INSTANCE.zip(io.reactivex.rxkotlin.Observables.INSTANCE.zip(lockSource, users.toObservable()), io.reactivex.Observable.just(str));
        TimeZoneSyncCheck LockSyncStatus = new TimeZoneSyncCheck(repositories, str);
        return merged.flatMap(new CodeAdapter(4, LockSyncStatus));
    }
}
