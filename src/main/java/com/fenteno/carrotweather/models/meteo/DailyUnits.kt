/*
 * Holds the unit label for each daily series, using the same JSON keys as Daily so that each list
 * there has a matching unit string here.
 */
package com.fenteno.carrotweather.models.meteo

import com.google.gson.annotations.SerializedName

/**
 * The defaults give Fahrenheit temperatures, inches of precipitation and iso8601 times, and Gson
 * replaces them when the JSON has values.
 */
data class DailyUnits(
    @SerializedName("time")
    var time               : String = "iso8601",

    @SerializedName("weathercode")
    var weatherCode        : String = "wmo code",

    @SerializedName("temperature_2m_max")
    var temperature2mMax   : String = "°F",

    @SerializedName("temperature_2m_min")
    var temperature2mMin   : String = "°F",

    @SerializedName("sunrise")
    var sunrise            : String = "iso8601",

    @SerializedName("sunset")
    var sunset             : String = "iso8601",

    @SerializedName("precipitation_sum")
    var precipitationSum   : String = "inch",
)
