package com.fenteno.carrotweather.model

import com.google.gson.annotations.SerializedName

/**
 * Data class for containing information about
 * each location.
 *
 * @property locationName - The display name of the location.
 * @property city - The city of the location.
 * @property state - The state (regional district) of the location.
 * @property country - The country of the location.
 * @property latitude - Geographic grid north-south.
 * @property longitude - Geographic grid east-west.
 * @property timezone - The timezone of the location.
 */
data class Location(
    @SerializedName("latitude") var latitude: Double = 0.0,
    @SerializedName("longitude") var longitude: Double = 0.0,
    @SerializedName("timezone") var timezone: String = "",
    @SerializedName("city") var city: String = "",
    @SerializedName("state") var state: String = "",
    @SerializedName("country") var country: String = "",
    @SerializedName("locationName") var locationName: String = "",
    @SerializedName("type") var type: String = ""
)
