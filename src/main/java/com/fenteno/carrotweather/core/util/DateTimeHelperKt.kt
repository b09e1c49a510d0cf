/*
 * Date helpers for forecasts: one maps a date to the string resource for its weekday name, the
 * other decides whether a moment falls at night given sunrise and sunset.
 */
package com.fenteno.carrotweather.core.util

import com.fenteno.carrotweather.core.utils.R

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime

fun LocalDate.getDayString(): Int = when (dayOfWeek) {
    DayOfWeek.MONDAY -> R.string.daily_forecast_monday
    DayOfWeek.TUESDAY -> R.string.daily_forecast_tuesday
    DayOfWeek.WEDNESDAY -> R.string.daily_forecast_wednesday
    DayOfWeek.THURSDAY -> R.string.daily_forecast_thursday
    DayOfWeek.FRIDAY -> R.string.daily_forecast_friday
    DayOfWeek.SATURDAY -> R.string.daily_forecast_saturday
    else -> R.string.daily_forecast_sunday
}

fun LocalDateTime.isNightTime(sunriseTime: LocalDateTime?, sunsetTime: LocalDateTime?): Boolean {
    // A null bound is ignored. With sunrise 06:00 and sunset 20:00, 21:00 and 05:00 count as
    // night, while exactly 20:00 or 06:00 does not.
    return (sunsetTime != null && isAfter(sunsetTime)) || (sunriseTime != null && isBefore(sunriseTime))
}
