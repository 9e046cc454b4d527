/*
 * Mutable holder of a long timestamp and two strings, exposed as public fields with no behavior.
 */
package app.api.model;

public final class TimestampedPair {
    public long timestamp;
    public String first;
    public String second;
}
