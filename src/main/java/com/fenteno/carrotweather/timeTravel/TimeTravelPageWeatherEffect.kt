/*
 * Renders the WeatherEffect for domainModel's current conditions across the full width.
 */
package com.fenteno.carrotweather.timeTravel

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenteno.carrotweather.models.domain.DomainModel
import com.fenteno.carrotweather.ui.components.WeatherEffect

internal class TimeTravelPageWeatherEffect(
    private val domainModel: DomainModel
) {
    @Composable
    operator fun invoke() {
        // heightIn limits the height rather than fixing it, so the effect can size itself anywhere
        // from 30 to 100 dp.
        WeatherEffect(
            domainModel.currently,
            false,
            modifier = Modifier
                .heightIn(min = 30.dp, max = 100.dp)
                .fillMaxWidth()
        )
    }
}
