package com.fenteno.carrotweather.ui.extensions

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import com.fenteno.carrotweather.core.log.Logger

// Logger for composables; reading it without a provider throws
val LocalLogger: ProvidableCompositionLocal<Logger> = compositionLocalOf<Logger> {
    // Any read without a provider fails here, at composition time.
    error("Logger not set")
}
