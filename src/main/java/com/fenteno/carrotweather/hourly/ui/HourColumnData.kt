/*
 * Carries one hour of forecast data, already formatted for display, plus its observations.
 */
package com.fenteno.carrotweather.hourly.ui

import com.fenteno.carrotweather.ui.data.Observation
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.collections.immutable.ImmutableList

/**
 * Every field is a val and observations is an ImmutableList, so the list cannot be modified
 * through this type.
 */
data class HourColumnData(
    val time: LocalDateTime,
    val timeString: String,
    val timeSuffixString: String,
    val date: LocalDate,
    val icon: Int,
    val precipChance: Int,
    val displayTemperature: Int,
    val observations: ImmutableList<Observation>,
    val contentDescription: String? = null
)
