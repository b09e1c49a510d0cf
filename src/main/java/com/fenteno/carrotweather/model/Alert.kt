/*
 * Holds one weather alert read by Gson, each field bound to its JSON key, with empty or zero
 * defaults.
 */
package com.fenteno.carrotweather.model

import com.google.gson.annotations.SerializedName

data class Alert(
        @SerializedName("title")
        val title: String = "",
        @SerializedName("time")
        val time: Int = 0,
        @SerializedName("expires")
        val expires: Int = 0,
        @SerializedName("description")
        val description: String = "",
        @SerializedName("uri")
        val uri: String = ""
)
