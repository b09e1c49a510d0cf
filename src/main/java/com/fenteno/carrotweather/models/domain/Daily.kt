/*
 * Day-by-day weather conditions plus an overall summary, empty by default.
 */
package com.fenteno.carrotweather.models.domain

data class Daily(
    val data: List<WeatherConditions> = emptyList(),
    val summary: String = "",
)
