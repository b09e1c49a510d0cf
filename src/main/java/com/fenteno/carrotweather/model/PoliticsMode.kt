/*
 * Six politics choices; reordering them changes each constant's ordinal value.
 */
package com.fenteno.carrotweather.model

enum class PoliticsMode {
    CENTRIST,
    LIBERAL,
    CONSERVATIVE,
    LIBERTARIAN,
    COMMUNIST,
    APOLITICAL
}
