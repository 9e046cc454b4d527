package app.api;

public final class ForceRefreshTrigger extends Z6.l_2 implements Y6.l_2 {
    public final /* synthetic */ VaultRepository repository;

    public ForceRefreshTrigger(VaultRepository vaultRepository) {
        super(1);
        this.repository = vaultRepository;
    }

    /**
     * Ignores the Long value and reloads credentials, passing true to loadCredentials.
     */
    @Override
    public final Object invoke(Object obj) {
        Z6.k_2.f((Long) obj, "it");
        return this.repository.loadCredentials(true);
    }
}
