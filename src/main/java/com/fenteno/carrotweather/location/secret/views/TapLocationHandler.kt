/*
 * Records where the map was tapped and, after a short pause, starts the scan sound and animation.
 * The tap's screen position is kept in the shared movement states and converted to map coordinates
 * through the camera projection. A single job state means only the latest tap's scan can fire.
 */
package com.fenteno.carrotweather.location.secret.views

import android.graphics.Point
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.fenteno.carrotweather.location.secret.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TapLocationHandler(
    private val cameraPositionState: CameraPositionState,
    private val animationJob: MutableState<Job?>,
    private val scope: CoroutineScope,
    private val mapMovementX: MutableFloatState,
    private val mapMovementY: MutableFloatState,
    private val tapLocation: MutableState<LatLng?>,
    private val playSound: (soundId: Int, stopPrevious: Boolean) -> Unit,
    private val shouldAnimateScan: MutableState<Boolean>
) : (PointerInputChange) -> Unit {
    override fun invoke(change: PointerInputChange) {
        mapMovementX.floatValue = change.position.x
        mapMovementY.floatValue = change.position.y

        // The !! throws if the projection is still null.
        tapLocation.value =
            cameraPositionState.projection?.fromScreenLocation(
                Point(
                    mapMovementX.floatValue.toInt(),
                    mapMovementY.floatValue.toInt()
                )
            )!!
        // Cancelling the previous job first means a tap within 500 ms of another skips the earlier
        // sound and scan flag.
        animationJob.value?.cancel()
        animationJob.value = scope.launch {
            delay(500)
            playSound(R.raw.secret_scan, true)
            shouldAnimateScan.value = true
        }
    }
}
