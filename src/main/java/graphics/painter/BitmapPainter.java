/*
 * Painter that draws a stored image using a source region derived from the image's width and
 * height. The constructor validates that region, setters store alpha and color filter for later
 * draws, and equality covers only image, region and filter quality.
 */
package graphics.painter;

import G0.k_2;
import G0.m_2;
import G0.n_2;

import H.c_2;

import S.U_2;
import S.c0_2;
import S.g0_2;

import U.f_2;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapPainter extends Painter {
    /**
     * Written by setAlpha and read by draw; starts at 1.
     */
    public float alpha2;
    public U_2 colorFilter2;
    public final long dstSize;
    /**
     * Fixed at 1, which toString prints as Low.
     */
    public final int filterQuality;
    public final g0_2 image;
    public final long srcOffset;
    public final long srcSize;

    public BitmapPainter(g0_2 image) {
        long offset = k_2.b;
        long size = n_2.a(image.getWidth(), image.getHeight());
        this.image = image;
        this.srcOffset = offset;
        this.srcSize = size;
        this.filterQuality = 1;
        // Reads each long as two 32-bit halves, high then low: both offset halves must be
        // non-negative, and the size halves must be non-negative and at most the image's width and
        // height, else IllegalArgumentException.
        if (((int) (offset >> 32)) < 0 || ((int) (offset & 4294967295L)) < 0 || ((int) (size >> 32)) < 0 || ((int) (size & 4294967295L)) < 0 || ((int) (size >> 32)) > image.getWidth() || ((int) (size & 4294967295L)) > image.getHeight()) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        this.dstSize = size;
        this.alpha2 = 1.0f;
    }

    /**
     * Always accepts: the value is kept for the next draw.
     */
    @Override
    public final boolean setAlpha(float alpha) {
        this.alpha2 = alpha;
        return true;
    }

    /**
     * Like setAlpha, always accepts; the base class colorFilter field is left untouched.
     */
    @Override
    public final boolean setColorFilter(U_2 colorFilter) {
        this.colorFilter2 = colorFilter;
        return true;
    }

    @Override
    public final long getIntrinsicSize() {
        return n_2.e(this.dstSize);
    }

    @Override
    public final void draw(f_2 drawScope) {
        // Draws the source region with the current alpha2, colorFilter2 and fixed filter quality;
        // the destination argument is recomputed from the draw scope on every call.
        f_2.s0(drawScope, this.image, this.srcOffset, this.srcSize, 0L, n_2.a(Y3.b_2.n(R.f_2.d(drawScope.i())), Y3.b_2.n(R.f_2.b(drawScope.i()))), this.alpha2, null, this.colorFilter2, 0, this.filterQuality, 328);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BitmapPainter)) {
            return false;
        }
        g0_2 otherImage = ((BitmapPainter) obj).image;
        if (!Intrinsics.areEqual(this.image, otherImage)) {
            return false;
        }
        int i = k_2.c;
        // Alpha and color filter take no part, so painters differing only in those compare equal.
        if (this.srcOffset != ((BitmapPainter) obj).srcOffset || this.srcSize != ((BitmapPainter) obj).srcSize) {
            return false;
        }
        if (!c0_2.a(this.filterQuality, ((BitmapPainter) obj).filterQuality)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hashCode = this.image.hashCode() * 31;
        int i = k_2.c;
        return Integer.hashCode(this.filterQuality) + c_2.a(this.srcSize, c_2.a(this.srcOffset, hashCode, 31), 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("BitmapPainter(image=");
        sb.append(this.image);
        sb.append(", srcOffset=");
        sb.append((Object) k_2.a(this.srcOffset));
        sb.append(", srcSize=");
        sb.append((Object) m_2.a(this.srcSize));
        sb.append(", filterQuality=");
        int i = this.filterQuality;
        String str = "Unknown";
        // Codes 0 to 3 print as None, Low, Medium and High; any other value prints Unknown.
        if (c0_2.a(i, 0)) {
            str = "None";
        } else if (c0_2.a(i, 1)) {
            str = "Low";
        } else if (c0_2.a(i, 2)) {
            str = "Medium";
        } else if (c0_2.a(i, 3)) {
            str = "High";
        }
        sb.append((Object) str);
        sb.append(')');
        return sb.toString();
    }
}
