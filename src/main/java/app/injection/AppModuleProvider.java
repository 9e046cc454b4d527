/*
 * Builds a new VaultRepository on every get(); getClass() on the module first throws
 * NullPointerException if the module is null.
 */
package app.injection;

import app.api.VaultRepository;

import dagger.internal.Factory;

public final class AppModuleProvider implements Factory {
    public final AppModule module;

    public AppModuleProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        this.module.getClass();
        return new VaultRepository();
    }
}
