/*
 * Holds minute-by-minute forecast entries and a summary, both parsed by Gson and empty by default.
 */
package com.fenteno.carrotweather.model

import com.google.gson.annotations.SerializedName

data class Minutely(
    @SerializedName("data")
    val data: List<Conditions> = emptyList(),
    @SerializedName("summary")
    val summary: String = ""
)
