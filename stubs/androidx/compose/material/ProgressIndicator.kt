@file:OptIn(InternalComposeApi::class)

// Stand-in for Compose Material's LinearProgressIndicator (androidx.compose.material, not served here): a 240 x 4 dp
// bar that draws its track and, for a known progress, the part done; it reports the progress to accessibility.
package androidx.compose.material

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/** LinearProgressIndicator(progress, modifier, color, backgroundColor, strokeCap); bits of `defaults` follow the argument order. */
@JvmName("LinearProgressIndicator")
fun LinearProgressIndicator(
    progress: Float, modifier: Modifier?, color: Color, backgroundColor: Color, strokeCap: Int,
    composer: Composer, changed: Int, defaults: Int,
) {
    composer.startReplaceableGroup(-819397058)
    val fraction = progress.coerceIn(0f, 1f)
    progressBar(composer, -819397059, modifier, defaults, color, backgroundColor, strokeCap, ProgressBarRangeInfo(fraction, 0f..1f), fraction)
    composer.endReplaceableGroup()
}

/** LinearProgressIndicator(modifier, color, backgroundColor, strokeCap), for work of unknown length: the track alone. */
@JvmName("LinearProgressIndicator")
fun LinearProgressIndicator(
    modifier: Modifier?, color: Color, backgroundColor: Color, strokeCap: Int, composer: Composer, changed: Int, defaults: Int,
) {
    composer.startReplaceableGroup(-819397060)
    progressBar(composer, -819397061, modifier, defaults shl 1, color, backgroundColor, strokeCap, ProgressBarRangeInfo.Indeterminate, 0f)
    composer.endReplaceableGroup()
}

/** `defaults` as the determinate form numbers it: bit 1 modifier, 2 color, 3 backgroundColor, 4 strokeCap. */
private fun progressBar(
    composer: Composer, key: Int, modifier: Modifier?, defaults: Int, color: Color, backgroundColor: Color, strokeCap: Int,
    range: ProgressBarRangeInfo, done: Float,
) {
    val barColor = if (defaults and 4 != 0 || !color.isSpecified) composer.consume(LocalContentColor) else color
    val trackColor = if (defaults and 8 != 0 || !backgroundColor.isSpecified) barColor.copy(alpha = 0.24f) else backgroundColor
    val cap = when (if (defaults and 16 != 0) 0 else strokeCap) { 1 -> StrokeCap.Round; 2 -> StrokeCap.Square; else -> StrokeCap.Butt }
    val barModifier = ((if (defaults and 2 != 0) null else modifier) ?: Modifier)
        .semantics { progressBarRangeInfo = range }
        .size(240.dp, 4.dp)
        .drawBehind {
            val y = size.height / 2
            drawLine(trackColor, Offset(0f, y), Offset(size.width, y), size.height, cap)
            if (done > 0f) drawLine(barColor, Offset(0f, y), Offset(size.width * done, y), size.height, cap)
        }
    MaterialLayout.emit(composer, key, barModifier, boxPolicy(Alignment.TopStart)) {}
}
