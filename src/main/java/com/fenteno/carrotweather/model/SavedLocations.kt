/*
 * Gson wrapper whose "data" array becomes a mutable list of locations.
 */
package com.fenteno.carrotweather.model

import com.google.gson.annotations.SerializedName

data class SavedLocations(
    @SerializedName("data")
    var data: List<Location> = emptyList()
)
