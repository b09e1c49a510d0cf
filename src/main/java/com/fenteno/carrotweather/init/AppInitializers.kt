package com.fenteno.carrotweather.init

import com.fenteno.carrotweather.core.AppInitializer
import javax.inject.Inject

class AppInitializers @Inject constructor(
    private val initializers: Set<@JvmSuppressWildcards AppInitializer>
) {
    fun init() {
        initializers.forEach { it.init() }
    }
}
