/*
 * Provider whose get returns a new SignInFragmentInjectorFactory bound to the component's
 * selfComponent. Nothing is cached between calls.
 */
package app.injection;

import javax.inject.Provider;

public final class AccountRepositoryProvider implements Provider<Object> {
    public final MainComponent component;

    public AccountRepositoryProvider(MainComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new SignInFragmentInjectorFactory(component.selfComponent);
    }
}
