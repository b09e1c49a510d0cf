/*
 * Six enum constants name political stances; each constant's ordinal follows declaration order.
 */
package com.fenteno.carrotweather.models

enum class PoliticsMode {
    CENTRIST,
    LIBERAL,
    CONSERVATIVE,
    LIBERTARIAN,
    COMMUNIST,
    APOLITICAL
}
