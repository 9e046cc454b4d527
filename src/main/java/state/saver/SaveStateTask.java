/*
 * No-argument task that copies a registry, key, saver, value and vararg array into a
 * SaveableHolder. Saver, value and vararg are overwritten on every run. The holder is
 * re-registered only when it already has a registration and either the registry or the key differs
 * from what it held.
 */
package state.saver;

import M6.o_2;

import Y6.a_2;

import Z6.k_2;
import Z6.l_2;

public final class SaveStateTask extends l_2 implements a_2 {
    public final Saver<Object, ? extends Object> $saver;
    public final SaveableHolder<Object> $saveable;
    public final StateRegistry $stateRegistry;
    public final String $uniqueKey;
    public final Object[] $vararg;
    public final Object $value;

    public SaveStateTask(SaveableHolder<Object> saveableHolder, Saver<Object, ? extends Object> saver, StateRegistry stateRegistry, String uniqueKey, Object value, Object[] vararg) {
        super(0);
        this.$saveable = saveableHolder;
        this.$saver = saver;
        this.$stateRegistry = stateRegistry;
        this.$uniqueKey = uniqueKey;
        this.$value = value;
        this.$vararg = vararg;
    }

    @Override
    public final Object invoke() {
        SaveableHolder<Object> saveable = this.$saveable;
        StateRegistry currentRegistry = saveable.stateRegistry;
        StateRegistry stateRegistry = this.$stateRegistry;
        // changed starts true and stays true when the key differs. When the key matches, it takes
        // registryChanged, so it ends true if either the registry or the key changed.
        boolean changed = true;
        boolean registryChanged;
        if (currentRegistry != stateRegistry) {
            saveable.stateRegistry = stateRegistry;
            registryChanged = true;
        } else {
            registryChanged = false;
        }
        String currentKey = saveable.key;
        String uniqueKey = this.$uniqueKey;
        // When k_2.a returns false for the old and new keys, the new key is stored.
        if (!k_2.a(currentKey, uniqueKey)) {
            saveable.key = uniqueKey;
        } else {
            changed = registryChanged;
        }
        saveable.saver = this.$saver;
        saveable.value = this.$value;
        saveable.vararg = this.$vararg;
        // Only a changed registry or key needs a fresh registration.
        StateRegistry.Registration registration = saveable.registrationHolder;
        // A holder with no registration yet is left unregistered even when the key changed.
        // Otherwise the old registration is released and cleared before register() runs.
        if (registration != null && changed) {
            registration.unregister();
            saveable.registrationHolder = null;
            saveable.register();
        }
        return o_2.a;
    }
}
