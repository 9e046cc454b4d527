package com.evvelix.mlbluetoothsdk.lockstate

/**
 * Top level state of the lock.
 */
class LockState constructor(
    /**
     * Controls whether the lock should be exposed.
     * @see Visibility.resetVisibility
     */
    val visibility: Visibility,
    /**
     * The state of the primary mechanism.
     * @see MechanismState
     */
    val primary: MechanismState,
    /**
     * The state of the secondary mechanism.
     * @see MechanismState
     */
    val secondary: MechanismState,
    val keypadActive: Boolean,
    val isTampered: Boolean,
    val isJammed: Boolean
) {
    /**
     * Convenience for comparing against [Visibility.Visible].
     */
    fun isVisible() = visibility == Visibility.Visible

    /**
     * Two states are equal when all six fields match, including each mechanism's unlock countdown.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LockState) {
            return false
        }
        return visibility == other.visibility &&
                primary == other.primary &&
                secondary == other.secondary &&
                keypadActive == other.keypadActive &&
                isTampered == other.isTampered &&
                isJammed == other.isJammed
    }

    /**
     * Combines the same six fields that equals compares, in the same order, using a multiplier of
     * 31.
     */
    override fun hashCode(): Int {
        var result = visibility.hashCode()
        result = result * 31 + primary.hashCode()
        result = result * 31 + secondary.hashCode()
        result = result * 31 + keypadActive.hashCode()
        result = result * 31 + isTampered.hashCode()
        result = result * 31 + isJammed.hashCode()
        return result
    }
}
