/*
 * Exercises settings, widgets, widget configuration and the widget worker under Robolectric, using
 * the Hilt-built App. One WeatherStubServer serves the whole class; it starts before any test, and
 * its URL reaches the app through Hosts.PROPERTY. Tests write state through a
 * CarrotPreferencesImpl over the app's preferences object. Results are read back from raw
 * preference values, from strings formatted by AndroidDataMapper, and from the widget views
 * Robolectric inflates after a widget is created.
 */
package com.fenteno.carrotweather.services

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.preference.ListPreference
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.fenteno.carrotweather.App
import com.fenteno.carrotweather.di.AppModule
import com.fenteno.carrotweather.log.CarrotLogger
import com.fenteno.carrotweather.models.AndroidDataMapper
import com.fenteno.carrotweather.models.DataMapper
import com.fenteno.carrotweather.models.Location
import com.fenteno.carrotweather.models.Membership
import com.fenteno.carrotweather.models.domain.Daily
import com.fenteno.carrotweather.models.domain.DomainModel
import com.fenteno.carrotweather.models.domain.WeatherConditions
import com.fenteno.carrotweather.network.Hosts
import com.fenteno.carrotweather.pref.CarrotPreferencesImpl
import com.fenteno.carrotweather.pref.di.PrefModule
import com.fenteno.carrotweather.premium.PremiumActivity
import com.fenteno.carrotweather.settings.SettingsActivity
import com.fenteno.carrotweather.settings.SettingsFragment
import com.fenteno.carrotweather.stubs.WeatherStubServer
import com.fenteno.carrotweather.widgets.R
import com.fenteno.carrotweather.widgets.WidgetActivity
import com.fenteno.carrotweather.widgets.WidgetCompact
import com.fenteno.carrotweather.widgets.WidgetLarge
import com.fenteno.carrotweather.widgets.WidgetUpdateTask
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Settings, the premium club, widgets and their worker, through the Hilt app. */
@RunWith(AndroidJUnit4::class)
class ServicesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The same preferences object the app uses, read directly for keys that CarrotPreferencesImpl
     * does not expose.
     */
    private val appPreferences = PrefModule.provideAppPreferences(context)
    private val prefs = CarrotPreferencesImpl(appPreferences, AppModule.provideGson(), CarrotLogger())

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The !! fails the test when the view has no child with that id.
     */
    private fun text(view: android.view.View, id: Int) = view.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun settingsSwitchFahrenheitToCelsius() {
        // The fragment is looked up by the tag SettingsActivity gives it; the cast fails if it is
        // missing.
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("settings") as SettingsFragment
        val units = fragment.findPreference<ListPreference>("pref_units")!!
        // The mapper reads the stored units each time it formats, so its output follows the values
        // set below.
        val mapper = AndroidDataMapper(appPreferences, prefs, DataMapper(AppModule.provideLocale()))
        units.value = "us"
        // Setting the value writes the preference; idling lets the listeners that derive
        // pref_temp_units run.
        idle()
        assertEquals("F", appPreferences.getString("pref_temp_units", null))
        // In US units precipitation keeps two decimals, so 0.1 is shown as "0.10 in".
        assertEquals("0.10 in", mapper.precipitationAmountToString(0.1))
        units.value = "si"
        idle()
        assertEquals("si", prefs.units)
        // In SI units wind input is in mph, so 10 mph is 4.47 m/s, shown as "4 MS".
        assertEquals("C", appPreferences.getString("pref_temp_units", null))
        // Speeds come in mph and are shown in the unit the settings stored.
        assertEquals("4 MS", mapper.windSpeedToString(10.0))
        assertEquals("SI (Celsius, m/s, hectopascals)", units.summary)
    }

    @Test
    fun memberSeesForecastOnBothWidgets() {
        // Membership is set before the widgets are created, since the widgets render from it.
        prefs.membership = Membership(true)
        prefs.lastLocation = Location(locationName = "Testville")
        val today = LocalDate.now()
        // A forecast with one daily entry, enough for the temperature, high/low and location
        // fields.
        prefs.saveForecast(DomainModel(
            lastUpdated = System.currentTimeMillis(), latitude = 40.0, locationName = "Testville",
            currently = WeatherConditions(date = today, dateTime = LocalDateTime.now(), icon = "clear-day", temperature = 71.0, temperatureFahrenheit = 71.0),
            daily = Daily(listOf(WeatherConditions(date = today, temperatureHigh = 80.0, temperatureLow = 60.0,
                sunriseTime = today.atTime(6, 0), sunsetTime = today.atTime(20, 0))))
        ))
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        // createWidget runs the provider's update for a new widget id, and getViewFor inflates
        // what it rendered.
        val compact = widgets.getViewFor(widgets.createWidget(WidgetCompact::class.java, R.layout.widget_compact_layout))
        assertEquals("71°", text(compact, R.id.widget_temp))
        // High and low come from the first daily entry, 80 and 60, each followed by an arrow.
        assertEquals("80\u2191 60\u2193", text(compact, R.id.widget_hilo))
        assertEquals("Testville", text(compact, R.id.widget_location))
        // Only required to be non-blank, since the dialogue text is not fixed.
        assertTrue(text(compact, R.id.widget_dialogue).isNotBlank())
        val large = widgets.getViewFor(widgets.createWidget(WidgetLarge::class.java, R.layout.widget_large_layout))
        assertEquals("71°", text(large, R.id.widget_temp))
        // The large layout puts the location in widget_data2.
        assertEquals("Testville", text(large, R.id.widget_data2))
    }

    @Test
    fun nonMemberIsSentToPremiumClubFromConfigure() {
        prefs.membership = Membership(false)
        // The configure activity is given widget id 7 as the id being set up.
        val intent = Intent(context, WidgetActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)
        val activity = Robolectric.buildActivity(WidgetActivity::class.java, intent).setup().get()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PremiumActivity::class.java.name, started.intent.component!!.className)
        // getIntExtra defaults to 0, so a missing "tab" extra would fail against 1.
        assertEquals(1, started.intent.getIntExtra("tab", 0))
        // With RESULT_CANCELED the launcher does not add the widget being configured.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun workerStoresNewForecastFromServer() {
        prefs.membership = Membership(true)
        // The stored key is the geocoded name, which is "Current Location" without a geocoder.
        prefs.lastLocation = Location(latitude = 51.5, longitude = -0.12, locationName = "Current Location")
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        val id = widgets.createWidget(WidgetCompact::class.java, R.layout.widget_compact_layout)
        // The worker comes from the App's own worker factory, so it gets the app's injected
        // dependencies.
        val worker = TestListenableWorkerBuilder<WidgetUpdateTask>(context)
            .setWorkerFactory((context as App).workManagerConfiguration.workerFactory).build()
        // runBlocking runs the suspending doWork to completion on the test thread.
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        idle()
        val stored = prefs.retrieveForecast("Current Location")
        assertEquals(51.5, stored.latitude, 0.01)
        // The stored forecast must be less than a minute old, which shows it was freshly fetched.
        assertTrue(System.currentTimeMillis() - stored.lastUpdated < 60_000)
        assertTrue(text(widgets.getViewFor(id), R.id.widget_temp).endsWith("°"))
    }

    companion object {
        /**
         * Shared by all tests in the class, started once and stopped after the last test.
         */
        private lateinit var server: WeatherStubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = WeatherStubServer.start(0)
            System.setProperty(Hosts.PROPERTY, server.baseUrl())
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            // The property is cleared before the server stops.
            System.clearProperty(Hosts.PROPERTY)
            server.stop()
        }
    }
}
