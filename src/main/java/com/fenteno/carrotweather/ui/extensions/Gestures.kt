package com.fenteno.carrotweather.ui.extensions

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.math.abs

/**
 * Pan/zoom detection like foundation's detectTransformGestures, on the given [pass], with a
 * callback for the first down and one for the lift of the last pointer. [onGesture] gets the
 * centroid, pan and zoom of each event past the touch slop, plus the main pointer's change and all
 * changes. Nothing is consumed here; callers consume what they handle.
 */
suspend fun PointerInputScope.detectTransformGestures(
    pass: PointerEventPass = PointerEventPass.Main,
    onGestureStart: (PointerInputChange) -> Unit = {},
    onGesture: (centroid: Offset, pan: Offset, zoom: Float, change: PointerInputChange, changes: List<PointerInputChange>) -> Unit,
    onGestureEnd: (PointerInputChange) -> Unit = {},
) {
    awaitEachGesture {
        var zoom = 1f
        var pan = Offset.Zero
        var pastTouchSlop = false
        val touchSlop = viewConfiguration.touchSlop
        val down = awaitFirstDown(requireUnconsumed = false, pass = pass)
        onGestureStart(down)
        var pointer = down
        do {
            val event = awaitPointerEvent(pass)
            pointer = event.changes.firstOrNull { it.id == pointer.id } ?: event.changes.first()
            val zoomChange = event.calculateZoom()
            val panChange = event.calculatePan()
            if (!pastTouchSlop) {
                zoom *= zoomChange
                pan += panChange
                val zoomMotion = abs(1 - zoom) * event.calculateCentroidSize(useCurrent = false)
                pastTouchSlop = zoomMotion > touchSlop || pan.getDistance() > touchSlop
            }
            if (pastTouchSlop && (zoomChange != 1f || panChange != Offset.Zero)) {
                onGesture(event.calculateCentroid(useCurrent = false), panChange, zoomChange, pointer, event.changes)
            }
        } while (event.changes.any { it.pressed })
        onGestureEnd(pointer)
    }
}
