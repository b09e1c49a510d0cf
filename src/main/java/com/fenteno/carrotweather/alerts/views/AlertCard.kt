/*
 * Draws a tappable red card summarising the alerts in a DomainModel that have not yet expired, and
 * draws nothing when none remain. One live alert is headed by its own title with " Warning" added.
 * Several are headed by a generic title with a faded line counting the rest. Tapping anywhere on
 * the card calls openAlerts.
 */
package com.fenteno.carrotweather.alerts.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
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

import com.fenteno.carrotweather.core.util.capitalizeWords
import com.fenteno.carrotweather.models.domain.DomainModel
import com.fenteno.carrotweather.ui.CarrotColor

import java.time.LocalDateTime

@Composable
fun AlertCard(domainModel: DomainModel, modifier: Modifier = Modifier, openAlerts: () -> Unit) {
    // Expiry is checked against the device clock each time this runs, and isAfter is strict, so an
    // alert that expires at this exact instant is already left out.
    val alerts = domainModel.alerts.filter { it.expires.isAfter(LocalDateTime.now()) }
    // Returning early emits nothing at all, so the caller's modifier, including any padding, is
    // never applied when no alert is live.
    if (alerts.isEmpty()) return
    Card(
        onClick = { openAlerts() },
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        colors = CardDefaults.cardColors(
            containerColor = CarrotColor.ALERT_RED,
        )
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With three live alerts the title is "Weather Alert" and the subtitle is "+2 more
            // alerts". With one alert the title is its title passed through capitalizeWords,
            // followed by " Warning", and the subtitle is empty.
            val title = if (alerts.size > 1) {
                "Weather Alert"
            } else {
                alerts.first().title.capitalizeWords() + " Warning"
            }
            val subTitle = if (alerts.size > 1) {
                "+${alerts.size - 1} more alerts"
            } else {
                ""
            }
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth(),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            // The subtitle is blank only in the single-alert case, so the second line of text
            // appears only when there are at least two alerts.
            if (subTitle.isNotBlank()) {
                Text(
                    text = subTitle,
                    Modifier
                        .fillMaxWidth()
                        .alpha(0.5f),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal
                    )
                )
            }
        }
    }
}
