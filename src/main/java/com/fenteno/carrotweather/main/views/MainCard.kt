/*
 * Builds the main weather card from a DomainModel. It finds today's entry in the daily forecast
 * and uses that entry's sunrise and sunset for every day-or-night choice. MainViewModel supplies
 * the scenery image, the card colour, the icon and the summary text. Inside the card, an animated
 * weather effect sits behind the icon and temperature, and the summary and scenery image come
 * after it. MainCard, WeatherIcon and WeatherEffect each get MainViewModel through hiltViewModel
 * by default, so under the same ViewModelStoreOwner they share one instance.
 */
package com.fenteno.carrotweather.main.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenteno.carrotweather.main.MainUiState
import com.fenteno.carrotweather.main.MainViewModel
import com.fenteno.carrotweather.models.domain.DomainModel
import com.fenteno.carrotweather.models.domain.WeatherConditions

/**
 * Entry point for the success state: unwraps the loaded DomainModel and passes the caller's
 * modifier to the main overload.
 */
@Composable
fun MainCard(
    viewState: MainUiState.Success,
    modifier: Modifier = Modifier,
) {
    MainCard(
        domainModel = viewState.data,
        modifier = modifier,
    )
}

@Composable
fun MainCard(
    domainModel: DomainModel,
    modifier: Modifier = Modifier,
    viewModel: MainViewModel = hiltViewModel(),
) {
    // first throws NoSuchElementException when no daily entry has a date equal to currently.date,
    // so the daily data must include the current day. The chosen entry supplies sunriseTime and
    // sunsetTime for the scenery, icon and effect calls below.
    val dailyForecast = domainModel.daily.data.first { forecast ->
        forecast.date == domainModel.currently.date
    }

    // The result is destructured positionally. The first component is the drawable id drawn at the
    // bottom of the card, and the second is the card's container colour.
    val (weatherSceneryId: Int, color: Color) = viewModel.getWeatherScenery(
        icon = domainModel.currently.icon,
        time = domainModel.currently.time,
        sunrise = dailyForecast.sunriseTime,
        sunset = dailyForecast.sunsetTime,
    )

    val colors = CardDefaults.cardColors(containerColor = color)
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        colors = colors,
    ) {
        // Lays out two overlapping children: WeatherEffect fills the width, and the
        // icon-and-temperature Column is centred on top of it.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .align(alignment = CenterHorizontally),
        ) {
            // One value serves as both the effect's minimum height and the top spacer. With 30f,
            // the effect is at least 30.dp tall and the icon row starts 30.dp down, so the row
            // always lies over the effect.
            val verticalPadding = 30f
            // The effect's height is held between 30.dp and 100.dp. Within that range, its exact
            // height depends on what the view model's effect draws.
            WeatherEffect(
                currentForecast = domainModel.currently,
                dailyForecast = dailyForecast,
                modifier = Modifier
                    .heightIn(
                        min = verticalPadding.dp,
                        max = 100.dp,
                    )
                    .fillMaxWidth(),
            )
            Column(
                Modifier.align(Alignment.Center),
            ) {
                // Pushes the icon row below the top band that the effect is guaranteed to cover.
                Spacer(Modifier.size(verticalPadding.dp))
                Row(
                    Modifier.align(CenterHorizontally),
                ) {
                    Column(Modifier.align(CenterVertically)) {
                        WeatherIcon(
                            currentForecast = domainModel.currently,
                            dailyForecast = dailyForecast,
                        )
                    }
                    Spacer(Modifier.width(16.dp))
                    WeatherText(
                        currentForecast = domainModel.currently,
                    )
                }
            }
        }
        // Placed in the Card's column after the box. The text comes from the view model, keyed on
        // the current icon, the temperature and the location's latitude.
        WeatherSummary(
            summary = viewModel.getWeatherDialog(
                icon = domainModel.currently.icon,
                temperature = domainModel.currently.temperature,
                latitude = domainModel.latitude,
            ),
            modifier = Modifier
                .padding(
                    top = 12.dp,
                    bottom = 10.dp,
                )
                .padding(horizontal = 24.dp)
                .align(CenterHorizontally),
        )
        // Draws the scenery drawable picked by getWeatherScenery at full card width. FillHeight
        // scales it to the available height.
        Image(
            painter = painterResource(id = weatherSceneryId),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillHeight,
        )
    }
}

@Composable
fun WeatherText(
    currentForecast: WeatherConditions,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // toInt truncates toward zero, so 21.8 shows as "21°" and -0.6 shows as "0°".
        Text(
            text = "${currentForecast.temperature.toInt()}°",
            style = TextStyle(
                color = Color.White,
                fontSize = 46.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.sp,
                lineHeight = 0.sp,
            ),
        )
        // Dims the feels-like line to 70% opacity and lifts it 2.dp toward the large temperature
        // above.
        Text(
            modifier = Modifier
                .alpha(alpha = 0.7f)
                .offset(y = (-2).dp),
            text = "Feels ${currentForecast.apparentTemperature.toInt()}°",
            color = Color.White,
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.sp,
                lineHeight = 0.sp,
            ),
        )
    }
}

@Composable
fun WeatherSummary(
    summary: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = summary,
        modifier = modifier,
        style = TextStyle(
            color = Color.White,
            fontSize = 17.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
        ),
    )
}

@Composable
fun WeatherIcon(
    currentForecast: WeatherConditions,
    dailyForecast: WeatherConditions,
    modifier: Modifier = Modifier,
    viewModel: MainViewModel = hiltViewModel(),
) {
    // The drawable id depends on the condition icon and on where the current time falls relative
    // to today's sunrise and sunset. It is drawn 80.dp wide and cropped to fit.
    Image(
        painter = painterResource(
            id = viewModel.getWeatherIcon(
                icon = currentForecast.icon,
                time = currentForecast.time,
                sunrise = dailyForecast.sunriseTime,
                sunset = dailyForecast.sunsetTime,
            ),
        ),
        contentDescription = "",
        modifier = modifier.width(80.dp),
        contentScale = ContentScale.Crop,
    )
}

/**
 * Passes the current icon, cloud cover and time, plus today's sunrise and sunset, to the view
 * model's WeatherEffect composable, with the current time used as startTime.
 */
@Composable
private fun WeatherEffect(
    currentForecast: WeatherConditions,
    dailyForecast: WeatherConditions,
    modifier: Modifier = Modifier,
    viewModel: MainViewModel = hiltViewModel(),
) = viewModel.WeatherEffect(
    icon = currentForecast.icon,
    cloudCover = currentForecast.cloudCover,
    modifier = modifier,
    startTime = currentForecast.time,
    sunrise = dailyForecast.sunriseTime,
    sunset = dailyForecast.sunsetTime,
)
