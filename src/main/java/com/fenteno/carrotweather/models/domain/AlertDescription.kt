/*
 * One language's alert text, defaulting to the en language and the US area.
 */
package com.fenteno.carrotweather.models.domain

data class AlertDescription(
    val language: String = "en",
    val langArea: String = "US",
    val title: String = "",
    val text: String = "",
)
