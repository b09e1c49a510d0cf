/*
 * Holds one forecast entry as read by Gson. Every property is bound through @SerializedName to the
 * JSON key of the same name, and all are mutable. Values such as time, symbol and windDirString
 * stay plain strings with no parsing here.
 */
package com.fenteno.carrotweather.models.foreca

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin gives a no-argument constructor. Gson can then keep
 * defaults for absent keys: a payload without "windDir" yields 0. Because lastUpdated is stamped
 * at construction and is part of data-class equality, two otherwise identical entries created at
 * different milliseconds compare unequal.
 */
data class Forecast(
    @SerializedName("lastUpdated")
    var lastUpdated: Long = System.currentTimeMillis(),
    @SerializedName("time")
    var time: String = "",
    @SerializedName("symbol")
    var symbol: String = "",
    @SerializedName("symbolPhrase")
    var symbolPhrase: String = "",
    @SerializedName("temperature")
    var temperature: Double = 0.0,
    @SerializedName("feelsLikeTemp")
    var feelsLikeTemp: Double = 0.0,
    @SerializedName("relHumidity")
    var relHumidity: Double = 0.0,
    @SerializedName("dewPoint")
    var dewPoint: Double = 0.0,
    @SerializedName("windSpeed")
    var windSpeed: Double = 0.0,
    @SerializedName("windDir")
    var windDir: Int = 0,
    @SerializedName("windDirString")
    var windDirString: String = "",
    @SerializedName("windGust")
    var windGust: Double = 0.0,
    @SerializedName("precipProb")
    var precipProb: Double = 0.0,
    @SerializedName("precipRate")
    var precipRate: Double = 0.0,
    @SerializedName("precipAccum")
    var precipAccum: Double = 0.0,
    @SerializedName("precipType")
    var precipType: String = "",
    @SerializedName("snowAccum")
    var snowAccum: Double = 0.0,
    @SerializedName("cloudiness")
    var cloudiness: Double = 0.0,
    @SerializedName("thunderProb")
    var thunderProb: Double = 0.0,
    @SerializedName("solarRadiation")
    var solarRadiation: Int = 0,
    @SerializedName("uvIndex")
    var uvIndex: Int = 0,
    @SerializedName("pressure")
    var pressure: Double = 0.0,
    @SerializedName("visibility")
    var visibility: Double = 0.0
)
