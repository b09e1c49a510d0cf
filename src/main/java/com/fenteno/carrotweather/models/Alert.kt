/*
 * Holds one weather alert read by Gson, with each field bound to its JSON key and given an
 * empty-string or zero default.
 */
package com.fenteno.carrotweather.models

import com.google.gson.annotations.SerializedName

data class Alert(
    @SerializedName("title") val title   : String  = "",
    @SerializedName("time") val time : Int     = 0,
    @SerializedName("expires") val expires : Int     = 0,
    @SerializedName("description") val description   : String  = "",
    @SerializedName("uri") val uri: String  = ""
)
