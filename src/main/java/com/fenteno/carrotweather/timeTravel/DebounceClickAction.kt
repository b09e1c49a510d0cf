package com.fenteno.carrotweather.timeTravel

import androidx.compose.runtime.MutableLongState

/*
 * DebounceClickAction class to prevent multiple clicks in a short period of time.
 */

class DebounceClickAction(
    private val debounceInterval: Long,
    private val lastClickTime: MutableLongState,
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Clicks within debounceInterval ms of the last accepted one are dropped without resetting
        // the window.
        if (currentTime - lastClickTime.longValue < debounceInterval) {
            return
        }
        lastClickTime.longValue = currentTime
        onClick()
    }
}
