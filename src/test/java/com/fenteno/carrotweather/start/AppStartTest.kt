package com.fenteno.carrotweather.start

import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.fenteno.carrotweather.App
import com.parse.Parse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

/**
 * Robolectric creates App from the manifest; Hilt_App injects it and App.onCreate runs the
 * initializers.
 */
@RunWith(AndroidJUnit4::class)
class AppStartTest {
    @Test
    fun initializersRanAtStart() {
        val app = ApplicationProvider.getApplicationContext<App>()
        shadowOf(Looper.getMainLooper()).idle()

        // PreferencesInitializer: CarrotPreferences registered its change listener.
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        val listeners = prefs.javaClass.getDeclaredField("mListeners").apply { isAccessible = true }.get(prefs) as Map<*, *>
        assertTrue(listeners.isNotEmpty())
        // VoiceInitializer: the speech engine exists and is the one TTSManager holds.
        assertSame(ShadowTextToSpeech.getLastTextToSpeechInstance(), app.ttsManager.get())
        // BillingInitializer: the billing client was built and its setup answered (-1 = never set up).
        assertNotEquals(-1, app.billingManager.billingClientResponseCode)
        // ParseInitializer: the Parse SDK is set up (it throws here until initialized).
        assertTrue(Parse.getApplicationContext() is App)
    }
}
