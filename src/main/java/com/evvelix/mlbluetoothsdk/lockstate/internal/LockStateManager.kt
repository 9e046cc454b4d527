/*
 * Combines keypad, tamper, jam, visibility and two mechanism states into one LockState and pushes
 * it to the port when a part changes. Data arrives through update and the transition methods,
 * which change the flags or the mechanisms. Mechanism change callbacks and the manager's own
 * checks both send a fresh value() snapshot through stateConsumer to port.onChanged. Visibility
 * follows a seven-second countdown run on one shared HandlerThread: a reset marks the lock Visible
 * and restarts the timer, and a late tick drops it back to Unknown.
 */
package com.evvelix.mlbluetoothsdk.lockstate.internal

import com.evvelix.mlbluetoothsdk.lockstate.LockState
import com.evvelix.mlbluetoothsdk.lockstate.LockStateInterface
import com.evvelix.mlbluetoothsdk.lockstate.MechanismOptions
import com.evvelix.mlbluetoothsdk.lockstate.Visibility
import android.os.Handler
import android.os.HandlerThread
import java.util.function.Consumer

/**
 * Component used to put together the pieces of information gathered from the various
 * responses to produce one source of truth for the lock's state. Logic for how
 * the incoming data is combined to make this state is also handled here.
 */
internal class LockStateManager @JvmOverloads constructor(
    private val port: LockStateInterface,
    private val primaryMechanism: Mechanism = Mechanism(),
    private val secondaryMechanism: Mechanism = Mechanism()
) {
    companion object {
        internal const val TIME_OUT = 7

        @JvmStatic
        fun timerThreads(): HandlerThread {
            // Starts a new shared thread on first use, or whenever the previous one is no longer
            // alive; otherwise it reuses the existing one.
            return if (timerThread == null || !(timerThread?.isAlive ?: false)) {
                HandlerThread("LockStateTimers").apply {
                    start()
                    timerThread = this
                }
            } else {
                timerThread!!
            }
        }

        private var timerThread: HandlerThread? = null

        private fun LockStateManager.notifyChanged(state: LockState) {
            port.onChanged(state)
        }

        /**
         * Cancels and restarts the same timer on each reset, so visibility always lasts a full
         * countdown from the latest reset. Because it runs inside the runnable posted to the timer
         * thread, the CountDownTimer is created there and its ticks arrive on that looper.
         */
        private fun LockStateManager.resetVisibility() {
            if (visibilityTimer == null) {
                visibilityTimer = createTimeoutTimer()
            }
            visibilityTimer!!.cancel()
            setVisibility(Visibility.Visible)
            if (visibilityTimer == null) {
                visibilityTimer = createTimeoutTimer()
            }
            visibilityTimer!!.start()
        }
    }

    /**
     * Single funnel for outgoing snapshots, so each notification carries the full state as it is
     * at the moment of the call.
     */
    private val stateConsumer = Consumer<LockState> { stateObject -> notifyChanged(stateObject) }

    private var keypadActiveState = false
    private var tamperedState = false
    private var jammedState = false

    private var visibilityTimer: LockStateCounter? = null
    private var inBootloader = false

    private var visibility: Visibility = Visibility.Unknown

    init {
        // Reports the starting state (Unknown visibility, all flags false) before the mechanism
        // callbacks are wired.
        port.onChanged(value())
        primaryMechanism.setOnChange { stateConsumer.accept(value()) }
        secondaryMechanism.setOnChange { stateConsumer.accept(value()) }
    }

    private fun createTimeoutTimer(): LockStateCounter {
        // TIME_OUT seconds times 1000 gives a 7000 ms countdown.
        return object : LockStateCounter(TIME_OUT * 1000L) {
            override fun onFinish() {
            }

            override fun onTick(millisUntilFinished: Long) {
                // Visibility drops to Unknown on a tick with one second or less left, not in
                // onFinish, which is empty.
                if (millisUntilFinished <= ONE_SECOND) {
                    setVisibility(Visibility.Unknown)
                }
            }
        }
    }

    override fun toString(): String {
        return "KeypadActive: $keypadActiveState Visibility: $visibility Primary: ${primaryMechanism.mechanismState} Secondary: ${secondaryMechanism.mechanismState} IsTampered: $tamperedState IsJammed: $jammedState"
    }

    /**
     * Sends no snapshot itself; any notification comes from the mechanism's change callback.
     */
    fun transitionCancelPendingUnlock(which: MechanismOptions) {
        val mech = when (which) {
            MechanismOptions.Primary -> primaryMechanism
            MechanismOptions.Secondary -> secondaryMechanism
        }
        mech.failUnlock()
    }

    fun transitionPendingRelock() {
        // Only the primary mechanism is marked; the secondary is never touched here.
        primaryMechanism.pendingRelock = true
    }

    fun transitionPendingUnlocked(which: MechanismOptions) {
        when (which) {
            MechanismOptions.Primary -> primaryMechanism.pendingUnlock = true
            MechanismOptions.Secondary -> secondaryMechanism.pendingUnlock = true
        }
    }

    internal fun transitionToBootloader() {
        // The flag is read before it is set, so only the first entry into bootloader sends a
        // snapshot. Repeated calls still reset both mechanisms but stay silent until update clears
        // inBootloader.
        val didChange = !inBootloader
        primaryMechanism.didStateChange(null, true)
        secondaryMechanism.didStateChange(null, true)
        inBootloader = true
        if (didChange) {
            stateConsumer.accept(value())
        }
    }

    /**
     * The unlock applies only after transitionPendingUnlocked set pendingUnlock on that mechanism;
     * otherwise the call does nothing.
     */
    fun transitionUnlocked(which: MechanismOptions, relockDelay: Int) {
        when (which) {
            MechanismOptions.Primary -> if (primaryMechanism.pendingUnlock) {
                primaryMechanism.setUnlocked(relockDelay)
            }
            MechanismOptions.Secondary -> if (secondaryMechanism.pendingUnlock) {
                secondaryMechanism.setUnlocked(relockDelay)
            }
        }
    }

    /**
     * isTampered and isJammed default to false, so a caller that omits them clears any tamper or
     * jam flag set earlier.
     */
    internal fun update(
        primaryUpdate: Mechanism.UnlockedAndOpen?,
        secondaryUpdate: Mechanism.UnlockedAndOpen?,
        keypadActive: Boolean,
        isTampered: Boolean = false,
        isJammed: Boolean = false
    ) {
        // Collects every change so this method sends at most one snapshot; for example, keypad and
        // jam changing together produce one notification.
        var didChangeState = false
        if (keypadActiveState != keypadActive) {
            keypadActiveState = keypadActive
            didChangeState = true
        }

        // Both mechanisms are always updated, even when an earlier check already found a change
        if (primaryMechanism.didStateChange(primaryUpdate)) {
            didChangeState = true
        }
        if (secondaryMechanism.didStateChange(secondaryUpdate)) {
            didChangeState = true
        }

        if (jammedState != isJammed) {
            jammedState = isJammed
            didChangeState = true
        }
        if (tamperedState != isTampered) {
            tamperedState = isTampered
            didChangeState = true
        }
        // Any update ends bootloader mode, so the next transitionToBootloader reports again.
        inBootloader = false
        if (didChangeState) {
            stateConsumer.accept(value())
        }
    }

    private fun setVisibility(visible: Visibility) {
        // Both mechanisms receive the visibility on every call, but a snapshot goes out only when
        // the manager's own visibility actually changed.
        val didChangeVisibility = visibility != visible
        visibility = visible
        primaryMechanism.setVisibility(visible)
        secondaryMechanism.setVisibility(visible)
        if (didChangeVisibility) {
            stateConsumer.accept(value())
        }
    }

    fun value(): LockState {
        // Builds a new snapshot on each call from the current flags and each mechanism's current
        // mechanismState.
        return LockState(
            visibility,
            primaryMechanism.mechanismState,
            secondaryMechanism.mechanismState,
            keypadActiveState,
            tamperedState,
            jammedState
        )
    }

    // Restarts the visibility timer on the shared timer thread
    internal fun resetVisibilityTimer() {
        // Posting to the one looper runs resets one after another, so creating, cancelling and
        // restarting the timer never overlap between callers.
        Handler(timerThreads().looper).post {
            resetVisibility()
        }
    }
}
