/*
 * Gson model of one alert text, with language fields, title and body.
 */
package com.fenteno.carrotweather.models.foreca

import com.google.gson.annotations.SerializedName

data class Description(
    @SerializedName("lang")
    var lang: String = "",
    @SerializedName("langArea")
    var langArea: String = "",
    @SerializedName("title")
    var title: String? = "Weather Alert",
    @SerializedName("text")
    var text: String = ""
)
