/*
 * Declares the two forecast endpoints, whose path is made of comma-joined segments under the base
 * URL. They return the raw Response so that callers can check the HTTP status themselves.
 */
package com.fenteno.carrotweather.network.darksky

import com.fenteno.carrotweather.models.DataModel

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface DarkSkyApi {

    /**
     * This overload adds a time segment, giving a path such as 52.5,13.4,1000, with the Long
     * written as a decimal string.
     */
    @GET("{latitude},{longitude},{timeTravelTimeInMs}")
    suspend fun getForecastData(
        @Path("latitude") latitude: String,
        @Path("longitude") longitude: String,
        @Path("timeTravelTimeInMs") timeTravelTimeInMs: Long,
    ): Response<DataModel>

    @GET("{latitude},{longitude}")
    suspend fun getForecastData(
        @Path("latitude") latitude: String,
        @Path("longitude") longitude: String
    ): Response<DataModel>
}
