/*
 * Starts creating the shared text-to-speech engine when the app initializer runs.
 */
package com.fenteno.carrotweather.voice

import com.fenteno.carrotweather.core.AppInitializer
import javax.inject.Inject

class VoiceInitializer @Inject constructor(private val ttsManager: TTSManager) : AppInitializer {
    override fun init() {
        ttsManager.get()
    }
}
