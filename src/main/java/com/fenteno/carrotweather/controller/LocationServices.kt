package com.fenteno.carrotweather.controller

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle

import androidx.core.app.ActivityCompat

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.fenteno.carrotweather.data.ForecastData
import com.fenteno.carrotweather.models.Helpers
import com.fenteno.carrotweather.view.MainActivity

import java.text.SimpleDateFormat
import java.util.Date

import javax.inject.Inject

class LocationServices @Inject constructor(
    private val context: Context,
    private val forecastData: ForecastData,
    private val helpers: Helpers,
    private val server: Server) {

    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private val activity: MainActivity = context as MainActivity
    private val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    var dateFormat = "MM-dd-yyyy hh:mm"
    private val simpleDateFormat = SimpleDateFormat(dateFormat)

    /**
     * Returns the current state of the permissions needed.
     */
    private fun checkPermissions(): Boolean = ActivityCompat.checkSelfPermission(context,
        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * Provides a simple way of getting a device's location and is well suited for
     * applications that do not require a fine-grained location and that do not need location
     * updates. Gets the best and most recent location currently available, which may be null
     * in rare cases when a location is not available.
     *
     * Note: this method should be called after location permission has been granted.
     */
    @SuppressLint("MissingPermission")
    private fun getLastLocation() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED ) {
            com.fenteno.carrotweather.Log.d("LocationServices", "getLastLocation() is executed.")
            val apiAvailability = GoogleApiAvailability.getInstance()
            if (apiAvailability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
                fusedLocationClient.lastLocation
                    .addOnCompleteListener(context as Activity) { task ->
                        if (task.isSuccessful && task.result != null) {
                            val formattedLongitude = helpers.getFormattedCoordinate(task.result.longitude)
                            val formattedLatitude = helpers.getFormattedCoordinate(task.result.latitude)
                            com.fenteno.carrotweather.Log.d("LocationServices", "getLastLocation() longitude: $formattedLongitude, latitude: $formattedLatitude")
                            server.getWeatherForCurrentLocation(formattedLongitude, formattedLatitude)
                        } else if (task.isSuccessful) {
                            com.fenteno.carrotweather.Log.d("LocationServices", "getLastLocation() null")
                            getLastLocationOldMethod()
                        } else {
                            com.fenteno.carrotweather.Log.e("LocationServices", "getLastLocation:exception ${task.exception}")
                            showLocationError()
                        }
                    }
            } else {
                getLastLocationOldMethod()
            }
        }
        else {
            requestPermissions()
        }
    }

    /**
     * Old method for getting Location. Provides a simple way of getting a device's location and
     * is well suited for applications that do not require a fine-grained location and that do not
     * need location updates. Gets the best and most recent location currently available, which may
     * be null in rare cases when a location is not available.
     *
     * Note: this method should only be called after location permission has been granted.
     * */
    @SuppressLint("MissingPermission")
    private fun getLastLocationOldMethod() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED ) {
            val locationProvider = if (locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) == null) {
                LocationManager.NETWORK_PROVIDER
            } else {
                LocationManager.GPS_PROVIDER
            }
            val location = locationManager.getLastKnownLocation(locationProvider)
            com.fenteno.carrotweather.Log.d("LocationServices", "getLastLocation() old loc: $location")
            if (location == null) {
                locationManager.requestSingleUpdate(locationProvider, locationListener, null)
            } else {
                val formattedLongitude = helpers.getFormattedCoordinate(location.longitude)
                val formattedLatitude = helpers.getFormattedCoordinate(location.latitude)
                com.fenteno.carrotweather.Log.d("LocationServices", "getLastLocation() old method!!! longitude: $formattedLongitude, latitude: $formattedLatitude" )
                server.getWeatherForCurrentLocation(formattedLongitude, formattedLatitude)
            }
        }
        else {
            requestPermissions()
        }
    }

    /** Determines if the last location is over an hour old */
    private fun isLocationExpired(location: Location?): Boolean {
        val oneHourAgo = System.currentTimeMillis() - 1000 * 60 * 60
        com.fenteno.carrotweather.Log.e("LocationServices", "location time: ${simpleDateFormat.format(Date(location?.time ?: 0L))}, current time: ${simpleDateFormat.format(Date())}")
        return ((location?.time ?: 0L) < oneHourAgo)
    }

    /** Location Listener */
    private var locationListener: LocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location)
        {
            com.fenteno.carrotweather.Log.d("LocationServices", "locationListener onLocationChanged() is executed.")
            val formattedLongitude = helpers.getFormattedCoordinate(location.longitude)
            val formattedLatitude = helpers.getFormattedCoordinate(location.latitude)
            com.fenteno.carrotweather.Log.d("LocationServices", "locationListener longitude: $formattedLongitude, latitude: $formattedLatitude")
            server.getWeatherForCurrentLocation(formattedLongitude, formattedLatitude)
            if (location.latitude != 0.0 && location.longitude != 0.0) {
                locationManager.removeUpdates(this)
            }
        }
        override fun onProviderDisabled(provider: String)
        {
            com.fenteno.carrotweather.Log.d("LocationServices", "locationListener onProviderDisabled() is executed. $provider")
            showLocationError()
        }
        override fun onProviderEnabled(provider: String)
        {
            com.fenteno.carrotweather.Log.d("LocationServices", "locationListener onProviderEnabled() is executed.")
        }
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?)
        {
            com.fenteno.carrotweather.Log.d("LocationServices", "locationListener onStatusChanged() is executed.")
        }
    }

    private fun requestPermissions() {
        com.fenteno.carrotweather.Log.i("LocationServices", "Requesting permission")
        startLocationPermissionRequest()
    }

    /** General failure during getting device location */
    private fun showLocationError() {
        val coordinates = forecastData.retrieveLastLocation()
        if (coordinates.first == 37.616667 || coordinates.first == 55.75) { //no locations saved or bookmarked (37.616667, 55.75 is Moscow)
            activity.showLocationsActivity()
            if (!helpers.isTutorial()) { activity.userInterface.onError("Unable to detect location.") }
        } else { //get last saved location
            val latitude = helpers.getFormattedCoordinate(coordinates.first)
            val longitude = helpers.getFormattedCoordinate(coordinates.second)
            server.getWeatherForSpecificLocation(longitude,latitude,"DefaultLocation")
        }
    }

    /**
     * Permissions     */

    /**
     * Requests ACCESS_FINE_LOCATION permission.
     */
    private fun startLocationPermissionRequest() {
        ActivityCompat.requestPermissions(context as Activity,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            REQUEST_PERMISSIONS_REQUEST_CODE)
    }

    companion object {
        const val REQUEST_PERMISSIONS_REQUEST_CODE = 34
    }

    /** Location Updates */
    fun startLocationUpdates() {
        com.fenteno.carrotweather.Log.i("LocationServices", "startLocationUpdates() executed")
        fusedLocationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(context)
        if (!checkPermissions()) {
            requestPermissions()
        } else {
            getLastLocation()
        }
    }
}
