package theme

import androidx.compose.ui.graphics.Color

/** Colours of the firmware-update screen: a light background under its dark grey texts. */
enum class ThemeColors(color: Color) {
    background(Color(0xFFF2F4F7));

    /** The colour as Compose's packed value, the form the screen's code reads. */
    val value: Long = color.value.toLong()
}
