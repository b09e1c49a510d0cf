package com.fenteno.carrotweather.models.meteo

import com.google.gson.annotations.SerializedName

/**
 * An Open-Meteo forecast/archive reply for one location: parallel hourly and daily lists plus the
 * unit of each list. Every field has a default, so missing blocks parse as empty.
 */
data class ArchivedWeather(
    @SerializedName("latitude")
    var latitude: Double = 0.0,
    @SerializedName("longitude")
    var longitude: Double = 0.0,
    @SerializedName("hourly_units")
    var hourlyUnits: HourlyUnits = HourlyUnits(),
    @SerializedName("hourly")
    var hourly: Hourly = Hourly(),
    @SerializedName("daily_units")
    var dailyUnits: DailyUnits = DailyUnits(),
    @SerializedName("daily")
    var daily: Daily = Daily()
)
