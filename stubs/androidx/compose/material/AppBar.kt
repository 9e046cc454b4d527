@file:OptIn(InternalComposeApi::class)

// Stand-in for Compose Material's TopAppBar (androidx.compose.material, not served here): a 56 dp bar filled with its
// background colour, holding the navigation icon, the title and the actions side by side.
package androidx.compose.material

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp

/**
 * TopAppBar(title, modifier, navigationIcon, actions, backgroundColor, contentColor, elevation); bits of `defaults`
 * follow the argument order. The actions (a row scope the callers do not read) sit at the end.
 */
@JvmName("TopAppBar")
fun TopAppBar(
    title: Function2<Composer, Int, Any?>, modifier: Modifier?, navigationIcon: Function2<Composer, Int, Any?>?,
    actions: Function3<Any, Composer, Int, Any?>?, backgroundColor: Color, contentColor: Color, elevation: Float,
    composer: Composer, changed: Int, defaults: Int,
) {
    composer.startReplaceableGroup(-1087654010)
    val background = if (defaults and 16 != 0) composer.consume(LocalColors).background else backgroundColor
    val content = if (defaults and 32 != 0 || !contentColor.isSpecified) composer.consume(LocalContentColor) else contentColor
    val barModifier = (modifier ?: Modifier).fillMaxWidth().height(56.dp).background(background).padding(horizontal = 4.dp)
    MaterialLayout.emit(composer, -1087654011, barModifier, barPolicy) { c ->
        c.startProviders(arrayOf(LocalContentColor provides content))
        MaterialLayout.emit(c, -1087654012, Modifier, boxPolicy(Alignment.Center)) { navigationIcon?.invoke(it, 0) }
        MaterialLayout.emit(c, -1087654013, Modifier.padding(horizontal = 12.dp), boxPolicy(Alignment.CenterStart)) { title.invoke(it, 0) }
        MaterialLayout.emit(c, -1087654014, Modifier, boxPolicy(Alignment.Center)) { actions?.invoke(Unit, it, 0) }
        c.endProviders()
    }
    composer.endReplaceableGroup()
}

/** Navigation icon at the start, the actions at the end, the title in the width between; all centred vertically. */
private val barPolicy = MeasurePolicy { measurables, constraints ->
    val loose = constraints.copy(minWidth = 0, minHeight = 0)
    val navigation = measurables[0].measure(loose)
    val actions = measurables[2].measure(loose)
    val title = measurables[1].measure(loose.copy(maxWidth = (loose.maxWidth - navigation.width - actions.width).coerceAtLeast(0)))
    layout(constraints.maxWidth, constraints.maxHeight) {
        navigation.place(0, (constraints.maxHeight - navigation.height) / 2)
        title.place(navigation.width, (constraints.maxHeight - title.height) / 2)
        actions.place(constraints.maxWidth - actions.width, (constraints.maxHeight - actions.height) / 2)
    }
}
