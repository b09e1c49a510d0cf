/*
 * Holds one weather snapshot for a location as Gson maps it from JSON: coordinates, timezone and
 * place names, plus current conditions, minutely, hourly and daily forecasts, and alerts. The
 * place and type fields are var, so they can be filled in after parsing.
 */
package com.fenteno.carrotweather.models

import com.fenteno.carrotweather.model.Minutely
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and Gson leaves
 * absent keys at these defaults. The JSON key "time" lands in timeTravelTime.
 */
data class DataModel(@SerializedName("lastUpdated") var lastUpdated: Long = System.currentTimeMillis(),
                     @SerializedName("latitude") val latitude: Double = 0.0,
                     @SerializedName("longitude") val longitude: Double = 0.0,
                     @SerializedName("timezone") val timezone: String = "",
                     @SerializedName("city") var city: String = "",
                     @SerializedName("state") var state: String = "",
                     @SerializedName("country") var country: String = "",
                     @SerializedName("locationName") var locationName: String = "",
                     @SerializedName("type") var type: String = "",
                     @SerializedName("time") var timeTravelTime: Long? = null,
                     @SerializedName("currently") val currently: Conditions = Conditions(),
                     @SerializedName("minutely") val minutely: Minutely? = Minutely(),
                     @SerializedName("hourly") val hourly: Hourly = Hourly(),
                     @SerializedName("daily") val daily: Daily = Daily(),
                     @SerializedName("alerts") val alerts: List<Alert>? = emptyList())
