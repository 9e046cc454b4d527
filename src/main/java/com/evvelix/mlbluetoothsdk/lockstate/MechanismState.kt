/*
 * Models one lock mechanism's state as a sealed set of singleton states plus an Unlocked class
 * that carries a countdown. Each subclass maps itself to its MechanismStateOptions counterpart
 * through value. The base class defines equality, hashing and text once, so singletons compare by
 * value and Unlocked also compares its countdown.
 */
package com.evvelix.mlbluetoothsdk.lockstate

/**
 * Individual mechanism state for the lock.
 */
sealed class MechanismState {
    /**
     * Unlocked state with its countdown.
     */
    class Unlocked(val countdown: Int) : MechanismState() {
        override val value: MechanismStateOptions
            get() = MechanismStateOptions.Unlocked

        override fun toString(): String {
            // Appends the countdown to the class's simple name, for example "Unlocked countdown:
            // 5".
            return super.toString() + " countdown: $countdown"
        }
    }

    object Locked : MechanismState() {
        override val value: MechanismStateOptions
            get() = MechanismStateOptions.Locked
    }

    /**
     * Open state.
     */
    object Open : MechanismState() {
        override val value: MechanismStateOptions
            get() = MechanismStateOptions.Open
    }

    /**
     * OpenLocked state.
     */
    object OpenLocked : MechanismState() {
        override val value: MechanismStateOptions
            get() = MechanismStateOptions.OpenLocked
    }

    /**
     * PendingUnlock state.
     */
    object PendingUnlock : MechanismState() {
        override val value: MechanismStateOptions
            get() = MechanismStateOptions.PendingUnlock
    }

    /**
     * PendingRelock state.
     */
    object PendingRelock : MechanismState() {
        override val value: MechanismStateOptions
            get() = MechanismStateOptions.PendingRelock
    }

    /**
     * Unknown state.
     */
    object Unknown : MechanismState() {
        override val value: MechanismStateOptions
            get() = MechanismStateOptions.Unknown
    }

    /**
     * Returns the countdown for Unlocked and 0 for every other state; for example Unlocked(5)
     * gives 5 and Locked gives 0.
     */
    fun countdown(): Int = (this as? Unlocked)?.countdown ?: 0

    abstract val value: MechanismStateOptions

    /**
     * Two Unlocked states are equal only when their countdowns match, so Unlocked(3) differs from
     * Unlocked(5). Any other state matches by value, which is distinct for each subclass, so it
     * never equals an Unlocked.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is MechanismState) {
            (this is Unlocked && other is Unlocked && countdown == other.countdown) ||
                    (this !is Unlocked && value == other.value)
        } else {
            false
        }
    }

    /**
     * The hash uses only the runtime class, so Unlocked(3) and Unlocked(5) share a hash; this
     * agrees with equals, which never matches across classes.
     */
    override fun hashCode(): Int = this::class.java.hashCode()

    override fun toString(): String = this::class.java.simpleName
}
