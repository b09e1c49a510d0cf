/*
 * Holds one location's weather snapshot: current, hourly and daily conditions, alerts and units,
 * plus a freshness check. Day lookups search daily.data by date and return default
 * WeatherConditions when nothing matches. isNightTime builds on those lookups by comparing
 * currently.time with that day's sunrise and sunset.
 */
package com.fenteno.carrotweather.models.domain

import java.time.LocalDate

data class DomainModel(
    val lastUpdated: Long = 0,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val timezone: String = "",
    var city: String = "",
    var state: String = "",
    var country: String = "",
    var locationName: String = "Current Location",
    var type: String = "",
    var timeTravelTime: Long? = null,
    val currently: WeatherConditions = WeatherConditions(),
    val hourly: Hourly = Hourly(),
    val daily: Daily = Daily(),
    val alerts: List<Alert> = emptyList(),
    val weatherSummary: String = "",
    val windUnit: String = "MPH",
    val tempUnit: String = "F"
) {
    companion object {
        // Widget data stays valid for 45 minutes, app data for 10
        fun isExpired(model: DomainModel, isWidget: Boolean = false): Boolean {
            // For a widget the cutoff is now minus 2,700,000 ms, so a model left at the default
            // lastUpdated of 0 is always expired.
            val expirationTime = System.currentTimeMillis() - ((if (isWidget) 45 else 10) * 60000)
            return model.lastUpdated < expirationTime
        }
    }

    fun getCurrentDailyForecast(): WeatherConditions {
        if (daily.data.isEmpty()) return WeatherConditions(
        )
        // Falls back to default conditions when daily data is non-empty but has no entry dated like
        // currently.
        return daily.data.firstOrNull {
            // Matches on date equality, and with duplicate dates the first entry wins.
            it.date == currently.date
        } ?: WeatherConditions()
    }

    fun getDayConditionsForDate(date: LocalDate): WeatherConditions {
        if (daily.data.isNotEmpty()) {
            return daily.data.firstOrNull { it.date == date } ?: WeatherConditions()
        }
        return WeatherConditions()
    }

    /**
     * Only the first seven days count, each converted before comparing, and with no daily data the
     * result is the -1000 seed itself.
     */
    fun getMaxTemperature(convertToF: (Double) -> Double = { it }): Float =
        daily.data.take(7).map { convertToF(it.temperatureHigh).toFloat() }
            .fold(-1000.0f) { max, temperature -> if (temperature > max) temperature else max }

    /**
     * Likewise, empty daily data yields the 1000 seed.
     */
    fun getMinTemperature(convertToF: (Double) -> Double = { it }): Float =
        daily.data.take(7).map { convertToF(it.temperatureLow).toFloat() }
            .fold(1000.0f) { min, temperature -> if (temperature < min) temperature else min }

    /**
     * Without a date this uses getCurrentDailyForecast.
     */
    fun isNightTime(date: LocalDate? = null): Boolean {
        // Night means strictly after sunset or strictly before sunrise, so a time equal to either
        // bound counts as day.
        return currently.time.isAfter(
            (date?.let { getDayConditionsForDate(it) } ?: getCurrentDailyForecast()).sunsetTime
        ) ||
                currently.time.isBefore(
                    (date?.let { getDayConditionsForDate(it) }
                        ?: getCurrentDailyForecast()).sunriseTime
                )
    }
}
