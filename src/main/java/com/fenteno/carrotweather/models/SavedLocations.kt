package com.fenteno.carrotweather.models

import com.google.gson.annotations.SerializedName

/**
 * The saved places list of CarrotPreferences; the list sits under a "data" key and stays empty
 * when that key is absent.
 */
data class SavedLocations(
    @SerializedName("data")
    var data: List<Location> = emptyList()
)
