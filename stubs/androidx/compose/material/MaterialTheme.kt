@file:OptIn(InternalComposeApi::class)

// Stand-in for Compose Material's MaterialTheme (androidx.compose.material, not served here): provides the colours,
// the typography and a content colour to the stand-in widgets below it.
package androidx.compose.material

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

val LocalColors = staticCompositionLocalOf { Colors(Color.White) }
val LocalTypography = staticCompositionLocalOf { Typography() }
val LocalContentColor = staticCompositionLocalOf { Color.Black }

/** MaterialTheme(colors, typography, shapes, content); bits 0-2 of `defaults` mark arguments left to their default. */
fun MaterialTheme(colors: Colors?, typography: Typography?, shapes: Shapes?, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int, defaults: Int) {
    composer.startReplaceableGroup(-1375040556)
    val themeColors = if (defaults and 1 != 0 || colors == null) composer.consume(LocalColors) else colors
    val themeTypography = if (defaults and 2 != 0 || typography == null) composer.consume(LocalTypography) else typography
    composer.startProviders(arrayOf(LocalColors provides themeColors, LocalTypography provides themeTypography))
    content.invoke(composer, 0)
    composer.endProviders()
    composer.endReplaceableGroup()
}
