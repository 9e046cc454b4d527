/*
 * Renders a Cancel TextButton. Its click sets the held Boolean state to false through a
 * ResetFlagAction that is remembered in the composer.
 */
package com.evvelix.deadboltconfiguration;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;


import androidx.compose.material.ButtonKt;

public final class DismissDialogContent extends Lambda implements Function2 {
    public final MutableState<Boolean> flag;

    public DismissDialogContent(MutableState<Boolean> flag) {
        super(2);
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changed).intValue() & 11) != 2 || !composer.getSkipping()) {
            // Remembers the dismiss action until the flag state changes
            composer.startReplaceableGroup(1650025403);
            boolean flagChanged = composer.changed(this.flag);
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // A new action is made on the first composition, when rememberedValue returns the
            // Empty sentinel, or when composer.changed reports a different flag object. Otherwise
            // the stored instance is reused, so TextButton sees the same onClick across
            // recompositions.
            if (flagChanged || remembered == empty) {
                remembered = new ResetFlagAction(this.flag);
                composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            // The replaceable group must be closed before TextButton is called, so the remembered
            // slot stays inside its own group.
            composer.endReplaceableGroup();
            ButtonKt.TextButton(onClick, null, null, ConfigurationScreenComposables.cancelButton, composer, 805306368, 510);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
