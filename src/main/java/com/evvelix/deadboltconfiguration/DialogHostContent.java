/*
 * Hosts the screen's top bar. On composition it passes the held status, two Boolean states and the
 * confirm and dismiss callbacks straight to DeadboltConfigurationKt.TopBar and reads none of them
 * itself.
 */
package com.evvelix.deadboltconfiguration;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import state.DeadBoltConfigState;

public final class DialogHostContent extends Lambda implements Function2 {
    public final MutableState<Boolean> confirmedState;
    public final MutableState<Boolean> flagState;
    public final Function0<Unit> onConfirm;
    public final Function0<Unit> onDismiss;
    /**
     * The status is stored and forwarded without a null check; ResultHandlerAction is where a null
     * status is handled.
     */
    public final DeadBoltConfigState status;

    /**
     * The constructor takes confirmedState and flagState before status. Callers must keep the two
     * MutableState arguments in this order, because both have the same raw type and a swap would
     * compile without error.
     */
    public DialogHostContent(MutableState confirmedState, MutableState flagState, DeadBoltConfigState status, Function0 onConfirm, Function0 onDismiss) {
        super(2);
        this.status = status;
        this.confirmedState = confirmedState;
        this.flagState = flagState;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changed).intValue() & 11) != 2 || !composer.getSkipping()) {
            MutableState<Boolean> flagState = this.flagState;
            Function0<Unit> onConfirm = this.onConfirm;
            // TopBar receives status first, unlike the constructor order. This call is skipped
            // only when changed & 11 is 2 and getSkipping() is true.
            DeadboltConfigurationKt.TopBar(this.status, this.confirmedState, flagState, onConfirm, this.onDismiss, composer, 440);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
