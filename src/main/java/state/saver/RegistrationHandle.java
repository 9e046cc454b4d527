/*
 * Registration returned by StateRegistryImpl.registerProvider. It keeps the key and the provider
 * so that unregister can take that provider back out of the registry's providers map.
 */
package state.saver;

import Y6.a_2;

import java.util.List;
import java.util.Map;

public final class RegistrationHandle implements StateRegistry.Registration {
    public final a_2<Object> $valueProvider;
    public final String $key;
    public final StateRegistryImpl this$0;

    public RegistrationHandle(StateRegistryImpl stateRegistryImpl, String str, a_2<Object> function0) {
        this.this$0 = stateRegistryImpl;
        this.$key = str;
        this.$valueProvider = function0;
    }

    @Override
    public final void unregister() {
        Map map;
        map = this.this$0.providers;
        // The list is taken out and put back only while providers remain, so a key loses its map
        // entry once its last provider leaves. list.remove drops only the first equal entry, so a
        // provider registered twice keeps one entry after one unregister.
        List list = (List) map.remove(this.$key);
        if (list != null) {
            list.remove(this.$valueProvider);
        }
        if (list != null && !list.isEmpty()) {
            map.put(this.$key, list);
        }
    }
}
