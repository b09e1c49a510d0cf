/*
 * Singleton no-argument callback that returns at once and does nothing.
 */
package com.fenteno.carrotweather.location.secret.views

object SecretLocationEmptyAction5 : () -> Unit {
    override fun invoke(): Unit = Unit
}
