/*
 * Runs at app start-up as an AppInitializer and initializes the injected Logger, passing false.
 */
package com.fenteno.carrotweather.log

import com.fenteno.carrotweather.core.AppInitializer
import com.fenteno.carrotweather.core.log.Logger
import javax.inject.Inject

class LoggerInitializer @Inject constructor(
    private val logger: Logger
) : AppInitializer {
    override fun init() {
        logger.init(false)
    }
}
