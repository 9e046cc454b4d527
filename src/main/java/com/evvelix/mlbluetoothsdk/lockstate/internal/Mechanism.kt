package com.evvelix.mlbluetoothsdk.lockstate.internal

import android.os.CountDownTimer
import android.os.Handler
import com.evvelix.mlbluetoothsdk.lockstate.MechanismState
import com.evvelix.mlbluetoothsdk.lockstate.Visibility

/**
 * class that over-arches over the different status a mechanism can be put into.
 * @property pendingUnlock boolean indicator that an unlock is pending
 * @property pendingRelock boolean indicator that a relock is pending
 * @property unlocked whether the mechanism is unlocked
 * @property open whether the mechanism is open
 * @property onChange callback after the state is changed, notifying developer the change in [mechanismState]
 * @property visibility the visibility state set by the developer to determine if the lock can be seen by the user or not.
 * @property mechanismState the most recently cached result of [build].
 * @property connecting a temporary variable that is set when we are connecting to the lock via Bluetooth
 * @property countdownTimer the timer counting down [countdown] until relock
 * @property countdown this determines the amount of time to lock the lock, also used for keeping track of the amount of time to lock the lock
 * @property connectedTimer this timer keeps track of the total amount of time given for pending bluetooth connection before caching the state
 */
internal class Mechanism {

    var countdown: Int = 0
        private set

    /**
     * Only setting true publishes; clearing stays silent until something else calls publishState,
     * as failUnlock does.
     */
    var pendingUnlock = false
        set(value) {
            field = value
            if (value) publishState()
        }

    var pendingRelock = false
        set(value) {
            field = value
            if (value) publishState()
        }

    var unlocked = false
    var open = false
        private set


    var mechanismState: MechanismState = MechanismState.Unknown

    internal var onChange: (MechanismState) -> Unit = {}

    internal var visibility = Visibility.Unknown
        set(value) {
            field = value
            publishState()
        }

    // The setters in the form LockStateManager calls them.
    fun setOnChange(onChange: (MechanismState) -> Unit) {
        this.onChange = onChange
    }

    fun setVisibility(visibility: Visibility) {
        this.visibility = visibility
    }

    private var connecting = false

    private var countdownTimer: CountDownTimer? = null
    private var connectedTimer: LockStateCounter? = null


    /**
     * onChange fires only when the built state differs; Unlocked carries countdown, so every
     * countdown step counts as a change.
     */
    private fun publishState() {
        val cachedState = build()
        if (this.mechanismState != cachedState) {
            this.mechanismState = cachedState
            this.onChange(cachedState)
        }
    }

    private fun startConnecting() {
        this.connecting = true
        this.publishState()

        Handler(LockStateManager.timerThreads().looper)
            .post {
                // Each call restarts the 7000 ms window instead of stacking timers; connecting is
                // cleared once 1000 ms or less remains, and onFinish does nothing.
                connectedTimer?.cancel()
                connectedTimer = object : LockStateCounter(7000L) {
                    override fun onFinish() {}
                    override fun onTick(millisUntilFinished: Long) {
                        if (millisUntilFinished <= 1000L) {
                            connecting = false
                            publishState()
                        }
                    }
                }.start() as LockStateCounter
            }
    }

    /**
     * builds the [mechanismState] based on [visibility], [pendingUnlock], [pendingRelock], [open], [unlocked], [connecting]
     */
    fun build(): MechanismState = when (visibility) {
        // With unknown visibility, only a running relock countdown on a closed, unlocked mechanism
        // is reported.
        Visibility.Unknown -> when {
            unlocked && !open && countdown != 0 -> MechanismState.Unlocked(
                this.countdown
            )
            else -> MechanismState.Unknown
        }
        Visibility.Visible -> when {
            // Order matters: pending flags win over sensor state, and open-while-locked is checked
            // before plain open.
            pendingUnlock -> MechanismState.PendingUnlock
            pendingRelock -> MechanismState.PendingRelock
            open && !unlocked -> MechanismState.OpenLocked
            open -> MechanismState.Open
            unlocked && !open -> MechanismState.Unlocked(countdown)
            // Locked is reported only inside the connecting window; afterwards a closed, locked
            // mechanism builds as Unknown.
            connecting -> when {
                !unlocked && !open -> MechanismState.Locked
                else -> MechanismState.Unknown
            }
            else -> MechanismState.Unknown
        }
    }

    data class UnlockedAndOpen(val unlocked: Boolean, val open: Boolean)

    /**
     * checks if the state did change, allowing you to invoke the onChange function accordingly
     * @param newState contains two booleans (@see UnlockedAndOpen) unlocked and open which helps determine...
     * @param inBootloaderMode check whether or not the lock is in bootloader mode
     * @return boolean value indicating that the state did indeed change
     */

    internal fun didStateChange(
        newState: UnlockedAndOpen?,
        inBootloaderMode: Boolean = false
    ): Boolean {
        if (newState != null) {
            // A relock countdown only applies to an unlocked, closed mechanism, so opening or
            // locking stops it.
            if (unlocked && (newState.open || !newState.unlocked)) {
                countdownTimer?.cancel()
                countdown = 0
            }
            if (pendingRelock && !newState.unlocked) pendingRelock = false
            unlocked = newState.unlocked
            open = newState.open
            connecting = true
            val cachedState = build()
            val didChange = mechanismState != cachedState
            // mechanismState is stored here without calling onChange; the return value lets the
            // caller notify.
            if (didChange) mechanismState = cachedState
            startConnecting()
            return didChange
        }

        /**
         * With no state but bootloader mode, only the connecting window is started.
         */
        if (inBootloaderMode) {
            startConnecting()
        }

        return false
    }

    /**
     * Set pendingUnlock to false and publish the newly cached state
     */

    internal fun failUnlock() {
        pendingUnlock = false
        publishState()
    }

    /**
     * @param relockDelay set the countdown to relock
     * clears pendingUnlock and sets unlocked to true
     * if relockDelay is greater than 0, we cancel the timer, and then re-start the timer
     */

    internal fun setUnlocked(relockDelay: Int) {
        // None of these assignments publish. A relockDelay of 0 or less starts no timer.
        pendingUnlock = false
        unlocked = true
        countdown = relockDelay
        if (countdown > 0) {
            countdownTimer?.cancel()
            // CountDownTimer delivers callbacks on the Looper of the thread that creates it, so it
            // is built on the shared timer thread.
            Handler(LockStateManager.timerThreads().looper)
                .post {
                    startCountdown()
                }
        }
        publishState()
    }

    /**
     * runs a countdown timer that decrements [countdown] once a second and publishes the state on every tick,
     * stopping once [countdown] has reached 0
     */

    private fun startCountdown() {
        // The timer runs one extra second because CountDownTimer fires its first onTick at start.
        // E.g. relockDelay 3: count 4 over 4000 ms, ticks publish countdown 3, 2, 1, 0.
        var count = countdown + 1
        countdownTimer = object :
            CountDownTimer(count * 1000L, 1000L) {
            override fun onFinish() {
            }

            override fun onTick(millisUntilFinished: Long) {
                // Decrement only once count has caught up with countdown, so the immediate first
                // tick does not use up a second.
                if (count == countdown && countdown > 0) {
                    countdown -= 1
                }
                count -= 1
                publishState()
                // Stop as soon as countdown reaches 0 instead of waiting out the extra second.
                if (countdown <= 0) {
                    cancel()
                }
            }

        }.start()
    }
}
