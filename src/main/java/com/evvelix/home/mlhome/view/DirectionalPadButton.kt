/*
 * Draws one filled shape in the brand colour: a curved wedge over the bottom-centre of the view,
 * spanning the rays at 45° and 135°. The path is rebuilt on every onDraw from the current width,
 * height and two dimension resources, so it follows size changes.
 */
package com.evvelix.home.mlhome.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.evvelix.home.mlhome.R

class DirectionalPadButton : View {

    /**
     * Passed as the exact flag to computeBounds.
     */
    val EXACT = true

    constructor(context: Context?) : super(context)
    /**
     * XML inflation calls this constructor, which sets up the paint that onDraw needs.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint!!.color = ContextCompat.getColor(getContext(), R.color.colorBranded)
        paint!!.style = Paint.Style.FILL
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun getPath(): Path {
        // The outer and inner radii are read in pixels, and each point below scales them down by a
        // factor.
        val outerRadius: Float = resources.getDimensionPixelSize(R.dimen._20sdp).toFloat()
        val innerRadius: Float = resources.getDimensionPixelSize(R.dimen._8sdp).toFloat()

        // cx is the horizontal centre (width / 2.0) and cy is the bottom edge, so every point sits
        // around the bottom-centre.
        val cx: Float = width / DirectionalPadButton.DIRECTIONAL_BUTTON_PADDING_FACTOR
        val cy: Float = height.toFloat()

        val mPath = Path()
        val p1 = DirectionalPadButton.polarPoint(DirectionalPadButton.START_A, outerRadius / DirectionalPadButton.DIRECTIONAL_BUTTON_FACTOR, cx, cy)
        // Mirrors y about cy, giving cy - r·sin, because screen y grows downward. For example, at
        // 45° with R = 60px, r is about 46.15, so p1 lands at about (cx + 32.6, cy - 32.6).
        var y1: Float = cy - (p1.y - cy)

        mPath.moveTo(p1.x, y1)
        val p2 = DirectionalPadButton.polarPoint(DirectionalPadButton.START_B, innerRadius / DirectionalPadButton.DIRECTIONAL_BUTTON_FACTOR, cx, cy)
        var y2: Float = cy- (p2.y - cy)

        mPath.lineTo(
            p2.x,
            y2)
        // This control point lies straight above the centre at 90°, so the inner edge bows upward
        // between the 45° and 135° points.
        val p3 = DirectionalPadButton.polarPoint(DirectionalPadButton.CONTROL_A, innerRadius / DirectionalPadButton.DIRECTIONAL_BUTTON_CURVE_FACTOR, cx, cy)
        y1 = cy - (p3.y - cy)
        val p4 = DirectionalPadButton.polarPoint(DirectionalPadButton.START_C, innerRadius / DirectionalPadButton.DIRECTIONAL_BUTTON_FACTOR, cx, cy)
        y2 = cy- (p4.y - cy)
        mPath.quadTo(
            p3.x,
            y1,
            p4.x,
            y2)

        val p5 = DirectionalPadButton.polarPoint(DirectionalPadButton.START_D, outerRadius / DirectionalPadButton.DIRECTIONAL_BUTTON_FACTOR, cx, cy)
        mPath.lineTo(p5.x, cy - (p5.y - cy))

        // Only p6.x (equal to cx) is used; the control y of 0f is the top edge. p7 equals p1,
        // because END is START_B and the radius is the same, so the outer curve ends where the
        // path began.
        val p6 = DirectionalPadButton.polarPoint(DirectionalPadButton.CONTROL_B, outerRadius, cx, 0f)
        val p7 = DirectionalPadButton.polarPoint(DirectionalPadButton.END, outerRadius / DirectionalPadButton.DIRECTIONAL_BUTTON_FACTOR, cx, cy)
        mPath.quadTo(p6.x, 0f, p7.x, cy - (p7.y - cy))

        mPath.close()

        val refreshedRect = RectF()  // bounds and region of the path
        mPath.computeBounds(refreshedRect, EXACT)

        val focusRegion = Region()
        focusRegion.setPath(mPath, Region(
            refreshedRect.left.toInt(),
            refreshedRect.top.toInt(),
            refreshedRect.right.toInt(),
            refreshedRect.bottom.toInt()
        ))

        return mPath
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val path = getPath()
        canvas.drawPath(path, paint!!)
    }

    companion object {
        /**
         * Converts polar to screen coordinates around (cx, cy). 0° points right and 90° points
         * down, before the callers mirror y.
         */
        private fun polarPoint(degrees: Float, radius: Float, cx: Float, cy: Float): PointF {
            val out = PointF()
            out.x = (Math.cos(Math.toRadians(degrees.toDouble())).toFloat() * radius) + cx
            out.y = (radius * Math.sin(Math.toRadians(degrees.toDouble())).toFloat()) + cy

            return out
        }

        private const val DIRECTIONAL_BUTTON_FACTOR: Float = 1.3f
        private const val DIRECTIONAL_BUTTON_PADDING_FACTOR = 2.0f
        private const val DIRECTIONAL_BUTTON_CURVE_FACTOR = 1.2f
        /**
         * Angles are in degrees. The equal A/B and C/D pairs put the inner and outer corners on
         * the same 45° and 135° rays.
         */
        private const val START_A = 45.0f
        private const val START_B = 45.0f
        private const val START_C = 135.0f
        private const val START_D = 135.0f
        private const val CONTROL_A = 90.0f
        private const val CONTROL_B = 90.0f
        private const val END = START_B
    }

    /**
     * A property initializer runs in every secondary constructor after super, so paint is set in
     * all three constructors.
     */
    private var paint: Paint? = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(getContext(), R.color.colorBranded)
        style = Paint.Style.FILL
    }
}
