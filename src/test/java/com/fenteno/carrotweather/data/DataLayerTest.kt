/*
 * Exercises the weather repository, preference store, dialogue parser, retry helper and purchase
 * signature check through real app classes under Robolectric. Only ForecaDataSource and
 * OpenMeteoDataSource are replaced, by objects that parse fixed JSON replies and record each call.
 * That lets tests count network fetches and see which Open-Meteo service and units the repository
 * chose. The preference, helper and mapper objects share one SharedPreferences, which
 * celsiusSettings empties and sets to Celsius before each test.
 */
package com.fenteno.carrotweather.data

import android.app.Application
import android.content.Context
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.fenteno.carrotweather.billing.Security
import com.fenteno.carrotweather.core.data.Result
import com.fenteno.carrotweather.core.util.XmlParser
import com.fenteno.carrotweather.di.AppModule
import com.fenteno.carrotweather.log.CarrotLogger
import com.fenteno.carrotweather.models.AndroidDataMapper
import com.fenteno.carrotweather.models.DataMapper
import com.fenteno.carrotweather.models.Helpers
import com.fenteno.carrotweather.models.Location
import com.fenteno.carrotweather.models.LocationHelper
import com.fenteno.carrotweather.models.Membership
import com.fenteno.carrotweather.models.domain.DomainHelpers
import com.fenteno.carrotweather.models.domain.DomainModel
import com.fenteno.carrotweather.models.foreca.Alert
import com.fenteno.carrotweather.models.foreca.CurrentForecast
import com.fenteno.carrotweather.models.foreca.DailyForecast
import com.fenteno.carrotweather.models.foreca.HourlyForecast
import com.fenteno.carrotweather.models.meteo.ArchivedWeather
import com.fenteno.carrotweather.network.foreca.ForecaDataSource
import com.fenteno.carrotweather.network.openmeteo.OpenMeteoDataSource
import com.fenteno.carrotweather.network.repo.weather.WeatherRepoImpl
import com.fenteno.carrotweather.network.withRetry
import com.fenteno.carrotweather.pref.CarrotPreferencesImpl
import com.fenteno.carrotweather.pref.di.PrefModule
import java.io.IOException
import java.security.KeyPairGenerator
import java.security.Signature
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response

/** Mapping, caching and settings of the data layer through the real classes, on the app's prefs. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class DataLayerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val logger = CarrotLogger()
    private val gson = AppModule.provideGson()
    private val appPreferences = PrefModule.provideAppPreferences(context)
    /**
     * The real preference layer works on the same store that celsiusSettings clears, so saved
     * forecasts and locations never carry over between tests.
     */
    private val carrotPreferences = CarrotPreferencesImpl(appPreferences, gson, logger)
    private val helpers = Helpers(appPreferences, logger)
    private val dataMapper = DataMapper(AppModule.provideLocale())
    private val domainHelpers = DomainHelpers(dataMapper, AndroidDataMapper(appPreferences, carrotPreferences, dataMapper))

    // A small Foreca reply in Celsius: now, two hours, two days and one warning.
    private val current = """{"current":{"time":"2024-06-01T13:00+02:00","symbol":"d210","symbolPhrase":"light showers",
        "temperature":21.5,"feelsLikeTemp":20.0,"relHumidity":60,"windSpeed":3.0,"windDir":180,"precipRate":0.4,"precipProb":40}}"""
    /**
     * One hour falls before the daily sunset and one after it, so the mapped hourly icons end with
     * a night variant.
     */
    private val hourly = """{"forecast":[
        {"time":"2024-06-01T14:00+02:00","symbol":"d000","temperature":22.0},
        {"time":"2024-06-01T23:00+02:00","symbol":"n300","temperature":15.0}]}"""
    private val daily = """{"forecast":[
        {"date":"2024-06-01","symbol":"d440","symbolPhrase":"thunderstorms","maxTemp":24.0,"minTemp":12.0,"sunrise":"05:31:00","sunset":"21:40:00","precipProb":80,"precipAccum":6.2},
        {"date":"2024-06-02","symbol":"d100","symbolPhrase":"mostly clear","maxTemp":26.0,"minTemp":13.0,"sunrise":"05:30:00","sunset":"21:41:00"}]}"""
    /**
     * The English description has title and text, the Finnish one has both empty, and the Swedish
     * one has text but no title. The alert assertions rely on this mix.
     */
    private val warnings = """{"warnings":[{"name":"Wind warning","validFrom":"2024-06-01T10:00:00Z","validUntil":"2024-06-02T10:00:00Z",
        "link":"https://warnings.example/1","description":[{"lang":"en","langArea":"US","title":"Gusts","text":"Gusts up to 20 m/s."},{"lang":"fi","title":"","text":""},{"lang":"sv","text":"Hård vind."}]}]}"""

    // A one-day Open-Meteo archive reply in Fahrenheit with three hours.
    private val archive = """{"latitude":48.85,"longitude":2.35,
        "hourly_units":{"time":"iso8601","temperature_2m":"°F","windspeed_10m":"mp/h"},
        "hourly":{"time":["2020-03-01T03:00","2020-03-01T12:00","2020-03-01T22:00"],"temperature_2m":[38.1,50.2,41.0],
          "relativehumidity_2m":[90,67,80],"dewpoint_2m":[35.0,39.0,36.0],"apparent_temperature":[33.0,47.5,37.0],
          "surface_pressure":[1010.0,1012.0,1011.0],"weathercode":[0,0,61],"cloudcover":[5,10,95],"windspeed_10m":[4.0,9.5,7.0],
          "winddirection_10m":[200,220,240],"windgusts_10m":[9.0,17.0,12.0],"precipitation":[0.0,0.0,0.08]},
        "daily_units":{"time":"iso8601"},
        "daily":{"time":["2020-03-01"],"weathercode":[61],"temperature_2m_max":[51.3],"temperature_2m_min":[36.4],
          "sunrise":["2020-03-01T07:31"],"sunset":["2020-03-01T18:37"],"precipitation_sum":[0.12]}}"""

    /**
     * Counts only getCurrentWeather calls, one per network fetch of a forecast, so a cache hit
     * leaves it unchanged.
     */
    private var forecaCalls = 0
    /**
     * Each Open-Meteo call records the service used, with the date and units the repository
     * passed, so tests can check both the service choice and the unit translation.
     */
    private val calledOpenMeteo = mutableListOf<String>()

    /**
     * Fake Foreca source in which every method parses the fixed JSON above and succeeds, whatever
     * coordinates, token or units it gets.
     */
    private val foreca = object : ForecaDataSource {
        override suspend fun getCurrentWeather(longitude: String, latitude: String, token: String, tempUnits: String, windUnits: String, altitude: Float?) =
            Result.Success(gson.fromJson(current, CurrentForecast::class.java)).also { forecaCalls++ }
        override suspend fun getDailyForecast(longitude: String, latitude: String, token: String, tempUnits: String, windUnits: String, altitude: Float?) =
            Result.Success(gson.fromJson(daily, DailyForecast::class.java))
        override suspend fun getHourlyForecast(longitude: String, latitude: String, token: String, tempUnits: String, windUnits: String, altitude: Float?) =
            Result.Success(gson.fromJson(hourly, HourlyForecast::class.java))
        override suspend fun getTokenIfNeeded(): Result<String> = Result.Success("token")
        override suspend fun getWeatherWarnings(longitude: String, latitude: String, token: String) =
            Result.Success(gson.fromJson(warnings, Alert::class.java))
    }

    /**
     * Fake Open-Meteo source in which both methods return the same Fahrenheit reply and differ
     * only in the label recorded.
     */
    private val openMeteo = object : OpenMeteoDataSource {
        override suspend fun getRecentWeather(latitude: String, longitude: String, date: String, tempUnit: String, windUnit: String, precipUnit: String?) =
            Result.Success(gson.fromJson(archive, ArchivedWeather::class.java)).also { calledOpenMeteo += "recent $date $tempUnit $windUnit" }
        override suspend fun getArchivedWeather(latitude: String, longitude: String, date: String, tempUnit: String, windUnit: String, precipUnit: String?) =
            Result.Success(gson.fromJson(archive, ArchivedWeather::class.java)).also { calledOpenMeteo += "archive $date $tempUnit $windUnit" }
    }

    private val repo = WeatherRepoImpl(
        foreca, openMeteo, carrotPreferences, domainHelpers, logger,
        LocationHelper(context, helpers, logger, AppModule.provideLocale())
    )

    @Before
    fun celsiusSettings() {
        // Every test starts from an emptied store that holds only the Celsius temperature setting,
        // and setup runs on that state.
        appPreferences.edit().clear().putString("pref_temp_units", "c").commit()
        carrotPreferences.setup()
    }

    @Test
    fun forecaReplyBecomesDomainModelAndIsCached() = runBlocking {
        // No time argument is passed, so the repository fetches the current forecast from Foreca,
        // as forecaCalls confirms.
        val model = repo.retrieveNewForecastData(60.17, 24.94, "Current Location", tempUnits = "C", windUnits = "MS").data!!

        assertEquals(21.5, model.currently.temperature, 0.0)
        // temperatureF is derived from the Celsius reading: 21.5 × 9/5 + 32 = 70.7, checked to
        // within 0.01.
        assertEquals(70.7, model.currently.temperatureF, 0.01)
        // These assertions pin how the Foreca symbol codes in the replies map to the app's icon
        // names.
        assertEquals("rain-day", model.currently.icon)
        assertEquals(LocalDateTime.of(2024, 6, 1, 13, 0), model.currently.time)
        // The current reply has no sun times, so sunrise and sunset are taken from the first daily
        // entry's times on the same day.
        assertEquals(LocalDateTime.of(2024, 6, 1, 5, 31), model.currently.sunriseTime)
        assertEquals(LocalDateTime.of(2024, 6, 1, 21, 40), model.currently.sunsetTime)
        assertEquals(listOf("clear-day", "partly-cloudy-night"), model.hourly.data.map { it.icon })
        assertEquals(listOf("thunderstorm", "clear-day"), model.daily.data.map { it.icon })
        // The first day's maxTemp of 24.0 is the high here. The second day's low comes from its
        // minTemp of 13.0.
        assertEquals(24.0, model.getCurrentDailyForecast().temperatureHigh, 0.0)
        assertEquals(13.0, model.daily.data[1].temperatureLow, 0.0)
        // 13:00 lies between the 05:31 sunrise and the 21:40 sunset, so the model is not at night.
        assertFalse(model.isNightTime())

        val alert = model.alerts.single()
        assertEquals("Wind warning", alert.title)
        // validFrom carries a Z and is read back as the same wall-clock hour, 10:00.
        assertEquals(LocalDateTime.of(2024, 6, 1, 10, 0), alert.time)
        // An empty description is skipped; one without a title gets the generic heading.
        assertEquals(listOf("Gusts", "Weather Alert"), alert.descriptions.map { it.title })

        // Same name and units within the expiry window: served from the saved copy, no new call.
        val cached = repo.retrieveNewForecastData(60.17, 24.94, "Current Location", tempUnits = "C", windUnits = "MS").data!!
        assertEquals(1, forecaCalls)
        assertEquals(model.daily, cached.daily)
        // Other units, or a forced update, go to the network again.
        repo.retrieveNewForecastData(60.17, 24.94, "Current Location", tempUnits = "F", windUnits = "MPH")
        repo.retrieveNewForecastData(60.17, 24.94, "Current Location", tempUnits = "C", windUnits = "MS", forceUpdate = true)
        // Three fetches in all: the first call, the Fahrenheit one and the forced one. The cached
        // call added none.
        assertEquals(3, forecaCalls)
    }

    @Test
    fun openMeteoArchiveBecomesDomainModel() = runBlocking {
        // Noon UTC of an old day, in epoch milliseconds, is the time argument that sends this
        // request to Open-Meteo.
        val old = LocalDate.of(2020, 3, 1).atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli()
        val model = repo.retrieveNewForecastData(48.85, 2.35, "Paris", old, tempUnits = "F", windUnits = "MPH").data!!

        // The repository turned the F and MPH arguments into fahrenheit and mph and chose the
        // archive service for this date.
        assertEquals(listOf("archive 2020-03-01 fahrenheit mph"), calledOpenMeteo)
        assertEquals(LocalDate.of(2020, 3, 1), model.currently.date)
        // A past day's current conditions come from its daily entry: weathercode 61 gives rain,
        // and the daily max and min give the high and low.
        assertEquals("rain", model.currently.icon)
        assertEquals(51.3, model.currently.temperatureHigh, 0.0)
        assertEquals(36.4, model.currently.temperatureLow, 0.0)
        assertEquals(LocalDateTime.of(2020, 3, 1, 7, 31), model.currently.sunriseTime)
        assertEquals(LocalDateTime.of(2020, 3, 1, 18, 37), model.currently.sunsetTime)
        // Hours are day or night against the day's sunrise and sunset.
        assertEquals(listOf("clear-night", "clear-day", "rain"), model.hourly.data.map { it.icon })
        // The second hour's values come from index 1 of each hourly array: 50.2 °F and humidity
        // 67.
        assertEquals(50.2, model.hourly.data[1].temperature, 0.0)
        assertEquals(67.0, model.hourly.data[1].humidity, 0.0)
        // Units are copied from the reply's hourly_units, so the wind unit is the raw mp/h string,
        // not the mph sent in the request.
        assertEquals("°F", model.tempUnit)
        assertEquals("mp/h", model.windUnit)
        assertTrue(model.alerts.isEmpty())

        // A date within the last three months uses the recent service.
        repo.retrieveNewForecastData(48.85, 2.35, "Paris", System.currentTimeMillis() - 86_400_000L * 10)
        // Ten days back from the current clock falls inside the recent window on whatever day the
        // test runs.
        assertTrue(calledOpenMeteo.last().startsWith("recent "))
    }

    @Test
    fun forecastLocationsAndMembershipAreSavedAndReadBack() {
        // A model built by hand from the Foreca fixtures, with a fixed lastUpdated, to round-trip
        // through the preferences.
        val model = DomainModel(
            lastUpdated = 1_717_243_200_000,
            locationName = "Helsinki, Finland",
            currently = domainHelpers.forecastToWeatherConditions(gson.fromJson(current, CurrentForecast::class.java).current),
            daily = domainHelpers.dailyForecastToDaily(gson.fromJson(daily, DailyForecast::class.java)),
            tempUnit = "C"
        )
        carrotPreferences.saveForecast(model)
        val stored = carrotPreferences.retrieveForecast("Helsinki, Finland")
        assertEquals(model, stored)
        // Nothing stored gives an empty model, not null.
        assertEquals(DomainModel(), carrotPreferences.retrieveForecast("Nowhere"))

        // Until something is stored the four built-in places are listed.
        assertEquals(4, carrotPreferences.savedLocations.data.size)
        val helsinki = Location(latitude = 60.17, longitude = 24.94, locationName = "Helsinki, Finland")
        carrotPreferences.addLocation(helsinki)
        carrotPreferences.addLocation(helsinki.copy(latitude = 1.0))
        // The second add has the same name but another latitude. The count stays at 5 and the last
        // entry is still the first add, so a repeated name is not stored again.
        assertEquals(5, carrotPreferences.savedLocations.data.size)
        assertEquals(helsinki, carrotPreferences.savedLocations.data.last())
        carrotPreferences.removeLocation(helsinki)
        assertEquals(4, carrotPreferences.savedLocations.data.size)

        carrotPreferences.lastLocation = helsinki
        assertEquals(helsinki, carrotPreferences.lastLocation)
        // retrieveLastForecast finds the forecast saved under the last location's name, here the
        // model saved above.
        assertEquals(model, carrotPreferences.retrieveLastForecast())

        assertFalse(carrotPreferences.membership.isMember)
        carrotPreferences.membership = Membership(isPremium = true)
        assertTrue(carrotPreferences.membership.isMember)
        // Membership is stored as JSON under carrot_key_membership, and the check only needs the
        // flag's true value to appear in it.
        assertTrue(appPreferences.getString("carrot_key_membership", "")!!.contains("true"))
        // Corrupt JSON falls back to the non-member default.
        appPreferences.edit().putString("carrot_key_membership", "{oops").commit()
        assertFalse(carrotPreferences.membership.isMember)
    }

    @Test
    fun settingsWrittenTogetherReachEachObserver() = runBlocking {
        // Each collector waits for one specific value, so it finishes only once the matching write
        // reaches its flow.
        val units = async { carrotPreferences.observeUnits().first { it == "si" } }
        val time = async { carrotPreferences.observeTimeTravelTime().first { it == 5L } }
        // Lets both async collectors start and subscribe on the runBlocking thread before the
        // settings are written.
        yield()
        carrotPreferences.units = "si"
        carrotPreferences.timeTravelTime = 5L
        // The timeout turns a lost update into a failure instead of a hung test.
        withTimeout(5_000) { assertEquals("si" to 5L, units.await() to time.await()) }
    }

    @Test
    fun plistBecomesLiveDialogues() {
        val plist = """<?xml version="1.0" encoding="UTF-8"?>
            <plist version="1.0"><array>
            <dict><key>text</key><string>Happy new year, meatbag.</string><key>profanityText</key><string>Happy damn new year.</string>
              <key>startDate</key><string>2024-01-01T00:00:00Z</string><key>expirationDate</key><string>2024-01-02T00:00:00Z</string>
              <key>isHoliday</key><true/><key>isPolitical</key><false/><key>isAppleOnly</key><false/></dict>
            <dict><key>text</key><string>Vote for the robot.</string><key>isPolitical</key><true/><key>isAppleOnly</key><true/></dict>
            </array></plist>"""
        // The first dict sets every key. The second omits profanityText, the dates and isHoliday,
        // which checks the parser's defaults.
        val dialogues = XmlParser().parseDialogueXml(plist)

        assertEquals(2, dialogues.size)
        assertEquals("Happy new year, meatbag.", dialogues[0].text)
        assertEquals("Happy damn new year.", dialogues[0].profanityText)
        assertEquals(1_704_067_200_000, dialogues[0].startDate)
        // Both dates are parsed from Z-suffixed ISO strings into epoch milliseconds, and they
        // differ by 86_400_000, one day.
        assertEquals(1_704_153_600_000, dialogues[0].expirationDate)
        assertTrue(dialogues[0].isHoliday)
        assertFalse(dialogues[0].isPolitical)
        assertTrue(dialogues[1].isPolitical && dialogues[1].isAppleOnly && !dialogues[1].isHoliday)
        // A missing profanityText becomes an empty string, and a missing isHoliday becomes false.
        assertEquals("", dialogues[1].profanityText)
        // Unclosed markup yields an empty list rather than an exception.
        assertTrue(XmlParser().parseDialogueXml("<plist><dict>").isEmpty())
    }

    @Test
    fun withRetryTurnsFailuresIntoErrorsAndRetries() = runBlocking {
        var tries = 0
        // Every attempt throws HTTP 503, so withRetry uses all of its default tries, three as
        // counted, without waiting between them.
        val http = withRetry(delayMs = 0) {
            tries++
            throw HttpException(Response.error<String>(503, "busy".toResponseBody()))
        }
        assertEquals(3, tries)
        assertEquals(503, http.error!!.statusCode)

        // With one try, the NullPointerException from the block is caught and kept as the error's
        // throwable instead of propagating.
        val noBody: Result<String> = withRetry(times = 1) { null!! }
        assertTrue(noBody.isError)
        assertTrue(noBody.error!!.throwable is NullPointerException)

        tries = 0
        // The block fails once with 500 and then succeeds, so withRetry stops at the second try
        // and returns the value.
        val second = withRetry(delayMs = 0) { if (++tries < 2) throw HttpException(Response.error<String>(500, "".toResponseBody())) else "ok" }
        assertEquals("ok", second.data)
        assertEquals(2, tries)
    }

    @Test
    fun purchaseSignatureIsChecked() {
        // A fresh 1024-bit RSA pair is made on each run, and its public key is handed to Security
        // as Base64 of the encoded key.
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair()
        val publicKey = Base64.encodeToString(keys.public.encoded, Base64.NO_WRAP)
        val purchase = """{"orderId":"GPA.1","productId":"premium_monthly","purchaseState":0}"""
        // The purchase JSON is signed with SHA1withRSA, so the signature matches only this exact
        // text under this key.
        val signature = Signature.getInstance("SHA1withRSA").run {
            initSign(keys.private)
            update(purchase.toByteArray())
            Base64.encodeToString(sign(), Base64.NO_WRAP)
        }

        assertTrue(Security.verifyPurchase(publicKey, purchase, signature))
        // Changing the order id in the payload makes the same signature fail.
        assertFalse(Security.verifyPurchase(publicKey, purchase.replace("GPA.1", "GPA.2"), signature))
        assertFalse(Security.verifyPurchase(publicKey, purchase, ""))
        // An empty or non-Base64 signature yields false rather than an exception.
        assertFalse(Security.verifyPurchase(publicKey, purchase, "not base64 at all!"))
        val otherKey = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair().public
        assertFalse(Security.verifyPurchase(Base64.encodeToString(otherKey.encoded, Base64.NO_WRAP), purchase, signature))
        try {
            // A key string that does not parse must throw IOException. Reaching the next line
            // fails the test, and any other exception fails it too.
            Security.verifyPurchase("AAAA", purchase, signature)
            throw AssertionError("a broken key must not verify")
        } catch (expected: IOException) {
        }
    }
}
