/*
 * Gson model for a JSON object with a data list of Conditions and a summary.
 */
package com.fenteno.carrotweather.model

import com.google.gson.annotations.SerializedName

data class Daily(
    @SerializedName("data")
    val data: List<Conditions> = emptyList(),
    @SerializedName("summary")
    val summary: String = ""
)
