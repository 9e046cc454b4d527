package theme

import androidx.compose.ui.graphics.Color

/** Named colours of the permission dialogs; `color` is the packed Compose Color value. */
enum class ColorPalette(@JvmField val color: Long) {
    /** Button label colour, a light blue that reads on the dialogs' dark background. */
    Blue(Color(0xFF8AB4F8).value.toLong()),
}
