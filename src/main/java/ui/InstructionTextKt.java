package ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.TextUnitKt;

import app.permission.ui.ComposeJvm;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InstructionTextKt {
    /**
     * One instruction line of the deadbolt-configuration screen: the text centred across the width, 16 sp, with
     * 16 dp padding. The arguments come in the order its callers pass them: changed flags, composer, text (slot 0).
     */
    public static final void InstructionText(final int i, Composer composer, final String text) {
        Composer startRestartGroup = composer.startRestartGroup(-1858326473);
        int i2 = i;
        if ((i & 14) == 0) {
            i2 |= startRestartGroup.changed(text) ? 4 : 2;
        }
        if ((i2 & 11) == 2 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            // given: text, modifier, fontSize, textAlign; every other argument is left to its default
            TextKt.Text(text, ComposeJvm.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 16), 0L, TextUnitKt.getSp(16), null, null, null, 0L, null, ComposeJvm.textAlignCenter(), 0L, 0, false, 0, 0, null, null, startRestartGroup, i2 & 14, 0, 130548);
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    InstructionTextKt.InstructionText(RecomposeScopeImplKt.updateChangedFlags(i | 1), (Composer) obj, text);
                    return Unit.INSTANCE;
                }
            });
        }
    }
}
