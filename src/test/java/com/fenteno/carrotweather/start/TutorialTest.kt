/*
 * Runs the first-launch tutorial on ComposeMainActivity, with a WeatherStubServer started once for
 * the class and no tutorial index stored beforehand. Each test advances the Compose main clock
 * until Continue is shown, answers the location dialog one way, advances again, and checks the
 * stored tutorial index and the main page's Share Weather action. SpeakingTextToSpeech is
 * installed only for the denial test; because it always reports speaking, the stop on leaving the
 * tutorial can be observed.
 */
package com.fenteno.carrotweather.start

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.speech.tts.TextToSpeech
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.fenteno.carrotweather.model.TutorialIndex
import com.fenteno.carrotweather.navigation.ComposeMainActivity
import com.fenteno.carrotweather.network.Hosts
import com.fenteno.carrotweather.stubs.WeatherStubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
import java.util.Locale
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowTextToSpeech

/** An engine that is always mid-utterance, so TTSManager.stop() reaches it. */
@Implements(TextToSpeech::class)
class SpeakingTextToSpeech : ShadowTextToSpeech() {
    /**
     * Overrides the shadow's speaking state, so any code that checks it before stopping always
     * proceeds.
     */
    @Implementation
    fun isSpeaking() = true
}

/**
 * Taps through the tutorial (intro, Continue, location dialog); either answer completes it and
 * shows the main page.
 */
@RunWith(AndroidJUnit4::class)
class TutorialTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Port 0 picks a free port; the URL is read from the started server.
            System.setProperty(Hosts.PROPERTY, WeatherStubServer.start(0).baseUrl())
        }
    }

    /**
     * Launches ComposeMainActivity before each test, so preferences set inside a test come after
     * launch.
     */
    @get:Rule
    val compose = createAndroidComposeRule<ComposeMainActivity>()

    /**
     * A getter, so each use reads the preferences of the current activity.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(compose.activity)

    private fun continueToLocationDialog() {
        // Continue shows up 5.5 s into the intro.
        compose.mainClock.advanceTimeBy(6000)
        // Found by content description, so it must have appeared by the advanced clock time.
        compose.onNodeWithContentDescription("Continue").performClick()
        compose.waitForIdle()
    }

    private fun assertTutorialDoneAndMainShown() {
        // Advances the main clock 2 s so timed steps after the answer can complete before the
        // checks.
        compose.mainClock.advanceTimeBy(2000)
        compose.waitForIdle()
        assertEquals(TutorialIndex.TUTORIAL_COMPLETE, compose.activity.carrotPreferences.tutorialIndex)
        compose.onNodeWithContentDescription("Share Weather").assertExists()
    }

    @Test
    @Config(shadows = [SpeakingTextToSpeech::class])
    fun deniedLocationCompletesTutorial() {
        // Speech on; the engine accepts US English and reports ready.
        prefs.edit().putBoolean("pref_speech", true).apply()
        // Makes US English available, so the engine can accept the language it is given.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US)
        val tts = shadowOf(compose.activity.ttsManager.get())
        // The test calls the init listener itself with SUCCESS, so the manager treats the engine
        // as ready.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        continueToLocationDialog()
        // Runs 200 ms of queued main-looper work so the intro is spoken before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(compose.activity.getString(com.fenteno.carrotweather.tutorial.R.string.tutorial_introSpoken), tts.lastSpokenText)
        // Speech is still running while the location dialog is shown.
        assertFalse(tts.isStopped)
        compose.onNodeWithText("Skip").performClick()
        assertTutorialDoneAndMainShown()
        // Leaving the tutorial for the main page stops the speech.
        assertTrue(tts.isStopped)
        // The default is true, so false shows the denial was written.
        assertFalse(prefs.getBoolean("isLocationAccessGranted", true))
    }

    @Test
    fun grantedLocationCompletesTutorial() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Both permissions are granted up front, with a network location at 51.5, −0.12 for the
        // app to read.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER,
            Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 51.5; longitude = -0.12 })
        continueToLocationDialog()
        // Permissions are already held, so the grant button skips the system prompt.
        compose.onNodeWithText("Grant Location Access").performClick()
        assertTutorialDoneAndMainShown()
        // The default is false, so true shows the grant was written.
        assertTrue(prefs.getBoolean("isLocationAccessGranted", false))
    }
}
