/*
 * String helpers: capitalising words, a null-aware blank check, and parsing ISO-style UTC
 * timestamps into Date.
 */
package com.fenteno.carrotweather.core.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun String.capitalizeWords(): String =
    split(" ").mapNotNull {
        // Empty pieces from repeated spaces are dropped, so "a  b" becomes "A B".
        if (it.isNotEmpty()) {
            it.substring(0, 1).uppercase(Locale.getDefault()) + it.substring(1)
        } else {
            null
        }
    }.joinToString(" ")

fun String?.isNotNullOrBlank() = when (this) {
    null -> false
    else -> isNotBlank()
}

fun stringToDate(dateString: String): Date {
    val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    inputFormat.timeZone = TimeZone.getTimeZone("GMT")
    // Removing the T separator and the Z suffix lets yyyy-MM-ddTHH:mm:ssZ text fit the pattern,
    // read as GMT; parse throws ParseException on text that does not fit.
    return inputFormat.parse(dateString.replace("T", " ").replace("Z", ""))!!
}
