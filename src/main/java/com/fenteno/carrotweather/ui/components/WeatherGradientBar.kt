/*
 * Draws a temperature range bar. It paints a full-width rounded track first, then a rounded
 * segment whose edges sit where the low and high temperatures fall between minTemp and maxTemp.
 * The segment's gradient comes from getGradient, which samples getColor at both ends and adds the
 * palette colors that lie between them. getColor blends the two neighbouring palette entries with
 * interpolateColor.
 */
package com.fenteno.carrotweather.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenteno.carrotweather.ui.CarrotColor
import kotlin.math.abs

@Composable
fun WeatherGradientBar(
    highTemperature: Float,
    lowTemperature: Float,
    maxTemp: Float,
    minTemp: Float,
    modifier: Modifier = Modifier,
    barHeight: Dp = 6.dp,
    barWidth: Dp = 100.dp,
    barColor: Color = MaterialTheme.colorScheme.onTertiary,
    innerBarColor: Color = MaterialTheme.colorScheme.onSecondary,
    barCornerRadius: Dp = 3.dp,
) {
    // The track is drawn before the segment so the segment paints over it. linearGradient spreads
    // its colors evenly from start to end, so palette stops are not placed at their own
    // temperatures. Example: min 0, max 40, low 10 and high 30 on a 100 px bar give a segment from
    // 25 px to 75 px.
    Canvas(
        modifier = modifier
            .height(barHeight)
            .width(barWidth),
    ) {
        // Draw the background rounded line
        drawRoundRect(
            color = barColor,
            topLeft = Offset(0f, 0f),
            size = Size(barWidth.toPx(), barHeight.toPx()),
            cornerRadius = CornerRadius(barCornerRadius.toPx(), barCornerRadius.toPx()),
        )

        // Draw the low-high temperature segment with linear gradient
        drawRoundRect(
            brush =
                Brush.linearGradient(
                    colors = getGradient(highTemperature, lowTemperature, innerBarColor),
                    start = Offset(getLowTemperatureRatio(lowTemperature, minTemp, maxTemp) * barWidth.toPx(), 0f),
                    end = Offset(getHighTemperatureRatio(highTemperature, minTemp, maxTemp) * barWidth.toPx(), 0f),
                ),
            topLeft = Offset(getLowTemperatureRatio(lowTemperature, minTemp, maxTemp) * barWidth.toPx(), 0f),
            size =
                Size(
                    (getHighTemperatureRatio(highTemperature, minTemp, maxTemp) * barWidth.toPx()) -
                        (getLowTemperatureRatio(lowTemperature, minTemp, maxTemp) * barWidth.toPx()),
                    barHeight.toPx(),
                ),
            cornerRadius = CornerRadius(barCornerRadius.toPx(), barCornerRadius.toPx()),
        )
    }
}

/**
 * Example: low 12 and high 31 give color(12), TEMP_20, TEMP_30, color(31). The two end colors are
 * always added, so the list holds at least two entries.
 */
private fun getGradient(
    highTemperature: Float,
    lowTemperature: Float,
    barColor: Color,
): List<Color> {
    val temperatureColors = getTemperatureColors()
    val colorStops = mutableListOf<Color>()

    // Add the color for the low temperature
    colorStops.add(getColor(lowTemperature))

    // Add colors for the in-between temperatures
    for ((temp, color) in temperatureColors) {
        // A palette key equal to highTemperature is left out here, because the closing getColor
        // call supplies its color.
        if (temp >= lowTemperature && temp < highTemperature) {
            colorStops.add(color)
        }
    }

    // Add the color for the high temperature
    colorStops.add(getColor(highTemperature))

    // A gradient needs at least two colors, so duplicate a single one
    if (colorStops.size == 1) {
        colorStops.add(colorStops.first())
    }

    // If there are no colors, add the bar color
    if (colorStops.isEmpty()) {
        colorStops.add(barColor)
        colorStops.add(barColor)
    }

    return colorStops
}

/**
 * Returns highTemperature as a fraction of the minTemp–maxTemp span. Values outside that span give
 * fractions below 0 or above 1, which moves the edge past the bar's ends.
 */
private fun getHighTemperatureRatio(
    highTemperature: Float,
    minTemp: Float,
    maxTemp: Float,
): Float = (highTemperature - minTemp) / abs(maxTemp - minTemp)

/**
 * Uses the same mapping as getHighTemperatureRatio, here for the segment's left edge.
 */
private fun getLowTemperatureRatio(
    lowTemperature: Float,
    minTemp: Float,
    maxTemp: Float,
): Float = (lowTemperature - minTemp) / abs(maxTemp - minTemp)

/**
 * Each bound falls back to an end of the table, so temperatures outside -60..130 clamp to the end
 * color. Example: 12 gives bounds 10 and 20, so t is 0.2.
 */
private fun getColor(temperature: Float): Color {
    val temperatureColors = getTemperatureColors()

    val lowerBound = temperatureColors.lastOrNull { it.first <= temperature } ?: temperatureColors.first()
    val upperBound = temperatureColors.firstOrNull { it.first >= temperature } ?: temperatureColors.last()

    val temperatureRange = upperBound.first - lowerBound.first
    // When the temperature equals a key, or has been clamped, both bounds are the same entry, so t
    // is 0 instead of a division by zero.
    val t = if (temperatureRange == 0) 0f else (temperature - lowerBound.first) / temperatureRange.toFloat()

    return interpolateColor(lowerBound.second, upperBound.second, t)
}

/**
 * Blends every channel, alpha included, in a straight line: a fraction of 0 gives fromColor and a
 * fraction of 1 gives toColor.
 */
private fun interpolateColor(
    fromColor: Color,
    toColor: Color,
    fraction: Float,
): Color =
    Color(
        red = toColor.red * fraction + fromColor.red * (1 - fraction),
        green = toColor.green * fraction + fromColor.green * (1 - fraction),
        blue = toColor.blue * fraction + fromColor.blue * (1 - fraction),
        alpha = (toColor.alpha * fraction + fromColor.alpha * (1 - fraction)),
    )

/**
 * The keys rise in steps of 10, and getColor's lastOrNull and firstOrNull searches depend on that
 * order. The list is built again on every call.
 */
private fun getTemperatureColors(): List<Pair<Int, Color>> =
    listOf(
        Pair(-60, CarrotColor.TEMP_NEG_60),
        Pair(-50, CarrotColor.TEMP_NEG_50),
        Pair(-40, CarrotColor.TEMP_NEG_40),
        Pair(-30, CarrotColor.TEMP_NEG_30),
        Pair(-20, CarrotColor.TEMP_NEG_20),
        Pair(-10, CarrotColor.TEMP_NEG_10),
        Pair(0, CarrotColor.TEMP_0),
        Pair(10, CarrotColor.TEMP_10),
        Pair(20, CarrotColor.TEMP_20),
        Pair(30, CarrotColor.TEMP_30),
        Pair(40, CarrotColor.TEMP_40),
        Pair(50, CarrotColor.TEMP_50),
        Pair(60, CarrotColor.TEMP_60),
        Pair(70, CarrotColor.TEMP_70),
        Pair(80, CarrotColor.TEMP_80),
        Pair(90, CarrotColor.TEMP_90),
        Pair(100, CarrotColor.TEMP_100),
        Pair(110, CarrotColor.TEMP_110),
        Pair(120, CarrotColor.TEMP_120),
        Pair(130, CarrotColor.TEMP_130),
    )
