/*
 * Callable that defers repository.createAuthSource() until call() runs. It then narrows the result
 * with firstElement() to a Maybe that emits only the first item, or completes empty if the source
 * emits none.
 */
package app.api;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

public final /* synthetic */ class ProviderCallable implements Callable {
    public final /* synthetic */ VaultRepository repository;

    public ProviderCallable(VaultRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object call() {
        VaultRepository repository = this.repository;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repository, "this$0");
        Observable result = repository.createAuthSource();
        return result.firstElement();
    }
}
