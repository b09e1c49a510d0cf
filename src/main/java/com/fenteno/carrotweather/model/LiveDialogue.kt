package com.fenteno.carrotweather.model

import com.google.gson.annotations.SerializedName

/**
 * Model class for a single live dialogue entry.
 *
 * @property text - The standard text of the dialogue.
 * @property profanityText - Alternate version of the text
 * with profanity.
 * @property conservativeText - Alternate, more conservative
 * version of the text.
 * @property startDate - The dialogue's start date.
 * @property expirationDate - The dialogue's expiration date.
 * @property isHoliday - Whether the dialogue is a holiday dialogue.
 */
data class LiveDialogue (
    @SerializedName("text") var text : String = "",
    @SerializedName("profanityText") var profanityText : String = "",
    @SerializedName("conservativeText") var conservativeText : String = "",
    @SerializedName("startDate") var startDate : Long = 0L,
    @SerializedName("expirationDate") var expirationDate : Long = 0L,
    @SerializedName("isHoliday") var isHoliday : Boolean = false,
    @SerializedName("isPolitical") var isPolitical : Boolean = false,
    @SerializedName("isAppleOnly") var isAppleOnly : Boolean = false
)
