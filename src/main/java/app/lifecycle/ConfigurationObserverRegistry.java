package app.lifecycle;

import android.content.res.Configuration;

import util.ValueConsumer;

/**
 * Registry for listeners that receive each new Configuration.
 */
public interface ConfigurationObserverRegistry {
    void addOnConfigurationChangedListener(ValueConsumer<Configuration> action);
    void removeOnConfigurationChangedListener(ValueConsumer<Configuration> action);
}
