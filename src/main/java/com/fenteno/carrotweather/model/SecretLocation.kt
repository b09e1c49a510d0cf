/*
 * Describes a hidden location as a mutable record that Gson fills field by field from JSON keys.
 * Because every parameter has a default, missing keys keep that default: empty strings, 0.0
 * coordinates, 0 range and daytime true.
 */
package com.fenteno.carrotweather.model

import com.google.gson.annotations.SerializedName

data class SecretLocation(
    @SerializedName("title")
    var title: String = "",
    @SerializedName("subtitle")
    var subtitle: String = "",
    @SerializedName("dialogue")
    var dialogue: String = "",
    @SerializedName("imageName")
    var imageName: String = "",
    @SerializedName("condition")
    var condition: String = "",
    @SerializedName("isDayTime")
    var isDayTime: Boolean = true,
    @SerializedName("hint")
    var hint: String = "",
    @SerializedName("clue")
    var clue: String = "",
    @SerializedName("latitude")
    var latitude: Double = 0.0,
    @SerializedName("longitude")
    var longitude: Double = 0.0,
    @SerializedName("range")
    var range: Int = 0,
    @SerializedName("outboundURL")
    var outboundUrl: String = "",
    @SerializedName("outboundDestination")
    var outboundDestination: String = ""
)
