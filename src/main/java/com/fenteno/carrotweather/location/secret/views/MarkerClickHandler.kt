package com.fenteno.carrotweather.location.secret.views

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.model.Marker
import com.fenteno.carrotweather.model.SecretLocation

/**
 * The clicked marker is never inspected. Clicking always selects the mission given at
 * construction.
 */
class MarkerClickHandler(
    private val mission: SecretLocation,
    private val showSecretInfoWindow: MutableState<Boolean>,
    private val selectedSecretLocation: MutableState<SecretLocation?>
) : (Marker) -> Boolean {
    override fun invoke(marker: Marker): Boolean {
        showSecretInfoWindow.value = true
        selectedSecretLocation.value = mission
        // return true causes info window to not appear. We want it to appear!
        return false
    }
}
