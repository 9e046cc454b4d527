@file:JvmName("AlertDialogContent")
@file:OptIn(InternalComposeApi::class)

// Stand-in for Compose Material (androidx.compose.material, not served here): the body of the stand-in AlertDialog, a
// surface holding the title, the text and the buttons row, stacked from the top.
package androidx.compose.material

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp

/** Title, text and the row of the dismiss and confirm buttons on a surface of `shape` (4 dp corners unless given). */
fun content(
    composer: Composer, modifier: Modifier?, shape: Shape?, defaultBackground: Boolean, backgroundColor: Long,
    defaultContent: Boolean, contentColor: Long, title: Function2<Composer, Int, Any?>?, text: Function2<Composer, Int, Any?>?,
    dismissButton: Function2<Composer, Int, Any?>?, confirmButton: Function2<Composer, Int, Any?>,
) {
    val background = if (defaultBackground) composer.consume(LocalColors).background else Color(backgroundColor.toULong())
    Surface((modifier ?: Modifier).widthIn(min = 280.dp), shape ?: RoundedCornerShape(4.dp), background,
        if (defaultContent) Color.Unspecified else Color(contentColor.toULong()), 0f, { c, _ ->
            MaterialLayout.emit(c, -1547606455, Modifier.padding(24.dp, 24.dp, 24.dp, 8.dp), columnPolicy) { inner ->
                MaterialLayout.emit(inner, -1547606456, Modifier.padding(bottom = 16.dp), boxPolicy(Alignment.TopStart)) { title?.invoke(it, 0) }
                MaterialLayout.emit(inner, -1547606457, Modifier.padding(bottom = 16.dp), boxPolicy(Alignment.TopStart)) { text?.invoke(it, 0) }
                MaterialLayout.emit(inner, -1547606458, Modifier, rowPolicy()) {
                    dismissButton?.invoke(it, 0)
                    confirmButton.invoke(it, 0)
                }
            }
        }, composer, 0, 0)
}

/** Children one under the other; the last (the buttons) at the end of the row, the others at its start. */
private val columnPolicy = MeasurePolicy { measurables, constraints ->
    val loose = constraints.copy(minWidth = 0, minHeight = 0)
    val placeables = measurables.map { it.measure(loose) }
    val width = maxOf(constraints.minWidth, placeables.maxOfOrNull { it.width } ?: 0)
    val height = maxOf(constraints.minHeight, placeables.sumOf { it.height })
    layout(width, height) {
        var y = 0
        placeables.forEachIndexed { i, p ->
            p.place(if (i == placeables.lastIndex) width - p.width else 0, y)
            y += p.height
        }
    }
}
