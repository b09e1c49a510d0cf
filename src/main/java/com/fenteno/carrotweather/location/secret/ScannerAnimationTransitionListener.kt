/*
 * Reacts only to the end of the radar transition. It finishes the scan on the owning
 * SecretLocationsActivity, clears its isAnimating and shouldKill flags, logs, and then cancels the
 * scanner animation. Start, cancel, pause and resume do nothing.
 */
package com.fenteno.carrotweather.location.secret

import android.transition.Transition

class ScannerAnimationTransitionListener(
    private val activity: SecretLocationsActivity,
): Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) {

    }

    override fun onTransitionEnd(transition: Transition) {
        activity.apply {
            completeScan()
            isAnimating = false
            shouldKill = false
            logger.e("Radar animation complete")

            cancelScannerAnimation()
        }
    }

    override fun onTransitionCancel(transition: Transition) {

    }

    override fun onTransitionPause(transition: Transition) {

    }

    override fun onTransitionResume(transition: Transition) {

    }
}
