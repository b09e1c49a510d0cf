/*
 * Holds one set of weather readings parsed from JSON by Gson, where each @SerializedName key
 * matches its property name. Daily groups a list of these readings.
 */
package com.fenteno.carrotweather.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and a key absent from
 * the JSON keeps its default (0, 0.0 or empty string). icon is the only var, so it can be replaced
 * after parsing. The last five properties are nullable and can hold a JSON null.
 */
data class Conditions(
    @SerializedName("time")
    val time: Int = 0,
    @SerializedName("icon")
    var icon: String = "",
    @SerializedName("summary")
    val summary: String = "",
    @SerializedName("temperature")
    val temperature: Double = 0.0,
    @SerializedName("apparentTemperature")
    val apparentTemperature: Double = 0.0,
    @SerializedName("temperatureHigh")
    val temperatureHigh: Double = 0.0,
    @SerializedName("temperatureLow")
    val temperatureLow: Double = 0.0,
    @SerializedName("apparentTemperatureHigh")
    val apparentTemperatureHigh: Double = 0.0,
    @SerializedName("apparentTemperatureLow")
    val apparentTemperatureLow: Double = 0.0,
    @SerializedName("windSpeed")
    val windSpeed: Double = 0.0,
    @SerializedName("windGust")
    val windGust: Double = 0.0,
    @SerializedName("windBearing")
    val windBearing: Int = 0,
    @SerializedName("dewPoint")
    val dewPoint: Double = 0.0,
    @SerializedName("humidity")
    val humidity: Double = 0.0,
    @SerializedName("pressure")
    val pressure: Double = 0.0,
    @SerializedName("cloudCover")
    val cloudCover: Double = 0.0,
    @SerializedName("uvIndex")
    val uvIndex: Int = 0,
    @SerializedName("visibility")
    val visibility: Double = 0.0,
    @SerializedName("ozone")
    val ozone: Double = 0.0,
    @SerializedName("precipIntensity")
    val precipIntensity: Double = 0.0,
    @SerializedName("precipProbability")
    val precipProbability: Double = 0.0,
    @SerializedName("precipType")
    val precipType: String = "",
    @SerializedName("nearestStormDistance")
    val nearestStormDistance: Int? = 0,
    @SerializedName("nearestStormBearing")
    val nearestStormBearing: Int? = 0,
    @SerializedName("sunriseTime")
    val sunriseTime: Int? = 0,
    @SerializedName("sunsetTime")
    val sunsetTime: Int? = 0,
    @SerializedName("moonPhase")
    val moonPhase: Double? = 0.0
)
