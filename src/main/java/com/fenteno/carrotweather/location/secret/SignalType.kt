/*
 * Four signal-strength levels, declared NONE, FAINT, WEAK, STRONG, which fixes their ordinals.
 */
package com.fenteno.carrotweather.location.secret

enum class SignalType {
    NONE,
    FAINT,
    WEAK,
    STRONG,
}
