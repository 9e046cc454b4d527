/*
 * Restarts PermissionInfoContent when Compose recomposes its scope. It stores the six arguments
 * and the caller's original changed mask, then calls the composable again with them, ignoring the
 * mask passed to invoke.
 */
package app.permission.ui;


import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PermissionInfoRecomposer extends Lambda implements Function2 {
    public final String $affirmText;
    public final String $bodyText;
    public final int $changed;
    public final String $declineText;
    public final Function0<Unit> $onAffirmAction;
    public final Function0<Unit> $onDecline;
    public final String $titleText;

    /**
     * Argument order matches PermissionInfoContent, so str3 is stored as the affirm text and str4
     * as the decline text.
     */
    public PermissionInfoRecomposer(String str, String str2, String str3, String str4, Function0<Unit> function0, Function0<Unit> function02, int i) {
        super(2);
        this.$titleText = str;
        this.$bodyText = str2;
        this.$affirmText = str3;
        this.$declineText = str4;
        this.$onAffirmAction = function0;
        this.$onDecline = function02;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Setting bit 0 forces a redraw, because PermissionInfoContent's skip mask 374491 includes
        // bit 0 while its target 74898 has it clear.
        PermissionComponentsKt.PermissionInfoContent(this.$titleText, this.$bodyText, this.$affirmText, this.$declineText, this.$onAffirmAction, this.$onDecline, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
