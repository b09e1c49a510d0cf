/*
 * Holds completed missions as a list of SecretLocation values, and count returns how many there
 * are.
 */
package com.fenteno.carrotweather.models

import com.fenteno.carrotweather.model.SecretLocation

data class CompletedMissions(
    val missions: List<SecretLocation> = emptyList()
) {
    fun count(): Int {
        return missions.size
    }
}
