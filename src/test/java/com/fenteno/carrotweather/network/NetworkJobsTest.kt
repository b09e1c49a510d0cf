/*
 * Runs the weather and quip network code against a WeatherStubServer, started before each test and
 * reached by setting Hosts.PROPERTY to its base URL. Repositories and data sources are assembled
 * by hand from NetworkModule's providers, so each test builds its own clients. The tests cover
 * forecast size and units, past-date lookups, storing and using live quips, Parse subscription
 * validation, concurrent API creation from one Retrofit builder, and the mapping of server errors
 * to results. After each test the property is cleared and the server stopped.
 */
package com.fenteno.carrotweather.network

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.fenteno.carrotweather.core.util.XmlParser
import com.fenteno.carrotweather.di.AppModule
import com.fenteno.carrotweather.init.ParseInitializer
import com.fenteno.carrotweather.log.CarrotLogger
import com.fenteno.carrotweather.models.AndroidDataMapper
import com.fenteno.carrotweather.models.DataMapper
import com.fenteno.carrotweather.models.DialogueProvider
import com.fenteno.carrotweather.models.Helpers
import com.fenteno.carrotweather.models.LiveDialogueList
import com.fenteno.carrotweather.models.LocationHelper
import com.fenteno.carrotweather.model.TutorialIndex
import com.fenteno.carrotweather.models.domain.DomainHelpers
import com.fenteno.carrotweather.network.carrot.CarrotApi
import com.fenteno.carrotweather.network.carrot.CarrotDataSourceImpl
import com.fenteno.carrotweather.network.carrot.CarrotNetworking
import com.fenteno.carrotweather.network.di.NetworkModule
import com.fenteno.carrotweather.network.foreca.Foreca
import com.fenteno.carrotweather.network.foreca.ForecaApi
import com.fenteno.carrotweather.network.foreca.ForecaDataSourceImpl
import com.fenteno.carrotweather.network.openmeteo.OpenMeteo
import com.fenteno.carrotweather.network.openmeteo.OpenMeteoApi
import com.fenteno.carrotweather.network.openmeteo.OpenMeteoDataSourceImpl
import com.fenteno.carrotweather.network.repo.carrot.CarrotRepoImpl
import com.fenteno.carrotweather.network.repo.weather.WeatherRepo
import com.fenteno.carrotweather.network.repo.weather.WeatherRepoImpl
import com.fenteno.carrotweather.pref.CarrotPreferencesImpl
import com.fenteno.carrotweather.pref.di.PrefModule
import com.fenteno.carrotweather.stubs.WeatherStubServer
import com.parse.Parse
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.concurrent.CyclicBarrier
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import timber.log.Timber

/** The network jobs against the stand-in server, with Hosts.PROPERTY pointing every host at it. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class NetworkJobsTest {
    private lateinit var server: WeatherStubServer
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val logger = CarrotLogger()
    private val gson = AppModule.provideGson()
    private val appPreferences = PrefModule.provideAppPreferences(context)
    private val carrotPreferences = CarrotPreferencesImpl(appPreferences, gson, logger)
    private val helpers = Helpers(appPreferences, logger)
    private val dataMapper = DataMapper(AppModule.provideLocale())

    // Wired as DaggerApp_HiltComponents_SingletonC does: one Retrofit.Builder shared by Foreca and
    // CarrotNetworking, OpenMeteo on its own client, the API providers unscoped.
    private fun okHttpClient() = NetworkModule.provideOkhttpClient(LoggingInterceptor(logger), NetworkModule.provideHttpLoggingInterceptor())
    /**
     * One converter factory is shared by the Retrofit builder and the OpenMeteo client.
     */
    private val gsonConverterFactory = NetworkModule.provideGsonConverterFactory(gson)
    /**
     * Lazy, so the builder is created on first use inside a test, after startServer has set
     * Hosts.PROPERTY, and Foreca and CarrotNetworking then share that one instance.
     */
    private val retrofitBuilder by lazy {
        NetworkModule.provideRetrofitBuilder(okHttpClient(), gsonConverterFactory, NetworkModule.provideScalarsConverterFactory())
    }

    /**
     * The providers are lambdas, so every get() builds a new API object. OpenMeteo gets a fresh
     * OkHttp client from okHttpClient() on each call instead of the shared builder.
     */
    private fun weatherRepo(): WeatherRepo = WeatherRepoImpl(
        ForecaDataSourceImpl(Provider<ForecaApi> { NetworkModule.provideForecaApi(Foreca(retrofitBuilder)) }),
        OpenMeteoDataSourceImpl(Provider<OpenMeteoApi> { NetworkModule.provideOpenMeteoApi(OpenMeteo(okHttpClient(), gsonConverterFactory)) }),
        carrotPreferences,
        DomainHelpers(dataMapper, AndroidDataMapper(appPreferences, carrotPreferences, dataMapper)),
        logger,
        LocationHelper(context, helpers, logger, AppModule.provideLocale())
    )

    /**
     * Uses the same lazy builder as weatherRepo, so within one test Carrot and Foreca APIs come
     * from one Retrofit.Builder.
     */
    private fun carrotDataSource() = CarrotDataSourceImpl(
        Provider<CarrotApi> { NetworkModule.provideCarrotNetworking(CarrotNetworking(retrofitBuilder)) }, logger, XmlParser(), carrotPreferences, gson
    )

    @Before
    fun startServer() {
        // Every test gets its own server, and the host property is set before any client is built.
        server = WeatherStubServer.start(0)
        System.setProperty(Hosts.PROPERTY, server.baseUrl())
    }

    @After
    fun stopServer() {
        // The property is cleared first, so nothing built after this point can reach the stopped
        // server.
        System.clearProperty(Hosts.PROPERTY)
        server.stop()
    }

    @Test
    fun forecastDiffersByPlaceAndUnits() = runBlocking {
        val repo = weatherRepo()
        val newYork = repo.retrieveNewForecastData(40.71, -74.0, "NY").data!!
        val sydney = repo.retrieveNewForecastData(-33.87, 151.21, "SYD").data!!
        // 168 hourly entries is seven days of 24 hours, alongside 14 daily entries.
        assertEquals(168, newYork.hourly.data.size)
        assertEquals(14, newYork.daily.data.size)
        assertNotEquals(newYork.daily.data[1].temperatureHigh, sydney.daily.data[1].temperatureHigh, 0.01)
        val celsius = repo.retrieveNewForecastData(40.71, -74.0, "NY", tempUnits = "C", windUnits = "KMH").data!!
        assertEquals("C", celsius.tempUnit)
        // The Fahrenheit high must equal the Celsius high times 1.8 plus 32; for example, 20 C
        // gives 68 F.
        assertEquals(celsius.daily.data[1].temperatureHigh * 1.8 + 32, newYork.daily.data[1].temperatureHigh, 0.01)
    }

    @Test
    fun pastDatesComeFromArchiveAndRecentServices() = runBlocking {
        val repo = weatherRepo()
        // Two dates are checked, one three years back and one ten days back. Each must yield that
        // calendar day in UTC, with 24 hourly entries and a high above the low.
        for (back in listOf(ZonedDateTime.now(ZoneOffset.UTC).minusYears(3), ZonedDateTime.now(ZoneOffset.UTC).minusDays(10))) {
            val day = repo.retrieveNewForecastData(48.85, 2.35, "Paris", back.toInstant().toEpochMilli()).data!!
            assertEquals(back.toLocalDate(), day.currently.date)
            assertEquals(24, day.hourly.data.size)
            assertTrue(day.currently.temperatureHigh > day.currently.temperatureLow)
        }
    }

    @Test
    fun liveQuipsAreStoredAndPickedAndValidationIsRefused() = runBlocking {
        val dataSource = carrotDataSource()
        CarrotRepoImpl(dataSource, carrotPreferences, logger).retrieveLiveSnark()
        // Reads the stored quips straight from preferences by key, independently of
        // CarrotPreferencesImpl.
        val stored = gson.fromJson(appPreferences.getString("pref_live_dialogue_list", ""), LiveDialogueList::class.java)
        assertEquals(4, stored.data.size)
        assertTrue(carrotPreferences.liveDialogueTimestamp > 0)
        helpers.setTutorialIndex(TutorialIndex.TUTORIAL_COMPLETE)
        // Once the tutorial is complete and live snark is asked for, the line is the first stored
        // quip's text.
        val line = DialogueProvider(appPreferences, helpers, dataMapper, gson).getWeatherDialogue("clear-day", 70.0, 40.0, showLiveSnark = true)
        assertEquals(stored.data[0].text, line)

        // Parse keeps its setup for the whole JVM: start it anew against this test's stand-in.
        dropParse()
        // Initialized between two dropParse calls, so Parse talks to this test's server and leaves
        // no JVM-wide setup for later tests.
        ParseInitializer(context, logger).init()
        val logged = mutableListOf<String>()
        // Collects every logged message so the Parse error text can be matched afterwards.
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
        }
        Timber.plant(tree)
        var outcome = "none"
        dataSource.validateSubscription("GPA.0000", { outcome = "valid" }, { outcome = "refused" })
        // The tree is uprooted right after the call, so the check at the end sees only messages
        // logged while validateSubscription ran.
        Timber.uproot(tree)
        dropParse()
        assertEquals("refused", outcome)
        // The stand-in's Parse error came back through the SDK.
        assertTrue(logged.toString(), "ParseServer Subscription not validated: validateSubscription: subscription invalid" in logged)
    }

    /** Drops Parse's setup (its offline queue first, whose onDestroy fails without a network notifier). */
    private fun dropParse() {
        // The static queue is cleared before destroy runs, so destroy finds no queue to shut down.
        Parse::class.java.getDeclaredField("eventuallyQueue").apply { isAccessible = true }.set(null, null)
        Parse::class.java.getDeclaredMethod("destroy").apply { isAccessible = true }.invoke(null)
    }

    @Test
    fun quipAndForecastClientsBuiltAtOnceFromOneBuilderKeepTheirOwnHosts() = runBlocking {
        // Every answer is a quick 500 here: only the path each request went to is checked.
        server.setFailAll(true)
        val client = okHttpClient()
        // Each of the 100 rounds gets a fresh builder. The CyclicBarrier releases both IO
        // coroutines at the same moment, so the Carrot and Foreca APIs are built from that one
        // builder concurrently.
        repeat(100) {
            val builder = NetworkModule.provideRetrofitBuilder(client, gsonConverterFactory, NetworkModule.provideScalarsConverterFactory())
            val together = CyclicBarrier(2)
            val carrot = async(Dispatchers.IO) { together.await(); NetworkModule.provideCarrotNetworking(CarrotNetworking(builder)) }
            val foreca = async(Dispatchers.IO) { together.await(); NetworkModule.provideForecaApi(Foreca(builder)) }
            // Both calls return a Retrofit Response even on a 500, so the request URL can be read
            // from raw(). Each path must keep its own service prefix, and the warning path puts
            // longitude before latitude.
            assertEquals("/carrot/LiveDialogue.plist", carrot.await().getLiveDialogue().raw().request.url.encodedPath)
            assertEquals("/foreca/warning/-74.0,40.71", foreca.await().getWeatherWarnings("-74.0", "40.71", token = "t").raw().request.url.encodedPath)
        }
    }

    @Test
    fun serverErrorsBecomeResultErrors() = runBlocking {
        server.setFailAll(true)
        val repo = weatherRepo()
        // With every answer a 500, a current forecast comes back as an error result.
        assertTrue(repo.retrieveNewForecastData(40.71, -74.0, "NY", forceUpdate = true).isError)
        val past = ZonedDateTime.now(ZoneOffset.UTC).minusYears(3).toInstant().toEpochMilli()
        val archived = repo.retrieveNewForecastData(40.71, -74.0, "NY", past)
        // A past-date request keeps the server's HTTP status in its error.
        assertEquals(500, archived.error!!.statusCode)
    }
}
