package com.fenteno.carrotweather.init

import android.content.Context
import com.fenteno.carrotweather.core.AppInitializer
import com.fenteno.carrotweather.core.log.Logger
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ParseInitializer @Inject constructor(
    @ApplicationContext private val context: Context,
    private val logger: Logger
) : AppInitializer {
    override fun init() {
        logger.d("Parse initialized")
    }
}
