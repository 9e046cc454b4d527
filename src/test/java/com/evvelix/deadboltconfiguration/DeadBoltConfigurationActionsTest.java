/*
 * Unit tests of DeadBoltToggleAction and ResultHandlerAction that run without Android views. Each
 * action is built from Compose MutableState flags and from callbacks that append their name to the
 * shared calls list. The test invokes the action, then judges it by the flags' values and the
 * order of the recorded calls. JUnit makes a new instance for each test method, so calls starts
 * empty every time.
 */
package com.evvelix.deadboltconfiguration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.junit.Test;

import state.DeadBoltConfigState;

public class DeadBoltConfigurationActionsTest {
    private final List<String> calls = new ArrayList<>();

    /**
     * Each returned callback records its name in calls and returns Unit.INSTANCE, the value a
     * Kotlin Function0 must return when written in Java.
     */
    private Function0<Unit> call(String name) {
        return () -> {
            calls.add(name);
            return Unit.INSTANCE;
        };
    }

    /**
     * The equality policy is passed explicitly because Java cannot use Kotlin's default argument
     * for mutableStateOf.
     */
    private static MutableState<Boolean> flag(boolean value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    @Test
    public void deadboltToggleEnablesOnlyASupportedUnconfiguredLock() {
        MutableState<Boolean> enabled = flag(false);
        // already configured and the switch off: only the local switch turns on
        new DeadBoltToggleAction(flag(false), enabled, new DeadBoltConfigState(true, true, true, false), call("enable"), call("disable")).invoke();
        assertTrue(enabled.getValue());
        assertTrue(calls.isEmpty());

        new DeadBoltToggleAction(flag(true), flag(false), new DeadBoltConfigState(true, false, true, false), call("enable"), call("disable")).invoke();
        new DeadBoltToggleAction(flag(true), flag(false), new DeadBoltConfigState(false, false, true, false), call("enable"), call("disable")).invoke();
        new DeadBoltToggleAction(flag(true), flag(false), new DeadBoltConfigState(true, true, true, false), call("enable"), call("disable")).invoke();
        // With the first flag on, the state's first two values decide the call: (true, false)
        // enables, while (false, false) and (true, true) disable, as the recorded order shows.
        assertEquals(List.of("enable", "disable", "disable"), calls);
    }

    @Test
    public void okConfirmsOnlyWhenTheLockIsReadyAndIdleAndAlwaysClosesTheDialog() {
        MutableState<Boolean> confirmed = flag(true);
        // With its first three values true and the last one false, the state records only confirm,
        // and confirmed is cleared.
        new ResultHandlerAction(new DeadBoltConfigState(true, true, true, false), call("confirm"), call("dismiss"), confirmed).invoke();
        assertFalse(confirmed.getValue());
        confirmed.setValue(true);
        new ResultHandlerAction(new DeadBoltConfigState(true, true, true, true), call("confirm"), call("dismiss"), confirmed).invoke();
        new ResultHandlerAction(new DeadBoltConfigState(true, true, false, false), call("confirm"), call("dismiss"), confirmed).invoke();
        // A null state, like a set last value or a false third value, records only dismiss, and
        // confirmed still ends false.
        new ResultHandlerAction(null, call("confirm"), call("dismiss"), confirmed).invoke();
        assertFalse(confirmed.getValue());
        assertEquals(List.of("confirm", "dismiss", "dismiss", "dismiss"), calls);
    }
}
