/*
 * Keeps the home-screen widgets' cached forecast fresh through a WorkManager periodic worker.
 * scheduleToRun enqueues one unique job every 45 minutes, with a 15-minute flex window and a
 * connected-network constraint. doWork first asks Widget whether an update is due. With location
 * access and background permission granted, it asks the location manager for the last location and
 * runs checkWeatherForLastLocation from both its success and error callbacks; otherwise it runs
 * the check directly. The check reads the saved location and cached forecast from
 * CarrotPreferences, fetches new data only when the forecast is stale and the request throttle
 * allows, then saves it and redraws the widgets.
 */
package com.fenteno.carrotweather.widgets

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.fenteno.carrotweather.core.data.Result as DataResult
import com.fenteno.carrotweather.core.log.Logger
import com.fenteno.carrotweather.location.CarrotLocationManager
import com.fenteno.carrotweather.models.AndroidDataMapper
import com.fenteno.carrotweather.models.Helpers
import com.fenteno.carrotweather.models.domain.DomainModel
import com.fenteno.carrotweather.network.repo.weather.WeatherRepo
import com.fenteno.carrotweather.pref.CarrotPreferences
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class WidgetUpdateTask @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted workParams: WorkerParameters,
    internal val logger: Logger,
    private val helpers: Helpers,
    private val carrotPreferences: CarrotPreferences,
    private val repo: WeatherRepo,
    private val locationManager: CarrotLocationManager,
    private val androidDataMapper: AndroidDataMapper
) : CoroutineWorker(context, workParams) {

    private suspend fun checkWeatherForLastLocation() {

        val lastLocation = carrotPreferences.lastLocation
        var locationKey = lastLocation.locationName
        // An empty location name falls back to a fixed cache key, so forecasts saved without a
        // name share one entry.
        if (locationKey == "") locationKey = "DefaultLocation"

        val lastConditionModel = carrotPreferences.retrieveForecast(locationKey)

        logger.v("starting Worker work for key $locationKey, and last location - $lastLocation")

        val isForecastExpired = isForecastExpired(lastConditionModel)
        val lastRequestedTime: Long = carrotPreferences.lastWeatherRequest
        // A stored request time of 10 or less counts as never requested, so the throttle is
        // bypassed. For example, an expired forecast with the last request 60,000 ms ago is
        // skipped, while one 120,000 ms ago is fetched.
        val timeSinceLastRequest: Long = System.currentTimeMillis() - lastRequestedTime

        // Only request again when at least 100 seconds have passed since the last request
        if (isForecastExpired && (timeSinceLastRequest >= 100000 || lastRequestedTime <= 10)) {
            // The units are read before the call so the request uses the temperature and wind
            // units androidDataMapper reports.
            val (tempUnits, windUnits) = androidDataMapper.getUnits()

            // The network call, the save and the widget refresh all run on the IO dispatcher.
            withContext(Dispatchers.IO) {
                when (val result = repo.retrieveNewForecastData(
                    lastLocation.latitude,
                    lastLocation.longitude,
                    lastLocation.locationName,
                    tempUnits = tempUnits,
                    windUnits = windUnits
                )) {
                    is DataResult.Error -> {
                        // Error and Loading results only log, leaving the cached forecast
                        // untouched.
                        logger.e("Got an error when retrieving data $result")
                    }
                    is DataResult.Loading -> {
                        logger.v("Loading widget data")
                    }
                    is DataResult.Success -> {
                        logger.v("Success retrieving data $result")
                        carrotPreferences.saveForecast(result.data!!)
                        Widget.updateWidget(context, logger)
                    }
                }
            }
        } else {
            logger.d("Last request is not expired and request threshold has not been met")
        }
    }

    private fun isForecastExpired(forecast: DomainModel?): Boolean {
        // The cutoff is 45 × 60 × 1000 = 2,700,000 ms before now, so a forecast updated 50 minutes
        // ago is expired. A null forecast also counts as expired. lastUpdated is compared as epoch
        // milliseconds.
        val expirationTime = System.currentTimeMillis() - FORECAST_EXPIRATION_INTERVAL * 60 * 1000
        return forecast == null || forecast.lastUpdated < expirationTime
    }

    /**
     * Returns success when the update is skipped or finishes, and retry when an exception reaches
     * the catch block.
     */
    override suspend fun doWork(): ListenableWorker.Result {
        if (!Widget.shouldUpdate(context, carrotPreferences)) {
            logger.d("Should not update the Widgets. Aborting Update Task Worker.")
            return Result.success()
        }


        try {
            if (helpers.isLocationAccessGranted() && locationManager.checkBackgroundPermissions(context)) {
                logger.d("Location access and permissions granted. Check last known location.")
                // Both callbacks run the same check, so a failed location lookup still refreshes
                // using the location already saved in preferences. runBlocking lets these
                // callbacks call the suspend check.
                locationManager.getLastLocationBackground(context, {
                    logger.d("Got last known location. Calling onFinish().")
                    runBlocking(Dispatchers.IO) {
                        logger.d("Calling onFinish(). in runBlocking call to checkWeather for Last location")
                        checkWeatherForLastLocation()
                    }
                }, {
                    logger.d("last location failed. Calling onLocationError().")
                    runBlocking(Dispatchers.IO) {
                        logger.d("Calling onLocationError(). in runBlocking call to checkWeather for the previous location")
                        checkWeatherForLastLocation()
                    }
                }, runSilently = true)
            } else {
                logger.d("Location and permissions NOT granted. Use previous saved location.")
                // doWork is already a coroutine, so the check is called directly here.
                checkWeatherForLastLocation()
            }
        } catch (e: Exception) {
            logger.e(e)
            // Any exception is logged and WorkManager is asked to run the work again later.
            return Result.retry()
        }

        return Result.success()
    }

    companion object {
        /**
         * The flex value lets the job run anywhere in the last 15 minutes of each period.
         */
        private const val FORECAST_FLEX_INTERVAL = 15L
        /**
         * This is both the repeat period and the staleness threshold used by isForecastExpired.
         */
        private const val FORECAST_EXPIRATION_INTERVAL = 45L
        const val TAG = "WidgetUpdateTask"

        fun scheduleToRun(context: Context) {

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()


            val widgetUpdates =
                PeriodicWorkRequest.Builder(
                    WidgetUpdateTask::class.java,
                    FORECAST_EXPIRATION_INTERVAL,
                    TimeUnit.MINUTES,
                    FORECAST_FLEX_INTERVAL,
                    TimeUnit.MINUTES
                )
                    .addTag(TAG)
                    .setConstraints(constraints)
                    .build()

            // CANCEL_AND_REENQUEUE replaces any job with the same unique name, so repeated calls
            // keep a single job but restart its schedule.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                TAG,
                ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                widgetUpdates
            )
        }
    }
}
