/*
 * Immutable snapshot of one lock mechanism's five status flags, set once in the constructor.
 */
package com.evvelix.mlbluetoothsdk.enums;

/**
 * State of one lock mechanism as read by ReadPrimaryLockState / ReadSecondaryLockState.
 */
public class MLState {
    public final boolean isUnlocked;
    public final boolean isOpen;
    public final boolean isKeypadActive;
    public final boolean isTampered;
    public final boolean isJammed;

    /**
     * All five arguments are positional booleans, so callers must keep the order: unlocked, open,
     * keypad active, tampered, jammed.
     */
    public MLState(boolean isUnlocked, boolean isOpen, boolean isKeypadActive, boolean isTampered, boolean isJammed) {
        this.isUnlocked = isUnlocked;
        this.isOpen = isOpen;
        this.isKeypadActive = isKeypadActive;
        this.isTampered = isTampered;
        this.isJammed = isJammed;
    }
}
