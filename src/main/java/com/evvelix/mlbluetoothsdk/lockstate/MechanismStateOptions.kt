package com.evvelix.mlbluetoothsdk.lockstate

/**
 * The kinds of [MechanismState], without the unlock countdown.
 */
enum class MechanismStateOptions {
    Unlocked,
    Locked,
    Open,
    OpenLocked,
    PendingUnlock,
    PendingRelock,
    Unknown
}
