package app.injection;

/**
 * Module of the application graph for the HTTP client and VaultApi (ServiceFactory kind 1 and
 * RestClientProvider build them); it holds no state.
 */
public final class NetworkModule {
}
