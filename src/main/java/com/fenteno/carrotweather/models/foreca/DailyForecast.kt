/*
 * Gson wrapper for the per-day forecast list under the JSON key forecast.
 */
package com.fenteno.carrotweather.models.foreca

import com.google.gson.annotations.SerializedName

data class DailyForecast(
        @SerializedName("forecast")
        var forecast: List<DailyForecaForecast> = listOf<DailyForecaForecast>()
)
