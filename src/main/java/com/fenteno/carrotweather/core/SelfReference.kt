/*
 * Runs an initializer that may capture a lazy self, readable only after construction completes.
 */
package com.fenteno.carrotweather.core

class SelfReference<T> internal constructor(initializer: SelfReference<T>.() -> T) {
    private val selfDelegate: Lazy<T> = lazy {
        // inner is still null while initializer runs, so reading self there throws; a nullable T
        // whose initializer returns null throws here as well.
        inner ?: throw IllegalStateException("Do not use `self` until `initializer` finishes.")
    }

    private val inner: T = initializer()

    val self by selfDelegate
}
