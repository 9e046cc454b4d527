package app.injection;

import javax.inject.Provider;

public final class UserStoreProvider implements Provider<Object> {
    public final MainComponent component;

    public UserStoreProvider(MainComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call returns a new LockDetailFragmentInjectorFactory bound to selfComponent.
        return new LockDetailFragmentInjectorFactory(component.selfComponent);
    }
}
