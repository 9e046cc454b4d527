package com.evvelix.mlbluetoothsdk.lockstate

import com.evvelix.mlbluetoothsdk.lockstate.internal.LockStateManager
import com.evvelix.mlbluetoothsdk.lockstate.internal.Mechanism
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** How the lock state is put together from the lock's reports and the unlock commands. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MechanismRulesTest {

    @Test
    fun visibleMechanismStatePrecedence() {
        val published = ArrayList<MechanismState>()
        val mechanism = Mechanism()
        mechanism.onChange = { published.add(it) }
        mechanism.visibility = Visibility.Visible

        // Open while locked is reported before plain open.
        mechanism.didStateChange(Mechanism.UnlockedAndOpen(unlocked = false, open = true))
        assertEquals(MechanismState.OpenLocked, mechanism.mechanismState)
        // A pending unlock wins over the sensors, and a failed unlock falls back to them.
        mechanism.pendingUnlock = true
        mechanism.failUnlock()
        assertEquals(listOf(MechanismState.PendingUnlock, MechanismState.OpenLocked), published)
        // Closed and locked shows as Locked within the connecting window.
        mechanism.didStateChange(Mechanism.UnlockedAndOpen(unlocked = false, open = false))
        assertEquals(MechanismState.Locked, mechanism.mechanismState)
        // An unlock with no relock delay is reported at once.
        mechanism.pendingUnlock = true
        mechanism.setUnlocked(0)
        assertEquals(MechanismState.Unlocked(0), published.last())
        // Without visibility nothing but a running relock countdown is reported.
        mechanism.visibility = Visibility.Unknown
        assertEquals(MechanismState.Unknown, mechanism.mechanismState)
    }

    @Test
    fun managerNotifiesOncePerChangeAndIgnoresUnrequestedUnlock() {
        val states = ArrayList<LockState>()
        val manager = LockStateManager(object : LockStateInterface {
            override fun onChanged(state: LockState) {
                states.add(state)
            }
        })
        assertEquals(1, states.size)

        manager.update(Mechanism.UnlockedAndOpen(unlocked = false, open = false), null, keypadActive = true, isJammed = true)
        manager.update(Mechanism.UnlockedAndOpen(unlocked = false, open = false), null, keypadActive = true, isJammed = true)
        assertEquals(2, states.size)
        assertEquals(true, states[1].keypadActive)
        assertEquals(true, states[1].isJammed)

        // An unlock report counts only after the unlock was requested; then the relock
        // countdown runs on the timer thread.
        val timers = shadowOf(LockStateManager.timerThreads().looper)
        manager.transitionUnlocked(MechanismOptions.Primary, 5)
        timers.idle()
        assertEquals(MechanismState.Unknown, manager.value().primary)
        manager.transitionPendingUnlocked(MechanismOptions.Primary)
        manager.transitionUnlocked(MechanismOptions.Primary, 5)
        timers.idle()
        assertEquals(MechanismState.Unlocked(5), states.last().primary)
    }
}
