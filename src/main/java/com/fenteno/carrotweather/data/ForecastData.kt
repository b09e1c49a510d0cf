/*
 * Keeps forecast data models as JSON strings in the app's SharedPreferences, keyed by location
 * name, and decides whether a stored model is stale. retrieveForecast reads the string for a key
 * and parses it with Gson, and isForecastExpired passes that result to the staleness check.
 * saveForecast chooses the key from the model's timeTravelTime and the location name. The last
 * coordinates under "longitude" and "latitude" are written both by saveForecast for the default
 * location and by saveLastLocation, and retrieveLastLocation reads them back.
 */
package com.fenteno.carrotweather.data

import android.content.SharedPreferences
import com.google.gson.Gson
import com.fenteno.carrotweather.core.log.Logger
import com.fenteno.carrotweather.models.DataModel
import com.fenteno.carrotweather.pref.CarrotPreferences
import com.fenteno.carrotweather.pref.getDouble
import com.fenteno.carrotweather.pref.putDouble
import javax.inject.Inject
import javax.inject.Named

class ForecastData @Inject constructor(
    @Named("app") private val sharedPreferences: SharedPreferences,
    private val carrotPreferences: CarrotPreferences,
    private val logger: Logger,
    private val gson: Gson
) {

    fun isForecastDataModelExpired(forecastDataModel: DataModel?, isWidget: Boolean = false): Boolean {
        // Data is expired when it is older than the allowed gap:
        // 45 minutes for widgets, 30 minutes otherwise.
        val allowableGapInMinutes = if (isWidget) 45 else 30
        // The gap in milliseconds is computed in Int and then subtracted from the Long time; for a
        // widget, 45 * 60 * 1000 = 2,700,000 ms, so a model updated more than 45 minutes ago is
        // expired.
        val timeThresholdToRefreshData = System.currentTimeMillis() - allowableGapInMinutes * 60 * 1000

        // If forecastDataModel retrieved from storage is not there or lastUpdated is older than the threshold
        // then data is expired and we need to make Weather API call
        return forecastDataModel == null || forecastDataModel.lastUpdated < timeThresholdToRefreshData
    }

    fun isForecastExpired(locationName: String = "DefaultLocation"): Boolean {
        val forecastDataModel = retrieveForecast(locationName)
        return isForecastDataModelExpired(forecastDataModel, false)
    }

    fun retrieveForecast(locationName: String = "DefaultLocation"): DataModel?
    {
        logger.d("retrieveForecast() is executed")
        // A missing key yields an empty string, and Gson parses empty input as null, so the expiry
        // check then reports the forecast as expired.
        val forecastDataModelJson = sharedPreferences.getString(locationName, "")
        val forecastDataModel = gson.fromJson(forecastDataModelJson, DataModel::class.java)
        logger.d("retrieveForecast(): $forecastDataModel")
        return forecastDataModel
    }

    fun retrieveLastLocation(): Pair<Double, Double> {
        logger.d("retrieveLocation() is executed")
        // These defaults apply only until coordinates have been saved.
        val longitude = sharedPreferences.getDouble("longitude", 37.616667)
        val latitude = sharedPreferences.getDouble("latitude", 55.75)
        logger.d("retrieveLocation() longitude: $longitude, latitude: $latitude")
        // The pair is (latitude, longitude), the reverse of the parameter order in
        // saveLastLocation.
        return Pair(latitude, longitude)
    }

    fun saveForecast(forecastDataModel: DataModel, locationName: String? = "DefaultLocation") {
        logger.d("saveForecast() is executed for $locationName")
        val forecastDataModelJson = gson.toJson(forecastDataModel)
        logger.d("saveForecast() forecastDataModelJson: $forecastDataModelJson")


        // the default location also stores its latitude and longitude
        if(forecastDataModel.timeTravelTime != null)
        {
            // A time-travel model takes priority over the location name, even for the default
            // location, and leaves the stored coordinates unchanged.
            sharedPreferences.edit().putString("${locationName}_${forecastDataModel.timeTravelTime}", forecastDataModelJson).apply()
            logger.d("saveForecast() is executed for ${locationName}_${forecastDataModel.timeTravelTime}")
        }
        else if(locationName == "DefaultLocation" || locationName == null)
        {
            // One editor writes the JSON and both coordinates together, and apply() persists them
            // asynchronously.
            sharedPreferences.edit()
                .putString("DefaultLocation", forecastDataModelJson)
                .putDouble("longitude", forecastDataModel.longitude)
                .putDouble("latitude", forecastDataModel.latitude)
                .apply()
        }
        else
        {
            sharedPreferences.edit().putString(locationName, forecastDataModelJson).apply()
        }
    }

    /**
     * The parameters come longitude first, while retrieveLastLocation returns latitude first.
     */
    fun saveLastLocation(longitude: Double, latitude: Double) {
        logger.d("saveLastLocation() is executed")
        sharedPreferences.edit()
            .putDouble("longitude", longitude)
            .putDouble("latitude", latitude)
            .apply()
    }

}
