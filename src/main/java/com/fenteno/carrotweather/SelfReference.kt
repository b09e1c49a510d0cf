package com.fenteno.carrotweather

// Lets an object refer to itself from callbacks set up inside its own initializer
class SelfReference<T>(initializer: (SelfReference<T>) -> T) {
    /**
     * Lazy, so this is read only after inner is assigned.
     */
    val self by lazy {
        inner ?: error("Do not use `self` until `initializer` finishes.")
    }
    private val inner: T = initializer(this)
}
