@file:OptIn(InternalComposeApi::class)

// Stand-in for Compose Material's Surface (androidx.compose.material, not served here): a box clipped to `shape`,
// filled with `color`, that gives its content `contentColor`.
package androidx.compose.material

import androidx.compose.foundation.background
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.isSpecified

/** Surface(modifier, shape, color, contentColor, elevation, content); bits of `defaults` follow the argument order. */
@JvmName("Surface")
fun Surface(modifier: Modifier?, shape: Shape?, color: Color, contentColor: Color, elevation: Float, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int, defaults: Int) {
    composer.startReplaceableGroup(1412203386)
    val surfaceShape = if (defaults and 2 != 0 || shape == null) RectangleShape else shape
    val surfaceColor = if (defaults and 4 != 0) composer.consume(LocalColors).background else color
    val inner = if (defaults and 8 != 0 || !contentColor.isSpecified) composer.consume(LocalContentColor) else contentColor
    val boxModifier = (modifier ?: Modifier).clip(surfaceShape).background(surfaceColor, surfaceShape)
    MaterialLayout.emit(composer, 1412203387, boxModifier, boxPolicy(Alignment.TopStart)) { c ->
        c.startProviders(arrayOf(LocalContentColor provides inner))
        content.invoke(c, 0)
        c.endProviders()
    }
    composer.endReplaceableGroup()
}
