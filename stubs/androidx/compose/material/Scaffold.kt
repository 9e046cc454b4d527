@file:OptIn(InternalComposeApi::class)

// Stand-in for Compose Material's Scaffold (androidx.compose.material, not served here): fills its space with the
// background colour, puts the top bar at the top, the bottom bar at the bottom and the content in the height between.
package androidx.compose.material

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp

/** The type of Scaffold's scaffoldState argument, which every caller leaves to its default. */
class ScaffoldState

/**
 * Scaffold(modifier, scaffoldState, topBar, bottomBar, snackbarHost, floatingActionButton, floatingActionButtonPosition,
 * isFloatingActionButtonDocked, drawerContent, drawerGesturesEnabled, drawerShape, drawerElevation, drawerBackgroundColor,
 * drawerContentColor, drawerScrimColor, backgroundColor, contentColor, content); bit i of `defaults` marks argument i
 * as left to its default. The callers give no snackbar, button or drawer, so those arguments are not drawn.
 */
@JvmName("Scaffold")
fun Scaffold(
    modifier: Modifier?, scaffoldState: ScaffoldState?, topBar: Function2<Composer, Int, Any?>?, bottomBar: Function2<Composer, Int, Any?>?,
    snackbarHost: Function3<Any, Composer, Int, Any?>?, floatingActionButton: Function2<Composer, Int, Any?>?,
    floatingActionButtonPosition: Int, isFloatingActionButtonDocked: Boolean, drawerContent: Function3<Any, Composer, Int, Any?>?,
    drawerGesturesEnabled: Boolean, drawerShape: Shape?, drawerElevation: Float, drawerBackgroundColor: Color,
    drawerContentColor: Color, drawerScrimColor: Color, backgroundColor: Color, contentColor: Color,
    content: Function3<PaddingValues, Composer, Int, Any?>, composer: Composer, changed: Int, changed1: Int, defaults: Int,
) {
    composer.startReplaceableGroup(-1219521777)
    val background = if (defaults and (1 shl 15) != 0) composer.consume(LocalColors).background else backgroundColor
    val inner = if (defaults and (1 shl 16) != 0 || !contentColor.isSpecified) composer.consume(LocalContentColor) else contentColor
    MaterialLayout.emit(composer, -1219521778, (modifier ?: Modifier).background(background), scaffoldPolicy) { c ->
        c.startProviders(arrayOf(LocalContentColor provides inner))
        MaterialLayout.emit(c, -1219521779, Modifier, boxPolicy(Alignment.TopStart)) { topBar?.invoke(it, 0) }
        MaterialLayout.emit(c, -1219521780, Modifier, boxPolicy(Alignment.TopStart)) { content.invoke(PaddingValues(0.dp), it, 0) }
        MaterialLayout.emit(c, -1219521781, Modifier, boxPolicy(Alignment.TopStart)) { bottomBar?.invoke(it, 0) }
        c.endProviders()
    }
    composer.endReplaceableGroup()
}

/** Children: top bar, content, bottom bar. The bars take their own height; the content gets the whole width and the rest. */
private val scaffoldPolicy = MeasurePolicy { measurables, constraints ->
    val loose = constraints.copy(minWidth = 0, minHeight = 0)
    val top = measurables[0].measure(loose)
    val bottom = measurables[2].measure(loose.copy(maxHeight = (loose.maxHeight - top.height).coerceAtLeast(0)))
    val height = (constraints.maxHeight - top.height - bottom.height).coerceAtLeast(0)
    val content = measurables[1].measure(constraints.copy(minHeight = height, maxHeight = height))
    layout(constraints.maxWidth, constraints.maxHeight) {
        top.place(0, 0)
        content.place(0, top.height)
        bottom.place(0, constraints.maxHeight - bottom.height)
    }
}
