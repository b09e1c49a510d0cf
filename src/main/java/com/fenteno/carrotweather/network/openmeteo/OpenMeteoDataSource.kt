/*
 * Contract for fetching one day of Open-Meteo hourly and daily data at a coordinate.
 * getRecentWeather targets the forecast service and getArchivedWeather the archive, and each
 * returns a Result wrapping ArchivedWeather.
 */
package com.fenteno.carrotweather.network.openmeteo

import com.fenteno.carrotweather.core.data.Result
import com.fenteno.carrotweather.models.meteo.ArchivedWeather
import com.fenteno.carrotweather.network.DataSource

/**
 * date is yyyy-MM-dd, tempUnit fahrenheit|celsius, windUnit mph|kmh|ms; a null precipUnit means
 * inch.
 */
interface OpenMeteoDataSource : DataSource {
    suspend fun getRecentWeather(
        latitude: String,
        longitude: String,
        date: String,
        tempUnit: String,
        windUnit: String,
        precipUnit: String?
    ): Result<ArchivedWeather>

    suspend fun getArchivedWeather(
        latitude: String,
        longitude: String,
        date: String,
        tempUnit: String,
        windUnit: String,
        precipUnit: String?
    ): Result<ArchivedWeather>
}
