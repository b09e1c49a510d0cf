/*
 * Implements the data source by calling ForecaApi inside withRetry, which produces the Result.
 * Every method follows the same steps: get the API from the Provider, make the suspend request,
 * throw HttpException on a status outside 200–299, and return the body as the block's value.
 * Errors therefore reach withRetry as exceptions rather than as values built here.
 */
package com.fenteno.carrotweather.network.foreca

import com.fenteno.carrotweather.core.data.Result
import com.fenteno.carrotweather.models.foreca.Alert
import com.fenteno.carrotweather.models.foreca.CurrentForecast
import com.fenteno.carrotweather.models.foreca.DailyForecast
import com.fenteno.carrotweather.models.foreca.HourlyForecast
import com.fenteno.carrotweather.network.withRetry
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.HttpException

/**
 * With a Provider, nothing creates the API until the first request. Each get() may return a new or
 * shared instance, depending on how it is bound.
 */
class ForecaDataSourceImpl @Inject constructor(
    private val api: Provider<ForecaApi>
) : ForecaDataSource {

    override suspend fun getCurrentWeather(
        longitude: String,
        latitude: String,
        token: String,
        tempUnits: String,
        windUnits: String,
        altitude: Float?
    ): Result<CurrentForecast> = withRetry {
        // Arguments are passed by name because ForecaApi uses tempUnit and windUnit, while this
        // class uses tempUnits and windUnits.
        val response = api.get().getCurrentWeather(
            longitude = longitude,
            latitude = latitude,
            tempUnit = tempUnits,
            windUnit = windUnits,
            altitude = altitude,
            token = token
        )
        // Throwing here hands an error status to withRetry. For example, a 401 response never
        // reaches the body read below.
        if (!response.isSuccessful) throw HttpException(response)
        // A successful response with no body, such as a 204, throws NullPointerException here
        // instead of returning a value.
        response.body()!!
    }

    override suspend fun getDailyForecast(
        longitude: String,
        latitude: String,
        token: String,
        tempUnits: String,
        windUnits: String,
        altitude: Float?
    ): Result<DailyForecast> = withRetry {
        val response = api.get().getDailyForecast(
            longitude = longitude,
            latitude = latitude,
            tempUnit = tempUnits,
            windUnit = windUnits,
            altitude = altitude,
            token = token
        )
        if (!response.isSuccessful) throw HttpException(response)
        response.body()!!
    }

    override suspend fun getHourlyForecast(
        longitude: String,
        latitude: String,
        token: String,
        tempUnits: String,
        windUnits: String,
        altitude: Float?
    ): Result<HourlyForecast> = withRetry {
        val response = api.get().getHourlyForecast(
            longitude = longitude,
            latitude = latitude,
            tempUnit = tempUnits,
            windUnit = windUnits,
            altitude = altitude,
            token = token
        )
        if (!response.isSuccessful) throw HttpException(response)
        response.body()!!
    }

    /**
     * This relies on ForecaApi's default Hosts.forecaToken absolute URL, not the client's base
     * URL.
     */
    override suspend fun getTokenIfNeeded(): Result<String> = withRetry {
        val response = api.get().getTokenIfNeeded()
        if (!response.isSuccessful) throw HttpException(response)
        response.body()!!
    }

    override suspend fun getWeatherWarnings(
        longitude: String,
        latitude: String,
        token: String
    ): Result<Alert> = withRetry {
        // Dataset and future are not passed, so ForecaApi's defaults of full and 1 apply.
        val response = api.get().getWeatherWarnings(
            longitude = longitude,
            latitude = latitude,
            token = token
        )
        if (!response.isSuccessful) throw HttpException(response)
        response.body()!!
    }
}
