/*
 * Turns raw weather values (condition icon strings, humidity and precipitation percentages, moon
 * phase fractions or degrees, UV index, wind bearing and Unix timestamps) into display strings and
 * a WeatherTheme. The only state is a time formatter built once from the injected locale. Labelled
 * formatters share the private getType lookup. sunriseSunsetToString chains timestampToDate into
 * the zoned dateToHour, which normalises the AM/PM text through the private string overload. Most
 * null inputs return a fixed "NA" string instead of throwing.
 */
package com.fenteno.carrotweather.models

import java.text.DateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

@Deprecated(
    "Most of this class is used for the older dark sky API and doesn't apply to Foreca"
)
/**
 * The injected locale only shapes the LocalDateTime hour pattern. The Date-based paths use
 * Locale.getDefault() instead, so the two public dateToHour overloads can render the same time
 * differently.
 */
class DataMapper @Inject constructor(
    locale: Locale
) {
    /**
     * Gives a zero-padded 12-hour clock with the locale's marker, so 14:05 becomes "02:05 PM".
     */
    private val timeFormatter = DateTimeFormatter.ofPattern("hh:mm a", locale)

    /**
     * Icon matching is exact and case-sensitive. Both "partly-cloudy-day" and the spaced "partly
     * cloudy" are accepted, and any unlisted value yields "NA". Only snow, sleet and rain vary
     * with length.
     */
    fun getWeatherDescription(icon: String, length: DataLength = DataLength.SHORT): String {

        return when(icon) {
            "clear-day" -> {
                "Sunny"
            }
            "clear-night" -> {
                "Moony"
            }
            "partly-cloudy-day" -> {
                "Partly Cloudy"
            }
            "partly-cloudy-night" -> {
                "Partly Cloudy"
            }
            "partly cloudy" -> {
                "Partly Cloudy"
            }
            "snow" -> {
                if (length == DataLength.LONG) "Snowing" else "Snow"
            }
            "sleet" -> {
                if (length == DataLength.LONG) "Sleeting" else "Sleet"
            }
            "rain" -> {
                if (length == DataLength.LONG) "Raining" else "Rain"
            }
            "fog" -> {
                "Foggy"
            }
            "cloudy" -> {
                "Overcast"
            }
            "wind" -> {
                "Windy"
            }
            "tornado" -> {
                "Tornado"
            }
            "thunderstorm" -> {
                "Thunderstorms"
            }
            else -> {
                "NA"
            }
        }
    }

    /**
     * Uses the same keys except tornado and thunderstorm, which fall to the default. The length
     * argument never changes the result.
     */
    fun getSnarkyWeatherDescription(icon: String, length: DataLength = DataLength.SHORT): String {

        return when(icon) {
            "clear-day" -> {
                "Frakking Sunny"
            }
            "clear-night" -> {
                "Frakking Moony"
            }
            "partly-cloudy-day" -> {
                "Partly Frakking Cloudy"
            }
            "partly-cloudy-night" -> {
                "Partly Frakking Cloudy"
            }
            "partly cloudy" -> {
                "Partly Frakking Cloudy"
            }
            "snow" -> {
                "Frakking Snowing"
            }
            "sleet" -> {
                "Frakking Sleeting"
            }
            "rain" -> {
                "Frakking Raining"
            }
            "fog" -> {
                "Frakking Foggy"
            }
            "cloudy" -> {
                "Frakking Cloudy"
            }
            "wind" -> {
                "Frakking Windy"
            }
            else -> {
                "Frakking Whatever"
            }
        }
    }

    /**
     * Only clear or partly-cloudy day and night icons, snow and fog get specific themes. Rain,
     * sleet, cloudy, wind, the spaced "partly cloudy" and unknown icons all become DREARY.
     */
    fun getTheme(icon: String): WeatherTheme {
        return when(icon) {
            "clear-day" -> {
                WeatherTheme.DAYTIME
            }
            "partly-cloudy-day" -> {
                WeatherTheme.DAYTIME
            }
            "snow" -> {
                WeatherTheme.SNOWY
            }
            "fog" -> {
                WeatherTheme.FOGGY
            }
            "clear-night" -> {
                WeatherTheme.NIGHTTIME
            }
            "partly-cloudy-night" -> {
                WeatherTheme.NIGHTTIME
            }
            else -> {
                WeatherTheme.DREARY
            }
        }
    }

    fun humidityToString(humidity: Double?, showType: Boolean = false): String {
        if (humidity == null) return "${getType(DataType.HUMIDITY)} NA"

        // "%.0f" rounds to a whole number in the default locale, so 64.6 becomes "65%".
        val humidityString = String.format("%.0f", humidity) + "%"

        return if (showType) "${getType(DataType.HUMIDITY)} $humidityString" else humidityString
    }

    /**
     * Treats the phase as a fraction of the cycle, with 0.25, 0.5 and 0.75 as the quarter points.
     */
    fun moonPhaseToString(moonPhase: Double?, length: DataLength = DataLength.LONG): String {
        if (moonPhase == null) return "MOON NA"

        val calendarTemp = GregorianCalendar(Locale.getDefault())

        // Sets the half-width of the window around each quarter point, and it depends on the
        // current month. A 30-day month gives about 0.0333, so First Quarter spans roughly 0.2167
        // to 0.2833.
        val center = 1f / calendarTemp.getActualMaximum(Calendar.DAY_OF_MONTH)

        return when {
            moonPhase <= center -> {
                "New Moon"
            }
            // The quarter windows must be tested before the plain "<" comparisons below. Otherwise
            // 0.24 would read as Waxing Crescent instead of First Quarter.
            moonPhase in 0.25 - center..0.25 + center -> {
                "First Quarter"
            }
            moonPhase in 0.5 - center..0.5 + center -> {
                "Full Moon"
            }
            moonPhase in 0.75 - center..0.75 + center -> {
                "Last Quarter"
            }
            moonPhase < 0.25 -> {
                "Waxing Crescent"
            }
            moonPhase < 0.5 -> {
                "Waxing Gibbous"
            }
            moonPhase < 0.75 -> {
                "Waning Gibbous"
            }
            // Values just under 1.0 stay Waning Crescent, because only values up to center count
            // as New Moon at the low end. Values of 1.0 or more fall to the else branch.
            moonPhase < 1.0 -> {
                "Waning Crescent"
            }
            else -> {
                "New Moon"
            }
        }
    }

    /**
     * Takes the phase in degrees, with 90, 180 and 270 as the quarter points.
     */
    fun moonPhaseToString(moonPhase: Int?, length: DataLength = DataLength.LONG): String {
        if (moonPhase == null) return "MOON NA"

        val calendarTemp = GregorianCalendar(Locale.getDefault())

        // Integer division truncates, so 31 days gives 11 and both 30 and 28 days give 12 (from
        // 12.857). With center 11, a phase of 95 reads First Quarter.
        val center = 360.div(calendarTemp.getActualMaximum(Calendar.DAY_OF_MONTH))

        return when {
            moonPhase <= center -> {
                "New Moon"
            }
            moonPhase in 90 - center..90 + center -> {
                "First Quarter"
            }
            moonPhase in 180 - center..180 + center -> {
                "Full Moon"
            }
            moonPhase in 270 - center..270 + center -> {
                "Last Quarter"
            }
            moonPhase < 90 -> {
                "Waxing Crescent"
            }
            moonPhase < 180 -> {
                "Waxing Gibbous"
            }
            moonPhase < 270 -> {
                "Waning Gibbous"
            }
            moonPhase < 360 -> {
                "Waning Crescent"
            }
            else -> {
                "New Moon"
            }
        }
    }

    /**
     * Formats like humidityToString. Its label "PRECIP" is shared with PRECIP_AMOUNT.
     */
    fun precipitationProbabilityToString(precipitationProbability: Double?, showType: Boolean = false): String {
        if (precipitationProbability == null) return "${getType(DataType.PRECIP_PROBABILITY)} NA"

        val precipitationProbabilityString = String.format("%.0f", precipitationProbability) + "%"

        return if (showType) "${getType(DataType.PRECIP_PROBABILITY)} $precipitationProbabilityString" else precipitationProbabilityString
    }

    /**
     * sunrise and sunset are Unix seconds, and timeZone is a TimeZone ID. An unrecognised ID makes
     * TimeZone.getTimeZone fall back to GMT.
     */
    fun sunriseSunsetToString(sunrise: Long?, sunset: Long?, timeZone: String): String {
        if (sunrise == null || sunset == null) return "DAYLIGHT NA"

        val sunriseDate = timestampToDate(sunrise)
        val sunsetDate = timestampToDate(sunset)

        return "Daylight ${dateToHour(sunriseDate, timeZone)} to ${dateToHour(sunsetDate, timeZone)}"
    }

    fun uvIndexToString(uvIndex: Int?, showType: Boolean = false, showExplanation: Boolean = false): String {
        if (uvIndex == null) return  "${getType(DataType.UV_INDEX)} NA"

        var uvIndexString = uvIndex.toString()

        if (showType) uvIndexString = "${getType(DataType.UV_INDEX)} $uvIndexString"

        if (showExplanation) {
            // The ranges overlap at their ends and the first match wins. So 2 is Low, 5 Moderate,
            // 7 High, 10 Very High, and 11 or any negative value is Extreme.
            uvIndexString += when (uvIndex) {
                in 0..2 -> " (Low)"
                in 2..5 -> " (Moderate)"
                in 5..7 -> " (High)"
                in 7..10 -> " (Very High)"
                else -> " (Extreme)"
            }
        }

        return uvIndexString
    }

    fun bearingToString(bearing: Int, length: DataLength = DataLength.SHORT): String {

        // Shared boundaries go to the earlier branch, so 70 is NE and 110 is E. Below 20, above
        // 340 and anything outside 0..360 read as north.
        return when(bearing) {
            in 20..70 -> if (length == DataLength.SHORT) "NE" else "northeast"
            in 70..110 -> if (length == DataLength.SHORT) "E" else "east"
            in 110..160 -> if (length == DataLength.SHORT) "SE" else "southeast"
            in 160..200 -> if (length == DataLength.SHORT) "S" else "south"
            in 200..250 -> if (length == DataLength.SHORT) "SW" else "southwest"
            in 250..290 -> if (length == DataLength.SHORT) "W" else "west"
            in 290..340 -> if (length == DataLength.SHORT) "NW" else "northwest"
            else -> if (length == DataLength.SHORT) "N" else "north"
        }
    }

    /**
     * The when is exhaustive over DataType. Adding a constant requires a branch here, or the code
     * will not compile.
     */
    private fun getType(type: DataType): String {
        return when (type) {
            DataType.ACTUAL_TEMPERATURE -> "ACTUAL"
            DataType.FEELS_LIKE_TEMPERATURE -> "FEELS LIKE"
            DataType.HIGH_LOW_TEMPERATURE -> "HI/LO"
            DataType.WIND_SPEED -> "WIND"
            DataType.DEW_POINT -> "DEW POINT"
            DataType.HUMIDITY -> "HUMIDITY"
            DataType.PRESSURE -> "PRESSURE"
            DataType.CLOUD_COVER -> "CLOUD COVER"
            DataType.UV_INDEX -> "UV INDEX"
            DataType.VISIBILITY -> "VISIBILITY"
            DataType.OZONE -> "OZONE"
            DataType.PRECIP_AMOUNT -> "PRECIP"
            DataType.PRECIP_PROBABILITY -> "PRECIP"
            DataType.SUNRISE_SUNSET -> "SUN"
            DataType.MOON_PHASE -> "MOON"
        }
    }

    // Input is Unix timestamp in seconds.
    fun timestampToDate(timestamp: Long): Date {
        // Converts seconds to the milliseconds Date expects. For example, 1000 seconds becomes
        // 1,000,000 ms.
        return Date(timestamp * 1000L)
    }

    fun dateToDayOfWeek(date: Date, length: DataLength, timeZone: String): String {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Setting the zone after the time keeps the instant and recomputes the fields. So
        // DAY_OF_WEEK reflects the given zone, not the device zone.
        calendar.timeZone = TimeZone.getTimeZone(timeZone)

        // Calendar numbers days from Sunday as 1 to Saturday as 7.
        return when (calendar[Calendar.DAY_OF_WEEK]) {
            2 -> "Monday"
            3 -> "Tuesday"
            4 -> "Wednesday"
            5 -> "Thursday"
            6 -> "Friday"
            7 -> "Saturday"
            1 -> "Sunday"
            else -> ""
        }.run {
            // SHORT keeps the first three letters, so "Wednesday" becomes "Wed".
            if (length == DataLength.SHORT) take(3) else this
        }
    }

    fun dateToHour(dateTime: LocalDateTime): String {
        // Does no zone conversion and always shows minutes, unlike the Date overload, which can
        // drop ":00".
        return dateTime.toLocalTime().format(timeFormatter)
    }

    fun dateToHour(date: Date, timeZone: String): String {
        // Uses the default locale's short time style and then upper-cases it, so the normaliser
        // only has to match upper-case markers.
        val tmp = DateFormat.getTimeInstance(DateFormat.SHORT)
        tmp.timeZone = TimeZone.getTimeZone(timeZone)

        return tmp.format(date).uppercase(Locale.getDefault()).let {
            dateToHour(it)
        }
    }

    private fun dateToHour(string: String): String {
        // Collapses spaced markers such as "A. M." to "AM" so the check below can detect a 12-hour
        // string.
        val sanitizedString = string.replace("A. M.", "AM").replace("P. M.", "PM")

        return if (
            sanitizedString.contains("AM") ||
            sanitizedString.contains("A.M.") ||
            sanitizedString.contains("PM") ||
            sanitizedString.contains("P.M.")
        ) {
            // Only 12-hour strings shorten on-the-hour times, so "6:00 AM" becomes "6 AM". A
            // 24-hour "18:00" is returned unchanged.
            sanitizedString.replace(":00 ", " ")
        } else sanitizedString
    }
}
