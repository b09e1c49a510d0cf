package com.fenteno.carrotweather.models.domain

import java.time.LocalDate
import java.time.LocalDateTime

/**
 * One observation (current, hour or day) as DomainHelpers fills it. Every field has a default;
 * unset times use MIN, like the adapters. time, temperatureF and apparentTemperature are the names
 * the screens read for dateTime, temperatureFahrenheit and feelsLikeTemp.
 */
data class WeatherConditions(
    val lastUpdated: Long = 0,
    val summary: String = "",
    val dateTime: LocalDateTime = LocalDateTime.MIN,
    val date: LocalDate = LocalDate.MIN,
    val icon: String = "",
    val temperature: Double = 0.0,
    val temperatureFahrenheit: Double = 0.0,
    val feelsLikeTemp: Double = 0.0,
    val feelsLikeTempHigh: Double = 0.0,
    val feelsLikeTempLow: Double = 0.0,
    val temperatureHigh: Double = 0.0,
    val temperatureLow: Double = 0.0,
    val windSpeed: Double = 0.0,
    val windGust: Double = 0.0,
    val windBearing: Int = 0,
    val dewPoint: Double = 0.0,
    val humidity: Double = 0.0,
    val pressure: Double = 0.0,
    val cloudCover: Double = 0.0,
    val uvIndex: Int = 0,
    val visibility: Double = 0.0,
    val precipIntensity: Double = 0.0,
    val precipProbability: Double = 0.0,
    val precipType: String = "",
    val sunriseTime: LocalDateTime = LocalDateTime.MIN,
    val sunsetTime: LocalDateTime = LocalDateTime.MIN,
    val moonPhase: Int = 0
) {
    val time: LocalDateTime
        get() = dateTime

    val temperatureF: Double
        get() = temperatureFahrenheit

    val apparentTemperature: Double
        get() = feelsLikeTemp
}
