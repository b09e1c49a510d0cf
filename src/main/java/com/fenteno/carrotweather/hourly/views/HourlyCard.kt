/*
 * Renders a card with a title, a divider and a horizontally scrolling row of hourly forecast
 * columns. HourlyCard draws the header and passes the hour list and click callback to
 * HourlyForecastRow. That row makes one HourColumn per item and gives each column its list
 * position as its index. Each column shows the time and its suffix, the weather icon, an optional
 * precipitation percentage and the temperature. A tap on a column is debounced and then reported
 * by calling onHourClick with that index.
 */
package com.fenteno.carrotweather.hourly.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenteno.carrotweather.hourly.R
import com.fenteno.carrotweather.hourly.ui.HourColumnData
import com.fenteno.carrotweather.ui.CarrotColor
import com.fenteno.carrotweather.ui.components.TemperatureText

import kotlinx.collections.immutable.ImmutableList

/**
 * Minimum gap in milliseconds between two accepted taps on the same hour column, compared against
 * differences of System.currentTimeMillis.
 */
private const val DEBOUNCE_TIME = 300

@Composable
fun HourlyCard(
    hourData: ImmutableList<HourColumnData>,
    modifier: Modifier = Modifier,
    onHourClick: (Int) -> Unit,
) {
    Card(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        colors =
        CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface,
        ),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp, bottom = 10.dp)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The title may wrap to two lines and is cut with an ellipsis after that.
            Text(
                text = stringResource(R.string.hourly_forecast_card_title),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onSecondary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                )
            )
        }
        Divider(
            modifier = Modifier.padding(horizontal = 16.dp),
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.onTertiary,
        )

        // No modifier is passed, so the row uses its default and fills the card's width.
        HourlyForecastRow(hourData, onHourClick = onHourClick)
    }
}

@Composable
fun HourlyForecastRow(
    hourData: ImmutableList<HourColumnData>,
    modifier: Modifier = Modifier,
    onHourClick: (Int) -> Unit,
) {
    // horizontalScroll lets the columns run past the card's width, and the remembered scroll state
    // keeps the scroll position across recompositions.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .horizontalScroll(rememberScrollState())
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The index is the item's position in hourData, and it is the value onHourClick receives,
        // so callers must map it back to the same list.
        hourData.forEachIndexed { index, hourColumnData ->
            HourColumn(
                index = index,
                data = hourColumnData,
                modifier = Modifier.fillMaxHeight(),
                onHourClick = onHourClick
            )
        }
    }
}

@Composable
private fun HourColumn(
    index: Int,
    data: HourColumnData,
    modifier: Modifier = Modifier,
    onHourClick: (Int) -> Unit,
) {
    Column(
        modifier = modifier
            .composed {
                // Debounce click: ignore if clicked within DEBOUNCE_TIME
                val lastClickTime = remember { mutableLongStateOf(0L) }

                this.clickable {
                    val now = System.currentTimeMillis()
                    // Example: a tap at 1000 ms is accepted and stored. A tap at 1200 gives 200 <
                    // 300, so it is ignored and the stored time stays 1000. A tap at 1350 gives
                    // 350, so it is accepted. Ignored taps never extend the window.
                    if ((now - lastClickTime.longValue) < DEBOUNCE_TIME) return@clickable
                    lastClickTime.longValue = now
                    onHourClick(index)
                }
            }
            .padding(horizontal = 13.dp, vertical = 8.dp)
            .fillMaxHeight(),
    ) {
        // The time and its suffix share one Text, at 15sp and 12sp. No separator is appended
        // between them, so any spacing must come from the strings themselves.
        Text(
            text = buildAnnotatedString {
                withStyle(style = SpanStyle(
                    color = MaterialTheme.colorScheme.onSecondary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal
                )) {
                    append(data.timeString)
                }
                withStyle(style = SpanStyle(
                    color = MaterialTheme.colorScheme.onSecondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal
                )) {
                    append(data.timeSuffixString)
                }
            },
            modifier = Modifier
                .align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(15.dp))
        // The minimum height keeps the icon area at least 35dp tall, which leaves room under the
        // 24dp icon for the percentage text.
        Box(modifier = Modifier
            .defaultMinSize(minHeight = 35.dp)
            .align(Alignment.CenterHorizontally),)
        {
            // The test is strictly greater than 30. At 30 the icon is centred and no percentage is
            // shown. At 31 the icon moves to the top and the percentage appears. The chosen
            // alignment also serves as the flag for showing the text below.
            val alignment = if (data.precipChance > 30) Alignment.TopCenter else Alignment.Center
            Image(
                painter = painterResource(data.icon),
                contentDescription = data.contentDescription,
                modifier = Modifier
                    .height(24.dp)
                    .width(24.dp)
                    .align(alignment),
                contentScale = ContentScale.Inside,
                )
            // This reuses the alignment choice from above, so the percentage text appears exactly
            // when the icon has been moved to the top.
            if (alignment == Alignment.TopCenter) {
                Text(
                    text = "${data.precipChance}%",
                    modifier = Modifier
                        .align(Alignment.BottomCenter),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = CarrotColor.BLUE,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                    )
                )
            }
        }
        Spacer(modifier = Modifier.height(15.dp))
        // The temperature goes through a string resource, with displayTemperature as the format
        // argument.
        TemperatureText(
            stringResource(R.string.hourly_forecast_temp, data.displayTemperature),
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
    }
}
