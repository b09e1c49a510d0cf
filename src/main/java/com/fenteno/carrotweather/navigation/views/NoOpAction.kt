/*
 * Singleton callback that does nothing, usable as a default () -> Unit.
 */
package com.fenteno.carrotweather.navigation.views

object NoOpAction : () -> Unit {
    override fun invoke() { return }
}
