package app.lock.query;

import app.lock.callbacks2.CodeAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Given a last-modified value, reads all locks and all users, then combines both with that value
 * before LockSyncStatus takes over.
 */
public final class LockSyncMerge extends Lambda implements Function1 {

    public final LockRepositories repos;

    public LockSyncMerge(LockRepositories repositories) {
        super(1);
        this.repos = repositories;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // A null value throws here, before either repository is read.
        Intrinsics.checkNotNullParameter(str, "lastModified");
        LockRepositories repositories = repos;
        w6.e_2 locks = repositories.lockRepo.getAll();
        z6.u_2 lockSource = new z6.u_2<>(locks);
        w6.e_2 users = repositories.userRepo.getAll();
        m6.q_2 merged = G7.C_2.f(G7.C_2.f(lockSource, new z6.u_2<>(users)), m6.q_2.m(str));
        LockSyncStatus LockSyncStatus = new LockSyncStatus(repositories, str);
        return merged.k(new CodeAdapter(4, LockSyncStatus));
    }
}
