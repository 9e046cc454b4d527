/*
 * Chooses between the confirm and dismiss callbacks based on the deadbolt configuration state,
 * then clears the confirmed flag.
 */
package com.evvelix.deadboltconfiguration;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import state.DeadBoltConfigState;

public final class ResultHandlerAction extends Lambda implements Function0 {
    public final MutableState<Boolean> confirmed;
    public final Function0<Unit> onConfirm;
    public final Function0<Unit> onDismiss;
    public final DeadBoltConfigState status;

    public ResultHandlerAction(DeadBoltConfigState status, Function0<Unit> onConfirm, Function0<Unit> onDismiss, MutableState<Boolean> confirmed) {
        super(0);
        this.status = status;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.confirmed = confirmed;
    }

    @Override
    public final Object invoke() {
        DeadBoltConfigState state = this.status;
        // onConfirm runs only for a non-null state with ready true and busy false. For example,
        // ready true with busy true, or a null status, goes to onDismiss.
        if (state != null && state.ready && !state.busy) {
            this.onConfirm.invoke();
        } else {
            this.onDismiss.invoke();
        }
        // The flag is set to false after whichever callback ran, but only if that callback returns
        // normally.
        this.confirmed.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
