/*
 * Holds one set of weather readings that Gson fills from JSON, with each property tied to its JSON
 * key by a SerializedName annotation on the backing field. Numeric fields start at zero and text
 * fields start empty, and the class has no methods beyond those a data class gets.
 */
package com.fenteno.carrotweather.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor for Gson to
 * use, and any key missing from the JSON keeps its default.
 */
data class Conditions(
        @field:SerializedName("time")
        val time: Int = 0,
        @field:SerializedName("icon")
        var icon: String = "",
        @field:SerializedName("summary")
        val summary: String = "",
        @field:SerializedName("temperature")
        val temperature: Double = 0.0,
        @field:SerializedName("apparentTemperature")
        val apparentTemperature: Double = 0.0,
        @field:SerializedName("temperatureHigh")
        val temperatureHigh: Double = 0.0,
        @field:SerializedName("temperatureLow")
        val temperatureLow: Double = 0.0,
        @field:SerializedName("apparentTemperatureHigh")
        val apparentTemperatureHigh: Double = 0.0,
        @field:SerializedName("apparentTemperatureLow")
        val apparentTemperatureLow: Double = 0.0,
        @field:SerializedName("windSpeed")
        val windSpeed: Double = 0.0,
        @field:SerializedName("windGust")
        val windGust: Double = 0.0,
        @field:SerializedName("windBearing")
        val windBearing: Int = 0,
        @field:SerializedName("dewPoint")
        val dewPoint: Double = 0.0,
        @field:SerializedName("humidity")
        val humidity: Double = 0.0,
        @field:SerializedName("pressure")
        val pressure: Double = 0.0,
        @field:SerializedName("cloudCover")
        val cloudCover: Double = 0.0,
        @field:SerializedName("uvIndex")
        val uvIndex: Int = 0,
        @field:SerializedName("visibility")
        val visibility: Double = 0.0,
        @field:SerializedName("ozone")
        val ozone: Double = 0.0,
        @field:SerializedName("precipIntensity")
        val precipIntensity: Double = 0.0,
        @field:SerializedName("precipProbability")
        val precipProbability: Double = 0.0,
        @field:SerializedName("precipType")
        val precipType: String = "",
        @field:SerializedName("nearestStormDistance")
        val nearestStormDistance: Int? = 0,
        @field:SerializedName("nearestStormBearing")
        val nearestStormBearing: Int? = 0,
        @field:SerializedName("sunriseTime")
        val sunriseTime: Int? = 0,
        @field:SerializedName("sunsetTime")
        val sunsetTime: Int? = 0,
        @field:SerializedName("moonPhase")
        val moonPhase: Double? = 0.0
)
