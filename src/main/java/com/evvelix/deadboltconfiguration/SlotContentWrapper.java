/*
 * Adapts a caller's content lambda so it can serve as the MaterialTheme body in
 * ConfigurationScreenComposables.screenScaffold; its logic matches ContentWrapper line for line.
 */
package com.evvelix.deadboltconfiguration;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SlotContentWrapper extends Lambda implements Function2 {
    public final Function2<Composer, Integer, Unit> $content;

    public SlotContentWrapper(Function2<? super Composer, ? super Integer, Unit> content) {
        super(2);
        this.$content = (Function2<Composer, Integer, Unit>) content;
    }

    // Forwards the slot content unless the composer can skip this group
    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changed).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Passing 0 as changed gives the content no skip hint. A content lambda that compares
            // changed & 11 with 2 sees 0 and composes on this call instead of skipping.
            Integer integer = 0;
            this.$content.invoke(composer, integer);
        }
        return Unit.INSTANCE;
    }
}
