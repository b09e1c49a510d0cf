/*
 * Closed set of sky conditions, so a when over it needs no else branch.
 */
package com.fenteno.carrotweather.models.domain

sealed class Cloudiness {
    object Clear : Cloudiness()
    object PartlyCloudy : Cloudiness()
    object Cloudy : Cloudiness()
    object Fog : Cloudiness()
    object Haze : Cloudiness()
}
