package com.fenteno.carrotweather.hourly.views

/** Data used to populate hourly column view. */
data class HourColumnData(
    val timeString:         String,
    val timeSuffixString:   String,
    val icon:               Int,
    val precipChance:       Int,
    val displayTemperature: Int,
    val contentDescription: String? = null,
)
