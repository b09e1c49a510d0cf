/*
 * Holds the daily forecast that Gson reads from JSON, with each @SerializedName key mapping a
 * snake_case array onto a camelCase Kotlin list.
 */
package com.fenteno.carrotweather.models.meteo

import com.google.gson.annotations.SerializedName

/**
 * Every list defaults to empty, so a key missing from the JSON leaves an empty list rather than
 * null.
 */
data class Daily(

    @SerializedName("time")
    var time               : List<String> = emptyList(),

    @SerializedName("weathercode")
    var weatherCode        : List<Int>    = emptyList(),

    @SerializedName("temperature_2m_max")
    var temperature2mMax   : List<Double> = emptyList(),

    @SerializedName("temperature_2m_min")
    var temperature2mMin   : List<Double> = emptyList(),

    @SerializedName("sunrise")
    var sunrise            : List<String> = emptyList(),

    @SerializedName("sunset")
    var sunset             : List<String> = emptyList(),

    @SerializedName("precipitation_sum")
    var precipitationSum   : List<Double> = emptyList(),
)
