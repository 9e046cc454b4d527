/*
 * Provider whose get returns a new AddLockEnterCodeSubcomponentBuilder bound to the component's
 * selfComponent. A new one is made on every call.
 */
package app.injection;

import javax.inject.Provider;

public final class DeviceStoreProvider implements Provider<Object> {
    public final MainComponent component;

    public DeviceStoreProvider(MainComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AddLockEnterCodeSubcomponentBuilder(component.selfComponent);
    }
}
