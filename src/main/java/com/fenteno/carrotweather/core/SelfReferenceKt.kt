@file:JvmName("SelfReferenceKt")

package com.fenteno.carrotweather.core

/**
 * Initializes variable within itself, removing the need to manage two variables in parallel.
 * Warning: it is unsafe to use self within initializer. It will throw an exception.
 */
fun <T> selfReference(initializer: SelfReference<T>.() -> T): T = SelfReference(initializer).self
