/*
 * Turns a press-and-hold on the map into a scan. Touch-down stores the screen point and its map
 * coordinate on the activity and arms a scan that starts 800 ms later. The delayed start runs only
 * if shouldScan is still true by then. A long drag or a lift cancels the scan and sets shouldKill
 * if an animation is running.
 */
package com.fenteno.carrotweather.location.secret

import android.graphics.Point
import android.os.Handler
import android.view.MotionEvent
import kotlin.math.abs

class SecretLocationsTouchListener(private val activity: SecretLocationsActivity) :
    SecretLocationsFragment.NonConsumingTouchListener {

    override fun onTouch(motionEvent: MotionEvent): Boolean {

        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                // The touch-down point is kept so that later MOVE events can measure drift from
                // it.
                activity.mapMovementX = motionEvent.x
                activity.mapMovementY = motionEvent.y

                activity.apply {
                    // tapLatLng stays null if the map is not yet available, because of the
                    // null-safe calls.
                    tapLatLng = map?.projection?.fromScreenLocation(
                        Point(motionEvent.x.toInt(), motionEvent.y.toInt())
                    )
                    shouldScan = true
                }

                // Start scanning only if the finger is still held down after the delay
                Handler().postDelayed({
                    if (activity.shouldScan) activity.startScannerAnimation()
                }, 800)
            }
            MotionEvent.ACTION_MOVE -> {
                // Dragging too far from the touch-down point cancels the scan
                if (abs(activity.mapMovementX - motionEvent.x) > 50
                    ||
                    abs(activity.mapMovementY - motionEvent.y) > 100
                ) {
                    // For example, down at x=200 and a move to x=260 gives 60 > 50 and cancels,
                    // while a vertical drift of 80 stays under 100 and does not.
                    if (activity.isAnimating) activity.shouldKill = true
                    activity.cancelScannerAnimation()
                }
            }
            MotionEvent.ACTION_UP -> {
                if (activity.isAnimating) activity.shouldKill = true
                activity.cancelScannerAnimation()
            }
        }

        // Returns true for every action, including ones not matched above.
        return true
    }

}
