package com.fenteno.carrotweather.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.content.FileProvider
import androidx.core.view.drawToBitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenteno.carrotweather.ads.AdHelper
import com.fenteno.carrotweather.core.data.Result
import com.fenteno.carrotweather.core.log.Logger
import com.fenteno.carrotweather.core.util.isNightTime
import com.fenteno.carrotweather.location.CarrotLocationManager
import com.fenteno.carrotweather.models.AndroidDataMapper
import com.fenteno.carrotweather.models.DataMapper
import com.fenteno.carrotweather.models.DialogueProvider
import com.fenteno.carrotweather.models.Helpers
import com.fenteno.carrotweather.models.domain.DomainModel
import com.fenteno.carrotweather.models.domain.WeatherConditions
import com.fenteno.carrotweather.network.repo.carrot.CarrotRepo
import com.fenteno.carrotweather.network.repo.weather.WeatherRepo
import com.fenteno.carrotweather.pref.CarrotPreferences
import com.fenteno.carrotweather.premium.PremiumActivity
import com.fenteno.carrotweather.ui.BaseUiHelper
import com.fenteno.carrotweather.ui.data.Observation
import com.fenteno.carrotweather.voice.TTSManager
import com.fenteno.carrotweather.widgets.Widget

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.time.LocalDateTime

import javax.inject.Inject
import javax.inject.Named

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainViewModel @Inject constructor(
    private val weatherRepo: WeatherRepo,
    private val carrotRepo: CarrotRepo,
    private val logger: Logger,
    private val carrotPreferences: CarrotPreferences,
    private val ttsManager: TTSManager,
    @Named("app") private val sharedPreferences: SharedPreferences,
    private val uiHelper: BaseUiHelper,
    private val dialogueProvider: DialogueProvider,
    private val dataMapper: DataMapper,
    private val androidDataMapper: AndroidDataMapper,
    private val adHelper: AdHelper,
    private val helpers: Helpers,
    private val carrotLocationManager: CarrotLocationManager
) : ViewModel() {

    var locationName by mutableStateOf(carrotPreferences.lastLocation.locationName)

    private var member by mutableStateOf(carrotPreferences.membership.isMember)

    private var isShown = false

    private var previousData: DomainModel? = null

    internal val _state = MutableStateFlow<MainUiState>(MainUiState.Loading)
    val state: StateFlow<MainUiState> = _state

    val adDrawable: Int
        get() = adHelper.refreshAd()

    /**
     * Detail rows for the current conditions of the forecast on screen (empty values before one
     * has loaded).
     */
    val currentObservations: ImmutableList<Observation>
        get() = Observation.fromWeatherConditions(
            (_state.value as? MainUiState.Success)?.data?.currently ?: WeatherConditions(),
            dataMapper,
            androidDataMapper
        )

    init {
        // A new forecast is requested whenever the location, the units or the last update time change.
        viewModelScope.launch(Dispatchers.IO) {
            combine(
                carrotPreferences.observeLastLocation(),
                carrotPreferences.observeUnits(),
                carrotPreferences.observeLastUpdateTime()
            ) { lastLocation, units, _ ->
                _state.value = MainUiState.Loading
                val (tempUnits, windUnits) = androidDataMapper.getUnitsForSystem(units)
                when (val result = weatherRepo.retrieveNewForecastData(
                    lastLocation.latitude, lastLocation.longitude, lastLocation.locationName,
                    tempUnits = tempUnits, windUnits = windUnits
                )) {
                    is Result.Error -> MainUiState.Error(result.error!!)
                    is Result.Loading -> MainUiState.Loading
                    is Result.Success -> {
                        val domainData = result.data!!.let { it.copy(weatherSummary = getWeatherDialog(it)) }
                        // Speak only a new forecast, and only while the page is on screen (TTSManager needs the main thread).
                        if (domainData != previousData) {
                            previousData = domainData
                            if (isShown) withContext(Dispatchers.Main) { ttsManager.speak(domainData.weatherSummary, 0) }
                        }
                        locationName = domainData.locationName
                        MainUiState.Success(domainData)
                    }
                }
            }.collect { _state.value = it }
        }
        viewModelScope.launch {
            carrotPreferences.observeMembership().collect {
                member = it.isMember
            }
        }
    }

    fun setShown(shown: Boolean) {
        isShown = shown
    }

    fun isMember() = member

    suspend fun retrieveSnark() = carrotRepo.retrieveLiveSnark()

    /**
     * Refreshes the stored current location, silently, when the user granted location access.
     */
    fun checkCurrentLocation(activity: Activity) {
        if (helpers.isLocationAccessGranted()) {
            carrotLocationManager.getLastLocation(
                activity,
                onLocationError = { logger.d("Current location unavailable") },
                activity = activity,
                runSilently = true
            )
        }
    }

    fun getLoadingDialog() = dialogueProvider.getLoadingDialogue()

    fun getWeatherDialog(domainModel: DomainModel) =
        getWeatherDialog(domainModel.currently.icon, domainModel.currently.temperatureF, domainModel.latitude)

    fun getWeatherDialog(icon: String, temperature: Double, latitude: Double) =
        dialogueProvider.getWeatherDialogue(icon, temperature, latitude, true)

    fun getWeatherScenery(domainModel: DomainModel): Pair<Int, Color> =
        uiHelper.getWeatherScenery(domainModel.currently.icon, domainModel.isNightTime())

    fun getWeatherScenery(icon: String, time: LocalDateTime, sunrise: LocalDateTime?, sunset: LocalDateTime?) =
        uiHelper.getWeatherScenery(icon, time.isNightTime(sunrise, sunset))

    fun getWeatherIcon(icon: String, time: LocalDateTime, sunrise: LocalDateTime?, sunset: LocalDateTime?) =
        uiHelper.getDrawableForIcon(icon, time, sunrise, sunset)

    @Composable
    fun WeatherEffect(icon: String, cloudCover: Double, modifier: Modifier = Modifier, startTime: LocalDateTime,
                      sunrise: LocalDateTime?, sunset: LocalDateTime?) =
        BaseUiHelper.WeatherEffectComposable(icon, cloudCover, startTime.isNightTime(sunrise, sunset), modifier)

    /**
     * Pushes the new forecast to placed widgets (members only, as the widgets themselves require).
     */
    fun updateWidget(context: Context) {
        if (Widget.shouldUpdate(context, carrotPreferences)) {
            Widget.updateWidget(context, logger)
        }
    }

    fun openPremiumClub(context: Context, shouldSpeakPrompt: Boolean) {
        context.startActivity(Intent(context, PremiumActivity::class.java))
        // The spoken prompt plays at most once, tracked in preferences.
        if (shouldSpeakPrompt && !sharedPreferences.getBoolean("didShowPremiumPrompt", false)) {
            ttsManager.speak("Upgrade to Premium Club to unlock exclusive bonus features, like ad removal, a weather time machine, and a widget!", 0)
            sharedPreferences.edit().putBoolean("didShowPremiumPrompt", true).apply()
        }
    }

    /**
     * Shares a screenshot of the given view with the forecast's location through the system
     * chooser. The picture goes to cache/images/image.png, served by the app's FileProvider.
     */
    fun shareWeather(view: View, context: Context, locationName: String) {
        try {
            val path = File(context.cacheDir, "images")
            path.mkdirs()
            val file = File(path, "image.png")
            FileOutputStream(file).use { view.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
            val contentUri = FileProvider.getUriForFile(context, "com.fenteno.carrotweather.fileprovider", file)
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.type = "image/png"
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Forecast for $locationName ${dialogueProvider.shareEmoji()}")
            context.startActivity(Intent.createChooser(shareIntent, "Share Screenshot"))
        } catch (e: IOException) {
            logger.e(e)
        }
    }
}
