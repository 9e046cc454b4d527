/*
 * Immutable scheduler configuration that pairs a time source with a map from config keys to
 * per-key values, with value-based equality and hashing.
 */
package transport.scheduling;

import config.ConfigKey;
import time.TimeSource;

import java.util.Map;

public final class SchedulerConfigValue extends SchedulerConfig {

    public final TimeSource clock;
    public final Map<ConfigKey, ConfigValue> values;

    public SchedulerConfigValue(TimeSource clock, Map<ConfigKey, ConfigValue> values) {
        // Both fields are checked here, which lets equals and hashCode dereference them without
        // their own null checks.
        if (clock == null) {
            throw new NullPointerException("Null clock");
        }
        this.clock = clock;
        if (values == null) {
            throw new NullPointerException("Null values");
        }
        this.values = values;
    }

    @Override
    public TimeSource getClock() {
        return clock;
    }

    @Override
    public Map<ConfigKey, ConfigValue> getValues() {
        return values;
    }

    @Override
    public String toString() {
        return "SchedulerConfig{"
                + "clock=" + clock + ", "
                + "values=" + values
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any SchedulerConfig and compares through its getters, so instances of other
        // subclasses can be equal to this one.
        if (o instanceof SchedulerConfig) {
            SchedulerConfig that = (SchedulerConfig) o;
            return this.clock.equals(that.getClock())
                    && this.values.equals(that.getValues());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        // Uses the same mixing scheme as the per-key values: multiply by 1000003, then XOR in each
        // field's hash in turn.
        h$ *= 1000003;
        h$ ^= clock.hashCode();
        h$ *= 1000003;
        h$ ^= values.hashCode();
        return h$;
    }

}
