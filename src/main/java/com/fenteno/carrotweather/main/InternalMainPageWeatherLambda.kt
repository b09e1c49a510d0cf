/*
 * Draws the weather effect for a domain model's current conditions, with day or night rendering
 * chosen by the model's own night-time check.
 */
package com.fenteno.carrotweather.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenteno.carrotweather.models.domain.DomainModel
import com.fenteno.carrotweather.ui.components.WeatherEffect

internal class InternalMainPageWeatherLambda(
  private val domainModel: DomainModel,
) {
  @Composable
  public fun Content() {
    // Height is clamped between 30 and 100 dp while width fills the parent.
    WeatherEffect(domainModel.currently, domainModel.isNightTime(),
            modifier = Modifier
                    .heightIn(min = 30.dp, max = 100.dp)
                    .fillMaxWidth())
  }
}
