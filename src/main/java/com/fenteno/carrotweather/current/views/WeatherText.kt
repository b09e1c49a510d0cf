/*
 * Shows the current temperature as a large 46sp figure, with a smaller, dimmed "Feels" apparent
 * temperature stacked beneath it in a top-start Column. Both values go through toInt(), so
 * fractional readings are cut to whole degrees (21.8 shows as 21°).
 */
package com.fenteno.carrotweather.current.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenteno.carrotweather.models.domain.WeatherConditions

@Composable
fun WeatherText(currentForecast: WeatherConditions, modifier: Modifier = Modifier) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = modifier) {
        Text(
            text = "${currentForecast.temperature.toInt()}°",
            style = TextStyle(
                color = Color.White,
                fontSize = 46.sp,
                fontWeight = FontWeight(400),
                letterSpacing = 0.sp,
                lineHeight = 0.sp
            )
        )
        // This Text builds its own Modifier, so the caller's modifier only reaches the Column;
        // alpha 0.7 dims the line, and the -2dp offset moves it up toward the temperature without
        // changing the space the Column reserves for it.
        Text(
            text = "Feels ${currentForecast.apparentTemperature.toInt()}°",
            modifier = Modifier.alpha(0.7f).offset(y = (-2).dp),
            color = Color.White,
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight(500),
                letterSpacing = 0.sp,
                lineHeight = 0.sp
            )
        )
    }
}
