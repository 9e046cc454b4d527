/*
 * Contract for adding and removing callbacks that receive an Integer trim-memory level.
 */
package app.lifecycle;

import androidx.core.util.Consumer;

public interface TrimMemoryObserverRegistry {
    void addOnTrimMemoryListener(Consumer<Integer> action);
    void removeOnTrimMemoryListener(Consumer<Integer> action);
}
