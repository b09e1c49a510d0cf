/*
 * Five personality choices; Kotlin assigns ordinals in this declared order.
 */
package com.fenteno.carrotweather.model

enum class PersonalityMode {
    PROFESSIONAL,
    FRIENDLY,
    SNARKY,
    HOMICIDAL,
    OVERKILL
}
