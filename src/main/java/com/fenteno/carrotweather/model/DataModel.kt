package com.fenteno.carrotweather.model

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin generates a no-argument constructor, and Gson
 * builds instances by running it. The defaults here are kept for keys missing from the JSON, so
 * non-null properties do not hold null.
 */
data class DataModel(
    @SerializedName("lastUpdated") var lastUpdated: Long = System.currentTimeMillis(),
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
    @SerializedName("alerts") val alerts: List<Alert>? = emptyList()
)
