/*
 * Keeps the alert screen's Compose state: a membership flag seeded from preferences and then kept
 * current by a collector started in init, an ad drawable, and the alerts of the last saved
 * forecast.
 */
package com.fenteno.carrotweather.alerts

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenteno.carrotweather.ads.AdHelper
import com.fenteno.carrotweather.models.domain.Alert
import com.fenteno.carrotweather.pref.CarrotPreferences
import javax.inject.Inject
import kotlinx.coroutines.launch

class AlertViewModel @Inject constructor(
    private val carrotPreferences: CarrotPreferences,
    private val adHelper: AdHelper,
) : ViewModel() {

    var isMember by mutableStateOf(carrotPreferences.membership.isMember)

    /**
     * Calls refreshAd on every read, so each access may return a different drawable.
     */
    val adDrawable: Int
        get() = adHelper.refreshAd()

    init {
        // With this pattern, whenever membership is modified on the outside, our composable state will change.
        viewModelScope.launch {
            carrotPreferences.observeMembership().collect {
                isMember = it.isMember
            }
        }
    }

    /**
     * Throws NullPointerException when no forecast has been saved yet.
     */
    fun getAlerts(): List<Alert> = carrotPreferences.retrieveLastForecast()!!.alerts
}
