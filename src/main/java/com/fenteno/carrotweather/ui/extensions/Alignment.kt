/*
 * Animates a change of alignment by running one float animation per bias axis and exposing a
 * derived state that rebuilds a BiasAlignment from their current values.
 */
package com.fenteno.carrotweather.ui.extensions

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment

@Composable
fun animateAlignmentAsState(
    targetAlignment: Alignment,
    durationMillis: Int = 500,
    spec: AnimationSpec<Float> = tween(durationMillis = durationMillis)
): State<Alignment> {
    // The cast throws unless the target is a BiasAlignment, so other Alignment implementations
    // fail here.
    val horizontal = animateFloatAsState((targetAlignment as BiasAlignment).horizontalBias, spec, label = "horizontal")
    val vertical = animateFloatAsState(targetAlignment.verticalBias, spec, label = "vertical")
    // No keys are needed because the derived state reads both animated State objects and updates
    // whenever either changes.
    return remember {
        derivedStateOf { BiasAlignment(horizontal.value, vertical.value) }
    }
}
