/*
 * Stores each message it receives in the shared alert state that the UI reads.
 */
package com.fenteno.carrotweather.location.secret.views

import androidx.compose.runtime.MutableState

class AlertMessageHandler(
    private val alertMessage: MutableState<String>
) : (String) -> Unit {
    override fun invoke(message: String) {
        alertMessage.value = message
    }
}
