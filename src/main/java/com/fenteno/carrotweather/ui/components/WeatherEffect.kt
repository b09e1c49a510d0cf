/*
 * Passes the forecast's icon and cloud cover, along with the night flag and modifier, to
 * BaseUiHelper.WeatherEffectComposable, which does all of the drawing.
 */
package com.fenteno.carrotweather.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenteno.carrotweather.models.domain.WeatherConditions
import com.fenteno.carrotweather.ui.BaseUiHelper

@Composable
fun WeatherEffect(
    currentForecast: WeatherConditions,
    isNightTime: Boolean,
    modifier: Modifier = Modifier,
) {
    BaseUiHelper.WeatherEffectComposable(
        currentForecast.icon,
        currentForecast.cloudCover,
        isNightTime,
        modifier,
    )
}
