/*
 * Draws a filled circle and animates its scale. animateBootUp snaps the view to zero scale and
 * grows it to full size over 1.5s, then starts animatePulse. animatePulse loops the scale between
 * 1.0 and 0.88 without end. onPause and onResume act only on that pulse animator, and onMeasure
 * squares the view to its smaller side, which onDraw uses as size.
 */
package com.fenteno.carrotweather

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class PulseView : View {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Gives only end values of 0.88, so the animator starts from the scale the view has when pulse
     * starts; after the boot-up expand that is 1.0.
     */
    private var pulse : ObjectAnimator

    init {
        pulse = ObjectAnimator.ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofFloat("scaleX", 0.88f),
                PropertyValuesHolder.ofFloat("scaleY", 0.88f)
        )
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var size = 320
    private var pulseColor = Color.parseColor("#00AEED")

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        pivotX = width / 2f
        pivotY = height / 2f
        paint.color = pulseColor
        paint.style = Paint.Style.FILL
        // Dividing by 2.1 instead of 2 leaves a small margin: with size 320 the radius is about
        // 152.4, so the circle stops 7.6px short of each edge.
        canvas.drawCircle(size.toFloat()/ 2, size.toFloat() / 2, size.toFloat() / 2.1f, paint)
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse. postInvalidate
     * lets this be called from a thread other than the UI thread.
     */
    fun changeColor(color: String) {
        pulseColor = Color.parseColor(color)
        postInvalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        size = Math.min(measuredWidth, measuredHeight)
        setMeasuredDimension(size, size)
    }

    fun animateBootUp() {
        // Animate from 0% to 100%, and then pulse
        val shrink = ObjectAnimator.ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofFloat("scaleX", 0.0f),
                PropertyValuesHolder.ofFloat("scaleY", 0.0f)
        )
        // A zero duration applies the zero scale at once, so expand below always grows from
        // nothing.
        shrink.duration = 0
        shrink.start()
        val expand = ObjectAnimator.ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f)
        )
        expand.duration = 1500
        expand.start()
        // The listener is attached while expand is already running its 1.5s, so it is in place
        // before the end callback fires and starts the pulse.
        expand.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                animatePulse()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })

    }

    fun animatePulse() {
        // Animate button pulse
        pulse.duration = 1500
        // With INFINITE repeats in REVERSE mode, each 1.5s cycle alternates direction: 1.0 to
        // 0.88, then back to 1.0.
        pulse.repeatCount = ObjectAnimator.INFINITE
        pulse.repeatMode = ObjectAnimator.REVERSE

        pulse.start()
    }

    fun onPause() {
        // Pausing leaves the boot-up expand animator untouched, so only the pulse is held.
        pulse.pause()
    }

    fun onResume() {
        pulse.resume()
    }
}
