/*
 * Gson location record holding coordinates, place fields, timezone, type and a display name. With
 * no arguments it defaults to 40.71, -74.0 named "New York, NY", and the nullable
 * timeTravelTimeInMs defaults to 0.
 */
package com.fenteno.carrotweather.models

import com.google.gson.annotations.SerializedName

data class Location(

  @SerializedName("latitude")
  var latitude: Double = 40.71,
  @SerializedName("longitude")
  var longitude: Double = -74.0,
  @SerializedName("timezone")
  var timezone: String = "",
  @SerializedName("city")
  var city: String = "",
  @SerializedName("state")
  var state: String = "",
  @SerializedName("country")
  var country: String = "",
  @SerializedName("locationName")
  var locationName: String = "New York, NY",
  @SerializedName("type")
  var type: String = "",
  @SerializedName("timeTravelTimeInMs")
  val timeTravelTimeInMs: Long? = 0,
)
