/*
 * Fetches a single day of Open-Meteo data by passing one date as both start and end, with each
 * request wrapped in withRetry. Every attempt calls apiProvider.get() afresh. A non-2xx status or
 * an empty body becomes an exception, which withRetry turns into Result.Error after three tries.
 */
package com.fenteno.carrotweather.network.openmeteo

import com.fenteno.carrotweather.core.data.Result
import com.fenteno.carrotweather.models.meteo.ArchivedWeather
import com.fenteno.carrotweather.network.withRetry
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.HttpException

class OpenMeteoDataSourceImpl @Inject constructor(
    private val apiProvider: Provider<OpenMeteoApi>
) : OpenMeteoDataSource {

    override suspend fun getRecentWeather(
        latitude: String,
        longitude: String,
        date: String,
        tempUnit: String,
        windUnit: String,
        precipUnit: String?
    ): Result<ArchivedWeather> = withRetry {
        // The same date goes into start_date and end_date, so the hourly and daily lists cover
        // only that day; a null precipUnit falls back to inch.
        val response = apiProvider.get().getRecentWeather(
            latitude = latitude,
            longitude = longitude,
            startDate = date,
            endDate = date,
            tempUnit = tempUnit,
            windUnit = windUnit,
            precipUnit = precipUnit ?: "inch"
        )
        // Throwing here instead of returning lets withRetry record the status code and retry a
        // non-2xx reply.
        if (!response.isSuccessful) throw HttpException(response)
        // A 2xx reply with no body throws NullPointerException, which withRetry also retries and
        // then reports as Result.Error with its message.
        response.body()!!
    }

    override suspend fun getArchivedWeather(
        latitude: String,
        longitude: String,
        date: String,
        tempUnit: String,
        windUnit: String,
        precipUnit: String?
    ): Result<ArchivedWeather> = withRetry {
        // The archive call takes its host from the default @Url, so only the query parameters come
        // from here.
        val response = apiProvider.get().getArchivedWeather(
            latitude = latitude,
            longitude = longitude,
            startDate = date,
            endDate = date,
            tempUnit = tempUnit,
            windUnit = windUnit,
            precipUnit = precipUnit ?: "inch"
        )
        if (!response.isSuccessful) throw HttpException(response)
        response.body()!!
    }
}
