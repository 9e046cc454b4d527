package app.injection;

import app.api.VaultApi;

import di.Factory;
import di.TypedProvider;
import inject.Provider;
import intrinsics.Intrinsics;
import rest.RestClient;

/**
 * Each get() asks the REST adapter for a VaultApi implementation.
 */
public final class RestClientProvider implements Factory {
    public final Provider<RestClient> restAdapterProvider;
    public final RestModule module;

    public RestClientProvider(RestModule module, TypedProvider restAdapterProvider) {
        this.module = module;
        this.restAdapterProvider = restAdapterProvider;
    }

    @Override
    public final Object get() {
        RestClient restAdapter = this.restAdapterProvider.get();
        // getClass() fails if module is null. The module is not otherwise used.
        this.module.getClass();
        Intrinsics.checkNotNullParameter(restAdapter, "restAdapter");
        Object api = restAdapter.create(VaultApi.class);
        // Fails here if create(...) returned null instead of an implementation.
        Intrinsics.checkNotNullExpressionValue(api, "create(...)");
        return (VaultApi) api;
    }
}
