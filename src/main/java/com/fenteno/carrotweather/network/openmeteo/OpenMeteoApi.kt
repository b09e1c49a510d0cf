package com.fenteno.carrotweather.network.openmeteo

import com.fenteno.carrotweather.models.meteo.ArchivedWeather
import com.fenteno.carrotweather.network.Hosts
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * One day (start = end date) with the legacy variable names the meteo models read.
 */
interface OpenMeteoApi {

    /**
     * The forecast service, which also serves the last three months.
     */
    @GET("forecast")
    suspend fun getRecentWeather(
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String,
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String,
        @Query("temperature_unit") tempUnit: String = "fahrenheit",
        @Query("windspeed_unit") windUnit: String = "mph",
        @Query("precipitation_unit") precipUnit: String = "inch",
        @Query("hourly") hourly: String = HOURLY,
        @Query("daily") daily: String = DAILY,
        @Query("timezone") timezone: String = "auto"
    ): Response<ArchivedWeather>

    /**
     * The archive service lives on its own host, so its URL is passed whole (Retrofit wants @Url
     * before any @Query).
     */
    @GET
    suspend fun getArchivedWeather(
        @Url url: String = Hosts.openMeteoArchive,
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String,
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String,
        @Query("temperature_unit") tempUnit: String = "fahrenheit",
        @Query("windspeed_unit") windUnit: String = "mph",
        @Query("precipitation_unit") precipUnit: String = "inch",
        @Query("hourly") hourly: String = HOURLY,
        @Query("daily") daily: String = DAILY,
        @Query("timezone") timezone: String = "auto"
    ): Response<ArchivedWeather>

    companion object {
        const val HOURLY = "temperature_2m,relativehumidity_2m,dewpoint_2m,apparent_temperature,surface_pressure,rain,snowfall,weathercode,cloudcover,windspeed_10m,winddirection_10m,windgusts_10m,visibility,precipitation"
        const val DAILY = "weathercode,temperature_2m_max,temperature_2m_min,sunrise,sunset,precipitation_sum"
    }
}
