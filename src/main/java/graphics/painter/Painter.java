/*
 * Abstract base for painters: subclasses supply drawing, intrinsic size, and alpha and
 * color-filter handling, while the base keeps default alpha 1, no color filter and left-to-right
 * layout.
 */
package graphics.painter;

import G0.o_2;

import S.C_2;
import S.U_2;

import U.f_2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public abstract class Painter {
    public C_2 paint;
    public boolean usesLayer;
    /**
     * BitmapPainter's setters write its own alpha2 and colorFilter2, so these base values stay at
     * their defaults.
     */
    public float alpha = 1.0f;
    public U_2 colorFilter = null;
    public o_2 layoutDirection = o_2.Ltr;

    public Painter() {
        // Draw callback that forwards to draw(); it is created but not kept.
        final class DrawLambda extends Lambda implements Function1 {
            public DrawLambda() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                f_2 drawScope = (f_2) obj;
                Painter.this.draw(drawScope);
                return Unit.INSTANCE;
            }
        }
        new DrawLambda();
    }

    public abstract void draw(f_2 drawScope);

    public abstract long getIntrinsicSize();

    /**
     * BitmapPainter returns true after storing the value.
     */
    public abstract boolean setAlpha(float alpha);

    public abstract boolean setColorFilter(U_2 colorFilter);
}
