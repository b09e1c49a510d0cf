/*
 * Finds one date's conditions in a Daily. The sunrise and sunset getters both go through
 * getWeatherForDay.
 */
@file:JvmName("DailyKt")

package com.fenteno.carrotweather.models.domain

import java.time.LocalDate

fun Daily.getSunrise(localDate: LocalDate) = getWeatherForDay(localDate).sunriseTime

fun Daily.getSunset(localDate: LocalDate) = getWeatherForDay(localDate).sunsetTime

/**
 * Throws NoSuchElementException if no entry matches; with duplicates, the first match wins.
 */
fun Daily.getWeatherForDay(localDate: LocalDate): WeatherConditions = data.first {
    it.date == localDate
}
