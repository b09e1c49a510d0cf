/*
 * Turns raw weather numbers into display strings and colors, following the unit preferences held
 * in SharedPreferences and CarrotPreferences. setupUnits picks a unit system once from the device
 * country and stores it, then setUnits copies that system's temperature, wind and pressure units
 * into the app preferences. Every formatter re-reads those preference keys on each call, so a
 * changed preference takes effect on the next call. The formatters share one pattern: null gives a
 * labelled NA string; otherwise the value is converted, then a label, units and extras are
 * appended in a fixed order.
 */
package com.fenteno.carrotweather.models

import android.content.SharedPreferences
import android.graphics.Color
import com.fenteno.carrotweather.core.ui.R
import com.fenteno.carrotweather.pref.CarrotPreferences
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import kotlin.math.roundToInt

/**
 * Reads the unit keys from the named app preferences and the stored unit system from
 * CarrotPreferences, and hands bearing text to DataMapper.
 */
@Deprecated("Most of this class is used for the older dark sky API and doesn't apply to Foreca")
class AndroidDataMapper @Inject constructor(
    @Named("app") private val sharedPreferences: SharedPreferences,
    private val carrotPreferences: CarrotPreferences,
    private val dataMapper: DataMapper,
) {

    fun cloudCoverToString(cloudCover: Double?, showType: Boolean = false): String {
        if(cloudCover == null) return "${getType(DataType.CLOUD_COVER)} NA"
        // Zero decimals rounds the value, so 62.6 becomes "63%"; no scaling is applied, so 0.63
        // would print as "1%".
        var stringVal = "${String.format("%.0f", cloudCover)}%"
        if(showType) {
            stringVal = "${getType(DataType.CLOUD_COVER)} $stringVal"
        }
        return stringVal
    }

    fun convertPrecipitationAmount(precipitationAmount: Double?): Double? {
        if (precipitationAmount == null) return null
        // Input is treated as inches: it passes through for "in" and otherwise becomes
        // millimetres, so 0.5 becomes 12.7.
        if (getPrecipitationAmountUnits() == "in") {
            return precipitationAmount
        } else {
            return precipitationAmount * 25.4
        }
    }

    fun dewPointToString(dewPoint: Double?, showType: Boolean = false): String {
        if (dewPoint == null) return "${getType(DataType.DEW_POINT)} NA"
        var stringVal = temperatureToString(dewPoint)
        if (showType) {
            stringVal = "${getType(DataType.DEW_POINT)} $stringVal"
        }
        return stringVal
    }

    fun getGrassColor(theme: WeatherTheme) = when (theme) {
        WeatherTheme.DAYTIME -> R.color.colorDayGrass
        WeatherTheme.NIGHTTIME -> R.color.colorNightGrass
        WeatherTheme.FOGGY -> R.color.colorFogGrass
        WeatherTheme.SNOWY -> R.color.colorSnowGrass
        else -> R.color.colorCloudyGrass
    }

    /**
     * Precipitation units follow the temperature preference rather than a key of their own: "F" or
     * "f" gives inches, anything else millimetres.
     */
    fun getPrecipitationAmountUnits() =
        if (getTemperatureUnits().lowercase(Locale.ROOT) == "f") "in" else "mm"

    /**
     * Maps an icon name to an ARGB int through Color.parseColor, and unknown icons take the else
     * entry.
     */
    fun getSelectedColor(icon: String) = when (icon) {
        "thunderstorm", "rain", "snow", "sleet" -> "#215568"
        "clear-day", "partly-cloudy-day" -> "#58542C"
        "fog" -> "#595959"
        "wind" -> "#305540"
        "partly-cloudy-night", "clear-night" -> "#69526E"
        else -> "#404C50"
    }.let { Color.parseColor(it) }

    /**
     * Returns a color resource id, not a color value, so callers must resolve it; fog reuses the
     * fog grass resource.
     */
    fun getStatusBarColor(icon: String) = when (icon) {
        "apocalypse" -> R.color.colorStatusBarRed
        "clear-day", "partly-cloudy-day" -> R.color.colorStatusBarDay
        "moon", "clear-night", "partly-cloudy-night" -> R.color.colorStatusBarNight
        "fog" -> R.color.colorFogGrass
        "snow" -> R.color.colorStatusBarSnowy
        else -> R.color.colorStatusBarDreary
    }

    /**
     * Falls back to "f" when the key has never been written, for example before setupUnits has
     * run.
     */
    private fun getTemperatureUnits() =
        sharedPreferences.getString("pref_temp_units", "f")!!

    private fun getPressureUnits() =
        sharedPreferences.getString("pref_pressure_units", "mb")!!

    /**
     * These labels serve as prefixes; both precipitation types share "PRECIP", so the label alone
     * cannot tell amount from probability.
     */
    private fun getType(type: DataType): String = when (type) {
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

    fun getUnits() = getUnitsForSystem(getUnitSystem())

    /**
     * Codes other than ca, uk and si, including "us", fall through to Fahrenheit, mph and
     * millibars; the triple order matches the keys setUnits writes.
     */
    fun getUnitsForSystem(system: String) = when (system) {
        "ca" -> Triple("C", "KMH", "hPa")
        "uk" -> Triple("C", "MPH", "hPa")
        "si" -> Triple("C", "MS", "hPa")
        else -> Triple("F", "MPH", "mb")        
    }

    private fun getUnitSystem() = carrotPreferences.units

    /**
     * Visibility follows the wind preference: only "mph" in any case gives miles.
     */
    fun getVisibilityUnits() =
        if (getWindSpeedUnits().lowercase(Locale.ROOT) == "mph") "mi" else "km"

    fun getWindSpeedUnits() =
        sharedPreferences.getString("pref_wind_units", "mph")!!

    fun precipitationAmountToString(
        precipitationAmount: Double?,
        showType: Boolean = false,
        showUnits: Boolean = true
    ): String {
        if (precipitationAmount == null) return "${getType(DataType.PRECIP_AMOUNT)} NA"
        // Formats to two decimals after conversion, so 0.1 under a Celsius setting becomes "2.54".
        var stringVal = String.format("%.2f", convertPrecipitationAmount(precipitationAmount))
        if (showType) {
            stringVal = "${getType(DataType.PRECIP_AMOUNT)} $stringVal"
        }
        if (showUnits) {
            stringVal = "$stringVal ${getPrecipitationAmountUnits()}"
        }
        return stringVal
    }

    fun pressureToString(
        pressure: Double?,
        nextUnit: Double? = null,
        showType: Boolean = false,
        showUnits: Boolean = true
    ): String {
        if (pressure == null) return "${getType(DataType.PRESSURE)} NA"
        var convertedPressure = convertPressure(pressure)
        // Truncates to whole units rather than rounding, so 1013.9 mb shows as 1013; only inHg
        // keeps two decimals, because its values sit near 30.
        var stringVal = convertedPressure.toInt().toString()
        if (getPressureUnits() == "inHg") {
            stringVal = String.format("%.2f", convertedPressure)
        }
        if (showType) {
            stringVal = "${getType(DataType.PRESSURE)} $stringVal"
        }
        if (showUnits) {
            stringVal = "$stringVal ${getPressureUnits()}"
        }
        // The trend arrow compares nextUnit with the unconverted pressure, so both must be in the
        // same source unit; the arrow comes after the units text, and equal values add nothing.
        nextUnit?.let { new ->
            if(new != pressure){
                if(new > pressure)
                    stringVal += "↑"
                 else stringVal += "↓"
            }
        }

        return stringVal
    }

    /**
     * Input is taken as millibars, so 1013 becomes 101.3 kPa or about 29.91 inHg; unknown unit
     * strings pass the value through.
     */
    private fun convertPressure(pressure: Double = -999.999): Double {
        return when (getPressureUnits()) {
            "mb" -> {
                pressure
            }
            "kPa" -> {
                pressure / 10.0
            }
            "mmHg" -> {
                pressure * 0.75006375541921
            }
            "inHg" -> {
                pressure * 0.02953
            }
            else -> pressure
        }
    }

    /**
     * Reads the temperature preference: a Celsius setting applies ×1.8 + 32, so 20 becomes 68,
     * while "f" and unknown settings return the input unchanged.
     */
    fun convertTempToFahrenheit(temperature: Double = -999.999): Double {
        return when (getTemperatureUnits().lowercase(Locale.ROOT)) {
            "f" -> {
                temperature
            }
            "c" -> {
                (temperature * 1.8F + 32.0F)
            }
            else -> temperature
        }
    }

    /**
     * Only rounds to the nearest Int, so 21.5 gives 22; no unit conversion happens, so callers'
     * values are shown in whatever unit they arrive in.
     */
    private fun convertTemperature(temperature: Double = -999.999): Int {
        return temperature.roundToInt()
    }

    /**
     * Input is taken as metres: 16093.4 becomes 10.0 mi, or 16.0934 km when the units are not
     * miles.
     */
    private fun convertVisibility(visibility: Double?): Double? {
        if (visibility == null) return null
        if (getVisibilityUnits() == "mi")
            return visibility / 1609.34
        else
            return visibility / 1000
    }

    /**
     * Input is taken as mph, so 10 becomes 4 for m/s (4.4704 rounded) or 16 for km/h; unknown
     * units keep the mph value.
     */
    private fun convertWindSpeed(speed: Double = -999.999): Int {
        return when (getWindSpeedUnits().lowercase(Locale.ROOT)) {
            "mph" -> speed
            "m/s", "ms" -> speed * 0.44704
            "km/h", "kmh" -> speed * 1.60934
            "knots" -> speed * 0.868976
            else -> speed
        }.roundToInt()
    }

    /**
     * getUnits reads the system stored in CarrotPreferences, so that system must be set first;
     * writing didSetUnits here also stops a later setupUnits from replacing these values.
     */
    fun setUnits() {
        val units = getUnits()
        sharedPreferences
            .edit()
            .putString("pref_temp_units", units.first)
            .putString("pref_wind_units", units.second)
            .putString("pref_pressure_units", units.third)
            .putBoolean("didSetUnits", true)
            .apply()
    }

    /**
     * Acts only while didSetUnits is false: the locale's ISO 3166 alpha-3 country picks the
     * system, so a CAN locale stores "ca", and setUnits then writes C, KMH and hPa.
     */
    fun setupUnits() {
        if (!sharedPreferences.getBoolean("didSetUnits", false)) {
            val locale = Locale.getDefault()
            // US and Myanmar locales get "us", which getUnitsForSystem handles through its default
            // branch.
            if (locale.isO3Country.equals("usa", true) || locale.isO3Country.equals("mmr", true)) {
                carrotPreferences.units = "us"
            } else if (locale.isO3Country.equals("can", true)) {
                carrotPreferences.units = "ca"
            } else if (locale.isO3Country.equals("gbr", true)) {
                carrotPreferences.units = "uk"
            } else {
                carrotPreferences.units = "si"
            }
            sharedPreferences.edit().putBoolean("didSetUnits", true).apply()
            setUnits()
        }
    }

    fun temperatureToString(
        temperature: Double?,
        type: DataType = DataType.ACTUAL_TEMPERATURE,
        showType: Boolean = false,
        showUnits: Boolean = true,
        units: String = "°"
    ): String {
        // The NA label uses the given type, so a feels-like value should be passed with that type
        // to get the right label.
        if (temperature == null) return "${getType(type)} NA"
        var stringVal = convertTemperature(temperature).toString()
        if (showType) {
            stringVal = "${getType(type)} $stringVal"
        }
        if (showUnits) {
            // Units are appended with no space, so 21.6 with the defaults gives "22°".
            stringVal = "$stringVal$units"
        }
        return stringVal
    }

    fun visibilityToString(
        visibility: Double?,
        showType: Boolean = false,
        showUnits: Boolean = true,
        shouldCutoff: Boolean = false
    ): String {
        val convertedVisibility = convertVisibility(visibility)
        if (convertedVisibility != null) {
            var stringVal = String.format("%.2f", convertVisibility(visibility))
            // The "10+" cap applies only to miles with shouldCutoff set: 17000 m is about 10.56 mi
            // and shows as "10+ mi".
            if (convertedVisibility >= 10.0 && getVisibilityUnits() == "mi" && shouldCutoff)
                stringVal = "10+"
            if (showType) {
                stringVal = "${getType(DataType.VISIBILITY)} $stringVal"
            }
            if (showUnits) {
                stringVal = "$stringVal ${getVisibilityUnits()}"
            }
            return stringVal
        } else
            return "${getType(DataType.VISIBILITY)} NA"
    }

    fun windSpeedToString(
        speed: Double?,
        bearing: Int = 0,
        gust: Double = 0.0,
        showType: Boolean = false,
        showUnits: Boolean = true,
        showBearing: Boolean = false
    ): String {
        if (speed == null) return "${getType(DataType.WIND_SPEED)} NA"
        var stringVal = convertWindSpeed(speed).toString()
        if (showType) {
            stringVal = "${getType(DataType.WIND_SPEED)} $stringVal"
        }
        if (showUnits) {
            stringVal = "$stringVal ${getWindSpeedUnits()}"
        }
        // A gust is shown only when it is positive, in parentheses after the units and before the
        // bearing, so speed 12 with gust 20 gives "12 mph (20)".
        if (gust > 0.0) {
            stringVal = "$stringVal (${convertWindSpeed(gust)})"
        }
        if (showBearing) {
            stringVal = stringVal + " " + dataMapper.bearingToString(bearing)
        }
        return stringVal
    }

    fun highLowTemperatureToString(
        highTemp: Double?,
        lowTemp: Double?,
        showType: Boolean = false
    ): String {
        // If either value is missing, both sides show NA; the up and down arrows mark the high and
        // the low.
        if (highTemp == null || lowTemp == null) return "NA\u2191 NA\u2193"
        var stringVal =
            "${convertTemperature(highTemp)}\u2191 ${convertTemperature(lowTemp)}\u2193"
        if (showType) {
            // With showType the arrow form is replaced rather than prefixed, and no degree sign is
            // added, so 71.4 and 55.6 give "HI: 71 LO: 56".
            stringVal =
                "HI: ${convertTemperature(highTemp)} LO: ${convertTemperature(lowTemp)}"
        }
        return stringVal
    }
}
