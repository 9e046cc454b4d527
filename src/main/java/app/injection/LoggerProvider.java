/*
 * Adapts the held MainComponent to javax.inject.Provider, deferring each
 * EditArrowCodeSubcomponentBuilder until get is called. That component is the only state kept.
 */
package app.injection;

import javax.inject.Provider;

public final class LoggerProvider implements Provider<Object> {
    public final MainComponent module;

    public LoggerProvider(MainComponent mainComponent) {
        this.module = mainComponent;
    }

    /**
     * Returns a new EditArrowCodeSubcomponentBuilder on every call, sharing selfComponent.
     */
    @Override
    public final Object get() {
        return new EditArrowCodeSubcomponentBuilder(this.module.selfComponent);
    }
}
