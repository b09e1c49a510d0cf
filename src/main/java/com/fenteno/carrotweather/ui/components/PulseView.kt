/*
 * Draws a filled circle in a square view and animates the view's scale to make it pulse.
 * animateBootUp snaps the scale to zero, grows it to full size over 1500 ms, and then hands over
 * to animatePulse. animatePulse swings the scale between its current value and 0.95 forever. The
 * host calls onPause and onResume to pause and resume that loop, and changeColor redraws the
 * circle in a new colour.
 */
package com.fenteno.carrotweather.ui.components

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * A pulse view animator, to mimic a heartbeat of sorts.
 */
class PulseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var pulseColor = Color.parseColor("#007AFF")

    private var size = 320

    /**
     * There is only one target value, so each run starts from the current scale; after boot-up
     * that is 1, giving a swing from 1 to 0.95 and back.
     */
    private var pulse = ObjectAnimator.ofPropertyValuesHolder(
        this,
        PropertyValuesHolder.ofFloat("scaleX", 0.95f),
        PropertyValuesHolder.ofFloat("scaleY", 0.95f)
    )

    /**
     * Scales this view up from nothing, then starts the pulse.
     */
    fun animateBootUp() {

        // The zero duration snaps the scale to 0 at once, so the grow animator below starts from
        // nothing.
        ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat("scaleX", 0.0f),
            PropertyValuesHolder.ofFloat("scaleY", 0.0f)
        ).apply {
            duration = 0
            start()
        }

        ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat("scaleX", 1f),
            PropertyValuesHolder.ofFloat("scaleY", 1f)
        ).apply {
            duration = 1500
            start()
            // The listener is attached before the 1500 ms grow ends, so onAnimationEnd still fires
            // and starts the endless pulse.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) { animatePulse() }
                override fun onAnimationCancel(animation: Animator) {}
            })
        }
    }

    /**
     * Animates this view indefinitely.
     */
    fun animatePulse() {
        pulse.duration = 1500
        pulse.repeatCount = ObjectAnimator.INFINITE
        // With REVERSE, each cycle plays forward and then backward, taking 1500 ms in each
        // direction.
        pulse.repeatMode = ObjectAnimator.REVERSE
        pulse.start()
    }

    /**
     * Changes the color of the pulse view.
     */
    fun changeColor(color: Int) {
        pulseColor = color
        // postInvalidate queues a redraw, and it can be called from a thread other than the UI
        // thread.
        postInvalidate()
    }

    /**
     * Changes the color of the pulse view.
     */
    fun changeColor(color: String) {
        // Color.parseColor throws IllegalArgumentException if the string is not a colour it
        // recognises.
        pulseColor = Color.parseColor(color)
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Scaling around the centre makes the circle shrink and grow in place, because onMeasure
        // keeps width and height equal to size.
        pivotX = width.toFloat() / 2
        pivotY = height.toFloat() / 2
        paint.color = pulseColor
        paint.style = Paint.Style.FILL
        // With size 320, the circle is centred at (160, 160) with radius about 152.4, which leaves
        // a small margin inside the square.
        canvas.drawCircle(size.toFloat() / 2, size.toFloat() / 2, size.toFloat() / 2.1f, paint)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Using the smaller side makes the view square; for example, 400×320 becomes 320×320.
        size = min(measuredWidth, measuredHeight)
        setMeasuredDimension(size, size)
    }

    fun onPause() {
        // This has no effect until animatePulse has started the animator.
        pulse.pause()
    }

    fun onResume() {
        pulse.resume()
    }
}
