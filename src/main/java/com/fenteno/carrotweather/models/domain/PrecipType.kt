/*
 * Closed set of precipitation kinds, each a singleton object.
 */
package com.fenteno.carrotweather.models.domain

sealed class PrecipType {
    object None : PrecipType()
    object Rain : PrecipType()
    object Sleet : PrecipType()
    object Snow : PrecipType()
}
