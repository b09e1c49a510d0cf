/*
 * Drives the Compose pages of ComposeMainActivity under Robolectric against a WeatherStubServer
 * that each test starts on a free port, with the server's base URL handed to the app through the
 * Hosts.PROPERTY system property. Each test first seeds preferences: tutorial finished, membership
 * and last location. It then launches the activity through openMain and waits for the "Feels" text
 * that marks a rendered forecast. The forecast the app stored is read back, so expected screen
 * texts come from the same data the app received. Screens outside Compose are checked through the
 * intent Robolectric records and then built by hand from that intent; tearDown closes any
 * scenario, clears the property and stops the server.
 */
package com.fenteno.carrotweather.pages

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.preference.ListPreference
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.fenteno.carrotweather.App
import com.fenteno.carrotweather.core.util.getDayString
import com.fenteno.carrotweather.di.AppModule
import com.fenteno.carrotweather.location.search.LocationSearchActivity
import com.fenteno.carrotweather.log.CarrotLogger
import com.fenteno.carrotweather.model.TutorialIndex
import com.fenteno.carrotweather.models.Location
import com.fenteno.carrotweather.models.Membership
import com.fenteno.carrotweather.models.domain.DomainModel
import com.fenteno.carrotweather.navigation.ComposeMainActivity
import com.fenteno.carrotweather.network.Hosts
import com.fenteno.carrotweather.pref.CarrotPreferencesImpl
import com.fenteno.carrotweather.pref.di.PrefModule
import com.fenteno.carrotweather.premium.PremiumActivity
import com.fenteno.carrotweather.radar.RadarActivity
import com.fenteno.carrotweather.settings.SettingsActivity
import com.fenteno.carrotweather.settings.SettingsFragment
import com.fenteno.carrotweather.stubs.WeatherStubServer
import java.net.URL
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.math.abs
import kotlin.math.roundToInt
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** The Compose pages reached from the main page, through the real nav host, on the stand-in server. */
@RunWith(AndroidJUnit4::class)
@Config(application = App::class)
class PagesTest {
    /**
     * Attaches to no activity of its own, so the Compose finders only work once openMain has
     * launched the scenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Built over the same app preferences the launched activity reads, so values written here are
     * what the app sees at launch.
     */
    private val prefs = CarrotPreferencesImpl(PrefModule.provideAppPreferences(context), AppModule.provideGson(), CarrotLogger())
    private lateinit var server: WeatherStubServer
    /**
     * Assigned only by openMain; tests that never call it leave it uninitialized, which tearDown
     * guards against.
     */
    private lateinit var scenario: ActivityScenario<ComposeMainActivity>

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port, so the URL is only known from baseUrl() after
        // start.
        server = WeatherStubServer.start(0)
        // Set before any activity launches, so the app picks up the server's URL from its first
        // request.
        System.setProperty(Hosts.PROPERTY, server.baseUrl())
        // With the tutorial marked complete, launch lands on the main page.
        prefs.tutorialIndex = TutorialIndex.TUTORIAL_COMPLETE
        // Non-member by default; member tests overwrite this before calling openMain.
        prefs.membership = Membership(false)
    }

    @After
    fun tearDown() {
        // Reading an uninitialized lateinit property would throw, so the scenario is closed only
        // when a test launched one.
        if (::scenario.isInitialized) scenario.close()
        System.clearProperty(Hosts.PROPERTY)
        server.stop()
    }

    private fun str(id: Int, vararg args: Any) = context.getString(id, *args)
    /**
     * Matches every node carrying the text; with substring true, a partial match such as "Feels"
     * inside "Feels 70°" counts.
     */
    private fun text(s: String, substring: Boolean = false) = compose.onAllNodes(hasText(s, substring))
    /**
     * Returns false instead of throwing when nothing matches, so it can be polled inside
     * waitUntil.
     */
    private fun SemanticsNodeInteractionCollection.shown() = fetchSemanticsNodes().isNotEmpty()
    /**
     * Polls for up to 30 s and fails with a timeout exception if the text never appears.
     */
    private fun waitFor(s: String, substring: Boolean = false) = compose.waitUntil(30_000) { text(s, substring).shown() }
    /**
     * Scrolls the first scrollable container until a node with exactly that text is composed; lazy
     * rows are not in the tree before this.
     */
    private fun scrollTo(s: String) = compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(s))
    private fun back() = compose.onAllNodes(hasContentDescription("Navigate Back")).onFirst().performClick()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Throws a NullPointerException if no dialog has been shown yet.
     */
    private fun latestDialogMessage() = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()

    /** Picks an entry of the main page's overflow menu. */
    private fun menu(item: String) {
        // The overflow button is found by its content description and the entry by its visible
        // text; waitForIdle lets the click settle before callers inspect intents or dialogs.
        compose.onNodeWithContentDescription(str(com.fenteno.carrotweather.ui.R.string.content_description_more)).performClick()
        compose.onNodeWithText(item).performClick()
        compose.waitForIdle()
    }

    /** The intent the main page last started for [screen] (Robolectric records it instead of opening the screen). */
    private fun started(screen: Class<*>): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns, so each call sees the next recorded
        // start, or null if there is none.
        scenario.onActivity { intent = shadowOf(it).nextStartedActivity }
        // The !! fails the test when the click started nothing, and the assertion checks the
        // target class.
        return intent!!.also { assertEquals(screen.name, it.component!!.className) }
    }

    /** Opens the app at the stored last location and waits for the main page's forecast. */
    private fun openMain(lat: Double = 40.71, lon: Double = -74.0): DomainModel {
        // "Current Location" is the name the repo gives a place the geocoder cannot name.
        prefs.lastLocation = Location(latitude = lat, longitude = lon, locationName = "Current Location")
        // Launched after lastLocation is stored, so the first load uses the given coordinates.
        scenario = ActivityScenario.launch(ComposeMainActivity::class.java)
        // The text appears only once a forecast has been rendered.
        waitFor("Feels", substring = true)
        // Returns what the app stored after its fetch and requires at least one hourly entry,
        // which the hourly checks rely on.
        return prefs.retrieveLastForecast()!!.also { assertTrue(it.hourly.data.isNotEmpty()) }
    }

    @Test
    fun mainPageOpensCurrentHourlyAndDailyDetails() {
        val model = openMain()
        // The current temperature is shown truncated with a degree sign, for example 71.8 as
        // "71°".
        assertTrue(text("${model.currently.temperature.toInt()}°").shown())
        compose.onNodeWithText("Feels ${model.currently.apparentTemperature.toInt()}°").performClick()
        waitFor(str(com.fenteno.carrotweather.current.R.string.current_page_title_default))
        compose.onNodeWithText(str(com.fenteno.carrotweather.ui.R.string.observation_humidity)).assertExists()
        back()

        val hour = model.hourly.data.first().time.hour
        // The 24-hour hour becomes a 12-hour label: 0 gives "12AM", 9 gives "9AM", 12 gives "12PM"
        // and 15 gives "3PM".
        val hourText = (if (hour > 12) hour - 12 else if (hour == 0) 12 else hour).toString()
        val suffix = if (hour >= 12) "PM" else "AM"
        // Back returns to the main page, which must render again before scrolling.
        waitFor("Feels", substring = true)
        scrollTo("$hourText$suffix")
        compose.onNodeWithText("$hourText$suffix").performClick()
        waitFor(str(com.fenteno.carrotweather.hourly.R.string.hourly_page_title_default))
        // On the hourly page the same hour appears with a space, such as "3 PM", so it is matched
        // as a substring.
        assertTrue(text("$hourText $suffix", substring = true).shown())
        back()

        val day = model.daily.data.first().date
        waitFor("Feels", substring = true)
        scrollTo(str(day.getDayString()))
        // The day label can occur more than once, so the first match is clicked.
        text(str(day.getDayString())).onFirst().performClick()
        waitFor(str(com.fenteno.carrotweather.daily.R.string.daily_page_title_default))
        // The daily page heads the date as "E MMMM d" in the default locale, for example "Tue
        // March 5".
        assertTrue(text(day.format(DateTimeFormatter.ofPattern("E MMMM d"))).shown())
    }

    @Test
    fun returningAfterTenMinutesRequestsTheForecastAgain() {
        val model = openMain()
        // Twenty minutes back, past the ten-minute refresh threshold.
        val aged = System.currentTimeMillis() - 20 * 60_000
        prefs.saveForecast(model.copy(lastUpdated = aged))
        // The stored forecast time and the last request time are both backdated, so neither counts
        // as recent.
        prefs.lastWeatherRequest = aged
        // A lambda, so every call counts the server's request log afresh.
        val requests = { server.paths().count { it.contains("/current/") } }
        val before = requests()
        // CREATED stops the activity, and moving back to RESUMED runs the resume path.
        scenario.moveToState(Lifecycle.State.CREATED)
        // The update time is stored in seconds: the resume's must differ from the first start's.
        Thread.sleep(1_000)
        scenario.moveToState(Lifecycle.State.RESUMED)
        // The preference change reaches the page through the main looper.
        compose.waitUntil(30_000) { idle(); requests() > before }
    }

    @Test
    fun alertsPageListsAlertsAndSaysWhenThereAreNone() {
        // A place where the stand-in's Foreca warnings are active for the coming days.
        val (lat, lon) = listOf(0.0 to 45.0, 89.0 to -45.0, -89.0 to -45.0, 5.0 to 40.0, -5.0 to 44.0, 30.0 to 45.0)
            .first { (la, lo) -> URL("${server.baseUrl()}foreca/warning/$lo,$la?token=t").readText().contains("\"name\"") }
        // The first candidate whose warning response contains a "name" key is opened; the URL puts
        // longitude first, and first throws if no candidate qualifies.
        val model = openMain(lat, lon)
        assertTrue(model.alerts.isNotEmpty())
        // The card's text depends on the count, for example two alerts give "Weather Alert" and
        // one gives "Warning".
        val card = if (model.alerts.size > 1) "Weather Alert" else "Warning"
        scrollTo(card)
        text(card, substring = true).onFirst().performClick()
        waitFor("Weather Alert", substring = true)
        assertTrue(text(model.alerts.first().title).shown())
        back()

        // The page reads the stored forecast: with its alerts gone it says so.
        prefs.saveForecast(model.copy(alerts = emptyList()))
        // The main page shows the card again after the stored forecast changes.
        waitFor(card, substring = true)
        text(card, substring = true).onFirst().performClick()
        waitFor("No Active Alerts")
    }

    @Test
    fun timeMachineIsForMembersOnly() {
        openMain()
        menu("Time Machine")
        // The cast fails if no dialog was shown, so a non-member tap must raise a dialog instead
        // of navigating.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Time travel is available with the premium membership.", shadowOf(dialog).message.toString())
        // The absent header shows that the Time Machine page did not open.
        assertTrue(!text(str(com.fenteno.carrotweather.timeTravel.R.string.time_travel_header_text)).shown())
        // Dismissing the dialog opens the premium club.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the click handler, so its startActivity is recorded before it is inspected.
        shadowOf(Looper.getMainLooper()).idle()
        scenario.onActivity { assertEquals(PremiumActivity::class.java.name, shadowOf(it).nextStartedActivity.component!!.className) }
        // Radar is members-only as well.
        menu("Radar")
        // The Radar dialog is now the latest one, replacing the Time Machine dialog.
        assertEquals("Radar is available with the premium membership.", latestDialogMessage())
    }

    @Test
    fun memberOpensRadarFromTheMenu() {
        prefs.membership = Membership(true)
        openMain()
        menu("Radar")
        // Built from the recorded intent so its extras reach the activity; setup runs create,
        // start and resume.
        val radar = Robolectric.buildActivity(RadarActivity::class.java, started(RadarActivity::class.java)).setup().get()
        assertEquals("Radar", radar.findViewById<TextView>(com.fenteno.carrotweather.radar.R.id.nav_bar)!!.text.toString())
    }

    @Test
    fun settingsFromTheMenuSwitchTheMainPageToCelsius() {
        val model = openMain()
        menu("Settings")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, started(SettingsActivity::class.java)).setup().get()
        // The cast fails unless SettingsActivity added the fragment under the "settings" tag.
        val fragment = settings.supportFragmentManager.findFragmentByTag("settings") as SettingsFragment
        val units = fragment.findPreference<ListPreference>("pref_units")!!
        // What the units dialog does with the user's pick.
        if (units.callChangeListener("si")) units.value = "si"
        // Lets the preference change and any work it queues run before the main page is reopened.
        idle()
        // Back on the main page (opened anew), the forecast is fetched and shown in °C.
        scenario.close()
        // Relaunching stores the last location again and fetches a new forecast in the new units.
        val celsius = openMain()
        // 68°F converts as (68 − 32) × 5 / 9 = 20°C; a tolerance of 1 allows for the two fetches
        // differing slightly.
        assertTrue(abs(celsius.currently.temperature - (model.currently.temperature - 32) * 5 / 9) < 1)
        assertTrue(text("${celsius.currently.temperature.toInt()}°").shown())
    }

    @Test
    fun adBannerOpensPremiumWhereRestoreFindsNoSubscription() {
        openMain()
        // The banner is the clickable picture without text.
        compose.onNode(hasClickAction() and hasContentDescription("") and !hasText("", substring = true)).performClick()
        compose.waitForIdle()
        // PremiumActivity is built from the intent the banner tap recorded.
        val premium = Robolectric.buildActivity(PremiumActivity::class.java, started(PremiumActivity::class.java)).setup().get()
        premium.binding.restoreButton.performClick()
        idle()
        // No store service here: the test answers for it with an empty purchase list (unpaid).
        premium.billingManager.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), mutableListOf()
        )
        idle()
        // Passing the message as the assertion text shows the actual dialog text if the check
        // fails.
        assertTrue(latestDialogMessage(), latestDialogMessage().contains("couldn't find a valid subscription"))
        // The restore leaves the stored membership unchanged, so the user stays a non-member.
        assertEquals(false, prefs.membership.isMember)
    }

    /** A member opens the Time Machine from the menu and types a date into the picker. */
    private fun travelTo(date: LocalDate, serverDown: Boolean = false) {
        // Membership is set before launch, so the menu treats the user as a member.
        prefs.membership = Membership(true)
        openMain()
        // Failure is switched on only after the main page has loaded, so only the Time Machine
        // requests fail.
        server.setFailAll(serverDown)
        menu("Time Machine")
        // A member gets no members-only dialog.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())
        // Waits for the date picker's OK button, which shows the picker is open.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("OK")).shown() }
        compose.onNodeWithContentDescription("Switch to text input mode").performClick()
        // The date is typed as bare digits, for example 5 March 2021 as "03052021".
        compose.onNode(hasSetTextAction()).performTextInput(date.format(DateTimeFormatter.ofPattern("MMddyyyy")))
        compose.onNodeWithText("OK").performClick()
    }

    @Test
    fun timeTravelShowsTheArchivedDayThreeYearsBack() {
        val date = LocalDate.now().minusYears(3)
        travelTo(date)
        // The header uses the full form, for example "Friday, March 5, 2021".
        waitFor(date.format(DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy")))
        // The first column of the hourly card is midnight of that day in the stand-in's archive.
        val archive = URL("${server.baseUrl()}openmeteo/archive?latitude=40.71&longitude=-74.0&start_date=$date&end_date=$date" +
                "&temperature_unit=fahrenheit&hourly=temperature_2m&timezone=auto").readText()
        // Index 0 of the hourly series for a one-day range is that day's first hour, which is
        // midnight.
        val midnight = JSONObject(archive).getJSONObject("hourly").getJSONArray("temperature_2m").getDouble(0)
        scrollTo(str(com.fenteno.carrotweather.hourly.R.string.hourly_forecast_card_title))
        // The card rounds to the nearest whole degree, so 41.6 is expected as 42 in the card's
        // temperature format.
        assertTrue(text(str(com.fenteno.carrotweather.hourly.R.string.hourly_forecast_temp, midnight.roundToInt())).shown())
    }

    @Test
    fun timeTravelToLastWeekUsesTheRecentService() {
        // A week back; the test checks only that the day's header appears.
        val date = LocalDate.now().minusWeeks(1)
        travelTo(date)
        waitFor(date.format(DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy")))
    }

    @Test
    fun timeTravelWithTheServerDownOpensLocationSearch() {
        travelTo(LocalDate.now().minusYears(3), serverDown = true)
        compose.waitUntil(30_000) {
            var started: String? = null
            // peekNextStartedActivity leaves the intent in place, so polling does not consume it.
            scenario.onActivity { started = shadowOf(it).peekNextStartedActivity()?.component?.className }
            started == LocationSearchActivity::class.java.name
        }
    }
}
