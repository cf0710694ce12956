/*
 * Draws a circular loading indicator. It is a coloured ring edged by thin white guide circles,
 * with a white round-capped arc on top. setValue takes the arc's start angle from a ValueAnimator
 * and redraws. All geometry uses the view's width for both axes, so the height is ignored. Stroke
 * widths are converted from dp using the display density.
 */
package com.brinorio.animalsound.ultis.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View

class LoadingProgressBar(context: Context, attributeSet: AttributeSet?): View(context, attributeSet, 0) {


    val ringPaint: Paint
    val guidePaint: Paint
    var startAngle = 0
    var sweepAngle = 40f
    /**
     * The ring paint copies this value once in init, so changing strokeWidth later moves the
     * circles and the arc but does not change the ring's thickness.
     */
    var strokeWidth : Float = dpToPx(6f)
    init {
        val ringColor = Color.parseColor("#00AEEF")
        ringPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        ringPaint.style = Paint.Style.STROKE
        ringPaint.color = ringColor
        ringPaint.strokeWidth = strokeWidth


        guidePaint = Paint( Paint.ANTI_ALIAS_FLAG)
        guidePaint.style = Paint.Style.STROKE
        guidePaint.color = Color.WHITE
        guidePaint.strokeWidth = 1f

    }

    val arcPaint : Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        // set Stroke Width
        strokeWidth = dpToPx(4.5f)

        // set Stroke Color
        color = Color.WHITE

        strokeCap = Paint.Cap.ROUND
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val mid = (width/2).toFloat()
        // For example, with width 200 px and strokeWidth 12, mid is 100 and radius is 88. The ring
        // then spans 82 to 94, and the two guide circles at 82 and 94 trace its inner and outer
        // edges.
        val radius =  mid - strokeWidth
        canvas?.drawCircle(mid, mid, radius, ringPaint)
        canvas?.drawCircle(mid, mid, radius - strokeWidth / 2, guidePaint)
        canvas?.drawCircle(mid, mid, mid - strokeWidth / 2, guidePaint)
        val oval = RectF()
        // The oval is inset by strokeWidth on every side, so the arc radius matches the ring's
        // centre line. In the 200 px example the oval runs from 12 to 188, which gives a radius of
        // 88.
        oval.left = 0f + strokeWidth

        // set top of oval
        oval.top = 0f + strokeWidth

        oval.right = width.toFloat() - strokeWidth

        // set bottom of oval
        oval.bottom = width.toFloat() -  strokeWidth

        canvas?.drawArc(oval, startAngle.toFloat(), sweepAngle, false, arcPaint)

    }

    fun dpToPx(dp: Float): Float {
        // The scale is densityDpi divided by 160, so at 480 dpi a 6 dp stroke becomes 18 px.
        return dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }
    var animator: ValueAnimator? = null
    fun setValue(animation: ValueAnimator) {
        // The animator must produce Int values, for example one from ValueAnimator.ofInt. A float
        // animator makes this cast throw ClassCastException.
        startAngle = animation.animatedValue as Int
        invalidate()
    }
}
