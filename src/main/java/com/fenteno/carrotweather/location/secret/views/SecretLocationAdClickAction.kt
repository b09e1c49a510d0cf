/*
 * Forwards every call straight to the wrapped onAdClick callback unchanged.
 */
package com.fenteno.carrotweather.location.secret.views

internal class SecretLocationAdClickAction(
    private val onAdClick: () -> Unit,
) : () -> Unit {
    override fun invoke(): Unit = onAdClick()
}
