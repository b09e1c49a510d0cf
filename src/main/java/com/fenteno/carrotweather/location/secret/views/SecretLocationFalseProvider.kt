/*
 * Singleton provider that returns false on every call, nothing else.
 */
package com.fenteno.carrotweather.location.secret.views

object SecretLocationFalseProvider : () -> Boolean {
    override fun invoke(): Boolean = false
}
