/*
 * Tests the secret-locations game without a drawn map: the activity opens with its fragment and
 * mission box, and SecretLocationViewModel.checkSignalStrength is driven with chosen coordinates
 * and camera positions. Before each test, sound effects are turned off in preferences, and a
 * reflective proxy is installed as CameraUpdateFactory's static delegate so that the camera
 * updates made on unlock can be built. Each scan reports a title and icon through one callback and
 * an unlock through another. Completed missions are read back from CarrotPreferencesImpl over the
 * same app preferences.
 */
package com.fenteno.carrotweather.location

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.fenteno.carrotweather.di.AppModule
import com.fenteno.carrotweather.location.secret.R
import com.fenteno.carrotweather.location.secret.SecretLocationViewModel
import com.fenteno.carrotweather.location.secret.SecretLocationsActivity
import com.fenteno.carrotweather.location.secret.SecretLocationsFragment
import com.fenteno.carrotweather.log.CarrotLogger
import com.fenteno.carrotweather.pref.CarrotPreferencesImpl
import com.fenteno.carrotweather.pref.di.PrefModule
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The secret-locations game. Robolectric cannot load the Maps SDK, so no map is drawn: the game's
 * rules run through the view model (as the Compose page calls it) and the View activity opens with
 * its layout and mission box.
 */
@RunWith(AndroidJUnit4::class)
class SecretLocationsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val appPreferences = PrefModule.provideAppPreferences(context)
    private val prefs = CarrotPreferencesImpl(appPreferences, AppModule.provideGson(), CarrotLogger())

    @Before
    fun setUp() {
        // No sound effects: Robolectric has no raw audio to play.
        appPreferences.edit().putBoolean("pref_sfx", false).commit()
        // The camera update that an unlock makes needs the Maps SDK's factory, which only a loaded
        // map installs; a plain stand-in delegate lets CameraUpdateFactory build updates here.
        val delegate = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ICameraUpdateFactoryDelegate::class.java)) { _, _, args ->
            ObjectWrapper.wrap(args?.toList().orEmpty())
        }
        // Finds CameraUpdateFactory's static field by its type rather than its name and sets it
        // with a null receiver. If no field of that type exists, first throws
        // NoSuchElementException and the setup fails.
        CameraUpdateFactory::class.java.declaredFields.first { it.type == ICameraUpdateFactoryDelegate::class.java }
            .apply { isAccessible = true }.set(null, delegate)
    }

    /**
     * Unlike the location tests, no looper idle follows setup, so only work done synchronously in
     * the lifecycle is visible right after open.
     */
    private fun open() = Robolectric.buildActivity(SecretLocationsActivity::class.java).setup().get()

    @Test
    fun activityOpensWithItsLayoutAndFirstMission() {
        val activity = open()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.map) is SecretLocationsFragment)
        // A fresh install has no completed missions, so the counter starts at zero of the full
        // mission count.
        assertEquals("Secret Locations (0/116)", activity.findViewById<TextView>(R.id.nav_bar_secret)!!.text.toString())
        assertEquals("Current Mission", activity.findViewById<TextView>(R.id.hint_title)!!.text.toString())
        assertEquals("Find the U.S. president's official residence.", activity.findViewById<TextView>(R.id.hint_subtitle)!!.text.toString())
    }

    @Test
    fun scansGiveSignalsThenUnlockTheMission() {
        val activity = open()
        // ViewModelProvider scoped to the activity returns the same SecretLocationViewModel
        // instance the activity uses, so mission state seen here is the activity's own.
        val viewModel = ViewModelProvider(activity)[SecretLocationViewModel::class.java]
        val mission = viewModel.nextMission!!
        assertEquals("The White House", mission.title)
        // Zoom 12 is the camera used for the unlocking scans; the later test shows that the same
        // spot at zoom 4 does not unlock.
        val camera = CameraPositionState(CameraPosition.fromLatLngZoom(LatLng(mission.latitude, mission.longitude), 12f))
        var icon = 0
        var title = ""
        var found = false
        // Each scan overwrites title and icon through the first callback, and sets found only if
        // the second callback fires.
        fun scan(latitude: Double, longitude: Double) = viewModel.checkSignalStrength(
            activity, LatLng(latitude, longitude), camera, { t, i -> title = t; icon = i }, { found = true },
        )

        // Distances fall from about 6,000 km to 330, 56 and 3.6 km, and each step moves the icon
        // up one tier, from signal_0 to signal_3.
        scan(48.86, 2.35) // Paris, about 6,000 km away
        assertEquals(R.drawable.ic_secret_signal_0, icon)
        assertEquals("NO SIGNAL", title)
        scan(40.71, -74.0) // New York, about 330 km
        assertEquals(R.drawable.ic_secret_signal_1, icon)
        assertEquals("FAINT SIGNAL", title)
        scan(39.29, -76.61) // Baltimore, about 56 km
        assertEquals(R.drawable.ic_secret_signal_2, icon)
        scan(38.93, -77.0365) // about 3.6 km
        assertEquals(R.drawable.ic_secret_signal_3, icon)
        assertTrue(title.startsWith("SIGNAL "))
        assertTrue(prefs.completedMissions.missions.isEmpty())

        // A scan at the mission's exact coordinates unlocks it, but the effects land later.
        // Advancing the main looper's clock by three seconds runs that delayed work before found
        // and the stored missions are checked.
        scan(mission.latitude, mission.longitude)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(found)
        assertEquals(listOf("The White House"), prefs.completedMissions.missions.map { it.title })
        // After the unlock, the next mission moves on to the following entry, and the view model's
        // completed list matches the stored one.
        assertEquals("The Great Pyramid", viewModel.nextMission?.title)
        assertEquals(1, viewModel.completedMissions.missions.size)
    }

    @Test
    fun unlockNeedsTheMapZoomedIn() {
        val activity = open()
        val viewModel = ViewModelProvider(activity)[SecretLocationViewModel::class.java]
        val mission = viewModel.nextMission!!
        // Same point as the unlocking scan, but at zoom 4 instead of 12.
        val camera = CameraPositionState(CameraPosition.fromLatLngZoom(LatLng(mission.latitude, mission.longitude), 4f))
        var icon = 0
        viewModel.checkSignalStrength(activity, LatLng(mission.latitude, mission.longitude), camera, { _, i -> icon = i })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // At zoom 4 the icon still shows the strongest tier, yet nothing is completed even after
        // three seconds, so the unlock depends on the camera zoom and not on distance alone.
        assertEquals(R.drawable.ic_secret_signal_3, icon)
        assertTrue(prefs.completedMissions.missions.isEmpty())
    }
}
