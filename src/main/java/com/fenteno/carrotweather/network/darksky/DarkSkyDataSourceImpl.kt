/*
 * Implements the forecast data source by calling DarkSkyApi inside withRetry, which turns the
 * block's value or thrown exception into a Result<DataModel>.
 */
package com.fenteno.carrotweather.network.darksky

import com.fenteno.carrotweather.core.data.Result
import com.fenteno.carrotweather.models.DataModel
import com.fenteno.carrotweather.network.withRetry

import javax.inject.Inject
import javax.inject.Provider

import retrofit2.HttpException

class DarkSkyDataSourceImpl @Inject constructor(private val api: Provider<DarkSkyApi>) :
    DarkSkyDataSource {

    override suspend fun getForecastData(
        latitude: String,
        longitude: String,
        timeTravelTimeInMs: Long,
    ): Result<DataModel> = withRetry {
        // Because api.get() runs inside the block, every attempt asks the Provider for an
        // instance. With the unscoped provideDarkSkyApi, that is a new proxy each time.
        val response = api.get().getForecastData(latitude, longitude, timeTravelTimeInMs)
        // Throwing here passes the failed status to withRetry, and the HttpException carries the
        // response code.
        if (!response.isSuccessful) throw HttpException(response)
        // A successful response that has no body makes this line throw NullPointerException.
        response.body()!!
    }

    override suspend fun getForecastData(latitude: String, longitude: String): Result<DataModel> = withRetry {
        val response = api.get().getForecastData(latitude, longitude)
        if (!response.isSuccessful) throw HttpException(response)
        response.body()!!
    }
}
