/*
 * Enum offering only two choices, SHORT and LONG, without behaviour.
 */
package com.fenteno.carrotweather.models

enum class DataLength{
    SHORT,
    LONG
}
