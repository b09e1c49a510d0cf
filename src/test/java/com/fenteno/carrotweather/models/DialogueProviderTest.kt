/*
 * Checks that DialogueProvider returns text for every mapped icon under each of the five
 * personalities, and that its other entry points answer without a network call. Each provider is
 * built over a private preferences file that is cleared and set to one personality. Helpers and
 * the provider share that file, and logging is discarded.
 */
package com.fenteno.carrotweather.models

import android.content.Context
import com.fenteno.carrotweather.core.log.Logger
import com.google.gson.Gson
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

/**
 * Every icon the app maps gets a non-empty weather line under every personality, and the entry
 * points that run without a weather call answer.
 */
@RunWith(RobolectricTestRunner::class)
class DialogueProviderTest {

    private val icons = listOf("clear-day", "clear-night", "rain", "snow", "sleet", "wind", "fog", "cloudy",
            "partly-cloudy-day", "partly-cloudy-night", "thunderstorm", "tornado")
    private val personalities = listOf("homicidal", "friendly", "snarky", "overkill", "professional")

    /**
     * Discards every call, so dialogue lookups can log without needing a logging backend.
     */
    private val logger = object : Logger {
        override fun init(debug: Boolean) {}
        override fun v(message: String) {}
        override fun d(message: String) {}
        override fun i(message: String) {}
        override fun w(message: String) {}
        override fun e(message: String) {}
        override fun e(throwable: Throwable) {}
    }

    private fun provider(personality: String): DialogueProvider {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("dialogue-test", Context.MODE_PRIVATE)
        // Clearing the file and committing synchronously before constructing the provider keeps
        // one personality's settings from carrying into the next.
        prefs.edit().clear().putString("pref_personality", personality).commit()
        return DialogueProvider(prefs, Helpers(prefs, logger), DataMapper(Locale.US), Gson())
    }

    @Test
    fun weatherDialogueForEveryIconAndPersonality() {
        for (personality in personalities) {
            val dialogueProvider = provider(personality)
            for (icon in icons) {
                // Lines are drawn at random, so each pair is asked often enough to reach every tier.
                repeat(60) { i ->
                    val temperature = listOf(20.0, 50.0, 72.0, 95.0)[i % 4]
                    // With i cycling from 0, the pairs run (20, 40), (50, -33), (72, 40), (95,
                    // -33): the temperatures 20 and 72 are only asked with latitude 40, and 50 and
                    // 95 only with -33. That gives 60 calls per pair and 3,600 in all.
                    val latitude = if (i % 2 == 0) 40.0 else -33.0
                    val line = dialogueProvider.getWeatherDialogue(icon, temperature, latitude)
                    assertFalse("$personality / $icon", line.isEmpty())
                }
            }
        }
    }

    @Test
    fun entryPointsAnswer() {
        for (personality in personalities) {
            val dialogueProvider = provider(personality)
            // A null icon still produces a line.
            assertFalse(dialogueProvider.getWeatherDialogue(null, 50.0, 40.0).isEmpty())
            assertFalse(dialogueProvider.getLoadingDialogue().isEmpty())
            // Every personality's time-travel line is expected to contain this name.
            assertTrue(dialogueProvider.getTimeTravelDialogue().contains("John Connor"))
            assertFalse(dialogueProvider.getTimeTravelDialogue().isEmpty())
            assertFalse(dialogueProvider.getTimeTravelLoadingDialogue(0L).isEmpty())
            assertFalse(dialogueProvider.errorDialogue("Unable to detect location.").isEmpty())
            assertFalse(dialogueProvider.shareEmoji().isNullOrEmpty())
            assertFalse(dialogueProvider.getOcularSensorDialogue().isNullOrEmpty())
        }
    }
}
