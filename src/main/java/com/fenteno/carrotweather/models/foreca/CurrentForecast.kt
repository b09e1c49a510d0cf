/*
 * Gson wrapper for the Forecast read from the JSON key current.
 */
package com.fenteno.carrotweather.models.foreca

import com.google.gson.annotations.SerializedName

data class CurrentForecast (
    @SerializedName("current")
    var current: Forecast = Forecast()
)
