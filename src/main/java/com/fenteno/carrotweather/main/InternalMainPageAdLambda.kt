/*
 * Forwards each invocation to the wrapped ad click callback unchanged.
 */
package com.fenteno.carrotweather.main

internal class InternalMainPageAdLambda(
  private val onAdClick: Function0<Unit>,
) : Function0<Unit> {
  override fun invoke() {
    onAdClick()
  }
}
