/*
 * Converts a DetailType to an Observation, keeping its title and icon and turning its content into
 * text.
 */
package com.fenteno.carrotweather.ui.data

fun DetailType.toObservation(): Observation {
    return Observation(title, content.toString(), icon)
}
