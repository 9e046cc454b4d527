/*
 * Contract for a registry that hands back restored values by key, accepts value providers per key,
 * checks whether values can be saved and collects everything through saveState.
 */
package state.saver;

import Y6.a_2;

import java.util.List;
import java.util.Map;

public interface StateRegistry {

    interface Registration {
        void unregister();
    }

    boolean canSave(Object obj);

    Object restoreValue(String str);

    Registration registerProvider(String str, a_2<? extends Object> function0);

    Map<String, List<Object>> saveState();
}
