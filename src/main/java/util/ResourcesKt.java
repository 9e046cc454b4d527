package util;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

public final class ResourcesKt {
    /** The string resource `id` in the composition's current locale (stringResource). */
    public static final String localizedString(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }
}
