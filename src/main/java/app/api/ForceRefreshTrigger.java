/*
 * Maps any incoming Long to repository.loadCredentials(true) and ignores the number beyond a null
 * check. Each emission therefore triggers a credential load with the flag true, unlike the false
 * that TokenRefresher passes.
 */
package app.api;

public final class ForceRefreshTrigger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final /* synthetic */ VaultRepository repository;

    public ForceRefreshTrigger(VaultRepository vaultRepository) {
        super(1);
        this.repository = vaultRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Long) obj, "it");
        return this.repository.loadCredentials(true);
    }
}
