/*
 * Contract for registering and unregistering callbacks that receive the new Configuration when it
 * changes.
 */
package app.lifecycle;

import android.content.res.Configuration;

import androidx.core.util.Consumer;

public interface ConfigurationObserverRegistry {
    void addOnConfigurationChangedListener(Consumer<Configuration> action);
    void removeOnConfigurationChangedListener(Consumer<Configuration> action);
}
