package com.evvelix.deadboltconfiguration;

import A.n0_2;

import M6.o_2;

import Y6.q_2;

import state.DeadBoltConfigState;

import r.B_2;

/**
 * Holds the dead bolt state, the dialog flag and the six click handlers so that e can pass them to
 * ConfigurationScreen together with the padding it receives.
 */
public final class DeadBoltPaddedContent extends Z6.l_2 implements q_2 {
    public final DeadBoltConfigState $deadBoltState;
    public final n0_2<Boolean> $dialogVisible;
    public final Y6.a_2<o_2> $onConfirmClick;
    public final Y6.a_2<o_2> $onCancelClick;
    public final Y6.a_2<o_2> $onResetClick;
    public final Y6.a_2<o_2> $onUnlockClick;
    public final Y6.a_2<o_2> $onLockClick;
    public final Y6.a_2<o_2> $onDismissClick;

    public DeadBoltPaddedContent(DeadBoltConfigState deadBoltState, n0_2<Boolean> dialogVisible, Y6.a_2<o_2> onConfirmClick, Y6.a_2<o_2> onCancelClick, Y6.a_2<o_2> onResetClick, Y6.a_2<o_2> onUnlockClick, Y6.a_2<o_2> onLockClick, Y6.a_2<o_2> onDismissClick) {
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
    public final Object e(Object o1, Object o2, Object o3) {
        B_2 paddingValues = (B_2) o1;
        A.j_2 composer = (A.j_2) o2;
        int intValue = ((Number) o3).intValue();
        Z6.k_2.f(paddingValues, "paddingValues");
        // When no bit under mask 14 is set, the padding's bits are filled in here: 4 when
        // composer.C returns true, otherwise 2.
        if ((intValue & 14) == 0) {
            intValue |= composer.C(paddingValues) ? 4 : 2;
        }
        // Mask 91 is 0b1011011. Only when these bits equal 18 and composer.u() is true is
        // ConfigurationScreen not called.
        if ((intValue & 91) == 18 && composer.u()) {
            composer.e();
        } else {
            // Moves the padding's change bits to its parameter slot and adds fixed bits for the other arguments
            int changed = intValue << 24 & 234881024 | 56;
            DeadBoltConfigState deadBoltConfigState = this.$deadBoltState;
            Y6.a_2<o_2> onConfirm = this.$onConfirmClick;
            Y6.a_2<o_2> onCancel = this.$onCancelClick;
            Y6.a_2<o_2> onReset = this.$onResetClick;
            Y6.a_2<o_2> onUnlock = this.$onUnlockClick;
            Y6.a_2<o_2> onLock = this.$onLockClick;
            Y6.a_2<o_2> onDismiss = this.$onDismissClick;
            DeadboltConfigurationKt.ConfigurationScreen(deadBoltConfigState, this.$dialogVisible, onConfirm, onCancel, onReset, onUnlock, onLock, onDismiss, paddingValues, null, composer, changed, 512);
        }
        return o_2.a;
    }
}
