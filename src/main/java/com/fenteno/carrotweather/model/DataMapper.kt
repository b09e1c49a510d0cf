/*
 * Turns raw forecast values and condition icon keys into display text, colours and drawable
 * resources, reading the user's unit choices from default shared preferences on every call. The
 * unit preferences are filled in by setupUnits, which picks a unit system from the device locale
 * once, and by setUnits, which splits that system into temperature, wind and pressure units. The
 * formatters treat incoming values as Fahrenheit, miles per hour, millibars, miles and inches and
 * convert them at format time, so stored preferences decide each result. Visibility units follow
 * the wind unit and precipitation units follow the temperature unit rather than having keys of
 * their own.
 */
package com.fenteno.carrotweather.model

import android.content.Context
import android.graphics.Color
import android.preference.PreferenceManager
import com.fenteno.carrotweather.R
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

/**
 * Holds only the context used to reach shared preferences, so results change as soon as the unit
 * preferences change, without recreating the mapper.
 */
class DataMapper(val context: Context) {

    /**
     * LONG changes only the three precipitation words, for example "rain" gives "Raining" instead
     * of "Rain"; any icon key not listed, including an empty one, yields "NA".
     */
    fun getWeatherDescription(icon: String, length: DataLength = DataLength.SHORT): String {
        return when (icon) {
            "rain" -> if (length == DataLength.LONG) "Raining" else "Rain"
            "snow" -> if (length == DataLength.LONG) "Snowing" else "Snow"
            "sleet" -> if (length == DataLength.LONG) "Sleeting" else "Sleet"
            "wind" -> "Windy"
            "fog" -> "Foggy"
            "clear-day" -> "Sunny"
            "clear-night" -> "Moony"
            "cloudy" -> "Overcast"
            "tornado" -> "Tornado"
            "partly-cloudy-day" -> "Partly Cloudy"
            "partly-cloudy-night" -> "Partly Cloudy"
            "thunderstorm" -> "Thunderstorms"
            else -> "NA"
        }
    }

    fun getSnarkyWeatherDescription(icon: String, length: DataLength = DataLength.SHORT): String {
        return when (icon) {
            "rain" -> "Frakking Raining"
            "snow" -> "Frakking Snowing"
            "sleet" -> "Frakking Sleeting"
            "wind" -> "Frakking Windy"
            "fog" -> "Frakking Foggy"
            "clear-day" -> "Frakking Sunny"
            "clear-night" -> "Frakking Moony"
            "cloudy" -> "Frakking Cloudy"
            "partly-cloudy-day" -> "Partly Frakking Cloudy"
            "partly-cloudy-night" -> "Partly Frakking Cloudy"
            else -> "Frakking Whatever"
        }
    }

    /**
     * The theme feeds getGrassColor; every key not matched here, such as "rain" or "wind", falls
     * to DREARY.
     */
    fun getTheme(icon: String): WeatherTheme {
        return when (icon) {
            "clear-day", "partly-cloudy-day" -> WeatherTheme.DAYTIME
            "clear-night", "partly-cloudy-night" -> WeatherTheme.NIGHTTIME
            "fog" -> WeatherTheme.FOGGY
            "snow" -> WeatherTheme.SNOWY
            else -> WeatherTheme.DREARY
        }
    }

    /**
     * Returns a colour resource id, not a colour value, so callers must resolve it through
     * resources; "moon" and "apocalypse" are accepted here although the other icon mappings do not
     * list them.
     */
    fun getStatusBarColor(icon: String): Int {
        return when (icon) {
            "clear-day", "partly-cloudy-day" -> R.color.colorStatusBarDay
            "clear-night", "partly-cloudy-night", "moon" -> R.color.colorStatusBarNight
            "fog" -> R.color.colorFogGrass
            "snow" -> R.color.colorStatusBarSnowy
            "apocalypse" -> R.color.colorStatusBarRed
            else -> R.color.colorStatusBarDreary
        }
    }

    /**
     * Unlike getStatusBarColor this returns a ready ARGB colour int parsed from a hex string, so
     * the result can be applied directly without a resource lookup.
     */
    fun getSelectedColor(icon: String): Int {
        return when (icon) {
            "rain" -> Color.parseColor("#215568")
            "snow" -> Color.parseColor("#215568")
            "sleet" -> Color.parseColor("#215568")
            "wind" -> Color.parseColor("#305540")
            "fog" -> Color.parseColor("#595959")
            "clear-day" -> Color.parseColor("#58542C")
            "clear-night" -> Color.parseColor("#69526E")
            "thunderstorm" -> Color.parseColor("#215568")
            "partly-cloudy-day" -> Color.parseColor("#58542C")
            "partly-cloudy-night" -> Color.parseColor("#69526E")
            else -> Color.parseColor("#404C50")
        }
    }

    /**
     * else covers DREARY, the only theme not named above, so each theme returned by getTheme gets
     * a grass colour.
     */
    fun getGrassColor(theme: WeatherTheme): Int {
        return when (theme) {
            WeatherTheme.DAYTIME -> R.color.colorDayGrass
            WeatherTheme.NIGHTTIME -> R.color.colorNightGrass
            WeatherTheme.FOGGY -> R.color.colorFogGrass
            WeatherTheme.SNOWY -> R.color.colorSnowGrass
            else -> R.color.colorCloudyGrass
        }
    }

    /**
     * daily selects between the daily and hourly artwork sets; unmatched keys get the gloomy
     * variant of whichever set is chosen.
     */
    fun getDrawableForGrass(icon: String, daily: Boolean = true): Int {
        return when (icon) {
            "clear-day", "partly-cloudy-day" -> if (daily) R.drawable.ic_dailygrass_day else R.drawable.ic_hourlygrass_day
            "clear-night", "partly-cloudy-night" -> if (daily) R.drawable.ic_dailygrass_night else R.drawable.ic_hourlygrass_night
            "fog" -> if (daily) R.drawable.ic_dailygrass_fog else R.drawable.ic_hourlygrass_fog
            "snow" -> if (daily) R.drawable.ic_dailygrass_snow else R.drawable.ic_hourlygrass_snow
            else -> if (daily) R.drawable.ic_dailygrass_gloomy else R.drawable.ic_hourlygrass_gloomy
        }
    }

    /**
     * widget and smallSize only matter for some keys: "clear-day", "partly-cloudy-day" and "wind"
     * ignore both, and "haze" shares the fog artwork.
     */
    fun getDrawableForIcon(icon: String, widget: Boolean = false, smallSize: Boolean = false): Int {
        return when (icon) {
            "rain" -> if (!smallSize) R.drawable.ic_rain else R.drawable.ic_rain_small
            "snow" -> if (!smallSize) R.drawable.ic_snow else R.drawable.ic_snow_small
            "sleet" -> if (!smallSize) R.drawable.ic_sleet else R.drawable.ic_sleet_small
            "fog", "haze" -> if (!smallSize) R.drawable.ic_fog else R.drawable.ic_fog_small
            "clear-day" -> R.drawable.ic_clear_day
            "clear-night" -> {
                // Night icons only in widgets or small sizes; elsewhere the day icon is used
                if (widget && !smallSize || smallSize) R.drawable.ic_clear_night else R.drawable.ic_clear_day
            }
            "partly-cloudy-day" -> R.drawable.ic_partly_cloudy_day
            "partly-cloudy-night" -> {
                // The condition reduces to widget || smallSize, so a small icon always gets the
                // night artwork even outside a widget.
                if (widget && !smallSize || smallSize) R.drawable.ic_partly_cloudy_night else R.drawable.ic_partly_cloudy_day
            }
            "thunderstorm" -> if (!smallSize) R.drawable.ic_thunderstorm else R.drawable.ic_thunderstorm_small
            "wind" -> R.drawable.ic_wind
            else -> R.drawable.ic_cloudy
        }
    }

    private fun getUnitSystem(): String {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_units", "us")
    }

    /**
     * Overwrites the three per-quantity unit keys from pref_units and marks setup as done; an
     * unknown system keeps the US defaults of f, mph and mb.
     */
    fun setUnits() {
        val unitSystem = getUnitSystem()

        var temperature: String = "f"
        var windSpeed: String = "mph"
        var pressure: String = "mb"

        when (unitSystem) {
            "us" -> {
                temperature = "f"
                windSpeed = "mph"
                pressure = "mb"
            }

            "ca" -> {
                temperature = "c"
                windSpeed = "km/h"
                pressure = "hPa"
            }

            "uk" -> {
                temperature = "c"
                windSpeed = "mph"
                pressure = "hPa"
            }

            "si" -> {
                temperature = "c"
                windSpeed = "m/s"
                pressure = "hPa"
            }
        }

        // apply() updates the in-memory preferences at once, so formatters called right after this
        // see the new units even before the disk write finishes.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("pref_temp_units", temperature)
            .putString("pref_wind_units", windSpeed)
            .putString("pref_pressure_units", pressure)
            .putBoolean("didSetUnits", true)
            .apply()
    }

    /**
     * Runs the locale-based choice only while didSetUnits is false, so a later call never undoes
     * units the user has picked.
     */
    fun setupUnits() {
        val hasSetUnits = PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean("didSetUnits", false)

        if (!hasSetUnits) {
            val locale = Locale.getDefault()

            // Countries are compared by ISO 3166 three-letter code, ignoring case; for example a
            // device in Canada gets "ca", which setUnits then expands to c, km/h and hPa.
            if (locale.isO3Country.equals("usa", true) || locale.isO3Country.equals("mmr", true)) {
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString("pref_units", "us")
                    .putBoolean("didSetUnits", true)
                    .apply()
            } else if (locale.isO3Country.equals("can", true)) {
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString("pref_units", "ca")
                    .putBoolean("didSetUnits", true)
                    .apply()
            } else if (locale.isO3Country.equals("gbr", true)) {
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString("pref_units", "uk")
                    .putBoolean("didSetUnits", true)
                    .apply()
            } else {
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString("pref_units", "si")
                    .putBoolean("didSetUnits", true)
                    .apply()
            }

            // Must come after the pref_units write so setUnits reads the system just chosen
            // instead of the "us" default.
            setUnits()
        }
    }

    /**
     * A null temperature yields the type label plus NA, such as "ACTUAL NA", whatever showType
     * says; otherwise 50.0 with Celsius units and showType gives "ACTUAL 10°".
     */
    fun temperatureToString(
        temperature: Double?,
        type: DataType = DataType.ACTUAL_TEMPERATURE,
        showType: Boolean = false,
        showUnits: Boolean = true,
        units: String = "°"
    ): String {
        return temperature?.let {
            val temp = convertTemperature(it)
            var string = temp.toString()
            if (showType) {
                string = "${getType(type)} $string"
            }
            if (showUnits) {
                string += units
            }
            // Returns from temperatureToString itself, not only from the let block, so the elvis
            // fallback is reached only for a null input.
            return string
        } ?: "${getType(type)} NA"
    }

    /**
     * Both values must be non-null, otherwise "NA↑ NA↓" is returned; with Fahrenheit units 75.4
     * and 60.6 give "75↑ 61↓".
     */
    fun highLowTemperatureToString(
        highTemp: Double?,
        lowTemp: Double?,
        showType: Boolean = false
    ): String {
        highTemp?.let {
            lowTemp?.let {
                val high = convertTemperature(highTemp)
                val low = convertTemperature(lowTemp)

                return if (showType) {
                    "HI: $high LO: $low"
                } else {
                    "$high↑ $low↓"
                }
            }
        }

        return "NA↑ NA↓"
    }

    /**
     * Input is taken as Fahrenheit; with "c" units 50.0 becomes (50 − 32) × 0.5555556 ≈
     * 10.0000008, rounded to 10, and any other unit value leaves it unchanged before rounding.
     */
    private fun convertTemperature(temperature: Double = -999.999): Int {
        val temp = when (getTemperatureUnits()) {
            "c" -> ((temperature - 32f) * 0.5555556f)
            else -> temperature
        }

        return temp.roundToInt()
    }

    private fun getTemperatureUnits(): String {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_temp_units", "f")
    }

    /**
     * Builds the text in order: optional label, value, units, gust in parentheses, then bearing;
     * for example 10.0 with gust 20.0, bearing 225 and km/h units gives "16 km/h (32) SW" when
     * units and bearing are shown.
     */
    fun windSpeedToString(
        speed: Double?,
        bearing: Int = 0,
        gust: Double = 0.0,
        showType: Boolean = false,
        showUnits: Boolean = false,
        showBearing: Boolean = false
    ): String {
        return speed?.let {
            val speed = convertWindSpeed(it)
            var string = speed.toString()

            if (showType) {
                string = "${getType(DataType.WIND_SPEED)} $string"
            }

            if (showUnits) {
                string += " " + getWindSpeedUnits()
            }

            // A gust of zero or less, including the 0.0 default, adds nothing.
            if (gust > 0) {
                string += " (${convertWindSpeed(gust)})"
            }

            if (showBearing) {
                string += " " + bearingToString(bearing)
            }

            return string
        } ?: "${getType(DataType.WIND_SPEED)} NA"
    }

    /**
     * Input is taken as miles per hour; 10.0 becomes 16.0934 for km/h or 4.4704 for m/s before
     * rounding to 16 or 4.
     */
    private fun convertWindSpeed(speed: Double = -999.999): Int {
        val windSpeed = when (getWindSpeedUnits()) {
            "km/h" -> (speed * 1.60934)
            "m/s" -> (speed * 0.44704)
            "knots" -> (speed * 0.868976)
            else -> speed
        }

        return windSpeed.roundToInt()
    }

    /**
     * when takes the first matching range, so shared edges go to the earlier direction, for
     * example 70 gives NE and 110 gives E; values outside 20..340, such as 350 or negative
     * bearings, give north.
     */
    fun bearingToString(bearing: Int, length: DataLength = DataLength.SHORT): String {
        return when (bearing) {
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

    fun getWindSpeedUnits(): String {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_wind_units", "mph")
    }

    /**
     * Delegates to temperatureToString with its default ACTUAL type and showType off, so the unit
     * sign is kept and only the DEW POINT label is added here.
     */
    fun dewPointToString(dewPoint: Double?, showType: Boolean = false): String {
        dewPoint?.let {
            val string = temperatureToString(it)
            return if (showType) "${getType(DataType.DEW_POINT)} $string" else string
        }

        return "${getType(DataType.DEW_POINT)} NA"
    }

    /**
     * The fraction is scaled to a percent and formatted with no decimals in the default locale, so
     * 0.42 gives "42%".
     */
    fun humidityToString(humidity: Double?, showType: Boolean = false): String {
        humidity?.let {
            val string = String.format("%.0f", (it * 100)) + "%"
            return if (showType) "${getType(DataType.HUMIDITY)} $string" else string
        }

        return "${getType(DataType.HUMIDITY)} NA"
    }

    /**
     * The arrow compares the raw current and next readings before conversion, so it shows the
     * trend the same way in any unit; equal readings or a null nextUnit add no arrow.
     */
    fun pressureToString(
        pressure: Double?,
        nextUnit: Double?,
        showType: Boolean = false,
        showUnits: Boolean = false
    ): String {
        pressure?.let {
            val newPressure = convertPressure(it)
            // All units except inHg are cut to a whole number by truncation, so 1013.7 mb shows as
            // "1013".
            var string = newPressure.toInt().toString()

            if (getPressureUnits() == "inHg") {
                string = String.format("%.2f", newPressure)
            }

            if (showType) {
                string = "${getType(DataType.PRESSURE)} $string"
            }

            if (showUnits) {
                string += " " + getPressureUnits()
            }

            nextUnit?.let { next ->
                if (next != it) {
                    string += if (next > it) {
                        "↑"
                    } else {
                        "↓"
                    }
                }
            }

            return string
        }

        return "${getType(DataType.PRESSURE)} NA"
    }

    /**
     * Input is taken as millibars; 1013.25 becomes 101.325 kPa, about 29.92 inHg or about 760
     * mmHg, while mb and hPa pass through unchanged.
     */
    private fun convertPressure(pressure: Double = -999.999): Double {
        return when (getPressureUnits()) {
            "kPa" -> (pressure / 10)
            "inHg" -> (pressure * 0.02953)
            "mmHg" -> (pressure * 0.75006375541921)
            else -> pressure
        }
    }

    private fun getPressureUnits(): String {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_pressure_units", "mb")
    }

    fun cloudCoverToString(cloudCover: Double?, showType: Boolean = false): String {
        cloudCover?.let {
            val string = String.format("%.0f", (it * 100)) + "%"
            return if (showType) "${getType(DataType.CLOUD_COVER)} $string" else string
        }

        return "${getType(DataType.CLOUD_COVER)} NA"
    }

    /**
     * Bands overlap at their edges and the first match wins, so 2 gives Low, 5 Moderate, 7 High
     * and 10 Very High; 11 and above fall to Extreme.
     */
    fun uvIndexToString(uvIndex: Int?, showType: Boolean = false, showExplanation: Boolean = false): String {
        uvIndex?.let {
            var string = uvIndex.toString()

            if (showType) {
                string = "${getType(DataType.UV_INDEX)} $string"
            }

            if (showExplanation) {
                string += when (it) {
                    in 0..2 -> " (Low)"
                    in 2..5 -> " (Moderate)"
                    in 5..7 -> " (High)"
                    in 7..10 -> " (Very High)"
                    else -> " (Extreme)"
                }
            }

            return string
        }

        return "${getType(DataType.UV_INDEX)} NA"
    }

    /**
     * Visibility keeps its decimals through Double.toString, for example 5.0 miles shown in km
     * reads "8.0467"; the "10+" cutoff applies only in miles and only when shouldCutoff is set.
     */
    fun visibilityToString(
        visibility: Double?,
        showType: Boolean = false,
        showUnits: Boolean = false,
        shouldCutoff: Boolean = false
    ): String {
        convertVisibility(visibility)?.let {
            val visible = convertVisibility(visibility)
            var string = visible.toString()

            if (it >= 10 && getVisibilityUnits() == "mi" && shouldCutoff) {
                string = "10+"
            }

            if (showType) {
                string = "${getType(DataType.VISIBILITY)} $string"
            }

            if (showUnits) {
                string += " " + getVisibilityUnits()
            }

            return string
        }

        return "${getType(DataType.VISIBILITY)} NA"
    }

    /**
     * Input is taken as miles and scaled by 1.60934 whenever the visibility units are not miles.
     */
    private fun convertVisibility(visibility: Double?): Double? {
        visibility?.let {
            return if (getVisibilityUnits() == "mi") it else (it * 1.60934)
        }

        return null
    }

    /**
     * Visibility units are derived from the wind setting, so the uk system, which uses mph, shows
     * visibility in miles.
     */
    fun getVisibilityUnits(): String {
        return if (getWindSpeedUnits() == "mph") "mi" else "km"
    }

    /**
     * Always shows two decimals in the default locale; 0.1 inches becomes 2.54 when the units are
     * millimetres.
     */
    fun precipitationAmountToString(
        precipitationAmount: Double?,
        showType: Boolean = false,
        showUnits: Boolean = false
    ): String {
        precipitationAmount?.let {
            var string = String.format("%.2f", convertPrecipitationAmount(it))

            if (showType) {
                string = "${getType(DataType.PRECIP_AMOUNT)} $string"
            }

            if (showUnits) {
                string += " " + getPrecipitationAmountUnits()
            }

            return string
        }

        return "${getType(DataType.PRECIP_AMOUNT)} NA"
    }

    fun convertPrecipitationAmount(precipitationAmount: Double?): Double? {
        precipitationAmount?.let {
            return if (getPrecipitationAmountUnits() == "in") it else (it * 25.4)
        }

        return null
    }

    /**
     * Precipitation follows the temperature unit: Fahrenheit gives inches and every other value
     * gives millimetres.
     */
    fun getPrecipitationAmountUnits(): String {
        return if (getTemperatureUnits() == "f") "in" else "mm"
    }

    fun precipitationProbabilityToString(
        precipitationProbability: Double?,
        showType: Boolean = false
    ): String {
        precipitationProbability?.let {
            val string = String.format("%.0f", (it * 100)) + "%"
            return if (showType) "${getType(DataType.PRECIP_PROBABILITY)} $string" else string
        }

        return "${getType(DataType.PRECIP_PROBABILITY)} NA"
    }

    /**
     * Both timestamps are needed; if either is null the fallback text is returned, and each time
     * is formatted in the named zone by dateToHour.
     */
    fun sunriseSunsetToString(
        sunrise: Long?,
        sunset: Long?,
        timeZone: String
    ): String {
        sunrise?.let { rise ->
            sunset?.let { set ->
                val sunRiseDate = timestampToDate(rise)
                val sunSetDate = timestampToDate(set)
                return "Daylight ${dateToHour(sunRiseDate, timeZone)} to ${dateToHour(sunSetDate, timeZone)}"
            }
        }

        return "DAYLIGHT NA"
    }

    /**
     * Timestamps are in seconds since the epoch and are scaled to the milliseconds Date expects.
     */
    fun timestampToDate(timestamp: Long): Date {
        return Date(timestamp * 1000)
    }

    /**
     * Formats in the given zone with the locale's short time style, upper-cases the result and
     * turns "A. M."/"P. M." into "AM"/"PM", so the check below can spot 12-hour text.
     */
    fun dateToHour(date: Date, timeZone: String): String {
        val formatter = DateFormat.getTimeInstance(DateFormat.SHORT)
        formatter.timeZone = TimeZone.getTimeZone(timeZone)
        return formatter.format(date).toUpperCase()
            .replace("A. M.", "AM").replace("P. M.", "PM").run {
                // Only 12-hour text drops whole-hour minutes, so "6:00 AM" becomes "6 AM" while
                // "6:30 AM" and 24-hour "18:00" stay unchanged.
                if (contains("AM") or contains("A.M.") or contains("PM") or contains("P.M.")) {
                    replace(":00 ", " ")
                } else {
                    this
                }
            }
    }

    fun dateToDayOfWeek(date: Date, length: DataLength, timeZone: String): String {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // The time zone is applied after the instant is set, so the day of week below is computed
        // for that zone rather than the device zone.
        calendar.timeZone = TimeZone.getTimeZone(timeZone)

        val day = when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> "Sunday"
            Calendar.MONDAY -> "Monday"
            Calendar.TUESDAY -> "Tuesday"
            Calendar.WEDNESDAY -> "Wednesday"
            Calendar.THURSDAY -> "Thursday"
            Calendar.FRIDAY -> "Friday"
            Calendar.SATURDAY -> "Saturday"
            else -> ""
        }

        // SHORT keeps the first three letters, so Wednesday becomes "Wed".
        return if (length == DataLength.SHORT) day.substring(0, 3) else day
    }

    /**
     * The phase runs from 0 to 1 with new moon at 0, first quarter at 0.25, full at 0.5 and last
     * quarter at 0.75; in a 30-day month the tolerance is about 0.0333, so 0.26 reads "First
     * Quarter" while 0.30 reads "Waxing Gibbous", and values of 1.0 or more read "New Moon".
     */
    fun moonPhaseToString(moonPhase: Double?, length: DataLength = DataLength.LONG): String {
        moonPhase?.let { moon ->
            // Tolerance of one day, as a fraction of the current month
            val buffer = 1f / GregorianCalendar(Locale.getDefault()).getActualMaximum(Calendar.DATE)

            return when {
                moon <= buffer -> "New Moon"
                moon >= 0.25 - buffer && moon <= buffer + 0.25 -> "First Quarter"
                moon >= 0.5 - buffer && moon <= buffer + 0.5 -> "Full Moon"
                moon >= 0.75 - buffer && moon <= buffer + 0.75 -> "Last Quarter"
                moon < 0.25 -> "Waxing Crescent"
                moon < 0.5 -> "Waxing Gibbous"
                moon < 0.75 -> "Waning Gibbous"
                moon < 1.0 -> "Waning Crescent"
                else -> "New Moon"
            }
        }

        return "MOON NA"
    }

    /**
     * The when has no else branch, so each new DataType constant needs its own label here before
     * the code compiles; both precipitation types share the "PRECIP" label.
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
}
