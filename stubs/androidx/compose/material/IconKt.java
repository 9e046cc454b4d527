// Stand-in for Compose Material's Icon (androidx.compose.material, not served here): a 24 dp node that draws a painter
// or an image vector tinted with the given colour (the content colour unless one is given).
package androidx.compose.material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.VectorPainterKt;

import kotlin.Unit;

public final class IconKt {
    /** Icon(painter, contentDescription, modifier, tint); bits 2 and 3 of `defaults` leave modifier and tint to their defaults. */
    public static final void Icon(Painter painter, String contentDescription, Modifier modifier, long tint, Composer composer, int changed, int defaults) {
        composer.startReplaceableGroup(-1142959010);
        Modifier iconModifier = MaterialNodes.iconModifier(composer, (defaults & 4) != 0 ? null : modifier, painter, contentDescription, tint, (defaults & 8) != 0);
        MaterialLayout.emit(composer, -1142959011, iconModifier, MaterialNodes.boxPolicy(Alignment.Companion.getCenter()), c -> Unit.INSTANCE);
        composer.endReplaceableGroup();
    }

    /** Icon(imageVector, contentDescription, modifier, tint), drawn through the vector's painter. */
    public static final void Icon(ImageVector imageVector, String contentDescription, Modifier modifier, long tint, Composer composer, int changed, int defaults) {
        composer.startReplaceableGroup(-126890956);
        Icon(VectorPainterKt.rememberVectorPainter(imageVector, composer, 0), contentDescription, modifier, tint, composer, changed, defaults);
        composer.endReplaceableGroup();
    }
}
