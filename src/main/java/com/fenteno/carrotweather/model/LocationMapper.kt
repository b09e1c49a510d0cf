package com.fenteno.carrotweather.model

import android.content.Context
import android.location.Geocoder
import android.os.AsyncTask
import android.widget.TextView

import com.fenteno.carrotweather.Log
import com.fenteno.carrotweather.controller.ForecastData

import java.io.IOException

/**
 * Resolves the name of a location from the latitude
 * and longitude of a DataModel, fills the model's
 * location members and saves the forecast.
 *
 * @param forecastDataModel - The DataModel that will have its members filled.
 * It is also saved by the end of doInBackground
 * @param geocoder - Used to determine a valid location name.
 * @param textView - The view that is set to the model's
 * location name upon mapping
 * @param context - The Context in which the class is
 * called from.
 */
class LocationMapper(forecastDataModel: DataModel,
                     geocoder: Geocoder,
                     textView: TextView,
                     context: Context
): AsyncTask<Unit, Unit, String>() {

    /**
     * The constructor arguments are kept for use on the background thread and, for the view, on
     * the UI thread.
     */
    private val innerForecastDataModel = forecastDataModel
    private val innerGeocoder = geocoder
    private val innerContext = context
    private val innerTextView = textView

    /**
     * Data contents resolved from
     * geolocation services.
     */
    var city : String = ""
    var state : String = ""
    var country : String = ""
    var locationName : String = ""

    /**
     * Resolves the location name from the model's
     * latitude and longitude and saves the forecast.
     * @return - Always null
     */
    override fun doInBackground(vararg params: Unit): String? {
        Log.d("LocationMapper", "doInBackground() executed")
        try {
            // Geocoder lookups can block and throw IOException, so they run here in
            // doInBackground; at most one address is requested.
            val addresses = innerGeocoder.getFromLocation(innerForecastDataModel.latitude, innerForecastDataModel.longitude, 1)

            if ((addresses != null) && (addresses.size > 0)){
                val address = addresses.first()
                Log.w("LocationServices", "addresssssss: $address.")
                if (address != null){
                    // The city takes the first non-null of feature name, locality, sub-locality
                    // and admin area, in that order.
                    if (address.featureName != null){
                        Log.d("LocationServices", "feature: ${address.featureName}.")
                        city = address.featureName
                    } else if (address.locality != null){
                        Log.d("LocationServices", "locality: ${address.locality}.")
                        city = address.locality
                    } else if (address.subLocality != null){
                        Log.d("LocationServices", "subLocality: ${address.subLocality}.")
                        city = address.subLocality
                    } else if (address.adminArea != null){
                        Log.d("LocationServices", "adminArea: ${address.adminArea}.")
                        city = address.adminArea
                    }
                    if (address.adminArea != null){
                        Log.d("LocationServices", "adminArea: ${address.adminArea}.")
                        state = address.adminArea
                    }
                    if (address.countryName != null){
                        Log.d("LocationServices", "countryName: ${address.countryName}.")
                        country = address.countryName
                    }
                    /*
                 * Without an address, fall back to the
                 * timezone of the forecast, or to the
                 * default name when that is empty
                 */
                } else {
                    Log.d("LocationServices", "timezone: ${innerForecastDataModel.timezone}.")
                    locationName = innerForecastDataModel.timezone
                    if (locationName == "") {
                        locationName = "Location"
                    }
                }
            } else {
                Log.d("LocationServices", "timezone: ${innerForecastDataModel.timezone}.")
                locationName = innerForecastDataModel.timezone
                if (locationName == "") {
                    locationName = "Location"
                }
            }
            /*
         * The resolved parts are copied into
         * the DataModel and the display name
         * is built from them
         */
            innerForecastDataModel.city = city
            innerForecastDataModel.state = state
            innerForecastDataModel.country = country
            // A United States address with a state gets an abbreviated state, as in "Austin, TX";
            // any other address gets "city, country".
            if ((locationName == "") && (state != "") && (country == "United States")){
                locationName = "$city, ${Helpers().abbreviateStateName(state)}"
            } else if (locationName == "") {
                locationName = "$city, $country"
            }
            innerForecastDataModel.locationName = locationName
        } catch (e : IOException){
            e.printStackTrace()
        }

        /*
     * The default location keeps its fixed name
     */
        if (innerForecastDataModel.type == "DefaultLocation") {
            // The default location is saved under this fixed key and is never added to the saved
            // locations.
            locationName = "DefaultLocation"
            /*
         * Every other location is added
         * to the saved locations
         */
        } else {
            val newLocation = Location()
            newLocation.locationName = locationName
            newLocation.city = innerForecastDataModel.city
            newLocation.state = innerForecastDataModel.state
            newLocation.country = innerForecastDataModel.country
            newLocation.latitude = innerForecastDataModel.latitude
            newLocation.longitude = innerForecastDataModel.longitude
            newLocation.timezone = innerForecastDataModel.timezone
            // Only a non-empty name is added as a saved location; the placeholder below is used
            // only as the save key.
            if (newLocation.locationName != "") {
                ForecastData(innerContext).addLocation(newLocation)
            }
            if (locationName == "") {
                locationName = "Location"
            }
        }

        Log.w("LocationServices", "yooooo: $locationName.")
        // The location name is the key the forecast is stored under.
        ForecastData(innerContext).saveForecast(innerForecastDataModel, locationName)
        /*
         * If the device does not have location
         * access granted, the forecast is also
         * saved as the default location
         */
        if (!Helpers().isLocationAccessGranted(innerContext)) {
            ForecastData(innerContext).saveForecast(innerForecastDataModel, "DefaultLocation")
        }
        /*
     * The latitude and longitude of the present
     * location are saved as the last location
     */
        ForecastData(innerContext).saveLastLocation(innerForecastDataModel.longitude, innerForecastDataModel.latitude)
        Log.e("ForecastData", "mapped name: ${innerForecastDataModel.locationName}")
        return null
    }

    override fun onPostExecute(result: String?) {
        //Runs on the UI thread after doInBackground()

        //Always call the super method when overriding onPostExecute()
        super.onPostExecute(result)

        Log.d("LocationMapper", "onPostExecute() executed")

        // This runs on the UI thread, so the view is only touched here and never in
        // doInBackground.
        innerTextView.text = innerForecastDataModel.locationName
        /*
     * This is another simple double check to prevent the
     * text view from any possibility of displaying "" value
     */
        if (innerTextView.text == "") {
            innerTextView.text = "Location Search"
        }
    }
}
