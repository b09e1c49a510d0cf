/*
 * A shared singleton action that does nothing when invoked.
 */
package com.fenteno.carrotweather.main

internal object InternalMainPageLambda4 : Function0<Unit> {
  override fun invoke() {
  }
}
