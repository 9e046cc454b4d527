@file:JvmName("MaterialNodes")

// Stand-in for Compose Material (androidx.compose.material), which no registry here serves: the layout nodes
// measure policies the stand-in widgets (Text, TextButton, Surface, Icon) are drawn with, built on
// compose-ui.
package androidx.compose.material

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Constraints

/** Children stacked at `alignment`; the node wraps the largest child. */
fun boxPolicy(alignment: Alignment): MeasurePolicy = MeasurePolicy { measurables, constraints ->
    val loose = constraints.copy(minWidth = 0, minHeight = 0)
    val placeables = measurables.map { it.measure(loose) }
    val width = maxOf(constraints.minWidth, placeables.maxOfOrNull { it.width } ?: 0)
    val height = maxOf(constraints.minHeight, placeables.maxOfOrNull { it.height } ?: 0)
    layout(width, height) {
        placeables.forEach { it.place(alignment.align(androidx.compose.ui.unit.IntSize(it.width, it.height), androidx.compose.ui.unit.IntSize(width, height), layoutDirection)) }
    }
}

/** Children side by side, centred vertically and, inside a wider node, horizontally (a button's label row). */
fun rowPolicy(): MeasurePolicy = MeasurePolicy { measurables, constraints ->
    val placeables = measurables.map { it.measure(Constraints(maxWidth = constraints.maxWidth, maxHeight = constraints.maxHeight)) }
    val contentWidth = placeables.sumOf { it.width }
    val width = contentWidth.coerceIn(constraints.minWidth, constraints.maxWidth)
    val height = maxOf(constraints.minHeight, placeables.maxOfOrNull { it.height } ?: 0)
    layout(width, height) {
        var x = (width - contentWidth) / 2
        placeables.forEach { it.place(x, (height - it.height) / 2); x += it.width }
    }
}

/** The stand-in Icon's modifier: 24 dp, the painter drawn tinted (LocalContentColor unless `tint` is given). */
@OptIn(InternalComposeApi::class)
@JvmName("iconModifier")
fun iconModifier(composer: Composer, modifier: Modifier?, painter: Painter, contentDescription: String?, tint: Color, defaultTint: Boolean): Modifier {
    val color = if (defaultTint || !tint.isSpecified) composer.consume(LocalContentColor) else tint
    return (modifier ?: Modifier).size(24.dp)
        .paint(painter, contentScale = ContentScale.Fit, colorFilter = ColorFilter.tint(color))
        .semantics { if (contentDescription != null) this.contentDescription = contentDescription }
}
