/*
 * Each get() creates a new WizardLocaleSubcomponentBuilder from the component's current
 * selfComponent.
 */
package app.injection;

import javax.inject.Provider;

public final class VaultProviderFactory implements Provider<Object> {
    public final MainComponent module;

    public VaultProviderFactory(MainComponent module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return new WizardLocaleSubcomponentBuilder(module.selfComponent);
    }
}
