/*
 * Countdown timer that ticks once per second and does nothing on finish; subclasses supply onTick.
 */
package com.evvelix.mlbluetoothsdk.lockstate.internal

import android.os.CountDownTimer

internal abstract class LockStateCounter(millisInFuture: Long) : CountDownTimer(millisInFuture, ONE_SECOND) {
    companion object {
        const val ONE_SECOND = 1000L
    }

    override fun onFinish() {
    }
}
