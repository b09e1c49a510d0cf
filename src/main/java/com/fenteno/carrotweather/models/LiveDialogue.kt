/*
 * Gson model for one dialogue line, with plain, profanity and conservative text variants, start
 * and expiration values, and holiday, political and platform flags; every field has a default for
 * when the JSON omits it.
 */
package com.fenteno.carrotweather.models

import com.google.gson.annotations.SerializedName

data class LiveDialogue(
  @SerializedName("text")
  var text: String = "",
  @SerializedName("profanityText")
  var profanityText: String = "",
  @SerializedName("conservativeText")
  var conservativeText: String = "",
  @SerializedName("startDate")
  var startDate: Long = 0L,
  @SerializedName("expirationDate")
  var expirationDate: Long = 0L,
  @SerializedName("isHoliday")
  var isHoliday: Boolean = false,
  @SerializedName("isPolitical")
  var isPolitical: Boolean = false,
  @SerializedName("isAppleOnly")
  var isAppleOnly: Boolean = false,
)
