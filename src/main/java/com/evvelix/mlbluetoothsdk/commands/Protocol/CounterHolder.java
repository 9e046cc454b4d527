/*
 * Holds a shared monitor object and three mutable static int counters.
 */
package com.evvelix.mlbluetoothsdk.commands.Protocol;

public final class CounterHolder {
    public static final Object LOCK = new Object();
    public static int firstStep;
    public static int secondStep;
    public static int thirdStep;
}
