/*
 * Drives a weather screen for a chosen past moment. Once init runs, it combines the last location,
 * unit system and stored time from preferences, fetches a forecast for that moment and publishes a
 * UI state: date picker, loading, error or success. Writing a new time through setTimeTravelTime
 * updates preferences, and the observed flow then reruns the fetch. On a successful result, the
 * weather summary is replaced with a dialogue line and spoken aloud if the data changed.
 */
package com.fenteno.carrotweather.timeTravel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenteno.carrotweather.core.data.Result
import com.fenteno.carrotweather.models.AndroidDataMapper
import com.fenteno.carrotweather.models.DialogueProvider
import com.fenteno.carrotweather.models.Location
import com.fenteno.carrotweather.models.domain.DomainModel
import com.fenteno.carrotweather.network.repo.weather.WeatherRepo
import com.fenteno.carrotweather.pref.CarrotPreferences
import com.fenteno.carrotweather.ui.BaseUiHelper
import com.fenteno.carrotweather.voice.TTSManager

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class TimeTravelViewModel @Inject constructor(
    private val carrotPreferences: CarrotPreferences,
    private val dialogueProvider: DialogueProvider,
    private val androidDataMapper: AndroidDataMapper,
    private val uiHelper: BaseUiHelper,
    private val weatherRepo: WeatherRepo,
    private val ttsManager: TTSManager
) : ViewModel() {

    /**
     * Holds the last successful model so that re-emissions with equal data do not repeat speech.
     */
    private var previousData: DomainModel by mutableStateOf(DomainModel())

    /**
     * Starts from the stored location and is overwritten with each successful result's location
     * name.
     */
    var locationName by mutableStateOf(carrotPreferences.lastLocation.locationName)

    /**
     * Before init runs, the screen shows the date picker seeded with the stored time.
     */
    internal val _state = MutableStateFlow<TimeTravelUiState>(
        TimeTravelUiState.DateSelect(
            carrotPreferences.timeTravelTime
        )
    )
    val state: StateFlow<TimeTravelUiState> = _state

    /**
     * Asks the provider again on every read rather than caching one line.
     */
    private val dialogue: String
        get() = dialogueProvider.getTimeTravelDialogue()

    private suspend fun retrieveForecast(
        lastLocation: Location,
        timeTravelTimeInMs: Long,
        tempUnits: String,
        windUnits: String,
        precipUnits: String,
        forceUpdate: Boolean = false
    ) : Result<DomainModel> {
        return weatherRepo.retrieveNewForecastData(
            lastLocation.latitude, lastLocation.longitude,
            lastLocation.locationName, timeTravelTimeInMs,
            tempUnits, windUnits, precipUnits = precipUnits, forceUpdate = forceUpdate
        )
    }

    private fun speak(dialogue: String) {
        ttsManager.speak(dialogue, 0)
    }

    fun getLoadingDialog() = dialogueProvider.getLoadingDialogue()

    /**
     * Returns null when the stored time is zero or negative, so callers can treat it as unset.
     */
    fun getTimeTravelTime() =
        carrotPreferences.timeTravelTime.takeIf { it > 0 }

    fun getWeatherScenery(icon: String) = uiHelper.getWeatherScenery(icon, false)

    fun init() {
        // Runs the pipeline on the IO dispatcher, so the state writes and speech calls below
        // happen off the main thread.
        viewModelScope.launch(Dispatchers.IO){
            // Reruns the block whenever any of the three preference flows emits, using the latest
            // value from each.
            combine(
                carrotPreferences.observeLastLocation(),
                carrotPreferences.observeUnits(),
                carrotPreferences.observeTimeTravelTime()
            ) { lastLocation, units, timeTravelTime ->
                    _state.value = TimeTravelUiState.Loading
                    val (tempUnits, windUnits) = androidDataMapper.getUnitsForSystem(units)
                    // The fetch always runs before the time check, even for zero or future times,
                    // with precipitation fixed to inches and a forced update.
                    val retrievalResult = retrieveForecast(lastLocation, timeTravelTime, tempUnits, windUnits, "inch",true)
                    /* Only past, non-zero times show a forecast; otherwise fall back to the date picker. */
                    if (timeTravelTime != 0L && timeTravelTime <= System.currentTimeMillis()) {
                        when(retrievalResult) {
                            is Result.Error -> {
                                // Asserts that an error result carries a non-null error.
                                TimeTravelUiState.Error(retrievalResult.error!!)
                            }
                            is Result.Loading -> {
                                TimeTravelUiState.Loading
                            }
                            is Result.Success -> {
                                val domainData = (
                                        retrievalResult.data!!.copy(
                                            weatherSummary = dialogue,
                                        ).also {
                                            // Compares by equality, so speech happens only when
                                            // the new model differs from the last one.
                                            if (it != previousData) {
                                                previousData = it
                                                speak(it.weatherSummary)
                                            }
                                            locationName = it.locationName
                                        }
                                )

                                TimeTravelUiState.Success(domainData)
                            }
                        }
                    } else {
                        // Stored time zero, or one day ahead of now, lands here; the picker then
                        // opens at the current time rather than the stored one.
                        TimeTravelUiState.DateSelect(System.currentTimeMillis())
                    }
                }.stateIn(
                    viewModelScope,
                    SharingStarted.WhileSubscribed(),
                    TimeTravelUiState.DateSelect(System.currentTimeMillis())
                ).collect { uiState ->
                    _state.value = uiState
                }
        }
    }

    /**
     * With no argument, the picker gets a null time.
     */
    fun openDateSelect(timeTravelTimeInMs: Long? = null) {
        _state.value = TimeTravelUiState.DateSelect(timeTravelTimeInMs)
    }

    /**
     * Does not touch state directly; if init has run, the preference flow triggers a new fetch.
     */
    fun setTimeTravelTime(timeTravelTimeInMs: Long) {
        carrotPreferences.timeTravelTime = timeTravelTimeInMs
    }
}
