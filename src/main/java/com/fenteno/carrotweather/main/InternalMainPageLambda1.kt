/*
 * A shared constant predicate whose every call returns false.
 */
package com.fenteno.carrotweather.main

internal object InternalMainPageLambda1 : Function0<Boolean> {
  override fun invoke(): Boolean = false
}
