/*
 * Binds one view to a share action, so each call shares that view.
 */
package com.fenteno.carrotweather.main

import android.view.View

internal class InternalMainPageShareLambda(
  private val shareWeather: (View) -> Unit,
  private val view: View,
) : Function0<Unit> {
  override fun invoke() {
    shareWeather(view)
  }
}
