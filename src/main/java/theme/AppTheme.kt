package theme

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

/** Colours and font family that the permission dialogs hand to MaterialTheme. */
object AppTheme {
    /**
     * Dark slate background: the dialogs draw their texts white (the Surface's content colour) and their buttons
     * in ColorPalette.Blue on it.
     */
    @JvmField
    val colors: Colors = darkColors(background = Color(0xFF23313F))

    @JvmField
    val fontFamily: FontFamily = FontFamily.SansSerif
}
