/*
 * Refreshes the forecast stored under "DefaultLocation" and redraws the compact and large
 * home-screen widgets. onHandleWork issues a request only when the stored data is expired and the
 * last request is old enough. It records the request time, then takes coordinates from a one-shot
 * network-provider fix or from the last saved location. Both paths end in requestForecastData,
 * which issues an HTTP GET on the main thread. On success the JSON is parsed, saved, given a
 * location name, saved again, and the widgets are redrawn before the service stops itself.
 * isDownloading is shared between these steps to keep requests from overlapping and is cleared on
 * success or on any failure.
 */
package com.fenteno.carrotweather

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.google.gson.Gson
import com.fenteno.carrotweather.core.log.Logger
import com.fenteno.carrotweather.data.ForecastData
import com.fenteno.carrotweather.models.DataModel
import com.fenteno.carrotweather.models.Helpers
import com.fenteno.carrotweather.models.LocationHelper
import com.fenteno.carrotweather.widgets.WidgetCompact
import com.fenteno.carrotweather.widgets.WidgetLarge
import com.loopj.android.http.AsyncHttpClient
import com.loopj.android.http.JsonHttpResponseHandler

import cz.msebera.android.httpclient.Header

import dagger.hilt.android.AndroidEntryPoint

import java.util.TimeZone

import javax.inject.Inject
import javax.inject.Named

import org.json.JSONArray
import org.json.JSONObject

@AndroidEntryPoint
class UpdateService : Hilt_UpdateService() {

    @Inject
    internal lateinit var logger: Logger
    @Inject
    internal lateinit var gson: Gson
    @Inject
    internal lateinit var forecastData: ForecastData
    @Inject
    internal lateinit var locationHelper: LocationHelper
    @Inject
    internal lateinit var helpers: Helpers
    @Inject
    @Named("app")
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Obtained lazily on the main thread in requestLocationUpdates.
     */
    private var locationManager: LocationManager? = null
    private val forecastUrl = com.fenteno.carrotweather.network.Hosts.darkSkyService
    /**
     * These three are overwritten from the incoming intent on every onHandleWork call.
     */
    private var widgetIntent: Intent? = null
    private var widgetIds: IntArray? = null
    private var widgetClassName: String? = null
    /**
     * True from the start of a request until onSuccess or showError clears it.
     */
    internal var isDownloading = false

    override fun onHandleWork(intent: Intent) {
        logger.i("Service onHandleWork " + intent)
        widgetIntent = intent
        widgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)
        widgetClassName = intent.getStringExtra("widget_class_name")

        val dataModel = forecastData.retrieveForecast("DefaultLocation")
        val needsNetwork = forecastData.isForecastDataModelExpired(dataModel, true)
        val lastRequest = sharedPreferences.getLong("last_network_request", 0L)
        val timeElapsed = System.currentTimeMillis() - lastRequest
        logger.e("$widgetClassName Expired: $lastRequest $timeElapsed $needsNetwork")
        // Elapsed time is in milliseconds, so requests are spaced at least 100 s apart;
        // lastRequest <= 10 covers the default 0 when no request was ever recorded. Example:
        // expired data with the last request 60000 ms ago is skipped, while with lastRequest 0 it
        // proceeds.
        if (needsNetwork && (timeElapsed >= 100000 || lastRequest <= 10)) {
            // The time is stored before the request is made, so a failed request still holds off
            // the next attempt for the full window.
            sharedPreferences.edit().putLong("last_network_request", System.currentTimeMillis()).apply()
            if (helpers.isLocationAccessGranted()) {
                requestLocationUpdates()
            } else {
                requestDataForLastLocation()
            }
        }
    }

    fun requestForecastData(latitude: String, longitude: String) {
        // Any call made while a request is in flight, such as a repeated location fix, returns
        // here without effect.
        if (isDownloading) return
        isDownloading = true
        logger.d("requestForecastData() is executed")
        // Coordinates are appended as "lat,lon"; for example, latitude "52.5" and longitude "13.4"
        // give the base URL followed by "52.5,13.4".
        val url = forecastUrl + latitude + "," + longitude
        val service = this

        // The client is created and the request is issued from a task posted to the main looper
        // rather than from the calling thread.
        Handler(Looper.getMainLooper()).post {
            val asyncHttpClient = AsyncHttpClient()
            asyncHttpClient.get(url, object : JsonHttpResponseHandler() {
                // The three failure overloads cover object, array and plain-string error bodies;
                // each routes to showError so the in-flight flag is always cleared.
                override fun onFailure(
                    statusCode: Int,
                    headers: Array<Header>?,
                    throwable: Throwable?,
                    errorResponse: JSONObject?
                ) {
                    service.showError(statusCode, throwable)
                }

                override fun onFailure(
                    statusCode: Int,
                    headers: Array<Header>?,
                    throwable: Throwable?,
                    errorResponse: JSONArray?
                ) {
                    service.showError(statusCode, throwable)
                }

                override fun onFailure(
                    statusCode: Int,
                    headers: Array<Header>?,
                    responseString: String?,
                    throwable: Throwable?
                ) {
                    service.showError(statusCode, throwable)
                }

                override fun onSuccess(
                    statusCode: Int,
                    headers: Array<Header>?,
                    response: JSONObject?
                ) {
                    // Cleared before the null check, so an empty success body also allows new
                    // requests.
                    isDownloading = false
                    if (response != null) {
                        val forecastDataModel: DataModel
                        forecastDataModel = gson.fromJson(response.toString(), DataModel::class.java)
                        forecastDataModel.lastUpdated = System.currentTimeMillis()
                        forecastDataModel.type = "DefaultLocation"
                        // The first save persists the forecast before the possibly slow
                        // location-name lookup.
                        forecastData.saveForecast(forecastDataModel, "DefaultLocation")
                        logger.d("forecastDataModel: $forecastDataModel")
                        forecastDataModel.locationName = locationHelper.getLocationName(forecastDataModel.latitude, forecastDataModel.longitude)
                        // When the lookup yields an empty name, the default time zone's display
                        // name is shown instead.
                        if (forecastDataModel.locationName == "") forecastDataModel.locationName = TimeZone.getDefault().displayName
                        // A second save stores the forecast with the resolved location name.
                        forecastData.saveForecast(forecastDataModel, "DefaultLocation")
                        // This call also stops the service, so the API-call counter is incremented
                        // just before that takes effect.
                        updateInterface()
                        helpers.incrementApiCallCount()
                    }
                    logger.d("requestForecastData() onSuccess response: $response")
                }
            })
        }
    }

    /**
     * Calls onUpdate directly on fresh provider instances, passing every current widget id of each
     * class, then ends the service.
     */
    fun updateInterface() {
        val appWidgetManager = AppWidgetManager.getInstance(applicationContext)
        logger.d("Updating interface...")
        var ids = appWidgetManager.getAppWidgetIds(ComponentName(applicationContext, WidgetCompact::class.java))
        WidgetCompact().onUpdate(applicationContext, appWidgetManager, ids)
        ids = appWidgetManager.getAppWidgetIds(ComponentName(applicationContext, WidgetLarge::class.java))
        WidgetLarge().onUpdate(applicationContext, appWidgetManager, ids)
        stopSelf()
    }

    /**
     * Only logs and clears the flag; there is no retry and the widgets keep their previous data.
     */
    fun showError(statusCode: Int, throwable: Throwable?) {
        logger.e("requestForecastData() onFailure() $throwable")
        logger.d("requestForecastData() statusCode: $statusCode")
        isDownloading = false
    }

    private fun requestDataForLastLocation() {
        val lastLocation = forecastData.retrieveLastLocation()
        // The saved pair is passed as latitude then longitude, each formatted by helpers.
        requestForecastData(helpers.getFormattedCoordinate(lastLocation.first), helpers.getFormattedCoordinate(lastLocation.second))
    }

    private fun requestLocationUpdates() {
        // Posted to the main looper so the listener registration has a looper thread to deliver
        // updates on.
        Handler(Looper.getMainLooper()).post {
            if (locationManager == null) {
                locationManager = applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            }
            logger.d("requestLocationUpdates() is executed.")
            // A zero time and distance interval accepts the first fix immediately; the listener
            // unregisters itself after that fix.
            locationManager?.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0f, locationListener)
            val location = locationManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            logger.d("requestLocationUpdates() location: $location.")
            if (location != null) {
                // A cached fix is fed straight to the listener, which requests the forecast and
                // removes the registration.
                locationListener.onLocationChanged(location)
            } else {
                logger.d("locationListener location: $location $locationManager")
                // With the provider disabled no fix can arrive, so the registration is dropped; if
                // it is enabled, the listener stays until the first update.
                if (locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) != true) locationManager?.removeUpdates(locationListener)
            }
        }
    }

    /**
     * A one-shot listener: the first fix is converted with Double.toString, used for a forecast
     * request and then unregistered. The remaining callbacks only log.
     */
    private val locationListener: LocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            logger.d("locationListener onLocationChanged() is executed.")
            val longitude = location.longitude.toString()
            val latitude = location.latitude.toString()
            logger.d("locationListener longitude: $longitude, latitude: $latitude")
            requestForecastData(latitude, longitude)
            locationManager?.removeUpdates(this)
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            logger.d("locationListener onStatusChanged() is executed.")
        }

        override fun onProviderEnabled(provider: String) {
            logger.d("locationListener onProviderEnabled() is executed.")
        }

        override fun onProviderDisabled(provider: String) {
            logger.d("locationListener onProviderDisabled() is executed.")
        }
    }
}
