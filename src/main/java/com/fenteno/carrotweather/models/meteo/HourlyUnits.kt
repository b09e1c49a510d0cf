/*
 * Holds the unit label for each hourly weather series, read from JSON keys named in SerializedName
 * so the Kotlin property names can differ from the snake_case keys.
 */
package com.fenteno.carrotweather.models.meteo

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; a JSON object
 * lacking a key then keeps the imperial label shown here, such as "°F" or "inch", instead of null.
 */
data class HourlyUnits(
    @SerializedName("time")
    var time: String = "iso8601",
    @SerializedName("temperature_2m")
    var temperature2m: String = "°F",
    @SerializedName("relativehumidity_2m")
    var relativeHumidity2m: String = "%",
    @SerializedName("dewpoint_2m")
    var dewPoint2m: String = "°F",
    @SerializedName("apparent_temperature")
    var apparentTemperature: String = "°F",
    @SerializedName("surface_pressure")
    var surfacePressure: String = "hPa",
    @SerializedName("rain")
    var rain: String = "inch",
    @SerializedName("snowfall")
    var snowfall: String = "inch",
    @SerializedName("weathercode")
    var weatherCode: String = "wmo code",
    @SerializedName("cloudcover")
    var cloudCover: String = "%",
    @SerializedName("windspeed_10m")
    var windSpeed10m: String = "mp/h",
    @SerializedName("winddirection_10m")
    var windDirection10m: String = "°",
    @SerializedName("windgusts_10m")
    var windGusts10m: String = "mp/h",
    @SerializedName("visibility")
    var visibility: String = "ft",
    @SerializedName("precipitation")
    var precipitation: String = "inch"
)
