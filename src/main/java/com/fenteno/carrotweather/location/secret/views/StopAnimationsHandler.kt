package com.fenteno.carrotweather.location.secret.views

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.Job

/**
 * Any pointer change stops the sound, job and scan. hideSignalStrength is left at the default of
 * stopAnimations, so the signal display stays.
 */
class StopAnimationsHandler(
    private val stopSound: () -> Unit,
    private val animationJob: MutableState<Job?>,
    private val shouldAnimateScan: MutableState<Boolean>,
    private val showSignalStrength: MutableState<Boolean>
) : (PointerInputChange) -> Unit {
    override fun invoke(change: PointerInputChange) {
        stopAnimations(
            onStop = stopSound,
            animationJob = animationJob,
            scanning = shouldAnimateScan,
            showSignalStrength = showSignalStrength
        )
    }
}
