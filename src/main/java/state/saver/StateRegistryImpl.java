/*
 * Keeps values restored from an earlier save in restoredValues and live suppliers in providers,
 * both keyed by string with a list per key. restoreValue hands out restored entries one at a time
 * in list order. registerProvider appends suppliers whose RegistrationHandle removes them again.
 * saveState starts from restoredValues and adds the current output of every provider, using the
 * validator to reject values that cannot be saved.
 */
package state.saver;

import N6.C_2;

import P4.b_2;

import Y6.a_2;
import Y6.l_2;

import i0.l0_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StateRegistryImpl implements StateRegistry {
    public final LinkedHashMap<String, List<a_2<Object>>> providers;
    public final LinkedHashMap restoredValues;
    public final l_2<Object, Boolean> validator;

    public StateRegistryImpl(LinkedHashMap map, l0_2 canBeSaved) {
        this.validator = canBeSaved;
        // restoredValues comes from C_2.v of the given map, or starts empty when map is null;
        // providers always starts empty.
        this.restoredValues = map != null ? C_2.v(map) : new LinkedHashMap();
        this.providers = new LinkedHashMap<>();
    }

    @Override
    public final boolean canSave(Object obj) {
        return this.validator.invoke(obj).booleanValue();
    }

    @Override
    public final Map<String, List<Object>> saveState() {
        Map copy = C_2.v(this.restoredValues);
        for (Map.Entry<String, List<a_2<Object>>> entry : this.providers.entrySet()) {
            String key = entry.getKey();
            List<a_2<Object>> value = entry.getValue();
            // A key with exactly one provider is stored as b_2.d of its value. It is skipped when
            // that value is null, so any restored entry under the key stays in the result. Keys
            // with several providers keep every result in provider order, nulls included.
            if (value.size() == 1) {
                Object invoke = value.get(0).invoke();
                if (invoke != null) {
                    // A non-null value that the validator rejects aborts the whole save with
                    // IllegalStateException.
                    if (canSave(invoke)) {
                        copy.put(key, b_2.d(invoke));
                    } else {
                        throw new IllegalStateException("item can't be saved".toString());
                    }
                }
            } else {
                ArrayList arrayList = new ArrayList(value.size());
                int size = value.size();
                for (int i = 0; i < size; i++) {
                    Object invoke2 = value.get(i).invoke();
                    if (invoke2 != null && !canSave(invoke2)) {
                        throw new IllegalStateException("item can't be saved".toString());
                    }
                    arrayList.add(invoke2);
                }
                copy.put(key, arrayList);
            }
        }
        return copy;
    }

    @Override
    public final Object restoreValue(String str) {
        // Each call consumes one entry. For example, [a, b, c] under a key yields a, then b, then
        // c, then null once the key is gone. An empty list is removed and yields null.
        List remove = (List) this.restoredValues.remove(str);
        if (remove != null && !remove.isEmpty()) {
            if (remove.size() > 1) {
                this.restoredValues.put(str, remove.subList(1, remove.size()));
            }
            return remove.get(0);
        }
        return null;
    }

    @Override
    public final Registration registerProvider(String str, a_2<? extends Object> function0) {
        // A key for which h7.l_2.B returns true is refused with IllegalArgumentException.
        // Otherwise the provider is appended, so several providers can share one key and are saved
        // together as a list.
        boolean z = !h7.l_2.B(str);
        if (z) {
            Map<String, List<a_2<Object>>> map = this.providers;
            List<a_2<Object>> list = map.get(str);
            if (list == null) {
                list = new ArrayList<>();
                map.put(str, list);
            }
            list.add((a_2) function0);
            return new RegistrationHandle(this, str, (a_2) function0);
        }
        throw new IllegalArgumentException("Registered key is empty or blank".toString());
    }
}
