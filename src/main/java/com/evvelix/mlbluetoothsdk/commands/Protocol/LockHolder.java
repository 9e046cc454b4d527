/*
 * Static holder for one shared lock object and two mutable static fields.
 */
package com.evvelix.mlbluetoothsdk.commands.Protocol;

public final class LockHolder {
    public static final Object LOCK = new Object();
    public static int counter;
    public static char marker;
}
