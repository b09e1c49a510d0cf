/*
 * Supplies the size animation for an animated content change driven by a Boolean state, choosing
 * the spec from that state's target value.
 */
package com.fenteno.carrotweather.location.secret.views

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.keyframes
import androidx.compose.ui.unit.IntSize

class AnimatedSizeSpec(
    private val scope: AnimatedContentTransitionScope<Boolean>
) : (IntSize, IntSize) -> FiniteAnimationSpec<IntSize> {
    override fun invoke(initialSize: IntSize, targetSize: IntSize): FiniteAnimationSpec<IntSize> {
        return if (scope.targetState) {
            // Size moves from initial to target within the first 150 ms, then holds at target for
            // the rest of the 300 ms animation.
            keyframes {
                durationMillis = 300
                IntSize(targetSize.width, targetSize.height) at 150
            }
        } else {
            keyframes {
                durationMillis = 300
                IntSize(targetSize.width, targetSize.height) at 150
            }
        }
    }
}
