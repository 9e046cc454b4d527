// Stand-in for Compose Material's Typography (androidx.compose.material, not served here): the default font family
// that Text falls back to.
package androidx.compose.material

import androidx.compose.ui.text.font.FontFamily

class Typography(val defaultFontFamily: FontFamily = FontFamily.Default)
