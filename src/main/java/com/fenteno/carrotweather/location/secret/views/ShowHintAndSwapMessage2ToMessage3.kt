/*
 * Invokes the hint-container callback, hides message 2, then suspends half a second before showing
 * message 3; cancellation during the wait skips the show.
 */
package com.fenteno.carrotweather.location.secret.views

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun showHintAndSwapMessage2ToMessage3(
    setShowHintContainer: () -> Unit,
    setShowMessage2: MutableState<Boolean>,
    setShowMessage3: MutableState<Boolean>,
) {
    setShowHintContainer()
    setShowMessage2.value = false
    delay(500)
    setShowMessage3.value = true
}
