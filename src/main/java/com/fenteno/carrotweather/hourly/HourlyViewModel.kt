/*
 * Turns a forecast model into per-hour column data for the hourly screen and converts that model
 * to and from JSON text. getColumnData trims the hourly entries, filters them, and maps each one
 * to HourColumnData with a 12-hour label, an icon chosen using that day's sunrise and sunset, a
 * rounded temperature and precipitation chance, and observation rows. getJsonDomain and
 * getDomainFromString both use the injected Gson, and getJsonDomain also URL-encodes its output.
 */
package com.fenteno.carrotweather.hourly

import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.fenteno.carrotweather.hourly.ui.HourColumnData
import com.fenteno.carrotweather.models.AndroidDataMapper
import com.fenteno.carrotweather.models.DataLength
import com.fenteno.carrotweather.models.DataMapper
import com.fenteno.carrotweather.models.domain.DomainModel
import com.fenteno.carrotweather.models.domain.WeatherConditions
import com.fenteno.carrotweather.pref.CarrotPreferences
import com.fenteno.carrotweather.ui.BaseUiHelper
import com.fenteno.carrotweather.ui.data.Observation
import java.net.URLEncoder
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

class HourlyViewModel @Inject constructor(
    private val uiHelper: BaseUiHelper,
    private val carrotPreferences: CarrotPreferences,
    private val androidDataMapper: AndroidDataMapper,
    private val dataMapper: DataMapper,
    private val gson: Gson
) : ViewModel() {

    /**
     * Converts a 0 to 23 hour to 12-hour form: 0 becomes "12", 13 becomes "1", and 12 stays "12".
     */
    private fun getHourString(hour: Int): String =
        when {
            hour > 12 -> "${hour - 12}"
            hour == 0 -> "12"
            else -> hour.toString()
        }

    /**
     * Hours 12 and later are PM, so noon reads 12 PM and hour 0 reads 12 AM.
     */
    private fun getHourSuffixString(hour: Int): String =
        if (hour >= 12) {
            "PM"
        } else {
            "AM"
        }

    /**
     * Builds the day's summary for the current date followed by a wind sentence; if no daily entry
     * matches the current date, the text starts with the wind part and its leading space.
     */
    private fun getSummaryString(domain: DomainModel): String {
        val summaryForDay =
            domain.daily.data.find { it.date == domain.currently.date }

        val windSpeed = domain.currently.windSpeed

        // Below speed 2 the wind is called light and variable; otherwise a range of one unit
        // either side is shown, so speed 10 reads as the formatted values of 9 and 11 followed by
        // the units.
        val windSpeedString = if (windSpeed >= 2) {
            val direction = dataMapper.bearingToString(domain.currently.windBearing, DataLength.SHORT)
            val speed = domain.currently.windSpeed
            val lowerBound = androidDataMapper.windSpeedToString(speed - 1)
            val upperBound = androidDataMapper.windSpeedToString(speed + 1)

            " Winds $direction at $lowerBound to $upperBound ${androidDataMapper.getWindSpeedUnits()}."
        } else {
            " Winds light and variable."
        }

        return "${summaryForDay?.summary ?: ""}$windSpeedString"
    }

    /**
     * Reads the last stored forecast; the !! throws a NullPointerException when none has been
     * stored.
     */
    fun getColumnData(): ImmutableList<HourColumnData> =
        getColumnData(carrotPreferences.retrieveLastForecast()!!)

    /**
     * Entries are cut before filtering, so the predicate's index is the position within the first
     * hoursToTake entries.
     */
    fun getColumnData(model: DomainModel, hoursToTake: Int = 24,
                       predicate: (Int, WeatherConditions) -> Boolean = { _, _ -> true }): ImmutableList<HourColumnData> {
// now filter the hourly domain for the range of hours that we're showing
        return model.hourly.data
            .take(hoursToTake)
            .filterIndexed { index, conditions -> predicate(index, conditions) }
            .map { hourData ->
// get the day conditions for this hour's date
                val date = hourData.date

                // Each hour is matched to its day's conditions so the icon can use that day's
                // sunrise and sunset, and the column carries the day's date.
                val dayConditions = model.getDayConditionsForDate(date)

                // Temperature and precipitation are rounded to whole numbers, with halves rounding
                // up, so 0.5 becomes 1. With the defaults, 24 hourly entries give up to 24
                // columns, and a predicate such as index % 3 == 0 keeps indices 0, 3, ... 21,
                // which is 8 columns.
                HourColumnData(
                    time = hourData.time,
                    timeString = getHourString(hourData.time.hour),
                    timeSuffixString = getHourSuffixString(hourData.time.hour),
                    date = dayConditions.date,
                    icon = uiHelper.getDrawableForIcon(
                        icon = hourData.icon,
                        time = hourData.time,
                        sunriseTime = dayConditions.sunriseTime,
                        sunsetTime = dayConditions.sunsetTime
                    ),
                    precipChance = (hourData.precipProbability).roundToInt(),
                    displayTemperature = hourData.temperature.roundToInt(),
                    observations =
                    Observation.fromWeatherConditions(
                        conditions = hourData,
                        dataMapper = dataMapper,
                        androidDataMapper = androidDataMapper,
                        isHourly = true
                    ),
                    contentDescription = hourData.summary
                )
            }.toImmutableList()
    }

    /**
     * Returns null for null, empty or whitespace-only input and for any exception Gson raises
     * while parsing, so callers handle a single null case instead of exceptions.
     */
    fun getDomainFromString(domainModelString: String?): DomainModel? {
        if (domainModelString.isNullOrBlank()) {
            return null
        }

        return try {
            gson.fromJson(domainModelString, DomainModel::class.java)
        } catch (exception: Exception) {
            null
        }
    }

    /**
     * Serializes the model with Gson and URL-encodes it as UTF-8 so the result can travel inside a
     * URL; getDomainFromString does no decoding, so the string must be URL-decoded before it is
     * passed back.
     */
    fun getJsonDomain(domainModel: DomainModel): String {
        val gsonObject = gson.toJson(domainModel)
        return URLEncoder.encode(gsonObject, "utf-8")
    }
}
