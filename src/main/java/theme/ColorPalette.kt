package theme

import androidx.compose.ui.graphics.Color

/** Named colours of the permission dialogs; `color` is the packed Compose Color value. */
enum class ColorPalette(@JvmField val color: Long) {
    /** Button label colour. */
    Blue(Color(0xFF1E5AA8).value.toLong()),
}
