/*
 * Formats a value to four decimals with a dot separator, so 52.52 becomes "52.5200".
 */
package com.fenteno.carrotweather.core.util

import java.util.Locale

fun Double.toCoordinate(): String = "%.4f".format(Locale.US, this)
