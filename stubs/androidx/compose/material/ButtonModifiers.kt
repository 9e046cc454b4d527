// Stand-in for Compose Material (androidx.compose.material, not served here): the modifier of the stand-in
// TextButton (click handling, minimum size, padding) and IconButton (click handling, 48 dp), written in Kotlin because Java cannot name the Dp functions.
package androidx.compose.material

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

fun textButton(modifier: Modifier, onClick: () -> Unit, interactionSource: MutableInteractionSource?): Modifier =
    (if (interactionSource == null) modifier.clickable(role = Role.Button, onClick = onClick)
    else modifier.clickable(interactionSource, null, role = Role.Button, onClick = onClick))
        .defaultMinSize(64.dp, 36.dp)
        .padding(8.dp)

fun iconButton(modifier: Modifier, onClick: () -> Unit, enabled: Boolean, interactionSource: MutableInteractionSource?): Modifier =
    (if (interactionSource == null) modifier.clickable(enabled = enabled, role = Role.Button, onClick = onClick)
    else modifier.clickable(interactionSource, null, enabled = enabled, role = Role.Button, onClick = onClick))
        .size(48.dp)
