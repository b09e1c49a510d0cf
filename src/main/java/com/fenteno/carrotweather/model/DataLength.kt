/*
 * Two constants, where SHORT has ordinal 0 and LONG ordinal 1.
 */
package com.fenteno.carrotweather.model

enum class DataLength {
    SHORT, LONG
}
