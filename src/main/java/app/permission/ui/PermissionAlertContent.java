/*
 * Carries the dialog's title, body, button texts and both callbacks into the alert surface's
 * composable content, forwarding them to PermissionInfoContent whenever it is composed.
 * PermissionAlertDialog builds one on each pass that composes the surface.
 */
package app.permission.ui;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PermissionAlertContent extends Lambda implements Function2 {
    public final String $affirmText;
    public final String $bodyText;
    public final String $declineText;
    public final Function0<Unit> $onAffirmAction;
    public final Function0<Unit> $onDecline;
    public final String $titleText;

    /**
     * Arguments arrive in title, body, affirm text, decline text, affirm action, decline action
     * order; swapping two of them would swap button labels or handlers.
     */
    public PermissionAlertContent(String str, String str2, String str3, String str4, Function0<Unit> function0, Function0<Unit> function02) {
        super(2);
        this.$titleText = str;
        this.$bodyText = str2;
        this.$affirmText = str3;
        this.$declineText = str4;
        this.$onAffirmAction = function0;
        this.$onDecline = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips only when the mask ANDed with 11 equals 2 and the composer allows skipping.
        if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping()) {
            // Passing 0 as the changed mask makes PermissionInfoContent compare every argument
            // itself.
            PermissionComponentsKt.PermissionInfoContent(this.$titleText, this.$bodyText, this.$affirmText, this.$declineText, this.$onAffirmAction, this.$onDecline, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
