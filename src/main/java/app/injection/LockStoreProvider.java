/*
 * Provider whose get returns a new AddLockScanCodeSubcomponentBuilder bound to the component's
 * selfComponent. A new one is made on every call.
 */
package app.injection;

import javax.inject.Provider;

public final class LockStoreProvider implements Provider<Object> {
    public final MainComponent component;

    public LockStoreProvider(MainComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AddLockScanCodeSubcomponentBuilder(component.selfComponent);
    }
}
