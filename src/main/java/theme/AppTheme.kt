package theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

/** Colours and font family that the permission dialogs hand to MaterialTheme. */
object AppTheme {
    /** White background: the dialogs' dark text and blue buttons stay readable on it. */
    @JvmField
    val colors: Colors = Colors(background = Color.White)

    @JvmField
    val fontFamily: FontFamily = FontFamily.SansSerif
}
