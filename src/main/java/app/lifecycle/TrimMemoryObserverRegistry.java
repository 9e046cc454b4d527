package app.lifecycle;

import util.ValueConsumer;

/**
 * Registry for listeners that receive the trim-memory level as an Integer.
 */
public interface TrimMemoryObserverRegistry {
    void addOnTrimMemoryListener(ValueConsumer<Integer> action);
    void removeOnTrimMemoryListener(ValueConsumer<Integer> action);
}
