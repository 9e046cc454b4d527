// Stand-in for Compose Material's Colors (androidx.compose.material, not served here): the one colour its callers read.
package androidx.compose.material

import androidx.compose.ui.graphics.Color

class Colors(background: Color) {
    /** Background colour of the screens and dialogs drawn under this theme. */
    @get:JvmName("getBackground")
    val background: Color = background
}

/** A dark colour set with the given background. */
fun darkColors(background: Color): Colors = Colors(background)
