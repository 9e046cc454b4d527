/*
 * Builds a new MobileApiHolder on every get(), pulling a VaultApi from mobileApiClientProvider
 * each time; a null client fails in the holder's constructor.
 */
package app.injection;

import app.api.VaultApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MobileApiHolderProvider implements Factory {
    public final Provider<VaultApi> mobileApiClientProvider;

    public MobileApiHolderProvider(Provider mobileApiClientProvider) {
        this.mobileApiClientProvider = mobileApiClientProvider;
    }

    @Override
    public final Object get() {
        return new MobileApiHolder(this.mobileApiClientProvider.get());
    }
}
