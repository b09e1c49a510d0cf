package com.fenteno.carrotweather.models.foreca

import com.google.gson.annotations.SerializedName

/**
 * One Foreca warning; validFrom and validUntil are UTC times as yyyy-MM-ddTHH:mm:ssZ.
 */
data class Warning(
    @SerializedName("name")
    var name: String = "",
    @SerializedName("validFrom")
    var validFrom: String = "",
    @SerializedName("validUntil")
    var validUntil: String = "",
    @SerializedName("link")
    var link: String = "",
    @SerializedName("description")
    val description: List<Description>? = emptyList()
)
