/*
 * Each get() returns a new RequestFeedbackDialogInjectorFactory bound to the component's current
 * selfComponent.
 */
package app.injection;

import javax.inject.Provider;

public final class HubProviderFactory implements Provider<Object> {
    public final MainComponent module;

    public HubProviderFactory(MainComponent module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return new RequestFeedbackDialogInjectorFactory(module.selfComponent);
    }
}
