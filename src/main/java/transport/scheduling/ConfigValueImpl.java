/*
 * Value object holding a delay, a maximum allowed delay and a flag set, with equality and hashing
 * built from all three.
 */
package transport.scheduling;

import java.util.Set;

public final class ConfigValueImpl extends SchedulerConfig.ConfigValue {

    public final long delta;
    public final long maxAllowedDelay;
    public final Set<SchedulerConfig.Flag> flags;

    public ConfigValueImpl(long delta, long maxAllowedDelay, Set<SchedulerConfig.Flag> flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }

    @Override
    public long getDelta() {
        return delta;
    }

    @Override
    public Set<SchedulerConfig.Flag> getFlags() {
        return flags;
    }

    @Override
    public long getMaxAllowedDelay() {
        return maxAllowedDelay;
    }

    @Override
    public String toString() {
        return "ConfigValue{"
                + "delta=" + delta + ", "
                + "maxAllowedDelay=" + maxAllowedDelay + ", "
                + "flags=" + flags
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the getters, so an instance equals any ConfigValue implementation with
        // the same three values. Flags must be non-null, because both equals and hashCode
        // dereference them.
        if (o instanceof SchedulerConfig.ConfigValue) {
            SchedulerConfig.ConfigValue that = (SchedulerConfig.ConfigValue) o;
            return (this.delta == that.getDelta())
                    && (this.maxAllowedDelay == that.getMaxAllowedDelay())
                    && (this.flags.equals(that.getFlags()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        // Each field is mixed in by multiplying the running hash by 1000003 and then XORing in the
        // field's hash, so the order of the fields affects the result.
        h$ *= 1000003;
        // Folds the 64-bit long into an int by XORing its high and low halves. For delta = 1L <<
        // 32, the XOR gives 0x1_0000_0001 and the int cast keeps the low half, 1.
        h$ ^= (int) ((delta >>> 32) ^ delta);
        h$ *= 1000003;
        h$ ^= (int) ((maxAllowedDelay >>> 32) ^ maxAllowedDelay);
        h$ *= 1000003;
        h$ ^= flags.hashCode();
        return h$;
    }
}
