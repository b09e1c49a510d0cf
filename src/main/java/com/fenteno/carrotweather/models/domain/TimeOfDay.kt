/*
 * Closed two-case marker for day or night, each a singleton object.
 */
package com.fenteno.carrotweather.models.domain

sealed class TimeOfDay {

    object Day : TimeOfDay()

    object Night : TimeOfDay()
}
