/*
 * Gson-mapped hourly forecast block that holds a summary string and a list of Conditions.
 */
package com.fenteno.carrotweather.model

import com.google.gson.annotations.SerializedName

data class Hourly(
    @SerializedName("data")
    val data: List<Conditions> = listOf(),

    @SerializedName("summary")
    val summary: String = ""
)
