/*
 * Groups time of day, precipitation and cloudiness as one comparable value.
 */
package com.fenteno.carrotweather.models.domain

data class WeatherState(val timeOfDay: TimeOfDay, val precipType: PrecipType, val cloudiness: Cloudiness)
