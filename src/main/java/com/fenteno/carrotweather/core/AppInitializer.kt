/*
 * Single-method contract, init(), for components that run initialization.
 */
package com.fenteno.carrotweather.core

interface AppInitializer {
    fun init()
}
