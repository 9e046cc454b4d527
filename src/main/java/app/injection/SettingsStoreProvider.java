/*
 * Provider whose get returns a new AccountDetailsFragmentInjectorFactory bound to the component's
 * selfComponent. A new one is made on every call.
 */
package app.injection;

import javax.inject.Provider;

public final class SettingsStoreProvider implements Provider<Object> {
    public final MainComponent component;

    public SettingsStoreProvider(MainComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AccountDetailsFragmentInjectorFactory(component.selfComponent);
    }
}
