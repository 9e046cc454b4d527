package com.evvelix.mlbluetoothsdk.lockstate

/**
 * The lock's mechanisms a command can act on.
 */
enum class MechanismOptions {
    /**
     * The main mechanism (bolt or shackle).
     */
    Primary,
    /**
     * The second mechanism of a dual lock.
     */
    Secondary
}
