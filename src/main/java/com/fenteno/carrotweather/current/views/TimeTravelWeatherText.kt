/*
 * Shows one forecast's daily high and low on a single white 46sp line, such as "72°↑ 55°↓", inside
 * a top-start Column that takes the caller's modifier.
 */
package com.fenteno.carrotweather.current.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.fenteno.carrotweather.models.domain.WeatherConditions

@Composable
fun TimeTravelWeatherText(currentForecast: WeatherConditions, modifier: Modifier = Modifier) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = modifier) {
        // If the temperatures are fractional, toInt() truncates toward zero instead of rounding,
        // so a high of 71.9 shows as 71° and a low of -3.7 as -3°.
        Text(
            text = "${currentForecast.temperatureHigh.toInt()}°↑ ${currentForecast.temperatureLow.toInt()}°↓",
            style = TextStyle(
                color = Color.White,
                fontSize = 46.sp,
                fontWeight = FontWeight(400),
                letterSpacing = 0.sp,
                lineHeight = 0.sp
            )
        )
    }
}
