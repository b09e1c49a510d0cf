/*
 * Hides message 3, suspends one second, then invokes the tap-hint callback, which cancellation
 * during the wait skips.
 */
package com.fenteno.carrotweather.location.secret.views

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun showTapHintAfterMessage3(
    setShowMessage3: MutableState<Boolean>,
    setShowTapHint: () -> Unit,
) {
    setShowMessage3.value = false
    delay(1000)
    setShowTapHint()
}
