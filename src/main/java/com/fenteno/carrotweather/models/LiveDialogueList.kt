/*
 * Gson wrapper that reads a JSON "data" array into LiveDialogue entries.
 */
package com.fenteno.carrotweather.models

import com.google.gson.annotations.SerializedName

data class LiveDialogueList(
  @SerializedName("data")
  var data: List<LiveDialogue> = emptyList()
)
