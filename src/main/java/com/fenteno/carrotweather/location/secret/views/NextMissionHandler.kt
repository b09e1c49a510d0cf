/*
 * Opens the secret info window for the mission given at construction, setting the visibility flag
 * and the selected location together.
 */
package com.fenteno.carrotweather.location.secret.views

import androidx.compose.runtime.MutableState
import com.fenteno.carrotweather.model.SecretLocation

class NextMissionHandler(
    private val nextMission: SecretLocation,
    private val showSecretInfoWindow: MutableState<Boolean>,
    private val selectedSecretLocation: MutableState<SecretLocation?>
) : () -> Unit {
    override fun invoke() {
        showSecretInfoWindow.value = true
        selectedSecretLocation.value = nextMission

    }

}
