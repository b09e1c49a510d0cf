package com.fenteno.carrotweather.timeTravel

import androidx.compose.runtime.Composable

/*
 * Slot that renders the given weather effect.
 */

private class TimeTravelPageEffectSlot(private val weatherEffect: @Composable () -> Unit) {
    @Composable
    operator fun invoke() {
        // Renders whatever content was passed in; this slot adds no layout.
        weatherEffect()
    }
}
