/*
 * Produces the VaultApi client by asking the Retrofit instance from restAdapterProvider to
 * implement the interface, once per get() call.
 */
package app.injection;

import app.api.VaultApi;

import retrofit2.Retrofit;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class RestClientProvider implements Factory {
    public final Provider<Retrofit> restAdapterProvider;
    public final NetworkModule module;

    public RestClientProvider(NetworkModule module, Provider restAdapterProvider) {
        this.module = module;
        this.restAdapterProvider = restAdapterProvider;
    }

    @Override
    public final Object get() {
        Retrofit restAdapter = this.restAdapterProvider.get();
        // Throws NullPointerException if module is null; the module takes no other part in
        // building the client.
        this.module.getClass();
        Intrinsics.checkNotNullParameter(restAdapter, "restAdapter");
        // Retrofit builds a proxy implementing VaultApi. A repeated get() repeats this work unless
        // the caller caches the result.
        Object api = restAdapter.create(VaultApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "create(...)");
        return (VaultApi) api;
    }
}
