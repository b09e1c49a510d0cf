/*
 * Two-argument predicate that accepts even indices such as 0, 2 and 4, ignoring the
 * WeatherConditions.
 */
package com.fenteno.carrotweather.timeTravel

import com.fenteno.carrotweather.models.domain.WeatherConditions


internal object EvenIndexPredicate : Function2<Int, WeatherConditions, Boolean> {

  override fun invoke(index: Int, conditions: WeatherConditions): Boolean {
    return index % 2 == 0
  }
}
