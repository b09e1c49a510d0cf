/*
 * Fetches forecasts through the dark sky data source inside the activity's lifecycle scope, tags
 * each reply with its place and time-travel time, saves it in the activity's forecastData, then
 * refreshes the UI and, for the default location, the widget. A single isDownloading flag is set
 * by requestForecastData and cleared only by handleSuccess or showError, so one forecast request
 * runs at a time. Separately, requestLiveSnarkData downloads dialogue XML at most once an hour and
 * stores it as JSON in the app SharedPreferences.
 */
package com.fenteno.carrotweather.controller

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.fenteno.carrotweather.core.DEFAULT_LOCATION
import com.fenteno.carrotweather.core.ERR_RETRIEVE
import com.fenteno.carrotweather.core.log.Logger
import com.fenteno.carrotweather.core.util.XmlParser
import com.fenteno.carrotweather.models.DataModel
import com.fenteno.carrotweather.models.LiveDialogueList
import com.fenteno.carrotweather.network.darksky.DarkSkyDataSource
import com.fenteno.carrotweather.network.repo.weather.WeatherRepo
import com.fenteno.carrotweather.pref.CarrotPreferences
import com.fenteno.carrotweather.view.MainActivity
import com.fenteno.carrotweather.widgets.Widget
import com.loopj.android.http.AsyncHttpClient
import com.loopj.android.http.TextHttpResponseHandler
import cz.msebera.android.httpclient.Header
import java.util.Date
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.launch

class Server @Inject constructor(
    val context: Context,
    private val carrotPreferences: CarrotPreferences,
    @Named("app") private val sharedPreferences: SharedPreferences,
    private val xmlParser: XmlParser,
    private val gson: Gson,
    private val weatherRepo: WeatherRepo,
    private val logger: Logger,
    private val darkSkyDataSource: DarkSkyDataSource
) {

    private var isDownloading = false
    /**
     * The injected context must be a MainActivity; any other Context makes construction throw
     * ClassCastException.
     */
    private var activity: MainActivity = context as MainActivity

    /**
     * Turns decimal commas into dots, e.g. "51,5074" becomes "51.5074".
     */
    private fun correctCoordinate(string: String): String {
        return string.replace(",", ".")
    }

    /**
     * Clears both loading flags before the UI update so a new request can start; the widget is
     * refreshed only for the default location.
     */
    private fun handleSuccess(locationName: String = DEFAULT_LOCATION, response: DataModel) {
        activity.isLoadingData = false
        isDownloading = false

        if (locationName == DEFAULT_LOCATION) {
            updateWidget()
        }

        logger.d("forecastDataModel: $response")

        activity.userInterface.updateUI(response, true)
    }

    /**
     * Takes latitude before longitude, while the public callers take longitude first and swap the
     * two when forwarding.
     */
    private fun requestForecastData(
        latitude: String, longitude: String, timeTravelTime: Long?,
        locationName: String? = DEFAULT_LOCATION
    ) {

        val lat = correctCoordinate(latitude)
        val lon = correctCoordinate(longitude)

        // A call that arrives while a download is running is dropped with no callback and no error
        // shown.
        if (isDownloading) {
            return
        }

        activity.isLoadingData = true

        // Marks the download as started; the DarkSky-form request below clears it on either outcome
        logger.d("Server.requestForecastData() is executed for location - $locationName")
        isDownloading = true

        activity.lifecycleScope.launch {
            val result = if (timeTravelTime != null) darkSkyDataSource.getForecastData(lat, lon, timeTravelTime)
                else darkSkyDataSource.getForecastData(lat, lon)
            val response = result.data
            // Success needs both isSuccess and non-null data; otherwise showError gets the error's
            // status code, or -1 when there is none.
            if (result.isSuccess && response != null) {
                // The reply names neither the place nor the travelled-to time; the cache keys need both.
                response.timeTravelTime = timeTravelTime
                // A null locationName is stored as "" but still reaches handleSuccess as
                // DEFAULT_LOCATION, so the widget refreshes for it too.
                if (locationName == DEFAULT_LOCATION) response.type = DEFAULT_LOCATION
                else response.locationName = locationName ?: ""
                // Saved before handleSuccess, so the cache already holds the reply when the UI
                // updates.
                activity.forecastData.saveForecast(response, locationName)
                handleSuccess(locationName ?: DEFAULT_LOCATION, response)
            } else showError(result.error?.statusCode ?: -1, result.error?.throwable)
        }
    }

    // |------------------------------|
    // |--------- Public API ---------|
    // |------------------------------|

    @Deprecated(
        "Please use new style of weather update by updating the last location"
    )
    fun getWeatherForCurrentLocation(longitude: String, latitude: String) {
        logger.d("getWeatherForCurrentLocation() is executed")
        requestForecastData(latitude, longitude, null)
    }

    @Deprecated(
        "Please use new style of weather update by updating the last location"
    )
    fun getWeatherForSpecificLocation(longitude: String, latitude: String, locationName: String?, timeTravelTime: Long? = null) {
        logger.d("getWeatherForSpecificLocation() is executed $locationName")
        requestForecastData(latitude, longitude, timeTravelTime, locationName)
    }

    /**
     * Throttled to once an hour: the threshold is now minus 3,600,000 ms, so a fetch 30 minutes
     * ago returns early, while the 0L default on first run always fetches.
     */
    fun requestLiveSnarkData() {
        val lastUpdated =
            sharedPreferences.getLong("pref_live_dialogue_timestamp", 0L)
        val threshhold =
            System.currentTimeMillis() - (1000 * 3600)

        val lastUpdatedDate = Date(lastUpdated)
        val threshholdDate = Date(threshhold)

        logger.d("requestLiveSnarkData() last updated: $lastUpdatedDate, threshold: $threshholdDate")

        // skip if the data was updated within the last hour
        if (lastUpdated > threshhold) {
            return
        }

        logger.d("requestLiveSnarkData() is executed")

        val asyncClient = AsyncHttpClient()

        asyncClient.get(
            com.fenteno.carrotweather.network.Hosts.liveDialogue,

            object : TextHttpResponseHandler() {
                override fun onFailure(
                    statusCode: Int, headers: Array<Header>?,
                    responseString: String?, throwable: Throwable?
                ) {

                    logger.e("requestLiveSnarkData() onFailure() $throwable")
                    logger.d("requestLiveSnarkData() statusCode: $statusCode")
                }

                override fun onSuccess(statusCode: Int, headers: Array<Header>?, responseString: String?) {

                    // A null body leaves the stored list unchanged, yet the success line is still
                    // logged.
                    responseString?.let {

                        val dialogues = xmlParser.parseDialogueXml(it)
                        val dialogueList = LiveDialogueList()
                        dialogueList.data = dialogues
                        val json = gson.toJson(dialogueList)

                        sharedPreferences.edit()
                            .putString("pref_live_dialogue_list", json)
                            .apply()
                    }
                    logger.d("requestLiveSnarkData() onSuccess response")
                }
            }
        )

        // The timestamp is written as soon as the request is sent, not when it succeeds, so a
        // failed fetch also waits an hour before the next try.
        sharedPreferences.edit()
            .putLong("pref_live_dialogue_timestamp", System.currentTimeMillis())
            .apply()
    }

    /**
     * Public so other code can report failures; it resets both loading flags so a later request is
     * not blocked, then shows ERR_RETRIEVE.
     */
    fun showError(statusCode: Int, throwable: Throwable?) {
        logger.e("requestForecastData() onFailure() $throwable")
        logger.d("requestForecastData() statusCode: $statusCode")
        isDownloading = false
        activity.isLoadingData = false
        activity.userInterface.onError(ERR_RETRIEVE)
    }

    fun updateWidget() {
        // Widgets are refreshed only for members; for everyone else this returns at once.
        if (!carrotPreferences.membership.isMember) {
            return
        }

        // compact and large widgets: the broadcast has each placed provider run its own onUpdate
        Widget.updateWidget(context, logger)
    }

}
