/*
 * Declares the Retrofit endpoints for current conditions, daily and hourly forecasts, and warnings
 * at one coordinate, plus a token request. Each coordinate call puts longitude before latitude in
 * one comma-joined path segment and sends the token as a query parameter. The functions suspend
 * and return the raw Response, so callers must check the status and body themselves.
 */
package com.fenteno.carrotweather.network.foreca

import com.fenteno.carrotweather.models.foreca.Alert
import com.fenteno.carrotweather.models.foreca.CurrentForecast
import com.fenteno.carrotweather.models.foreca.DailyForecast
import com.fenteno.carrotweather.models.foreca.HourlyForecast
import com.fenteno.carrotweather.network.Hosts
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ForecaApi {

    /**
     * A null altitude leaves alt out of the query. Without arguments, tempunit is F and windunit
     * is MPH.
     */
    @GET("current/{longitude},{latitude}")
    suspend fun getCurrentWeather(
        @Path("longitude") longitude: String,
        @Path("latitude") latitude: String,
        @Query("tempunit") tempUnit: String = "F",
        @Query("windunit") windUnit: String = "MPH",
        @Query("alt") altitude: Float? = null,
        @Query("token") token: String
    ): Response<CurrentForecast>

    /**
     * By default this asks for 14 daily periods with the full dataset. Periods is a String, so
     * callers pass it as text.
     */
    @GET("forecast/daily/{longitude},{latitude}")
    suspend fun getDailyForecast(
        @Path("longitude") longitude: String,
        @Path("latitude") latitude: String,
        @Query("periods") periods: String = "14",
        @Query("tempunit") tempUnit: String = "F",
        @Query("windunit") windUnit: String = "MPH",
        @Query("dataset") dataset: String = "full",
        @Query("alt") altitude: Float? = null,
        @Query("token") token: String
    ): Response<DailyForecast>

    /**
     * The default of 168 periods is seven days at one period per hour.
     */
    @GET("forecast/hourly/{longitude},{latitude}")
    suspend fun getHourlyForecast(
        @Path("longitude") longitude: String,
        @Path("latitude") latitude: String,
        @Query("periods") periods: String = "168",
        @Query("tempunit") tempUnit: String = "F",
        @Query("windunit") windUnit: String = "MPH",
        @Query("dataset") dataset: String = "full",
        @Query("alt") altitude: Float? = null,
        @Query("token") token: String
    ): Response<HourlyForecast>

    /**
     * Takes no unit or altitude parameters. Future defaults to 1 and dataset to full.
     */
    @GET("warning/{longitude},{latitude}")
    suspend fun getWeatherWarnings(
        @Path("longitude") longitude: String,
        @Path("latitude") latitude: String,
        @Query("dataset") dataset: String = "full",
        @Query("future") future: String = "1",
        @Query("token") token: String
    ): Response<Alert>

    // Absolute URL: served by a separate token host, not the base URL
    @GET
    suspend fun getTokenIfNeeded(@Url url: String = Hosts.forecaToken): Response<String>
}
