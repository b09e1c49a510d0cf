/*
 * Draws a card listing hourly forecast entries from top to bottom, below a title and a divider.
 * The public card builds the frame and hands the list and callback to a list composable. That
 * composable creates one row per entry and passes each entry's position as the row's index. Each
 * row shows the time on the left, an icon and an optional precipitation chance in the middle, and
 * a temperature on the right. Tapping a row reports its index through onHourClick. Each row
 * filters out quick repeat taps on its own.
 */
package com.fenteno.carrotweather.hourly.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.Center
import androidx.compose.ui.Alignment.Companion.CenterEnd
import androidx.compose.ui.Alignment.Companion.CenterStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenteno.carrotweather.hourly.R
import com.fenteno.carrotweather.hourly.ui.HourColumnData
import com.fenteno.carrotweather.ui.CarrotColor
import com.fenteno.carrotweather.ui.components.TemperatureText
import kotlinx.collections.immutable.ImmutableList

/**
 * The default colors and title are read from the theme and resources at composition time, so
 * callers only pass them to override. The children stack in this order: title, divider, list,
 * bottom spacer.
 */
@Composable
fun VerticalHourlyCard(
    onHourClick: (Int) -> Unit,
    hourData: ImmutableList<HourColumnData>,
    modifier: Modifier = Modifier,
    colors: CardColors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    cardTitle: String = stringResource(R.string.hourly_forecast_card_title)
) {
    Card(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        colors = colors
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp, bottom = 10.dp)
                .padding(horizontal = 16.dp),
            text = cardTitle,
            style = TextStyle(
                color = MaterialTheme.colorScheme.onSecondary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            ),
            textAlign = TextAlign.Start
        )
        Divider(
            modifier = Modifier.padding(horizontal = 16.dp),
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.onTertiary,
        )
        Spacer(Modifier.height(5.dp))
        HourRow(
            hourData,
            onHourClick,
            modifier = Modifier.padding(horizontal = 6.dp),
        )
        Spacer(modifier = Modifier.height(5.dp))
    }
}

/**
 * The index given to each row is its position in hourData, so onHourClick receives a list
 * position, not a key. Reordering the list changes which index a given hour reports.
 */
@Composable
private fun HourRow(
    hourData: ImmutableList<HourColumnData>,
    onHourClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        hourData.forEachIndexed { index, hourColumnData ->
            HourRow(index, hourColumnData, onHourClick)
        }
    }
}

/**
 * Lays out one entry in a Box, pinning each part with align: time at the start, icon column in the
 * center, temperature at the end. Long text on either side can overlap the center column.
 */
@Composable
private fun HourRow(
    index: Int,
    data: HourColumnData,
    onHourClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .composed {
                // Because this is remembered inside composed, each row keeps its own timestamp, so
                // a tap on a different row is never blocked by this check. The value starts at 0,
                // so the first tap always passes. Rejected taps leave the timestamp alone: taps at
                // 1000 and 1200 ms give 1200 - 1000 = 200, so the second is dropped, but a tap at
                // 1350 is accepted because 350 is not below 300.
                var lastClickTime by remember { mutableLongStateOf(0L) }
                clickable {
                    // Ignore clicks that come within 300 ms of the last accepted one
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastClickTime < 300L) return@clickable
                    lastClickTime = currentTime
                    onHourClick(index)
                }
            }
            .padding(14.dp)
            .fillMaxWidth()
    ) {
        // Two spans share a color but differ in size: 17 sp for timeString and 15 sp for
        // timeSuffixString, which is appended straight after it with no separator.
        Text(
            modifier = Modifier.align(CenterStart),
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colorScheme.onSecondary,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Normal
                    )
                ) {
                    append(data.timeString)
                }
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colorScheme.onSecondary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal
                    )
                ) {
                    append(data.timeSuffixString)
                }
            },
            textAlign = TextAlign.Center
        )
        Column(
            modifier = Modifier.align(Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = data.icon),
                contentDescription = data.contentDescription,
                modifier = Modifier.size(26.dp)
            )
            // The comparison is strict, so a chance of 30 hides the label and 31 shows it.
            if (data.precipChance > 30) {
                Text(
                    "${data.precipChance}%",
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = CarrotColor.BLUE,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }
        // The temperature is placed into a string resource as a format argument. Separately,
        // alignment = CenterStart is passed to TemperatureText.
        TemperatureText(
            text = stringResource(R.string.hourly_forecast_temp, data.displayTemperature),
            modifier = Modifier.align(CenterEnd),
            alignment = CenterStart,
        )
    }
}
