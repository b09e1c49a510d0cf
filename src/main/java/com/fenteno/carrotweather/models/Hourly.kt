/*
 * Gson model for hourly data: a list of Conditions and a summary.
 */
package com.fenteno.carrotweather.models

import com.google.gson.annotations.SerializedName

data class Hourly(

  @SerializedName("data")
  val data: List<Conditions> = emptyList(),
  @SerializedName("summary")
  val summary: String = "",
)
