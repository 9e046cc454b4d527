/*
 * Adapts a caller's content lambda so it can serve as the MaterialTheme body in
 * ConfigurationScreenComposables.scaffoldWithSlot.
 */
package com.evvelix.deadboltconfiguration;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ContentWrapper extends Lambda implements Function2 {
    public final Function2<Composer, Integer, Unit> $content;

    public ContentWrapper(Function2<? super Composer, ? super Integer, Unit> content) {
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
            // The content is called with changed 0, giving it no skip hint. For lambdas that test
            // changed & 11 against 2, as those in ConfigurationScreenComposables do, 0 & 11 is 0,
            // so they compose their body.
            Integer integer = 0;
            this.$content.invoke(composer, integer);
        }
        return Unit.INSTANCE;
    }
}
