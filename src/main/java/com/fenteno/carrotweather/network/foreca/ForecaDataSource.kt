/*
 * Puts the forecast calls behind suspend functions that return Result values instead of raw HTTP
 * responses, extending DataSource. Coordinates travel as strings, and every coordinate call needs
 * a token that the caller already holds.
 */
package com.fenteno.carrotweather.network.foreca

import com.fenteno.carrotweather.core.data.Result
import com.fenteno.carrotweather.models.foreca.Alert
import com.fenteno.carrotweather.models.foreca.CurrentForecast
import com.fenteno.carrotweather.models.foreca.DailyForecast
import com.fenteno.carrotweather.models.foreca.HourlyForecast
import com.fenteno.carrotweather.network.DataSource

interface ForecaDataSource : DataSource {
    /**
     * Overrides cannot redeclare defaults, so these F, MPH and null-altitude defaults apply to
     * every implementation called through this type.
     */
    suspend fun getCurrentWeather(
        longitude: String,
        latitude: String,
        token: String,
        tempUnits: String = "F",
        windUnits: String = "MPH",
        altitude: Float? = null
    ): Result<CurrentForecast>

    suspend fun getDailyForecast(
        longitude: String,
        latitude: String,
        token: String,
        tempUnits: String = "F",
        windUnits: String = "MPH",
        altitude: Float? = null
    ): Result<DailyForecast>

    suspend fun getHourlyForecast(
        longitude: String,
        latitude: String,
        token: String,
        tempUnits: String = "F",
        windUnits: String = "MPH",
        altitude: Float? = null
    ): Result<HourlyForecast>

    suspend fun getTokenIfNeeded(): Result<String>

    /**
     * Warnings take only coordinates and the token, with no units or altitude.
     */
    suspend fun getWeatherWarnings(
        longitude: String,
        latitude: String,
        token: String
    ): Result<Alert>
}
