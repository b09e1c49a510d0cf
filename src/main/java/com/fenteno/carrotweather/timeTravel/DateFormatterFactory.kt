/*
 * Supplies a new DateTimeFormatter with the pattern "E MMMM d, uuuu" on each call.
 */
package com.fenteno.carrotweather.timeTravel

import java.time.format.DateTimeFormatter

import kotlin.jvm.functions.Function0

internal object DateFormatterFactory : Function0<DateTimeFormatter> {

  override fun invoke(): DateTimeFormatter {
    return DateTimeFormatter.ofPattern("E MMMM d, uuuu")
  }
}
