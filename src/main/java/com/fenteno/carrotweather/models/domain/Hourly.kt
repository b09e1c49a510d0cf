/*
 * Groups hourly conditions with a summary, and both default to empty.
 */
package com.fenteno.carrotweather.models.domain

data class Hourly(
    val data: List<WeatherConditions> = emptyList(),
    val summary: String = ""
)
