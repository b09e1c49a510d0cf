/*
 * Robolectric checks of the core helpers: day names resolved through string resources, ISO time
 * parsing, word capitalisation, and the day and night boundaries of isNightTime.
 */
package com.fenteno.carrotweather.core

import androidx.test.core.app.ApplicationProvider
import com.fenteno.carrotweather.core.util.capitalizeWords
import com.fenteno.carrotweather.core.util.getDayString
import com.fenteno.carrotweather.core.util.isNightTime
import com.fenteno.carrotweather.core.util.stringToDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class CoreUtilTest {

    @Test
    fun dayNamesComeFromTheLinkedResources() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // 2026-12-16 is a Wednesday, 2026-12-20 a Sunday (the else branch).
        assertTrue(context.getString(LocalDate.of(2026, 12, 16).getDayString()).contains("Wed"))
        assertTrue(context.getString(LocalDate.of(2026, 12, 20).getDayString()).contains("Sun"))
    }

    @Test
    fun isoDatesAreReadAsGmtAndWordsCapitalized() {
        // 86_400_000 ms is exactly one day after the epoch, so the trailing Z must be read as UTC
        // with no local offset.
        assertEquals(86_400_000L, stringToDate("1970-01-02T00:00:00Z").time)
        // The double space between words collapses into a single one.
        assertEquals("Partly Cloudy Night", "partly  cloudy night".capitalizeWords())
    }

    @Test
    fun sunriseAndSunsetThemselvesCountAsDaytime() {
        val sunrise = LocalDateTime.of(2026, 6, 1, 5, 0)
        val sunset = LocalDateTime.of(2026, 6, 1, 21, 0)
        assertFalse(sunrise.isNightTime(sunrise, sunset))
        assertFalse(sunset.isNightTime(sunrise, sunset))
        // Both boundaries count as day, so only a time strictly after sunset is night, here by one
        // minute.
        assertTrue(sunset.plusMinutes(1).isNightTime(sunrise, sunset))
        // A missing time rules out only its own side.
        assertTrue(sunset.plusMinutes(1).isNightTime(null, sunset))
        // With both times null, nothing places the hour outside daytime.
        assertFalse(sunrise.isNightTime(null, null))
    }
}
