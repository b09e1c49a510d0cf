/*
 * Wraps the JSON "forecast" array; an absent key leaves an empty list.
 */
package com.fenteno.carrotweather.models.foreca

import com.google.gson.annotations.SerializedName

data class HourlyForecast(
    @SerializedName("forecast")
    var forecast: List<Forecast> = listOf()
)
