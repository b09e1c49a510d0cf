/*
 * Gson model holding the list read from the JSON key warnings.
 */
package com.fenteno.carrotweather.models.foreca

import com.google.gson.annotations.SerializedName

data class Alert (
        @SerializedName("warnings")
        var warnings: List<Warning> = listOf<Warning>()
)
