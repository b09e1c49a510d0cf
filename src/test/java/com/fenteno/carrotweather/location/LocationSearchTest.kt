/*
 * Drives LocationSearchActivity through Robolectric, with the GeocoderAnswers shadow standing in
 * for the platform Geocoder so that lookups resolve against a fixed list of three places. Each
 * test opens the activity, acts on its views and then checks three things: the activity's result
 * intent, the list rows, and what CarrotPreferencesImpl has stored. The search runs off the main
 * thread, so waitFor drains the main looper until the activity finishes or a toast shows. The
 * first test also starts a WeatherStubServer, points Hosts.PROPERTY at it and checks that the main
 * page loads a forecast for the saved coordinates.
 */
package com.fenteno.carrotweather.location

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.fenteno.carrotweather.di.AppModule
import com.fenteno.carrotweather.location.search.LocationSearchActivity
import com.fenteno.carrotweather.location.search.R
import com.fenteno.carrotweather.model.TutorialIndex
import com.fenteno.carrotweather.navigation.ComposeMainActivity
import com.fenteno.carrotweather.network.Hosts
import com.fenteno.carrotweather.log.CarrotLogger
import com.fenteno.carrotweather.models.Location
import com.fenteno.carrotweather.pref.CarrotPreferencesImpl
import com.fenteno.carrotweather.pref.di.PrefModule
import com.fenteno.carrotweather.stubs.WeatherStubServer
import java.net.URL
import java.util.Locale
import kotlin.math.abs
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast

/**
 * The host's Geocoder for these tests: Robolectric's own ShadowGeocoder answers only the listener
 * form of getFromLocationName, so this shadow answers the blocking forms the app calls.
 */
@Implements(Geocoder::class)
class GeocoderAnswers {
    /**
     * Matches a name against featureName case-insensitively and caps the result at maxResults, so
     * "paris" finds Paris and any name outside PLACES, including an empty one, yields an empty
     * list.
     */
    @Implementation
    fun getFromLocationName(locationName: String, maxResults: Int): List<Address> =
        PLACES.filter { it.featureName.equals(locationName, ignoreCase = true) }.take(maxResults)

    /**
     * Reverse lookup keeps every place within 0.5 degrees in both latitude and longitude. For
     * example, 45.76, 4.84 is about 0.004 from Lyon on both axes and matches it, while Paris and
     * Tokyo are several degrees away.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        PLACES.filter { abs(it.latitude - latitude) < 0.5 && abs(it.longitude - longitude) < 0.5 }.take(maxResults)

    companion object {
        // Sets featureName, locality and adminArea all to the same name, so whichever of these
        // fields the app reads gives the plain city name, and countryName supplies the country
        // part.
        private fun place(name: String, country: String, lat: Double, lon: Double) = Address(Locale.ENGLISH).apply {
            featureName = name; locality = name; adminArea = name; countryName = country; latitude = lat; longitude = lon
        }

        // The forward search and the reverse lookup both read this one list, so a place added here
        // becomes searchable and reverse-geocodable together.
        val PLACES = listOf(
            place("Paris", "France", 48.8566, 2.3522),
            place("Tokyo", "Japan", 35.6762, 139.6503),
            place("Lyon", "France", 45.764, 4.8357),
        )
    }
}

/** Place search, the saved list and the device location, through LocationSearchActivity. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [GeocoderAnswers::class])
class LocationSearchTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Built over the same app preferences that the activity writes to, which is what lets the
     * assertions read back saved places and the last location.
     */
    private val prefs = CarrotPreferencesImpl(PrefModule.provideAppPreferences(context), AppModule.provideGson(), CarrotLogger())

    /**
     * setup() takes the activity through create, start and resume, and the idle() afterwards runs
     * anything those steps posted to the main looper before the test touches the views.
     */
    private fun open() = Robolectric.buildActivity(LocationSearchActivity::class.java).setup().get().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The search runs on Dispatchers.IO and comes back to the main looper. */
    private fun waitFor(done: () -> Boolean) {
        // Allows up to 250 rounds of idling and a 20 ms sleep, about five seconds in all, before
        // failing. The check runs after each idle so that a result posted back from the IO thread
        // is seen at once.
        repeat(250) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    private fun search(activity: Activity, text: String) {
        // The search button is clicked before the text goes in. onEditorAction with
        // IME_ACTION_SEARCH then sends the same action the keyboard's search key would.
        activity.findViewById<View>(R.id.search_button)!!.performClick()
        val edit = activity.findViewById<EditText>(R.id.editText)!!
        edit.setText(text)
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private fun rows(activity: Activity): RecyclerView {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // A detached RecyclerView in Robolectric has no laid-out children. Measuring and laying it
        // out at 1080 by 5000 pixels binds a view holder for each row; the height is large enough
        // that titles() can dereference every position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        return list
    }

    /**
     * Reads the title of each adapter position in order, so indexOf on the result gives the row to
     * click.
     */
    private fun titles(list: RecyclerView) = (0 until list.adapter!!.itemCount).map {
        list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.title_text)!!.text.toString()
    }

    private fun searchAndSave(text: String): Activity {
        val activity = open()
        search(activity, text)
        // The activity finishes only once a search has found a place, so this wait also fails the
        // test if the search came back empty.
        waitFor { activity.isFinishing }
        return activity
    }

    @Test
    fun searchParisThenPickItFromTheList() {
        val searched = searchAndSave("Paris")
        assertEquals(Activity.RESULT_OK, shadowOf(searched).resultCode)
        // The result string puts longitude before latitude, each rounded to two decimals: 2.3522
        // becomes 2.35 and 48.8566 becomes 48.86. The name is the bare search result, while the
        // saved entry adds the country.
        assertEquals("2.35, 48.86, Paris", shadowOf(searched).resultIntent.getStringExtra("location"))
        assertEquals("Paris, France", prefs.lastLocation.locationName)
        assertTrue(prefs.savedLocations.data.any { it.locationName == "Paris, France" })

        // Resetting the last location means the later latitude and name checks can pass only if
        // the row click itself wrote them.
        prefs.lastLocation = Location()
        val activity = open()
        val list = rows(activity)
        val row = titles(list).indexOf("Paris, France")
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        waitFor { activity.isFinishing }
        // Picking a saved row returns the saved name "Paris, France" rather than the bare "Paris"
        // that a fresh search returns.
        assertEquals("2.35, 48.86, Paris, France", shadowOf(activity).resultIntent.getStringExtra("location"))
        assertEquals(48.8566, prefs.lastLocation.latitude, 0.001)
        assertEquals("Paris, France", prefs.lastLocation.locationName)
        // A comma locale keeps the dots that the caller splits on.
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            assertEquals("2.35, 48.86, Paris", shadowOf(searchAndSave("Paris")).resultIntent.getStringExtra("location"))
        } finally {
            // The default locale is JVM-wide, so it is restored even when the assertion fails, so
            // that other tests keep their number formatting.
            Locale.setDefault(locale)
        }

        // The main page then loads the stand-in's forecast for Paris's coordinates.
        val server = WeatherStubServer.start(0)
        System.setProperty(Hosts.PROPERTY, server.baseUrl())
        // Marking the tutorial complete lets ComposeMainActivity go straight to loading a forecast
        // for the last location.
        prefs.tutorialIndex = TutorialIndex.TUTORIAL_COMPLETE
        // The scenario stays open until the stored forecast has daily entries, and use closes it
        // afterwards.
        ActivityScenario.launch(ComposeMainActivity::class.java).use { waitFor { prefs.retrieveLastForecast()!!.daily.data.isNotEmpty() } }
        val model = prefs.retrieveLastForecast()!!
        assertEquals(48.8566 to 2.3522, model.latitude to model.longitude)
        // Requests the same daily endpoint directly, with longitude before latitude in the path
        // and the model's own temperature unit, so that the first day's maxTemp can be compared
        // with what the app stored.
        val daily = URL("${server.baseUrl()}foreca/forecast/daily/2.3522,48.8566?token=t&tempunit=${model.tempUnit}").readText()
        assertEquals(JSONObject(daily).getJSONArray("forecast").getJSONObject(0).getDouble("maxTemp"), model.daily.data[0].temperatureHigh, 0.01)
        System.clearProperty(Hosts.PROPERTY)
        server.stop()
    }

    @Test
    fun secondPlaceIsListedThenDeleted() {
        searchAndSave("Paris")
        searchAndSave("Tokyo")
        val activity = open()
        var list = rows(activity)
        // The device-location row always comes first, ahead of any saved place, which is why a
        // saved place's index is checked to be greater than zero.
        assertEquals("Current Location", titles(list).first())
        val row = titles(list).indexOf("Tokyo, Japan")
        assertTrue(titles(list).contains("Paris, France") && row > 0)

        // Deleting through the row's own button changes both the adapter and the stored list. The
        // list is laid out again after idling so that titles() sees the rebound rows.
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.delete_button)!!.performClick()
        idle()
        list = rows(activity)
        assertFalse(titles(list).contains("Tokyo, Japan"))
        assertTrue(titles(list).contains("Paris, France"))
        assertFalse(prefs.savedLocations.data.any { it.locationName == "Tokyo, Japan" })
    }

    @Test
    fun emptySearchLeavesTheList() {
        val before = prefs.savedLocations.data
        val activity = open()
        search(activity, "")
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Location not found", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertEquals(before, prefs.savedLocations.data)
        // The adapter holds one row more than the saved list because of the device-location row;
        // with nothing saved it shows just that one row.
        assertEquals(before.size + 1, rows(activity).adapter!!.itemCount)
    }

    @Test
    fun currentLocationComesFromTheDeviceWithItsName() {
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val fix = android.location.Location(LocationManager.GPS_PROVIDER).apply { latitude = 45.76; longitude = 4.84 }
        shadowOf(context.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)

        val activity = open()
        rows(activity).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { activity.isFinishing }
        // The device-location row returns the fixed marker "DefaultLocation" instead of
        // coordinates, while the coordinates and name go to preferences.
        assertEquals("DefaultLocation", shadowOf(activity).resultIntent.getStringExtra("location"))
        assertEquals("Lyon, France", prefs.lastLocation.locationName)
        // The stored latitude is the geocoded Lyon's 45.764, not the fix's 45.76. Those differ by
        // 0.004, more than the 0.001 tolerance, so this passes only if the Address coordinates
        // were saved.
        assertEquals(45.764, prefs.lastLocation.latitude, 0.001)
    }
}
