/*
 * Function1 that turns each incoming Long into the repository's stream of "install" events. The
 * Long is only null-checked and otherwise ignored.
 */
package app.lock.query;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InstallEventProvider extends Lambda implements Function1 {
    public final LockRepository repository;

    public InstallEventProvider(LockRepository lockRepository) {
        super(1);
        this.repository = lockRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Long) obj, "it");
        // observeEvent is called again for every incoming value, so each value gets its own event
        // source.
        return this.repository.rxProvider.observeEvent("install");
    }
}
