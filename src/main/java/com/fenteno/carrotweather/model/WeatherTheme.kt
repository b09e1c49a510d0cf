/*
 * Seven visual weather themes, with ordinals in declared order from DAYTIME.
 */
package com.fenteno.carrotweather.model

enum class WeatherTheme {
    DAYTIME,
    NIGHTTIME,
    DREARY,
    SNOWY,
    FOGGY,
    DAWN,
    TWILIGHT
}
