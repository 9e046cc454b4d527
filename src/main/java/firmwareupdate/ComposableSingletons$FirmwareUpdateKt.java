/*
 * Holds the firmware update screen's fixed composable content as static fields, each built once
 * when the class loads and shared by every composition. Four small Lambda classes do the drawing:
 * TextContent and ButtonLabel show a string resource fixed at construction, CancelIcon draws the
 * filled close icon, and EmptyContent draws nothing. Each field wraps one instance with
 * ComposableLambdaKt.composableLambdaInstance under its own fixed key, so the screen can pass the
 * field straight into a slot that takes a composable.
 */
package firmwareupdate;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material.IconKt;
import androidx.compose.material.TextKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.evvelix.home.mlhome.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The lambdas of the firmware update screen that capture nothing: the top bar title, the cancel icon, the bottom bar
 * and the error dialog's title, text and button label.
 */
public final class ComposableSingletons$FirmwareUpdateKt {
    public static final Function2 topBarTitle = ComposableLambdaKt.composableLambdaInstance(-1560404532, false, new TextContent(R.string.update));

    public static final Function2 cancelIcon = ComposableLambdaKt.composableLambdaInstance(1271392745, false, new CancelIcon());

    /** The screen has nothing in its bottom bar. */
    public static final Function2 bottomBar = ComposableLambdaKt.composableLambdaInstance(-2031227343, false, new EmptyContent());

    /**
     * The dialog's title and text reuse TextContent; only the string resource id differs from the
     * top bar title.
     */
    public static final Function2 errorDialogTitle = ComposableLambdaKt.composableLambdaInstance(-1062513005, false, new TextContent(R.string.alert_updateFailed));

    public static final Function2 errorDialogText = ComposableLambdaKt.composableLambdaInstance(1400447250, false, new TextContent(R.string.lock_error_message));

    /**
     * A Function3 because a text button's content also receives a RowScope, ahead of the composer
     * and the changed flags.
     */
    public static final Function3 dismissButtonLabel = ComposableLambdaKt.composableLambdaInstance(-1915536217, false, new ButtonLabel(R.string.ok));

    /** One line of text from a string resource. */
    static final class TextContent extends Lambda implements Function2 {
        /**
         * Read on every invoke, so a recomposition always shows the same resource.
         */
        public final int textId;

        TextContent(int textId) {
            // Arity two: the composer and the changed-flags integer.
            super(2);
            this.textId = textId;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            Composer composer = (Composer) obj;
            // Skips only when the flags masked with 11 equal exactly 2 and the composer is
            // skipping; for example flags 2 with skipping true skip the group, while flags 3
            // redraw the text.
            if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                TextKt.Text(StringResources_androidKt.stringResource(this.textId, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }
            return Unit.INSTANCE;
        }
    }

    /** The close icon of the top bar's cancel button. */
    static final class CancelIcon extends Lambda implements Function2 {
        CancelIcon() {
            super(2);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            Composer composer = (Composer) obj;
            if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                // The cancel string is the icon's content description, so accessibility services
                // read the icon as cancel.
                IconKt.Icon(CloseKt.getClose(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.cancel, composer, 0), null, 0L, composer, 0, 12);
            }
            return Unit.INSTANCE;
        }
    }

    static final class EmptyContent extends Lambda implements Function2 {
        EmptyContent() {
            super(2);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            // Touches no composer, so the bottom bar slot renders empty.
            return Unit.INSTANCE;
        }
    }

    /** A text button's label from a string resource. */
    static final class ButtonLabel extends Lambda implements Function3 {
        public final int textId;

        ButtonLabel(int textId) {
            super(3);
            this.textId = textId;
        }

        @Override
        public final Object invoke(Object obj, Object obj2, Object obj3) {
            // Throws if the RowScope receiver is null; the receiver is not used after this check.
            Intrinsics.checkNotNullParameter((RowScope) obj, "$this$TextButton");
            Composer composer = (Composer) obj2;
            // Same skip rule as TextContent, with the flags in the third argument masked with 81
            // and compared to 16.
            if ((((Number) obj3).intValue() & 81) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                TextKt.Text(StringResources_androidKt.stringResource(this.textId, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }
            return Unit.INSTANCE;
        }
    }
}
