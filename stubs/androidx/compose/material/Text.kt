@file:OptIn(InternalComposeApi::class)

// Stand-in for Compose Material's Text (androidx.compose.material, not served here): lays the text out with
// compose-ui-text's TextMeasurer, draws it, and exposes it to accessibility as the node's text.
package androidx.compose.material

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
 * lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style); bit i of `defaults` marks argument i as
 * left to its default.
 */
@JvmName("Text")
fun Text(
    text: String, modifier: Modifier?, color: Color, fontSize: TextUnit, fontStyle: FontStyle?, fontWeight: FontWeight?,
    fontFamily: FontFamily?, letterSpacing: TextUnit, textDecoration: TextDecoration?, textAlign: TextAlign?,
    lineHeight: TextUnit, overflow: TextOverflow, softWrap: Boolean, maxLines: Int, minLines: Int,
    onTextLayout: Function1<TextLayoutResult, Unit>?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
) {
    composer.startReplaceableGroup(-1616208711)
    fun given(bit: Int) = defaults and (1 shl bit) == 0
    // Material's Text falls back from `color` to the colour in `style`, and then to
    // LocalContentColor at LocalContentAlpha. This stub skips the style's colour and never applies
    // LocalContentAlpha.
    val contentColor = if (given(2) && color.isSpecified) color else composer.consume(LocalContentColor)
    // When left to their defaults, fontSize (14 sp) and fontFamily (the typography's) still
    // override those of `style` in this merge. Material's Text keeps the style's values instead.
    val textStyle = (if (given(16) && style != null) style else TextStyle.Default).merge(
        TextStyle(
            color = contentColor,
            fontSize = if (given(3)) fontSize else 14.sp,
            fontWeight = fontWeight,
            fontStyle = fontStyle,
            fontFamily = fontFamily ?: composer.consume(LocalTypography).defaultFontFamily,
            letterSpacing = if (given(7)) letterSpacing else TextUnit.Unspecified,
            textDecoration = textDecoration,
            textAlign = textAlign ?: TextAlign.Unspecified,
            lineHeight = if (given(10)) lineHeight else TextUnit.Unspecified,
        ),
    )
    // minLines is never passed on here, so it has no effect, unlike in Material's Text.
    val node = TextNode(
        text, textStyle, composer.consume(LocalFontFamilyResolver),
        if (given(11)) overflow else TextOverflow.Clip, if (given(12)) softWrap else true,
        if (given(13)) maxLines else Int.MAX_VALUE, onTextLayout,
    )
    val nodeModifier = (modifier ?: Modifier)
        .semantics { this.text = AnnotatedString(text) }
        .drawBehind { node.result?.let { drawText(it) } }
    MaterialLayout.emit(composer, -1616208712, nodeModifier, node) {}
    composer.endReplaceableGroup()
}

/** Measures the text within the node's constraints and keeps the layout for drawing. */
private class TextNode(
    val text: String, val style: TextStyle, val resolver: FontFamily.Resolver, val overflow: TextOverflow,
    val softWrap: Boolean, val maxLines: Int, val onTextLayout: Function1<TextLayoutResult, Unit>?,
) : MeasurePolicy {
    var result: TextLayoutResult? = null

    override fun androidx.compose.ui.layout.MeasureScope.measure(
        measurables: List<androidx.compose.ui.layout.Measurable>, constraints: androidx.compose.ui.unit.Constraints,
    ): androidx.compose.ui.layout.MeasureResult {
        val measured = TextMeasurer(resolver, this, layoutDirection, 1)
            .measure(text, style, overflow, softWrap, maxLines, constraints)
        result = measured
        onTextLayout?.invoke(measured)
        return layout(measured.size.width, measured.size.height) {}
    }
}
