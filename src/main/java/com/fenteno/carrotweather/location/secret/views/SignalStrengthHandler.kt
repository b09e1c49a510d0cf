/*
 * Publishes a signal strength reading into shared UI state: the text, the image resource id, and a
 * flag that makes the display visible.
 */
package com.fenteno.carrotweather.location.secret.views

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class SignalStrengthHandler(
    private val signalStrengthString: MutableState<String>,
    private val signalStrengthImage: MutableIntState,
    private val showSignalStrength: MutableState<Boolean>
) : (String, Int) -> Unit {
    override fun invoke(string: String, image: Int) {
        signalStrengthString.value = string
        signalStrengthImage.intValue = image
        showSignalStrength.value = true
    }
}
