/*
 * Holds the live dialogue entries that Gson reads from the JSON "data" field.
 */
package com.fenteno.carrotweather.model

import com.google.gson.annotations.SerializedName

/**
 * When the JSON has no "data" key, the list stays empty.
 */
data class LiveDialogueList(
    @SerializedName("data") var data: List<LiveDialogue> = listOf()
)
