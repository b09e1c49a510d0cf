/*
 * Renders a daily forecast card in Jetpack Compose: a titled card that lists one clickable row per
 * day, showing an icon, an optional precipitation chance, and low and high temperatures on either
 * side of a gradient bar. The DailyCard overload that takes a DomainModel asks a Hilt-provided
 * DailyViewModel for the row data and the overall max and min temperatures, then hands them to the
 * stateless overload. That overload draws the title and divider, then the list. The list-level
 * DayRow walks the rows and passes each row's position to the per-row DayRow, which reports that
 * position through onDayClick.
 */
package com.fenteno.carrotweather.daily.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenteno.carrotweather.daily.DailyViewModel
import com.fenteno.carrotweather.daily.R
import com.fenteno.carrotweather.daily.ui.DayRowData
import com.fenteno.carrotweather.models.domain.DomainModel
import com.fenteno.carrotweather.ui.CarrotColor
import com.fenteno.carrotweather.ui.components.TemperatureText
import com.fenteno.carrotweather.ui.components.WeatherGradientBar
import kotlinx.collections.immutable.ImmutableList

/**
 * The three view-model calls all receive the same domainModel during composition. fillMaxWidth is
 * appended to the caller's modifier, so the card spans the available width whatever modifier is
 * passed.
 */
@Composable
@Suppress("ModifierMissing")
fun DailyCard(
    domainModel: DomainModel,
    onDayClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    model: DailyViewModel = hiltViewModel(),
) {
	DailyCard(
		onDayClick = onDayClick,
		dayData = model.getRowData(domainModel),
		maxTemp = model.getMaxTemp(domainModel),
		minTemp = model.getMinTemp(domainModel),
		modifier = modifier.fillMaxWidth(),
	)
}

/**
 * Takes every value through parameters, so it needs no view model. Colors default to the theme
 * surface, and the title defaults to a string resource.
 */
@Composable
fun DailyCard(
	onDayClick: (Int) -> Unit,
	dayData: ImmutableList<DayRowData>,
	maxTemp: Float,
	minTemp: Float,
	modifier: Modifier = Modifier,
	colors: CardColors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
	cardTitle: String = stringResource(R.string.daily_forecast_card_title),
) {
	Card(
		modifier = modifier,
		shape = MaterialTheme.shapes.medium,
		colors = colors,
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
				fontWeight = FontWeight.Bold,
			),
			textAlign = TextAlign.Start,
		)
		Divider(
			modifier = Modifier.padding(horizontal = 16.dp),
			thickness = 1.dp,
			color = MaterialTheme.colorScheme.onTertiary,
		)
		Spacer(modifier = Modifier.height(5.dp))
		DayRow(dayData, maxTemp, minTemp, onDayClick)
		Spacer(modifier = Modifier.height(5.dp))
	}
}

/**
 * maxTemp and minTemp are passed unchanged to WeatherGradientBar, so every row receives the same
 * pair of bounds.
 */
@Composable
private fun DayRow(
	index: Int,
	data: DayRowData,
	maxTemp: Float,
	minTemp: Float,
	onDayClick: (Int) -> Unit,
	modifier: Modifier = Modifier,
) {
	Row(
		modifier = modifier
			.composed {
				// composed gives each row its own remembered lastClickTime. Starting it at 0 means
				// the first tap always passes the check, because currentTimeMillis is far above
				// 300.
				var lastClickTime by remember { mutableLongStateOf(0L) }

				clickable {
					val currentTime = System.currentTimeMillis()
					// A tap less than 300 ms after the last accepted tap is dropped and does not
					// update lastClickTime. For example, after a tap accepted at 10000, a tap at
					// 10200 is ignored and a tap at 10350 is accepted.
					if (currentTime - lastClickTime < 300) { // 300ms debounce time
						return@clickable
					}
					lastClickTime = currentTime
					// index is the row's position in dayData, so the receiver can look the day up
					// in that same list.
					onDayClick(index)
				}
			}
			.padding(18.dp)
			.fillMaxWidth(),
		verticalAlignment = Alignment.CenterVertically,
	) {
		Text(
			modifier = Modifier.defaultMinSize(minWidth = 30.dp),
			text = stringResource(data.dayString),
			style = TextStyle(
				color = MaterialTheme.colorScheme.onSecondary,
				fontSize = 17.sp,
				fontWeight = FontWeight.Normal,
			),
			textAlign = TextAlign.Start,
		)
		// This spacer and the one after the icon column have equal weight, so they split the
		// leftover width evenly and the icon column sits midway between the day label and the
		// temperature group.
		Spacer(modifier = Modifier.weight(1f))
		Column(
			horizontalAlignment = Alignment.CenterHorizontally,
		) {
			Image(
				painter = painterResource(data.icon),
				contentDescription = data.contentDescription,
				modifier = Modifier.size(26.dp),
			)
			// The label appears only when the chance is above 30: a value of 30 shows nothing,
			// while 31 shows "31%".
			if (data.precipChance > 30) {
				Text(
					text = "${data.precipChance}%",
					textAlign = TextAlign.Center,
					style = TextStyle(
						color = CarrotColor.BLUE,
						fontSize = 13.sp,
						fontWeight = FontWeight.Bold,
					),
				)
			}
		}
		Spacer(modifier = Modifier.weight(1f))
		Row(
			modifier = Modifier.align(Alignment.CenterVertically),
			verticalAlignment = Alignment.Top,
		) {
			// The labels format lowTemperature and highTemperature through daily_forecast_temp,
			// while the bar gets lowTemperatureF and highTemperatureF converted to Float.
			TemperatureText(
				text = stringResource(R.string.daily_forecast_temp, data.lowTemperature),
				modifier = Modifier.align(Alignment.CenterVertically),
				alignment = Alignment.CenterEnd,
			)
			Spacer(modifier = Modifier.width(8.dp))
			WeatherGradientBar(
				highTemperature = data.highTemperatureF.toFloat(),
				lowTemperature = data.lowTemperatureF.toFloat(),
				maxTemp = maxTemp,
				minTemp = minTemp,
				modifier = Modifier.align(Alignment.CenterVertically),
			)
			Spacer(modifier = Modifier.width(8.dp))
			TemperatureText(
				text = stringResource(R.string.daily_forecast_temp, data.highTemperature),
				modifier = Modifier.align(Alignment.CenterVertically),
				alignment = Alignment.CenterStart,
			)
		}
	}
}

@Composable
private fun DayRow(
	dayData: ImmutableList<DayRowData>,
	maxTemp: Float,
	minTemp: Float,
	onDayClick: (Int) -> Unit,
	modifier: Modifier = Modifier,
) {
	Column(
		modifier = modifier.fillMaxHeight(),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
	) {
		// Rows are emitted in list order with their forEachIndexed index. An empty list leaves an
		// empty column between the two spacers.
		dayData.forEachIndexed { index, data ->
			DayRow(
				index = index,
				data = data,
				maxTemp = maxTemp,
				minTemp = minTemp,
				onDayClick = onDayClick,
			)
		}
	}
}
