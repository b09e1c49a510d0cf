/*
 * Seven enum constants name weather themes, mixing sky conditions with times of day.
 */
package com.fenteno.carrotweather.models

enum class WeatherTheme {
    DAYTIME,
    NIGHTTIME,
    DREARY,
    SNOWY,
    FOGGY,
    DAWN,
    TWILIGHT
}
