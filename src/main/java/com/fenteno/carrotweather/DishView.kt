/*
 * Draws a square dial: a filled disc in dishColor with a stroked ring in ringColor inset from its
 * edge. onMeasure squares the view to its smaller measured side and stores that side in size,
 * which onDraw uses for every centre and radius; until the first measure pass, size stays 320.
 */
package com.fenteno.carrotweather

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class DishView : View {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var size = 320
    private var dishColor = Color.BLACK
    private var ringColor = Color.WHITE
    private var ringWidth = 16f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Centring the pivot makes any scale or rotation applied to this view happen around its
        // middle.
        pivotX = width / 2f
        pivotY = height / 2f
        drawOcularSensor(canvas)
    }

    private fun drawOcularSensor(canvas: Canvas) {
        // Draw background circle
        paint.color = dishColor
        paint.style = Paint.Style.FILL
        canvas.drawCircle(size.toFloat()/ 2, size.toFloat() / 2, size.toFloat() / 2, paint)

        // Draw ring
        paint.color = ringColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = ringWidth
        // The ring's radius is the disc radius minus 1.8 stroke widths, so with size 320 it is 160
        // - 28.8 = 131.2, and the 16px stroke covers radii 123.2 to 139.2, inside the disc.
        canvas.drawCircle(size.toFloat() / 2, size.toFloat()/ 2, size.toFloat() / 2 - ringWidth * 1.8f, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        size = Math.min(measuredWidth, measuredHeight)
        setMeasuredDimension(size, size)
    }
}
