package com.evvelix.mlbluetoothsdk.lockstate

/**
 * Receives every new [LockState] the lock state manager puts together.
 */
interface LockStateInterface {
    fun onChanged(state: LockState)
}
