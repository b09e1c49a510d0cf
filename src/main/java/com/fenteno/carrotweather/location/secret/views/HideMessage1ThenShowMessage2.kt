/*
 * Hides message 1, suspends half a second, then shows message 2; cancellation during the wait
 * skips the show.
 */
package com.fenteno.carrotweather.location.secret.views

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun hideMessage1ThenShowMessage2(
    setShowMessage1: MutableState<Boolean>,
    setShowMessage2: MutableState<Boolean>,
) {
    setShowMessage1.value = false
    delay(500)
    setShowMessage2.value = true
}
