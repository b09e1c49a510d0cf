/*
 * A shared one-argument function that ignores the view it receives.
 */
package com.fenteno.carrotweather.main

import android.view.View

internal object InternalMainPageViewLambda : Function1<View, Unit> {
  override fun invoke(it: View) {
  }
}
