/*
 * Persists forecasts, the last known coordinates and the list of saved locations in the app's
 * default shared preferences, turning models into JSON with Gson. Forecasts are stored under a key
 * built from the location name, plus the time for time-travel data. retrieveForecast reads them
 * back, and the expiry checks compare their lastUpdated against the clock. Saving the default
 * location's forecast also writes its coordinates, which retrieveLastLocation reads. Saved
 * locations are one JSON document under "savedLocations", which addLocation and removeLocation
 * read, copy, change and write back whole.
 */
package com.fenteno.carrotweather.controller

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.google.gson.Gson
import com.fenteno.carrotweather.Log
import com.fenteno.carrotweather.model.DataModel
import com.fenteno.carrotweather.model.Location
import com.fenteno.carrotweather.model.SavedLocations

class ForecastData(private val context: Context) {
    // Saves the forecast data persistently to the device.
    fun saveForecast(forecastDataModel: DataModel, locationName: String? = "DefaultLocation") {
        Log.d("ForecastData", "saveForecast() is executed for $locationName")
        val forecastDataModelJson = Gson().toJson(forecastDataModel)
        Log.d("ForecastData", "saveForecast() forecastDataModelJson: $forecastDataModelJson")
        // Time-travel forecasts get a composite key so they do not overwrite the current forecast;
        // for example, name "Oslo" and time 1700000000 give "Oslo_1700000000", and that key must
        // be passed to retrieveForecast to read it.
        if (forecastDataModel.timeTravelTime != null) {
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putString("${locationName}_${forecastDataModel.timeTravelTime}", forecastDataModelJson)
                    .apply()
            Log.d("ForecastData", "saveForecast() is executed for ${locationName}_${forecastDataModel.timeTravelTime}")
        } else {
            // A real location name is its own key; null and "DefaultLocation" both fall through to
            // the default entry, which also records the coordinates so retrieveLastLocation
            // matches the default forecast.
            if (locationName != "DefaultLocation" && locationName != null){
                PreferenceManager.getDefaultSharedPreferences(context)
                        .edit()
                        .putString(locationName, forecastDataModelJson)
                        .apply()
            } else {
                PreferenceManager.getDefaultSharedPreferences(context)
                        .edit()
                        .putString("DefaultLocation", forecastDataModelJson)
                        .putDouble("longitude", forecastDataModel.longitude)
                        .putDouble("latitude", forecastDataModel.latitude)
                        .apply()
            }
        }

    }

    /**
     * Shared preferences have no double type, so the value is stored as its raw IEEE bit pattern
     * in a long, which round-trips exactly.
     */
    private fun SharedPreferences.Editor.putDouble(key: String, double: Double): SharedPreferences.Editor =
            putLong(key, java.lang.Double.doubleToRawLongBits(double))

    /**
     * The default is encoded the same way, so a missing key decodes back to exactly that default.
     */
    private fun SharedPreferences.getDouble(key: String, default: Double): Double =
            java.lang.Double.longBitsToDouble(getLong(key, java.lang.Double.doubleToRawLongBits(default)))

    fun retrieveForecast(locationName: String = "DefaultLocation"): DataModel? {
        Log.d("ForecastData", "retrieveForecast() is executed")
        // A missing key yields an empty string, which Gson parses to null, so the method returns
        // null when nothing was saved under that name.
        val forecastDataModelJson =
                PreferenceManager.getDefaultSharedPreferences(context).getString(locationName, "")
        val forecastDataModel = Gson().fromJson(forecastDataModelJson, DataModel::class.java)
        Log.d("ForecastData", "retrieveForecast(): $forecastDataModel")
        return forecastDataModel
    }

    fun isForecastExpired(locationName: String = "DefaultLocation"): Boolean {
        val forecastDataModel = ForecastData(context).retrieveForecast(locationName)
        return isForecastDataModelExpired(forecastDataModel)
    }

    fun isForecastDataModelExpired(forecastDataModel: DataModel?, isWidget: Boolean = false): Boolean {
        // Windows are in minutes: with now at 10,000,000 ms the non-widget cutoff is 10,000,000 −
        // 1,800,000 = 8,200,000, so a model updated at 8,000,000 counts as expired; lastUpdated
        // must therefore be epoch milliseconds.
        val expirationTime = if (isWidget) 45 else 30
        val expirationTimePast = System.currentTimeMillis() - 1000 * 60 * expirationTime
        if (forecastDataModel == null) return true
        if (forecastDataModel.lastUpdated < expirationTimePast) return true
        return false
    }

    fun saveLastLocation(longitude: Double, latitude: Double) {
        Log.d("ForecastData", "saveLastLocation() is executed")
        // Writes the same keys as the default forecast save, so whichever runs last sets the
        // stored coordinates.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putDouble("longitude", longitude)
                .putDouble("latitude", latitude)
                .apply()
    }

    fun retrieveLastLocation(): Pair<Double, Double> {
        // Falls back to Moscow when no location has been saved.
        Log.d("ForecastData", "retrieveLocation() is executed")
        val longitude = PreferenceManager.getDefaultSharedPreferences(context)
                .getDouble("longitude", 37.616667)
        val latitude = PreferenceManager.getDefaultSharedPreferences(context)
                .getDouble("latitude", 55.750000)
        Log.d("ForecastData", "retrieveLocation() longitude: $longitude, latitude: $latitude")
        // The pair is ordered latitude first, the reverse of saveLastLocation's parameter order.
        return Pair(latitude, longitude)
    }

    fun addLocation(location: Location) {
        val savedLocations = retrieveSavedLocations()
        // Locations are unique by locationName; a location whose name is already saved is ignored
        // and nothing is written.
        for (saved_location in savedLocations.data) {
            if (saved_location.locationName == location.locationName) return
        }
        val locations = savedLocations.data.toMutableList()
        locations.add(location)
        savedLocations.data = locations.toList()
        saveLocations(savedLocations)
    }

    fun removeLocation(location: Location): SavedLocations {
        val savedLocations = retrieveSavedLocations()
        val locations = savedLocations.data.toMutableList()
        // Removes only the first element equal to the argument; if none matches, the unchanged
        // list is still written back and returned.
        locations.remove(location)
        savedLocations.data = locations.toList()
        saveLocations(savedLocations)
        return savedLocations
    }

    // Saves the list of saved locations persistently to the device.
    fun saveLocations(savedLocations: SavedLocations) {
        Log.d("ForecastData", "saveLocations() is executed")
        val savedLocationsDataModelJson = Gson().toJson(savedLocations)
        Log.d("ForecastData", "save() savedLocationsDataModelJson: $savedLocationsDataModelJson")
        // The whole list replaces the previous JSON; apply writes to disk in the background, while
        // the in-memory preferences update at once, so an immediate retrieve sees the change.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString("savedLocations", savedLocationsDataModelJson)
                .apply()
    }

    fun saveDummyLocations() {
        val savedLocationsDataModelJson = """{"data":[{"city":"New York","country":"United States","latitude":40.71,"locationName":"New York, NY","longitude":-74.00,"state":"New York","timezone":"America/New_York","type":""},{"city":"London","country":"United Kingdom","latitude":51.50,"locationName":"London, United Kingdom","longitude":-0.12,"state":"England","timezone":"Europe/London","type":""},{"city":"Tokyo","country":"Japan","latitude":35.68,"locationName":"Tokyo, Japan","longitude":139.68,"state":"Tōkyō-to","timezone":"Asia/Tokyo","type":""},{"city":"Tijuana","country":"Mexico","latitude":32.52,"locationName":"Tijuana, Mexico","longitude":-117.03,"state":"Baja California","timezone":"America/Tijuana","type":""}]}"""
        Log.d("ForecastData", "save() savedLocationsDataModelJson: $savedLocationsDataModelJson")
        // Replaces any saved list with the fixed four-location JSON above, without going through
        // Gson.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString("savedLocations", savedLocationsDataModelJson)
                .apply()

    }
    // Retrieves the persistently stored list of saved locations from the device.
    fun retrieveSavedLocations(): SavedLocations {
        Log.d("ForecastData", "retrieveSavedLocations() is executed")
        val savedLocationsDataModelJson =
                PreferenceManager.getDefaultSharedPreferences(context).getString("savedLocations", "")
        var savedLocations = Gson().fromJson(savedLocationsDataModelJson, SavedLocations::class.java)
        Log.d("ForecastData", "retrieve(): $savedLocations")

        // With no stored list, Gson returns null, which becomes an empty list so callers can
        // iterate data without a null check.
        if (savedLocations == null) savedLocations = SavedLocations(emptyList())
        return savedLocations
    }
}
