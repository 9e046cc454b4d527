/*
 * Top-level firmware-update composable: it applies the app's Material theme and nests the dialog
 * content, built for the same controller, inside it.
 */
package firmware.update;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import theme.AppTheme;



import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.material.MaterialThemeKt;
import androidx.compose.material.Typography;

public final class FirmwareUpdateScreen extends Lambda implements Function2 {
    public final FirmwareUpdateController $controller;

    public FirmwareUpdateScreen(FirmwareUpdateController viewModel) {
        super(2);
        this.$controller = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Same skip rule as the dialog content: masked flags equal to 2 with a skipping composer
        // leave the previous output in place.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Colors come from AppTheme.colors and typography is built from AppTheme.fontFamily;
            // the content goes through composableLambda under a fixed key.
            MaterialThemeKt.MaterialTheme(AppTheme.colors, new Typography(AppTheme.fontFamily), null, ComposableLambdaKt.composableLambda(composer, 1530720440, true, new FirmwareUpdateDialogContent(this.$controller)), composer, 3072, 4);
        }
        return Unit.INSTANCE;
    }
}
