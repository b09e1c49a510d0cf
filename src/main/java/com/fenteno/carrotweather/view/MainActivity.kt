/*
 * Runs the main forecast screen: it builds a UserInterface over the inflated layout, wires the
 * buttons, and decides whether to show a cached forecast or request a new one. Most paths go
 * through checkForForecastUpdates, which reads ForecastData's cache, checks expiry, resets the UI,
 * and then either posts updateUI with the cached model or asks LocationServices or Server for
 * fresh data. Secondary screens are opened with request codes, and onActivityResult turns their
 * results into forecast refreshes. The flags cachedForecastData, didLoadData,
 * secondaryActivityIsActive, isLoadingData and lastResumeTime are shared by these paths and gate
 * the refresh in onResume. onCreate must create the bindings and userInterface before any click
 * handler, onResume or the broadcast receiver uses them.
 */
package com.fenteno.carrotweather.view

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.speech.tts.TextToSpeech
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.android.gms.location.places.GeoDataClient
import com.google.android.gms.location.places.Places
import com.fenteno.carrotweather.App
import com.fenteno.carrotweather.Log
import com.fenteno.carrotweather.R
import com.fenteno.carrotweather.ads.AdHelper
import com.fenteno.carrotweather.alerts.AlertsActivity
import com.fenteno.carrotweather.billing.BillingManager
import com.fenteno.carrotweather.controller.LocationServices
import com.fenteno.carrotweather.controller.Server
import com.fenteno.carrotweather.core.isErrorExecuted
import com.fenteno.carrotweather.core.log.Logger
import com.fenteno.carrotweather.core.util.StaticHelper
import com.fenteno.carrotweather.daily.DailyDetailsActivity
import com.fenteno.carrotweather.data.ForecastData
import com.fenteno.carrotweather.databinding.ActivityMainBinding
import com.fenteno.carrotweather.databinding.LayoutMainMenuBinding
import com.fenteno.carrotweather.location.search.LocationSearchActivity
import com.fenteno.carrotweather.location.secret.SecretLocationsActivity
import com.fenteno.carrotweather.location.secret.Secrets
import com.fenteno.carrotweather.main.MainViewModel
import com.fenteno.carrotweather.model.AndroidHelpers
import com.fenteno.carrotweather.models.AndroidDataMapper
import com.fenteno.carrotweather.models.DataMapper
import com.fenteno.carrotweather.models.DataModel
import com.fenteno.carrotweather.models.DialogueProvider
import com.fenteno.carrotweather.models.Helpers
import com.fenteno.carrotweather.model.TutorialIndex
import com.fenteno.carrotweather.pref.CarrotPreferences
import com.fenteno.carrotweather.premium.PremiumActivity
import com.fenteno.carrotweather.settings.SettingsActivity
import com.fenteno.carrotweather.ui.BaseUiHelper
import com.fenteno.carrotweather.ui.dialog.CustomAlertDialog
import com.fenteno.carrotweather.voice.TTSManager
import com.fenteno.carrotweather.voice.UtteranceManager

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    /**
     * Assigned in onCreate by casting the application object.
     */
    lateinit var app: App
    /**
     * Created in onCreate; every click handler and lifecycle method after it reads this, so use
     * before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var userInterface: UserInterface
    /**
     * Obtained in onCreate from Places with no options.
     */
    private lateinit var geoDataClient: GeoDataClient

    /**
     * Holds the "didUpdateUnits" flag, which is read and cleared after Settings returns, and the
     * one-time "didShowPremiumPrompt" flag.
     */
    @Inject
    @Named("app")
    internal lateinit var sharedPreferences: SharedPreferences

    @Inject
    internal lateinit var locationServices: LocationServices

    @Inject
    internal lateinit var server: Server

    @Inject
    internal lateinit var helpers: Helpers

    @Inject
    internal lateinit var androidHelpers: AndroidHelpers

    @Inject
    internal lateinit var uiHelper: BaseUiHelper

    @Inject
    internal lateinit var adHelper: AdHelper

    @Inject
    internal lateinit var androidDataMapper: AndroidDataMapper

    /**
     * Forecast cache keyed by location id; supplies cached models, the expiry check and the last
     * stored coordinates.
     */
    @Inject
    internal lateinit var forecastData: ForecastData

    @Inject
    internal lateinit var secrets: Secrets

    @Inject
    internal lateinit var dialogueProvider: DialogueProvider

    @Inject
    internal lateinit var dataMapper: DataMapper

    @Inject
    internal lateinit var ttsManager: TTSManager

    @Inject
    internal lateinit var billingManager: BillingManager

    @Inject
    internal lateinit var carrotPreferences: CarrotPreferences

    @Inject
    internal lateinit var logger: Logger

    /**
     * Inflated in onCreate before setContentView; its root is the screen's content view.
     */
    private lateinit var binding: ActivityMainBinding
    /**
     * Bound to the same root as binding, so both bindings reach views in one hierarchy.
     */
    private lateinit var menuBinding: LayoutMainMenuBinding

    private val viewModel: MainViewModel by viewModels()
    val mainView: ConstraintLayout get() = binding.root
    
    /**
     * Forecast currently shown, or null before any is shown; supplies the name, type, timezone,
     * coordinates and time-travel time read here.
     */
    var cachedForecastData: DataModel? = null
    /**
     * Set 500 ms after each resume; while it is 0 the 45-minute inactivity check in
     * onActivityResult is always false.
     */
    var lastResumeTime = 0L
    /**
     * Once true, checkForForecastUpdates skips all work for fresh data unless a UI update or a
     * fetch is forced.
     */
    var didLoadData = false
    /**
     * Toggled by the menu button; while true, taps on the screen do not toggle the current
     * conditions.
     */
    var isOcularSensorVisible = false
    /**
     * Set before a secondary screen opens and cleared 500 ms after its result arrives; while set,
     * onResume does not refresh and the daily-details and location screens cannot be opened twice.
     */
    private var secondaryActivityIsActive = false
    /**
     * True for 2.5 s after a secret location is shown, which keeps onResume from replacing it with
     * the default forecast.
     */
    var isLoadingData = false
    val viewHolder: MutableList<View> = mutableListOf()

    /**
     * Writes the bitmap as images/image.png under cacheDir, replacing any earlier file, then
     * starts sharing; on IOException the trace is printed and nothing is shared.
     */
    private fun saveBitmap(bitmap: Bitmap) {
        try {
            val path = File(cacheDir, "images")
            // mkdirs returns false without failing when the folder already exists.
            path.mkdirs()
            val out = FileOutputStream("$path/image.png")

            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)

            // The stream is closed before sharing so the receiving app reads a complete file.
            out.close()
            shareImage()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Shares the image saved by saveBitmap through a content URI, so no file path is exposed to
     * the receiving app.
     */
    private fun shareImage() {
        val imagePath = File(cacheDir, "images")
        val newFile = File(imagePath, "image.png")
        // The authority string must match a FileProvider entry that covers the images folder in
        // cacheDir, or getUriForFile throws IllegalArgumentException.
        val contentUri = FileProvider.getUriForFile(this, "com.fenteno.carrotweather.fileprovider", newFile)

        if (contentUri != null) {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            // Without this flag the chosen app could not open the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Derived from the file's extension, so for image.png this is the PNG image type.
            shareIntent.type = contentResolver.getType(contentUri)
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Download CARROT Weather!")

            // Used when no forecast is cached or the cached model has no name.
            val forecastLocationName = cachedForecastData?.locationName ?: "my current location"

            // While a secret location is shown, the text leaves out the place name.
            if (userInterface.secret != null) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, "CARROT Weather secret location unlocked ${dialogueProvider.shareEmoji()} http://weatherapp.example")
            } else {
                shareIntent.putExtra(Intent.EXTRA_TEXT, "CARROT Weather's forecast for $forecastLocationName ${dialogueProvider.shareEmoji()} http://weatherapp.example")
            }

            startActivity(Intent.createChooser(shareIntent, "Share Screenshot"))
        }
    }

    /**
     * Opens the alerts screen without the duplicate-launch check used by showDailyDetailsActivity.
     * FORECAST_ID is the cached location name unless the cached type is "DefaultLocation". For
     * example, a cached "Paris" of another type sends "Paris"; a null cache sends
     * "DefaultLocation" through the fallback.
     */
    private fun showAlertsActivity() {
        secondaryActivityIsActive = true
        val intent = Intent(this, AlertsActivity::class.java)
        val forecastId = cachedForecastData?.locationName ?: "DefaultLocation"
        intent.putExtra("FORECAST_ID", if (cachedForecastData?.type != "DefaultLocation") forecastId else "DefaultLocation")
        startActivityForResult(intent, ALERTS_REQUEST)
    }

    /**
     * Shows nothing while the loop sound is playing or before the tutorial reaches INTRO_COMPLETE,
     * and nothing when the provider has no line.
     */
    private fun showOcularSensorAlert() {
        if (userInterface.loopSfx?.isPlaying == true || helpers.getTutorialIndex() < TutorialIndex.INTRO_COMPLETE) return
        val ocularSensorDialogue = dialogueProvider.getOcularSensorDialogue() ?: return
        CustomAlertDialog(this).showMessage(message = ocularSensorDialogue)
        // Set only after the dialog is shown.
        userInterface.didTapTutorialButton = true
    }

    /**
     * Non-members are sent to the premium screen on tab 2 with a spoken prompt. For members the
     * date picker opens on the current time-travel date, or on now when none is set, read in the
     * forecast's timezone.
     */
    private fun showTimeTravelActivity() {
        if (!carrotPreferences.membership.isMember) {
            showPremiumClubActivity(false, 2)
            ttsManager.speak("Upgrade to Premium Club to unlock my weather time machine.", TextToSpeech.QUEUE_FLUSH)
            return
        }
        // With no cached forecast there is no place or timezone to travel with, so nothing opens.
        val forecastDataModel = cachedForecastData ?: return
        val cal = Calendar.getInstance()
        cal.timeZone = TimeZone.getTimeZone(forecastDataModel.timezone)
        if (forecastDataModel.timeTravelTime != null) cal.timeInMillis = forecastDataModel.timeTravelTime!!
        // Builds the target day at noon in the forecast's timezone. Picking another day requests
        // an id of the form "<name>_<millis of that noon>", which checkForForecastUpdates treats
        // as time travel.
        val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            val newCal = Calendar.getInstance()
            newCal.timeZone = TimeZone.getTimeZone(cachedForecastData!!.timezone)
            newCal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            newCal.set(Calendar.MONTH, month)
            newCal.set(Calendar.YEAR, year)
            // Fixing the time at 12:00:00.000 makes one day always give the same millis, so a
            // revisited day reuses the same cache id.
            newCal.set(Calendar.HOUR_OF_DAY, 12)
            newCal.set(Calendar.MINUTE, 0)
            newCal.set(Calendar.SECOND, 0)
            newCal.set(Calendar.MILLISECOND, 0)

            // Compares with cal, the day the picker opened on: choosing that day again requests
            // the plain location id, which leaves time travel.
            if(dayOfMonth == cal.get(Calendar.DAY_OF_MONTH) && month == cal.get(Calendar.MONTH) && year == cal.get(Calendar.YEAR)) {
                // Longitude is passed before latitude to match the parameter order of
                // checkForForecastUpdates.
                checkForForecastUpdates(cachedForecastData!!.locationName!!, helpers.getFormattedCoordinate(cachedForecastData!!.longitude), helpers.getFormattedCoordinate(cachedForecastData!!.latitude), false, true)
            } else {
                checkForForecastUpdates(cachedForecastData!!.locationName!! + "_" + newCal.timeInMillis, helpers.getFormattedCoordinate(cachedForecastData!!.longitude), helpers.getFormattedCoordinate(cachedForecastData!!.latitude), false, true)
                Log.e("MainActivity", "Time travel date: " + (month + 1) + " " + dayOfMonth + ", " + year)
            }
            // create returns null when the sound cannot be loaded; otherwise the player releases
            // itself when it finishes.
            if (helpers.areSfxEnabled()) MediaPlayer.create(this, R.raw.time_machine)?.apply { setOnCompletionListener { it.release() }; start() }
        }
        // The picker uses the Holo light theme and opens on the year, month and day held in cal.
        val pickerDialog = DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, dateSetListener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))

        // Selectable range is 70 years back to 20 years ahead of now.
        val maxDateCal = Calendar.getInstance()
        maxDateCal.time = Date()
        maxDateCal.add(Calendar.YEAR, 20)
        pickerDialog.datePicker.maxDate = maxDateCal.timeInMillis
        val minDateCal = Calendar.getInstance()
        minDateCal.time = Date()
        minDateCal.add(Calendar.YEAR, -70)
        pickerDialog.datePicker.minDate = minDateCal.timeInMillis

        // A custom title view replaces the picker's default title.
        val title = TextView(this)
        title.layoutParams = RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        title.setPadding(10, 30, 10, 30)
        title.gravity = Gravity.CENTER
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30F)
        title.text = "Time Travel"
        val primaryColor = Color.parseColor("#00AEED")
        title.setTextColor(primaryColor)
        title.setTypeface(null, Typeface.BOLD)
        pickerDialog.setCustomTitle(title)
        pickerDialog.show()
    }

    /**
     * Captures the whole window through the drawing cache, then saves and shares the image; the
     * share button ignores the returned bitmap.
     */
    private fun takeScreenshot(): Bitmap {
        val rootView = window.decorView.findViewById<View>(android.R.id.content)!!.rootView
        rootView.isDrawingCacheEnabled = true
        // The bitmap is taken while the cache is still enabled; the cache is turned off right
        // after.
        val bitmap = Bitmap.createBitmap(rootView.drawingCache)
        rootView.isDrawingCacheEnabled = false
        saveBitmap(bitmap)
        return bitmap
    }

    /**
     * Location ids take three forms: "DefaultLocation" for the device position, a place name, or
     * "<name>_<millis>" for time travel. Nothing happens before the tutorial reaches
     * FORECAST_REQUESTED. forceDataFetch skips the cache; forceUiUpdate redraws even when the data
     * was already shown.
     */
    fun checkForForecastUpdates(locationName: String = "DefaultLocation",
                                longitude: String?, latitude: String?,
                                forceDataFetch: Boolean = false, forceUiUpdate: Boolean = false) {
        if (helpers.getTutorialIndex() < TutorialIndex.FORECAST_REQUESTED) return
        Log.d("MainActivity", "checkForForecastUpdates() executed $locationName")
        var dataExpired: Boolean
        val dataModel = forecastData.retrieveForecast(locationName)

        dataExpired = forecastData.isForecastDataModelExpired(dataModel)
        // A missing model always counts as expired.
        if (dataModel == null) dataExpired = true
        Log.e("MainActivity", "Data expired? $dataExpired")

        // Time travel forecasts always refresh the UI
        var shouldUpdateUi = forceUiUpdate
        if (dataModel?.timeTravelTime != null) shouldUpdateUi = true

        // For example, with fresh cached data, didLoadData true and both flags false, the call
        // returns here without resetting the UI.
        if (!dataExpired && didLoadData && !shouldUpdateUi && !forceDataFetch) return

        var forecastUpdateIsTimeTravel = false
        // Time travel location ids carry the timestamp after "_"
        if (locationName.contains("_")) {
            // For time travel the expiry result is replaced: any cached model is reused, and only
            // a missing one is fetched.
            forecastUpdateIsTimeTravel = true
            dataExpired = dataModel == null
            // Any id containing "_" takes this path, and the segment after the first underscore
            // must parse as a Long, or NumberFormatException is thrown.
            userInterface.resetUI(UserInterface.NavBarType.TIME_TRAVEL, locationName.split("_")[1].toLong())
        } else userInterface.resetUI()

        val defaultLocation = "DefaultLocation" == locationName
        // Device location with permission: fresh data is redrawn only if nothing has loaded yet or
        // a UI update was requested; stale data starts location updates and no server request is
        // made here.
        if (defaultLocation && helpers.isLocationAccessGranted()) {
            if (!dataExpired && !forceDataFetch) {
                if (!didLoadData || shouldUpdateUi) {
                    Log.d("MainActivity", "checkForForecastUpdates() current location data available")
                    // dataModel cannot be null here, because a null model sets dataExpired to
                    // true. The 1 s delay runs updateUI on the main thread after resetUI.
                    Handler().postDelayed({ userInterface.updateUI(dataModel!!, false) }, 1000L)
                }
            } else {
                Log.d("MainActivity", "checkForForecastUpdates() current location data expired")
                if (helpers.isLocationAccessGranted()) locationServices.startLocationUpdates()
                else {
                    val latLon = forecastData.retrieveLastLocation()
                    helpers.getFormattedCoordinate(latLon.first)
                    helpers.getFormattedCoordinate(latLon.second)
                }
            }
        } else {
            // Place names, time travel, and the device location without permission redraw fresh
            // cached data every time, whether or not data has already loaded.
            if (!dataExpired && !forceDataFetch) {
                Log.d("MainActivity", "checkForForecastUpdates() $locationName cached data available")
                Handler().postDelayed({ userInterface.updateUI(dataModel!!, false) }, 1000L)
            } else {
                Log.d("MainActivity", "checkForForecastUpdates() $locationName cache expired")
                var lat = latitude
                var lon = longitude
                // Without given coordinates, a non-time-travel request falls back to the last
                // stored location. For example, a refresh from onResume without location
                // permission reaches this point with both values null.
                if (!forecastUpdateIsTimeTravel && longitude == null && latitude == null) {
                    val latLon = forecastData.retrieveLastLocation()
                    lat = helpers.getFormattedCoordinate(latLon.first)
                    lon = helpers.getFormattedCoordinate(latLon.second)
                }
                // A time-travel id is fetched for its place at its time and cached under the same id.
                if (forecastUpdateIsTimeTravel) server.getWeatherForSpecificLocation(lon!!, lat!!, locationName.split("_")[0], locationName.split("_")[1].toLong())
                else server.getWeatherForSpecificLocation(lon!!, lat!!, locationName)
            }
        }
    }

    /**
     * GONE also frees the ad's layout space, unlike the INVISIBLE set by the membership observer.
     */
    fun hideAdView() {
        binding.fakeAdView.visibility = View.GONE
    }

    /**
     * Runs before onResume when a secondary screen returns, and decides whether to refresh the
     * default location.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("MainActivity", "onActivityResult() executed")
        // 45 minutes is 45 × 60 × 1000 = 2,700,000 ms; returning 50 minutes after the last resume
        // counts as inactive.
        val appTimeMillis = 45 * 60 * 1000
        val appHasBeenInactiveForTooLong = (lastResumeTime > 0 && System.currentTimeMillis() > lastResumeTime + appTimeMillis)
        // The menu button is reset only when a normal forecast is shown, not a secret location or
        // time travel.
        if (userInterface.secret == null) {
            if (cachedForecastData?.timeTravelTime == null) userInterface.toggleMenuButton(false)
        }
        when (requestCode) {
            DAILY_DETAILS_REQUEST -> userInterface.showTutorialEndDialogue()
            SETTINGS_REQUEST -> {
                // A units change or a long absence forces a redraw; the flag is then cleared so
                // the next Settings visit does not redraw again without cause.
                if (sharedPreferences.getBoolean("didUpdateUnits", false) || appHasBeenInactiveForTooLong) {
                    checkForForecastUpdates("DefaultLocation", null, null, false, true)
                    sharedPreferences.edit().putBoolean("didUpdateUnits", false).apply()
                }
            }
            ALERTS_REQUEST -> if (appHasBeenInactiveForTooLong) checkForForecastUpdates("DefaultLocation", null, null, false, false)
            PREMIUM_REQUEST -> {
                // A successful purchase hides the ad at once and redraws the forecast.
                if (resultCode ==  Activity.RESULT_OK) {
                    hideAdView()
                    checkForForecastUpdates("DefaultLocation", null, null, false, true)
                } else if (appHasBeenInactiveForTooLong) checkForForecastUpdates("DefaultLocation", null, null, false, false)
            }
            LOCATION_REQUEST -> {
                if (resultCode == Activity.RESULT_OK) {
                    // "gps" equal to "DefaultLocation" means the user chose the device position,
                    // so new location updates start instead of a cache lookup.
                    val gps = data?.getStringExtra("gps")
                    if (gps == "DefaultLocation") {
                        userInterface.resetUI()
                        locationServices.startLocationUpdates()
                    } else {
                        val locationId = data?.getStringExtra("location")
                        if (locationId != null) {
                            if (locationId == "DefaultLocation") {
                                // Clearing didLoadData keeps the early return in
                                // checkForForecastUpdates from skipping the switch back.
                                didLoadData = false
                                checkForForecastUpdates("DefaultLocation", null, null, false, false)
                            } else {
                                // The id is expected as "lon, lat, name"; for example, "2.35,
                                // 48.85, Paris" gives lon "2.35", lat "48.85" and loc "Paris".
                                // Fewer than three parts throws IndexOutOfBoundsException.
                                val parts = locationId.split(", ")
                                val lon = parts[0]
                                val lat = parts[1]
                                val loc = parts[2]
                                if (loc != null && lon != null && lat != null) checkForForecastUpdates(loc, lon, lat, false, false)
                            }
                        }
                    }
                } else if (appHasBeenInactiveForTooLong) checkForForecastUpdates("DefaultLocation", null, null, false, false)
            }
            SECRET_LOCATION_REQUEST -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Looks up the chosen secret, with a fixed name as fallback when the extra is
                    // missing; an unknown name yields null and nothing is shown.
                    val secretLocation = secrets.getSecret(data?.getStringExtra("secret_location")
                            ?: "The White House")
                    if (secretLocation != null) {
                        isLoadingData = true
                        userInterface.showSecretLocation(secretLocation)
                        // After 2.5 s, onResume may refresh again.
                        Handler().postDelayed({ isLoadingData = false }, 2500L)
                    }
                } else if (appHasBeenInactiveForTooLong) checkForForecastUpdates("DefaultLocation", null, null, false, false)
            }
        }
        // onResume runs after this method, so the 500 ms delay keeps the flag set during that
        // resume and stops it from replacing the result handled above.
        Handler().postDelayed({ secondaryActivityIsActive = false }, 500L)
    }

    /**
     * Back first leaves time travel by reloading the plain forecast with a forced redraw, then
     * leaves a secret location by showing the default forecast; only in a normal forecast does
     * Back close the screen.
     */
    override fun onBackPressed() {
        if (cachedForecastData?.timeTravelTime != null) {
            // Here the coordinates are converted with toString rather than getFormattedCoordinate.
            checkForForecastUpdates(cachedForecastData!!.locationName!!, cachedForecastData!!.longitude.toString(), cachedForecastData!!.latitude.toString(), false, true)
            if (helpers.areSfxEnabled()) MediaPlayer.create(this, R.raw.time_machine)?.apply { setOnCompletionListener { it.release() }; start() }
        } else if (userInterface.secret != null) {
            userInterface.resetUI()
            // Falls back to the cached default-location forecast when the UI holds none; updateUI
            // then needs that cache entry to exist.
            if (userInterface.forecastDataModel == null) userInterface.forecastDataModel = forecastData.retrieveForecast("DefaultLocation")
            Handler().postDelayed({ userInterface.updateUI(userInterface.forecastDataModel!!, false) }, 1000L)
        } else super.onBackPressed()
    }

    /**
     * Sets up views, the speech broadcast receiver, the membership observer and the UI helper in
     * that order, then wires the buttons and either starts the tutorial or marks it complete.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        menuBinding = LayoutMainMenuBinding.bind(binding.root)
        setContentView(binding.root)
        // RECEIVER_NOT_EXPORTED limits the speech broadcasts to this app; the registration is
        // undone in onDestroy.
        ContextCompat.registerReceiver(this, broadcastReceiver, IntentFilter(UtteranceManager.BROADCAST_FILTER), ContextCompat.RECEIVER_NOT_EXPORTED)

        Log.d("MainActivity", "onCreate() is executed")

        lifecycleScope.launch {
            // Collects from CREATED until the activity is destroyed, so membership changes update
            // the ad even while the screen is paused.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                carrotPreferences.observeMembership().collect { membership ->
                    if (membership.isMember) {
                        // INVISIBLE keeps the ad's space in the layout for members.
                        binding.fakeAdView.visibility = View.INVISIBLE
                    } else {
                        binding.fakeAdView.visibility = View.VISIBLE
                        adHelper.refreshFakeBannerAd(binding.fakeAdView)
                    }
                }
            }
        }

        app = application as App
        androidDataMapper.setupUnits()

        helpers.getStartDate()
        helpers.incrementTimesOpened()

        userInterface = UserInterface(this, binding, menuBinding, sharedPreferences, secrets,
                helpers, androidHelpers, uiHelper, forecastData, dialogueProvider, dataMapper, androidDataMapper, ttsManager, carrotPreferences, logger)

        geoDataClient = Places.getGeoDataClient(this, null)

        binding.fakeAdView.setOnClickListener {
            ttsManager.speak("Silly meatbag, you fell for my bait and switch.", TextToSpeech.QUEUE_FLUSH)

            showPremiumClubActivity()
        }

        server.requestLiveSnarkData()

        // Alerts open only for a normal forecast, not a secret location or time travel.
        binding.alerts.setOnClickListener { if (userInterface.secret == null) { if (cachedForecastData?.timeTravelTime == null) showAlertsActivity() } }
        binding.share.setOnClickListener { takeScreenshot() }
        binding.locationName.setOnClickListener { showLocationsActivity() }
        // While a secret location is shown, this button opens the secret list instead of time
        // travel.
        binding.timeTravel.setOnClickListener {
            if (userInterface.secret != null) showSecretLocationsActivity()
             else showTimeTravelActivity()
        }
        // In a normal forecast the menu button toggles the ocular sensor; during a secret location
        // or time travel it opens Settings.
        binding.menu.setOnClickListener {
            if (userInterface.secret == null && cachedForecastData?.timeTravelTime == null) {
                isOcularSensorVisible = !isOcularSensorVisible
                userInterface.toggleMenuButton(isOcularSensorVisible)
            } else showSettingsActivity()
        }

        binding.ocularSensor.setOnClickListener {
            // This sound plays whatever the sound-effects setting, unlike the time-machine sound.
            MediaPlayer.create(this, R.raw.bleep)?.apply { setOnCompletionListener { it.release() }; start() }
            showOcularSensorAlert()
        }
        val currentlyClickListener = View.OnClickListener {
            userInterface.toggleCurrently()
        }

        binding.dialogue.setOnClickListener(currentlyClickListener)
        // Speaks the dialogue only while it is visible (alpha above 0); returning true consumes
        // the long press so no click follows.
        binding.dialogue.setOnLongClickListener { if (binding.dialogue.alpha > 0f) ttsManager.speak(binding.dialogue.text.toString(), TextToSpeech.QUEUE_FLUSH); true }
        // Users before FORECAST_REQUESTED start the tutorial; anyone further along is moved
        // straight to TUTORIAL_COMPLETE.
        if (helpers.getTutorialIndex() < TutorialIndex.FORECAST_REQUESTED) userInterface.startTutorial()
        else helpers.setTutorialIndex(TutorialIndex.TUTORIAL_COMPLETE)
    }

    override fun onDestroy() {
        unregisterReceiver(broadcastReceiver)
        super.onDestroy()
    }

    /**
     * Resetting isErrorExecuted lets the next onResume run initialize again.
     */
    override fun onPause() {
        super.onPause()
        isErrorExecuted = false
        binding.pulse.onPause()
        userInterface.stopLoopSfx()
    }

    /**
     * Cancelled requests (empty results) and denied requests both open location search; a grant
     * starts location updates.
     */
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.i("LocationServices", "onRequestPermissionResult")
        // Only the location permission request is handled. Cancelled (empty results) and denied
        // both fall back to manual location search.
        if (requestCode == LocationServices.REQUEST_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.isEmpty()) {
                // If user interaction was interrupted, the permission request
                // is cancelled and you receive empty arrays.
                Log.i("LocationServices", "User interaction was cancelled.")
                showLocationsActivity()
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission was granted.
                locationServices.startLocationUpdates()
            } else {
                // Permission denied.
                showLocationsActivity()
            }
        }
    }

    /**
     * initialize runs only while no error, load or cached forecast exists. The default location is
     * refreshed unless a secondary screen just returned, a secret location is loading, or the
     * tutorial has not passed PLATFORM_MOVED.
     */
    override fun onResume() {
        super.onResume()
        Log.d("MainActivity", "onResume() is executed.")
        if (!isErrorExecuted && !didLoadData && cachedForecastData == null) userInterface.initialize()
        Handler().postDelayed({ lastResumeTime = System.currentTimeMillis() }, 500L)
        if (!secondaryActivityIsActive && !isLoadingData && helpers.getTutorialIndex() > TutorialIndex.PLATFORM_MOVED) {
            checkForForecastUpdates("DefaultLocation", null, null, false, false)
        }
        binding.pulse.onResume()
    }

    /**
     * Pulses the ocular sensor for each spoken word. multiplier = wordLength × 0.01, duration =
     * multiplier × 1000 ms (at least 50), scale = 1 + multiplier (at least 1.02). For example, 5
     * letters gives 50 ms at 1.05, and 1 letter gives 10 ms and 1.01, raised to 50 ms and 1.02.
     */
    var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (binding.ocularSensor.visibility == View.INVISIBLE) return
            val bundle = intent.extras
            val wordLength = bundle?.getInt("wordLength")
            // A broadcast without extras throws here; an absent "wordLength" key reads as 0,
            // giving the minimum pulse.
            val durationMultiplier = wordLength!! * 0.01f
            var animDuration = durationMultiplier * 1000
            if (animDuration < 50f) animDuration = 50f
            var amplitude = 1f + durationMultiplier
            if (amplitude < 1.02f) amplitude = 1.02f
            val holder1 = PropertyValuesHolder.ofFloat("scaleX", amplitude)
            val holder2 = PropertyValuesHolder.ofFloat("scaleY", amplitude)
            val animation = ObjectAnimator.ofPropertyValuesHolder(binding.ocularSensor, holder1, holder2)
            animation.duration = animDuration.toLong()
            // One repeat in REVERSE makes the sensor grow and return, so the pulse lasts twice the
            // duration.
            animation.repeatCount = 1
            animation.repeatMode = ObjectAnimator.REVERSE
            animation.start()
        }
    }

    /**
     * After data has loaded, with the ocular sensor hidden, lifting a finger more than 90 dp below
     * the top toggles the current conditions; the event still goes to the default handling.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (didLoadData && !isOcularSensorVisible && event != null) {
            if (event.action == MotionEvent.ACTION_UP && event.y > StaticHelper.convertDpToPixel(90f, this)) userInterface.toggleCurrently()
            return super.onTouchEvent(event)
        }
        return super.onTouchEvent(event)
    }

    /**
     * Ignored while another secondary screen is active; FORECAST_ID is chosen as in
     * showAlertsActivity.
     */
    fun showDailyDetailsActivity() {
        if (secondaryActivityIsActive) return
        secondaryActivityIsActive = true
        val intent = Intent(this, DailyDetailsActivity::class.java)
        val forecastId = cachedForecastData?.locationName ?: "DefaultLocation"
        intent.putExtra("FORECAST_ID", if (cachedForecastData?.type != "DefaultLocation") forecastId else "DefaultLocation")
        startActivityForResult(intent, DAILY_DETAILS_REQUEST)
    }

    fun showLocationsActivity() {
        if (secondaryActivityIsActive) return
        secondaryActivityIsActive = true
        startActivityForResult(Intent(this, LocationSearchActivity::class.java), LOCATION_REQUEST)
    }

    /**
     * Members get a dialog with their expiry date and a button that opens subscription management;
     * an expiry of 1 ms or less shows a thank-you message instead. Non-members get the premium
     * screen, with tab passed only when above 0. The spoken prompt plays at most once, tracked by
     * "didShowPremiumPrompt".
     */
    fun showPremiumClubActivity(shouldSpeakPrompt: Boolean = false, tab: Int = 0) {
        if (carrotPreferences.membership.isMember) {
            // Show dialog to allow user to go to Play Store settings to manage subscription
            var msg = "Your Premium Club subscription will expire on ${SimpleDateFormat("MMMM dd, yyyy").format(Date(billingManager.getExpiryTimeMillis()))}."
            if (billingManager.getExpiryTimeMillis() <= 1) msg = "Thank you for being a Premium Club member, meatbag."
            val dialog = CustomAlertDialog(this)
            dialog.showMessage(null, msg, "Manage", true)
            dialog.addOnConfirmListener {
                try {
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"))
                    startActivity(i)
                } catch (e: ActivityNotFoundException) {
                    Log.e("MainActivity", "Couldn't open browser")
                }
            }
        } else {
            val intent = Intent(this, PremiumActivity::class.java)
            if (tab > 0) intent.putExtra("tab", tab)
            startActivityForResult(intent, PREMIUM_REQUEST)
            if (shouldSpeakPrompt) {
                if (!sharedPreferences.getBoolean("didShowPremiumPrompt", false)) {
                    ttsManager.speak("Upgrade to Premium Club to unlock exclusive bonus features, like ad removal, a weather time machine, and a widget!", TextToSpeech.QUEUE_FLUSH)
                    sharedPreferences.edit().putBoolean("didShowPremiumPrompt", true).apply()
                }
            }
        }
    }

    fun showRadarActivity() {}

    /**
     * Stops any speech before leaving so it does not continue over the secret list.
     */
    fun showSecretLocationsActivity() {
        ttsManager.stop()
        secondaryActivityIsActive = true
        startActivityForResult(Intent(this, SecretLocationsActivity::class.java), SECRET_LOCATION_REQUEST)
    }

    fun showSettingsActivity() {
        secondaryActivityIsActive = true
        startActivityForResult(Intent(this, SettingsActivity::class.java), SETTINGS_REQUEST)
    }

    /**
     * Request codes for startActivityForResult; onActivityResult tells the returning screen apart
     * by these values, so each must stay distinct.
     */
    companion object {
        private const val SETTINGS_REQUEST = 71
        private const val PREMIUM_REQUEST = 92
        private const val LOCATION_REQUEST = 64
        private const val ALERTS_REQUEST = 37
        private const val DAILY_DETAILS_REQUEST = 29
        private const val RADAR_REQUEST = 42
        private const val SECRET_LOCATION_REQUEST = 78
    }
}
