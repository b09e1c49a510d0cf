/*
 * Holds one day of forecast values as a Gson-mapped data class, with each property tied by
 * @SerializedName to a JSON key of the same spelling. Renaming a Kotlin property keeps the
 * mapping, but editing an annotation string changes which JSON key fills that property.
 */
package com.fenteno.carrotweather.models.foreca

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and any JSON key
 * that is absent leaves its default (0, 0.0 or ""). lastUpdated defaults to
 * System.currentTimeMillis() at construction, and copy() keeps the old value unless one is passed.
 * Because equals() compares lastUpdated, two otherwise identical days built at different times are
 * not equal.
 */
data class DailyForecaForecast(
    @SerializedName("lastUpdated") var lastUpdated: Long = System.currentTimeMillis(),
    @SerializedName("date") var date: String = "",
    @SerializedName("symbol") var symbol: String = "",
    @SerializedName("symbolPhrase") var symbolPhrase: String = "",
    @SerializedName("maxTemp") var maxTemp: Double = 0.0,
    @SerializedName("minTemp") var minTemp: Double = 0.0,
    @SerializedName("maxFeelsLikeTemp") var maxFeelsLikeTemp: Double = 0.0,
    @SerializedName("minFeelsLikeTemp") var minFeelsLikeTemp: Double = 0.0,
    @SerializedName("maxRelHumidity") var maxRelHumidity: Double = 0.0,
    @SerializedName("minRelHumidity") var minRelHumidity: Double = 0.0,
    @SerializedName("maxDewPoint") var maxDewPoint: Double = 0.0,
    @SerializedName("minDewPoint") var minDewPoint: Double = 0.0,
    @SerializedName("precipAccum") var precipAccum: Double = 0.0,
    @SerializedName("snowAccum") var snowAccum: Double = 0.0,
    @SerializedName("maxWindSpeed") var maxWindSpeed: Double = 0.0,
    @SerializedName("windDir") var windDir: Int = 0,
    @SerializedName("maxWindGust") var maxWindGust: Double = 0.0,
    @SerializedName("precipProb") var precipProb: Double = 0.0,
    @SerializedName("cloudiness") var cloudiness: Double = 0.0,
    @SerializedName("sunrise") var sunrise: String = "",
    @SerializedName("sunset") var sunset: String = "",
    @SerializedName("sunriseEpoch") var sunriseEpoch: Int = 0,
    @SerializedName("sunsetEpoch") var sunsetEpoch: Int = 0,
    @SerializedName("moonrise") var moonrise: String = "",
    @SerializedName("moonset") var moonset: String = "",
    @SerializedName("moonPhase") var moonPhase: Int = 0,
    @SerializedName("uvIndex") var uvIndex: Int = 0,
    @SerializedName("minVisibility") var minVisibility: Double = 0.0,
    @SerializedName("pressure") var pressure: Double = 0.0,
    @SerializedName("confidence") var confidence: String = "",
    @SerializedName("solarRadiationSum") var solarRadiationSum: Int = 0
)
