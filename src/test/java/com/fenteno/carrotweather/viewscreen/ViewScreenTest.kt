/*
 * Robolectric tests of the View-based main screen, run against an in-process weather stub server
 * that is started once for the class and reached through a system property. Each test first writes
 * a forecast through ForecastData into the default shared preferences. The age of that forecast
 * decides whether the screen should fetch. The test then builds MainActivity and advances the main
 * looper by hand. Clicks are checked through the intent the shadow recorded, and that intent is
 * then launched by hand to check the detail screen it names. All tests share the one server, so
 * its fail switch is reset before each test.
 */
package com.fenteno.carrotweather.viewscreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.fenteno.carrotweather.R
import com.fenteno.carrotweather.alerts.AlertsActivity
import com.fenteno.carrotweather.daily.DailyDetailsActivity
import com.fenteno.carrotweather.data.ForecastData
import com.fenteno.carrotweather.di.AppModule
import com.fenteno.carrotweather.log.CarrotLogger
import com.fenteno.carrotweather.models.Alert
import com.fenteno.carrotweather.models.Conditions
import com.fenteno.carrotweather.models.Daily
import com.fenteno.carrotweather.models.DataModel
import com.fenteno.carrotweather.network.Hosts
import com.fenteno.carrotweather.pref.CarrotPreferencesImpl
import com.fenteno.carrotweather.stubs.WeatherStubServer
import com.fenteno.carrotweather.view.MainActivity
import java.time.Duration
import kotlin.math.roundToInt
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.fenteno.carrotweather.alerts.R as AlertsR
import com.fenteno.carrotweather.daily.R as DailyR

/** The View-system main screen (view.MainActivity): cached forecast, its two detail screens, and the fetch of an expired cache. */
@RunWith(AndroidJUnit4::class)
class ViewScreenTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The cached forecast is written to this same default store, so the screen only finds it if
     * the app reads these preferences.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    private val gson = AppModule.provideGson()
    private val forecastData = ForecastData(prefs, CarrotPreferencesImpl(prefs, gson, CarrotLogger()), CarrotLogger(), gson)

    companion object {
        private lateinit var stub: WeatherStubServer

        @BeforeClass @JvmStatic
        fun startStub() {
            // Port 0 lets the system choose a free port, and baseUrl() then reports the port
            // actually bound.
            stub = WeatherStubServer.start(0)
            // This is set before any test builds an activity, so the expired-cache tests can reach
            // this server.
            System.setProperty(Hosts.PROPERTY, stub.baseUrl())
        }

        @AfterClass @JvmStatic
        fun stopStub() {
            // The property is cleared before the server stops, so no later test class inherits an
            // address that no longer answers.
            System.clearProperty(Hosts.PROPERTY)
            stub.stop()
        }
    }

    @Before
    fun tutorialDone() {
        // The server is shared and one test turns failure on, and test order is not fixed, so each
        // test starts with normal replies.
        stub.setFailAll(false)
        // commit() writes synchronously, so the value is stored before the activity reads
        // preferences during launch.
        prefs.edit().putInt("tutorialIndex", 100).commit()
    }

    /** Saves a forecast for Paris as the current location, [ageMs] old. */
    private fun cache(ageMs: Long): DataModel {
        // This is epoch seconds as Int; the three daily entries fall at now, now + 86400 and now +
        // 172800, with highs of 80, 81 and 82.
        val now = (System.currentTimeMillis() / 1000).toInt()
        val forecast = DataModel(
            lastUpdated = System.currentTimeMillis() - ageMs, latitude = 48.8566, longitude = 2.3522,
            timezone = "Europe/Paris", locationName = "Paris", type = "DefaultLocation",
            currently = Conditions(time = now, icon = "clear-day", summary = "Clear", temperature = 72.0),
            daily = Daily(data = (0..2).map { Conditions(time = now + it * 86400, icon = "rain", summary = "Rain", temperatureHigh = 80.0 + it, temperatureLow = 60.0) }),
            alerts = listOf(Alert(title = "Heat Advisory", description = "Very hot.\n* Stay inside.")))
        forecastData.saveForecast(forecast)
        return forecast
    }

    /**
     * This advances the paused main looper's clock by ms and runs every task that falls due in
     * that time.
     */
    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun waitFor(done: () -> Boolean) {
        // Each round sleeps 20 ms of real time for background work, then idles the looper 100 ms
        // for posted UI work. That allows at most 200 rounds before the final assertion fails with
        // "timed out".
        repeat(200) { if (done()) return; Thread.sleep(20); idle() }
        assertTrue("timed out", done())
    }

    /** Builds an activity with the app theme (AppCompat screens need it), as the host's launch would. */
    private fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).also { it.get().setTheme(R.style.AppTheme) }.setup()

    /**
     * The 1500 ms idle lets work posted during launch run before the test reads any views.
     */
    private fun open(): ActivityController<MainActivity> = launch(MainActivity::class.java).also { idle(1500) }

    /**
     * This does a depth-first walk collecting the text of every TextView under view; other leaf
     * views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun cachedForecastShowsItsTemperatureAndLine() {
        cache(0)
        val screen = open()
        // The cached temperature of 72.0 must appear with no decimals.
        assertEquals("72°", screen.get().requireViewById<TextView>(R.id.temperature).text.toString())
        assertTrue(screen.get().requireViewById<TextView>(R.id.dialogue).text.isNotBlank())
        // The TTS range receiver was registered in onCreate, so onDestroy can unregister it.
        screen.pause().stop().destroy()
    }

    @Test
    fun alertsButtonOpensTheForecastsAlerts() {
        cache(0)
        val main = open().get()
        main.requireViewById<View>(R.id.alerts).performClick()
        // The shadow records the intent without starting anything, so the target screen is built
        // from it by hand below.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(AlertsActivity::class.java.name, started.component!!.className)
        // The extra carries the forecast's type, set to "DefaultLocation" in cache().
        assertEquals("DefaultLocation", started.getStringExtra("FORECAST_ID"))
        val alerts = launch(AlertsActivity::class.java, started).get()
        // One cached alert gives the singular title.
        assertEquals("1 Weather Alert", alerts.requireViewById<TextView>(AlertsR.id.nav_bar).text.toString())
        assertEquals(1, alerts.requireViewById<RecyclerView>(AlertsR.id.alerts_recycler_view).adapter!!.itemCount)
    }

    @Test
    fun dayTapOpensTheForecastsDays() {
        cache(0)
        val main = open().get()
        val days = main.requireViewById<RecyclerView>(R.id.dailyRecyclerView)
        // Without a measure and layout pass the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition(0) would return null.
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        days.layout(0, 0, 1080, 400)
        days.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(DailyDetailsActivity::class.java.name, started.component!!.className)
        val details = launch(DailyDetailsActivity::class.java, started).get()
        // There is one item per cached daily entry, and cache() stores three.
        assertEquals(3, details.requireViewById<RecyclerView>(DailyR.id.details_recycler_view).adapter!!.itemCount)
    }

    @Test
    fun expiredCacheIsFetchedFromTheServerAndShown() {
        // The cache is two hours old, so opening the screen should trigger a fetch.
        val old = cache(2 * 3600_000L)
        val main = open().get()
        // old.lastUpdated + 1 h is about one hour ago, so only a fresh save replacing the cache
        // passes.
        waitFor { forecastData.retrieveForecast()!!.lastUpdated > old.lastUpdated + 3600_000L }
        val fetched = forecastData.retrieveForecast()!!
        // The stand-in names zones by longitude, and the reply is stored as the current location.
        assertTrue(fetched.timezone, fetched.timezone.startsWith("Etc/GMT"))
        assertEquals("DefaultLocation", fetched.type)
        idle(1000)
        // The screen must show the fetched temperature rounded to an integer, not the cached 72.
        assertEquals("${fetched.currently.temperature.roundToInt()}°", main.requireViewById<TextView>(R.id.temperature).text.toString())
        assertTrue(!main.isLoadingData)
    }

    @Test
    fun failedFetchShowsTheNetworkErrorAndKeepsTheCache() {
        // Failure is switched on before launch, so the fetch started on open gets a 500.
        stub.setFailAll(true)
        val old = cache(2 * 3600_000L)
        val main = open().get()
        waitFor { "Network Error" in texts(main.mainView) }
        // An unchanged lastUpdated shows the failed fetch did not overwrite the cached forecast.
        assertEquals(old.lastUpdated, forecastData.retrieveForecast()!!.lastUpdated)
        assertTrue(!main.isLoadingData)
    }
}
