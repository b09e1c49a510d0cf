/*
 * Groups the values for one day: date, icon, paired low and high temperature fields, precipitation
 * chance and observations.
 */
package com.fenteno.carrotweather.daily.ui

import com.fenteno.carrotweather.ui.data.Observation
import java.time.LocalDate
import kotlinx.collections.immutable.ImmutableList

/**
 * Equality and copy cover all ten fields, and contentDescription defaults to null when omitted.
 */
data class DayRowData(
    val date: LocalDate,
    val dayString: Int,
    val icon: Int,
    val lowTemperature: Int,
    val lowTemperatureF: Int,
    val highTemperature: Int,
    val highTemperatureF: Int,
    val precipChance: Int,
    val observations: ImmutableList<Observation>,
    val contentDescription: String? = null
)
