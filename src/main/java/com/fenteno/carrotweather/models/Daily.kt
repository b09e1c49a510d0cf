/*
 * Holds Gson-parsed Conditions entries from "data", plus one "summary" string.
 */
package com.fenteno.carrotweather.models

import com.google.gson.annotations.SerializedName

data class Daily(
        @field:SerializedName("data")
        val data: List<Conditions> = listOf(),
        @field:SerializedName("summary")
        val summary: String = ""
)
