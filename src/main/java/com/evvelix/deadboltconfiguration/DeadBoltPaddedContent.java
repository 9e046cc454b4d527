/*
 * Adapts a three-argument callback (padding, composer and an int of change bits) into a call to
 * DeadboltConfigurationKt.ConfigurationScreen. That call gets the deadbolt state, the dialog
 * visibility holder and six click callbacks, all captured at construction. On each invoke it first
 * records whether the padding changed. It then either skips the group, when the composer allows
 * it, or calls ConfigurationScreen with the padding and a combined change-bit value. The captured
 * fields are set once in the constructor and only read afterwards.
 */
package com.evvelix.deadboltconfiguration;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;

import state.DeadBoltConfigState;

import androidx.compose.foundation.layout.PaddingValues;

public final class DeadBoltPaddedContent extends kotlin.jvm.internal.Lambda implements Function3 {
    public final DeadBoltConfigState $deadBoltState;
    /**
     * Passed through unchanged as ConfigurationScreen's second argument; this class neither reads
     * nor writes it.
     */
    public final MutableState<Boolean> $dialogVisible;
    public final Function0<Unit> $onConfirmClick;
    public final Function0<Unit> $onCancelClick;
    public final Function0<Unit> $onResetClick;
    public final Function0<Unit> $onUnlockClick;
    public final Function0<Unit> $onLockClick;
    public final Function0<Unit> $onDismissClick;

    public DeadBoltPaddedContent(DeadBoltConfigState deadBoltState, MutableState<Boolean> dialogVisible, Function0<Unit> onConfirmClick, Function0<Unit> onCancelClick, Function0<Unit> onResetClick, Function0<Unit> onUnlockClick, Function0<Unit> onLockClick, Function0<Unit> onDismissClick) {
        // Arity 3 matches the three parameters that invoke accepts.
        super(3);
        this.$deadBoltState = deadBoltState;
        this.$dialogVisible = dialogVisible;
        this.$onConfirmClick = onConfirmClick;
        this.$onCancelClick = onCancelClick;
        this.$onResetClick = onResetClick;
        this.$onUnlockClick = onUnlockClick;
        this.$onLockClick = onLockClick;
        this.$onDismissClick = onDismissClick;
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        PaddingValues paddingValues = (PaddingValues) o1;
        Composer composer = (Composer) o2;
        int intValue = ((Number) o3).intValue();
        // A null padding throws here, before any composer call.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paddingValues, "paddingValues");
        // When no bit under mask 14 is set, the padding's bits are filled in here: 4 when
        // composer.changed returns true, otherwise 2.
        if ((intValue & 14) == 0) {
            intValue |= composer.changed(paddingValues) ? 4 : 2;
        }
        // Mask 91 is 0b1011011. Only when these bits equal 18 and composer.getSkipping() is true is
        // ConfigurationScreen not called.
        if ((intValue & 91) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Moves the padding's change bits to its parameter slot and adds fixed bits for the other arguments
            int changed = intValue << 24 & 234881024 | 56;
            DeadBoltConfigState deadBoltConfigState = this.$deadBoltState;
            Function0<Unit> onConfirm = this.$onConfirmClick;
            Function0<Unit> onCancel = this.$onCancelClick;
            Function0<Unit> onReset = this.$onResetClick;
            Function0<Unit> onUnlock = this.$onUnlockClick;
            Function0<Unit> onLock = this.$onLockClick;
            Function0<Unit> onDismiss = this.$onDismissClick;
            // Arguments are positional: state, dialog flag, then confirm, cancel, reset, unlock,
            // lock and dismiss, then padding, so reordering the callbacks would wire the wrong
            // buttons.
            DeadboltConfigurationKt.ConfigurationScreen(deadBoltConfigState, this.$dialogVisible, onConfirm, onCancel, onReset, onUnlock, onLock, onDismiss, paddingValues, null, composer, changed, 512);
        }
        // Both the skip path and the call path end here with Unit.
        return Unit.INSTANCE;
    }
}
