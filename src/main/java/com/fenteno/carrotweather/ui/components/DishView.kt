/*
 * Draws a filled disc with a stroked ring inside it, in a view kept square. onMeasure shrinks the
 * view to a square and stores its side in size, and onDraw reads that side to place both circles.
 * One shared Paint is recolored and restyled before each circle, so each drawing step must set its
 * own color and style first.
 */
package com.fenteno.carrotweather.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class DishView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var dishColor = Color.BLACK
    private var ringColor = Color.WHITE
    private var ringWidth = 16f
    /**
     * Side of the square in pixels. 320 holds only until the first onMeasure replaces it.
     */
    private var size = 320

    private fun drawOcularSensor(canvas: Canvas) {
        // dish body
        paint.color = this.dishColor
        paint.style = Paint.Style.FILL
        canvas.drawCircle(
            this.size / 2f,
            this.size / 2f,
            this.size / 2f,
            paint
        )

        // ring
        paint.color = this.ringColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = this.ringWidth
        // With size 320 and ringWidth 16, the ring radius is 160 − 28.8 = 131.2. The stroke
        // straddles that radius and covers 123.2 to 139.2, inside the disc edge at 160.
        canvas.drawCircle(
            this.size / 2f,
            this.size / 2f,
            this.size / 2f - this.ringWidth * 1.8f,
            paint
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Places the pivot at the view centre, so rotation or scale set on this view turns around
        // the disc.
        pivotX = width / 2f
        pivotY = height / 2f
        drawOcularSensor(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Takes the smaller side, so a 400×320 measurement becomes 320×320.
        val dimension: Int = Math.min(measuredWidth, measuredHeight)
        size = dimension
        setMeasuredDimension(dimension, dimension)
    }
}
