/*
 * Lists the kinds of weather data a value can describe, from temperatures and wind to
 * precipitation, sun times and moon phase.
 */
package com.fenteno.carrotweather.models

enum class DataType {
    ACTUAL_TEMPERATURE,
    FEELS_LIKE_TEMPERATURE,
    HIGH_LOW_TEMPERATURE,
    WIND_SPEED,
    DEW_POINT,
    HUMIDITY,
    PRESSURE,
    CLOUD_COVER,
    UV_INDEX,
    VISIBILITY,
    OZONE,
    PRECIP_AMOUNT,
    PRECIP_PROBABILITY,
    SUNRISE_SUNSET,
    MOON_PHASE;
}
