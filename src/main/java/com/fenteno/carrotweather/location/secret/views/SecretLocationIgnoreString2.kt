/*
 * Singleton string callback that ignores whatever string it receives entirely.
 */
package com.fenteno.carrotweather.location.secret.views

object SecretLocationIgnoreString2 : (String) -> Unit {
    override fun invoke(it: String): Unit = Unit
}
