/*
 * Four signal levels, ordered from NONE to STRONG.
 */
package com.fenteno.carrotweather.view

enum class SignalType() {
    NONE,
    FAINT,
    WEAK,
    STRONG
}
