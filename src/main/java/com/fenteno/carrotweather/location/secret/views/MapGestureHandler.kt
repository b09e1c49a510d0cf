/*
 * Turns a transform gesture on the map into a direct camera move and zoom, and stops any running
 * scan when the map is dragged. Pan is converted from pixels to degrees using the visible region
 * and the map's measured height and width in shared int states. Zoom is eased by a power curve and
 * clamped. Nothing moves while the camera projection is not yet available.
 */
package com.fenteno.carrotweather.location.secret.views

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.Job
import kotlin.math.abs
import kotlin.math.pow

class MapGestureHandler(
    private val cameraPositionState: CameraPositionState,
    private val stopSound: () -> Unit,
    private val animationJob: MutableState<Job?>,
    private val shouldAnimateScan: MutableState<Boolean>,
    private val showSignalStrength: MutableState<Boolean>,
    private val height: MutableIntState,
    private val width: MutableIntState
) : (Offset, Offset, Float, PointerInputChange, List<PointerInputChange>) -> Unit {
    override fun invoke(
        centroid: Offset,
        pan: Offset,
        zoom: Float,
        change: PointerInputChange,
        changes: List<PointerInputChange>
    ) {
        // on map pan, stop location scan
        if (pan.getDistanceSquared() > 1) {
            // A squared distance above 1 means a drag of more than one pixel; unlike a plain
            // pointer change, this also hides the signal strength display.
            stopAnimations(
                onStop = stopSound,
                animationJob = animationJob,
                scanning = shouldAnimateScan,
                showSignalStrength = showSignalStrength,
                hideSignalStrength = true
            )
        }
        // pan and zoom logic
        if (changes.size > 1) changes.forEach { it.consume() }
        cameraPositionState.projection?.visibleRegion?.latLngBounds?.let {
                latLngBounds ->
            val latRange =
                abs(latLngBounds.northeast.latitude - latLngBounds.southwest.latitude) / height.intValue.toDouble()
            // Degrees per pixel times the pixel pan, doubled: with 10 degrees of visible latitude
            // over 1000 px and a pan.y of 5, latitude changes by 0.1.
            val latitudeChange = pan.y.toDouble() * 2.0 * latRange
            val longRange =
                abs(latLngBounds.northeast.longitude - latLngBounds.southwest.longitude) / width.intValue.toDouble()
            val longitudeChange = pan.x.toDouble() * 2.0 * longRange
            val newLatitude = cameraPositionState.position.target.latitude + latitudeChange
            val newLongitude = cameraPositionState.position.target.longitude - longitudeChange

            val newZoom = if (zoom != 1f) {
                val factor = if (zoom > 1) 1.04f else .955f
                // The exponent is the gesture zoom relative to the current level: zoom 1.1 at
                // level 10 gives 1.04^0.11 ≈ 1.0043, so the new level is about 10.04, kept within
                // 1 to 17.
                val logValue = factor.pow((zoom / cameraPositionState.position.zoom))
                (cameraPositionState.position.zoom * logValue.toFloat()).coerceIn(1f, 17f)
            } else {
                cameraPositionState.position.zoom
            }

            val cameraUpdate =
                CameraUpdateFactory.newLatLngZoom(LatLng(newLatitude, newLongitude), newZoom)

            cameraPositionState.move(cameraUpdate)
        }
    }
}
