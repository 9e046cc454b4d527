/*
 * Renders a TextButton labelled with ConfigurationScreenComposables.okButton. Its click runs
 * ResultHandlerAction over the held status, callbacks and confirmed state.
 */
package com.evvelix.deadboltconfiguration;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import state.DeadBoltConfigState;


import androidx.compose.material.ButtonKt;

public final class ConfirmDialogContent extends Lambda implements Function2 {
    public final MutableState<Boolean> confirmed;
    public final Function0<Unit> onConfirm;
    public final Function0<Unit> onDismiss;
    public final DeadBoltConfigState status;

    public ConfirmDialogContent(DeadBoltConfigState status, Function0<Unit> onConfirm, Function0<Unit> onDismiss, MutableState<Boolean> confirmed) {
        super(2);
        this.status = status;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.confirmed = confirmed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // Same skip test as the Function2 lambdas in ConfigurationScreenComposables: the button is
        // skipped only for changed & 11 equal to 2 while the composer is skipping.
        if ((((Number) changed).intValue() & 11) != 2 || !composer.getSkipping()) {
            Function0<Unit> onDismiss = this.onDismiss;
            MutableState<Boolean> confirmed = this.confirmed;
            DeadBoltConfigState status = this.status;
            Function0<Unit> onConfirm = this.onConfirm;
            // A fresh ResultHandlerAction capturing the current field values is built each time
            // this branch runs. Unlike the cancel action in DismissDialogContent, it is not
            // remembered, so the button receives a new onClick object on every composition.
            ButtonKt.TextButton(new ResultHandlerAction(status, onConfirm, onDismiss, confirmed), null, null, ConfigurationScreenComposables.okButton, composer, 805306368, 510);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
