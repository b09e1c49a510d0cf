/*
 * Defines how to fetch forecasts with or without a time argument, giving back a Result instead of
 * a raw HTTP response so that callers handle failure as a value.
 */
package com.fenteno.carrotweather.network.darksky

import com.fenteno.carrotweather.core.data.Result
import com.fenteno.carrotweather.models.DataModel
import com.fenteno.carrotweather.network.DataSource

interface DarkSkyDataSource : DataSource {
    suspend fun getForecastData(
        latitude: String,
        longitude: String,
        timeTravelTimeInMs: Long,
    ): Result<DataModel>

    suspend fun getForecastData(
        latitude: String,
        longitude: String
    ): Result<DataModel>

}
