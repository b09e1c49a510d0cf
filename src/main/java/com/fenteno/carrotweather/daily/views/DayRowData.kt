package com.fenteno.carrotweather.daily.views

/** Data used to populate daily row view. */
data class DayRowData(
    val dayString:          Int,
    val icon:               Int,
    val lowTemperature:     Int,
    val highTemperature:    Int,
    val precipChance:       Int,
    val contentDescription: String? = null,
)
