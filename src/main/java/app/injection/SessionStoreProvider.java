/*
 * Provider whose get returns a new EnterCodeFragmentInjectorFactory bound to the component's
 * selfComponent. A new one is made on every call.
 */
package app.injection;

import javax.inject.Provider;

public final class SessionStoreProvider implements Provider<Object> {
    public final MainComponent component;

    public SessionStoreProvider(MainComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new EnterCodeFragmentInjectorFactory(component.selfComponent);
    }
}
