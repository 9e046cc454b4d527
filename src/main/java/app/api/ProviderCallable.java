package app.api;

import java.util.concurrent.Callable;

import z6.F_2;

public final /* synthetic */ class ProviderCallable implements Callable {
    public final /* synthetic */ VaultRepository repository;

    public ProviderCallable(VaultRepository repository) {
        this.repository = repository;
    }

    /**
     * Creates the auth source lazily: createAuthSource runs only when call is invoked, not at
     * construction.
     */
    @Override
    public final Object call() {
        VaultRepository repository = this.repository;
        Z6.k_2.f(repository, "this$0");
        F_2 result = repository.createAuthSource();
        return new z6.l_2<>(result);
    }
}
