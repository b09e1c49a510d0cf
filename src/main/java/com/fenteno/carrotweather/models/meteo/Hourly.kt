/*
 * Holds hourly weather readings that Gson reads from JSON, with each SerializedName key mapping
 * one array onto one list property. The class has no logic, so callers read the lists directly.
 */
package com.fenteno.carrotweather.models.meteo

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin generates a no-argument constructor, so Gson
 * leaves a list empty when its key is absent. The element types are nullable so that null entries
 * inside a JSON array load as nulls and don't fail parsing.
 */
data class Hourly(
    @SerializedName("time")
    var time: List<String> = listOf(),
    @SerializedName("temperature_2m")
    var temperature2m: List<Double?> = listOf(),
    @SerializedName("relativehumidity_2m")
    var relativeHumidity2m: List<Int?> = listOf(),
    @SerializedName("dewpoint_2m")
    var dewPoint2m: List<Double?> = listOf(),
    @SerializedName("apparent_temperature")
    var apparentTemperature: List<Double?> = listOf(),
    @SerializedName("surface_pressure")
    var surfacePressure: List<Double?> = listOf(),
    @SerializedName("rain")
    var rain: List<Double?> = listOf(),
    @SerializedName("snowfall")
    var snowfall: List<Double?> = listOf(),
    @SerializedName("weathercode")
    var weatherCode: List<Int?> = listOf(),
    @SerializedName("cloudcover")
    var cloudCover: List<Int?> = listOf(),
    @SerializedName("windspeed_10m")
    var windSpeed10m: List<Double?> = listOf(),
    @SerializedName("winddirection_10m")
    var windDirection10m: List<Int?> = listOf(),
    @SerializedName("windgusts_10m")
    var windGusts10m: List<Double?> = listOf(),
    @SerializedName("visibility")
    var visibility: List<Double?> = listOf(),
    @SerializedName("precipitation")
    var precipitation: List<Double?> = listOf()
)
