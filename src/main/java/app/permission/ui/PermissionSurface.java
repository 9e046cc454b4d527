package app.permission.ui;



import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Card around PermissionContent: padding of 4 around a fill element, with the same roundedCornerShape(12)
 * shape the content uses for its background. Change both together or the corners will differ.
 */
public final class PermissionSurface extends Lambda implements Function2 {

    public final Function0<Unit> onDecline;

    public final Function0<Unit> onAccept;

    public final String text;

    public PermissionSurface(String text, Function0 onDecline, Function0 onAccept) {
        super(2);
        this.onDecline = onDecline;
        this.onAccept = onAccept;
        this.text = text;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Skip when nothing changed and the composer allows skipping.
        if ((((Number) p2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            SurfaceKt.Surface(ComposeJvm.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 4), ComposeJvm.roundedCornerShape(12), 0L, ComposeJvm.colorWhite(), 0.0f, ComposableLambdaKt.composableLambda(composer, 1861498735, true, new PermissionContent(this.text, this.onDecline, this.onAccept)), composer, 1575942, 52);
        }
        return Unit.INSTANCE;
    }
}
