/*
 * Adapts the held MainComponent to javax.inject.Provider, so WizardDisplayNameSubcomponentBuilder
 * objects are created only when get is called, never up front.
 */
package app.injection;

import javax.inject.Provider;

public final class SettingsProvider implements Provider<Object> {
    public final MainComponent module;

    public SettingsProvider(MainComponent mainComponent) {
        this.module = mainComponent;
    }

    /**
     * Returns a new WizardDisplayNameSubcomponentBuilder on every call, sharing selfComponent.
     */
    @Override
    public final Object get() {
        return new WizardDisplayNameSubcomponentBuilder(this.module.selfComponent);
    }
}
