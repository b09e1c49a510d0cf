/*
 * Obtains the device's location and saves it to CarrotPreferences.lastLocation, then signals
 * success or failure through caller-supplied callbacks. The main path uses the fused location
 * provider from Google Play services. It requests high-accuracy updates and removes them after the
 * first fix. When Play services or both providers are unavailable, or the fused last location is
 * null or fails, control moves to LocationManager's last-known GPS and network fixes. If neither
 * has a fix, it registers one single update through a CarrotLocationListener. Permission checks
 * and permission requests sit in front of both paths, and the shared listener field lets error
 * handling unregister that listener.
 */
package com.fenteno.carrotweather.location

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import androidx.core.app.ActivityCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.fenteno.carrotweather.core.log.Logger
import com.fenteno.carrotweather.models.LocationHelper
import com.fenteno.carrotweather.pref.CarrotPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CarrotLocationManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val carrotPreferences: CarrotPreferences,
    private val locationHelper: LocationHelper,
    private val logger: Logger
) {
    /**
     * Fused client used for the last-location read and for the one-shot high-accuracy updates.
     */
    private val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
    /**
     * Platform manager used for provider state, last-known fixes and the single-update fallback.
     */
    private val locationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * getLastLocation replaces this on every call made with permission, and handleLocationError
     * reads it to unregister from locationManager.
     */
    private var listener: CarrotLocationListener? = null

    /**
     * Provider fallback: when the GPS fix exists it takes priority and is re-read before saving.
     * If no fix exists at all, a single update is requested from the network provider and the
     * error callback fires immediately. Without permission it only asks for it, and only when it
     * is not silent and has an activity. Otherwise no callback is called.
     */
    @SuppressLint("MissingPermission")
    @TargetApi(Build.VERSION_CODES.M)
    private fun getLastLocationUsingProvider(
        context: Context,
        listener: CarrotLocationListener,
        onFinish: () -> Unit = {},
        onLocationError: () -> Unit, // Define the callback for error handling
        activity: Activity? = null,
        runSilently: Boolean = false,
    ) {
        if (checkPermissions(context)) {
            val networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            logger.v("Network loc: ${networkLocation?.latitude} ${networkLocation?.longitude}, time: ${networkLocation?.time}")

            val gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            logger.v(
                "GPS loc: ${gpsLocation?.latitude} ${gpsLocation?.longitude}, time: ${gpsLocation?.time}"
            )

            // Example: gpsLocation null and networkLocation present gives NETWORK_PROVIDER, so the
            // network fix is read again and saved.
            val provider = if (gpsLocation != null) LocationManager.GPS_PROVIDER else LocationManager.NETWORK_PROVIDER
            val lastLocation = locationManager.getLastKnownLocation(provider)

            if (lastLocation != null) {
                logger.v("Using Provider, last location - $lastLocation")
                carrotPreferences.lastLocation = (
                    locationHelper.getLocation(
                        lastLocation.latitude,
                        lastLocation.longitude
                    )
                )
                onFinish()
            } else if (gpsLocation != null) {
                logger.v("Using GPS Provider, last location - $gpsLocation")
                carrotPreferences.lastLocation = (
                    locationHelper.getLocation(
                        gpsLocation.latitude,
                        gpsLocation.longitude
                    )
                )
                onFinish()
            } else {
                // Request a single update, then report the error right away
                locationManager.requestSingleUpdate(provider, listener, Looper.getMainLooper())
                // The raw callback is passed here, not handleLocationError, so the single-update
                // registration stays active. A later fix stored by the listener updates
                // preferences without calling onFinish, because the listener was built with its
                // default empty onFinish.
                onLocationError()
            }
        } else if (!runSilently && activity != null) {
            launchPermissionRequest(activity)
        }
    }

    /**
     * Unregisters the current listener, if one was ever created, before reporting the error, so a
     * pending single update cannot write a location after failure was signalled.
     */
    @SuppressLint("MissingPermission")
    @TargetApi(Build.VERSION_CODES.M)
    private fun handleLocationError(onLocationError: () -> Unit) {
        listener?.let {
            locationManager.removeUpdates(it)
        }
        onLocationError()
    }

    /**
     * Both foreground permissions are requested together under the shared request code.
     */
    private fun launchPermissionRequest(activity: Activity) {
        ActivityCompat.requestPermissions(
            activity, arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ),
            LOCATION_PERMISSION_REQUEST_CODE,
        )
    }

    fun checkBackgroundPermissions(context: Context): Boolean {
        // Below Android Q there is no separate background permission, so the check passes on
        // foreground permission alone.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
                ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Either coarse or fine permission is enough for the location paths to run.
     */
    fun checkPermissions(context: Context): Boolean {
        return (ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Public entry point. onFinish runs after a location is saved, and onLocationError runs when
     * permission is refused silently or the listener reports a disabled provider.
     */
    @SuppressLint("MissingPermission")
    @TargetApi(Build.VERSION_CODES.M)
    fun getLastLocation(
        context: Context,
        onFinish: () -> Unit = {},
        onLocationError: () -> Unit,
        activity: Activity? = null,
        runSilently: Boolean = false,
    ) {
        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                // Null results are ignored and the callback stays registered until a real fix
                // arrives.
                if (locationResult.lastLocation != null) {
                    // Only this fused path tags the stored location with type "DefaultLocation".
                    // The provider paths store what getLocation returns.
                    carrotPreferences.lastLocation = (
                        locationHelper.getLocation(locationResult.lastLocation!!.latitude, locationResult.lastLocation!!.longitude).copy(type = "DefaultLocation")
                    )
                    // Unregistering after the first fix turns the 1 s update request into a
                    // one-shot read.
                    fusedLocationClient.removeLocationUpdates(this)
                    onFinish()
                }
            }
        }

        if (checkPermissions(context)) {
            logger.d("Permissions granted")
            val playServicesStatus =

                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)

            listener = CarrotLocationListener(
                carrotPreferences = carrotPreferences,
                locationHelper = locationHelper,
                locationManager = locationManager,
                onLocationError = { handleLocationError(onLocationError) },
                logger = logger
            )

            val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val netLocationEnabled =
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

            // The fused path needs Play services and at least one enabled provider. Otherwise
            // control goes straight to the provider fallback.
            if ((playServicesStatus == ConnectionResult.SUCCESS) && (gpsEnabled || netLocationEnabled)) {
                fusedLocationClient.lastLocation
                    .addOnSuccessListener { location ->
                        logger.d("last location success - $location")
                        // A non-null last location is only logged, and the saved value comes from
                        // locationCallback.
                        if (location == null) {
                            logger.d("Location was null, using providers")
                            // Removing fused updates before the fallback keeps the callback from
                            // also writing a location and calling onFinish a second time.
                            fusedLocationClient.removeLocationUpdates(locationCallback)
                            getLastLocationUsingProvider(
                                context,
                                listener!!,
                                onFinish,
                                onLocationError,
                                activity,
                                runSilently
                            )
                        }
                    }
                // This failure handler is attached to a separate lastLocation task from the
                // success handler above.
                fusedLocationClient.lastLocation
                    .addOnFailureListener {
                        fusedLocationClient.removeLocationUpdates(locationCallback)
                        getLastLocationUsingProvider(
                            context,
                            listener!!,
                            onFinish,
                            onLocationError,
                            activity,
                            runSilently
                        )
                    }

                logger.d("Fetching location...")

                // The builder's 60-minute interval is replaced by setIntervalMillis(1000L), so
                // updates are requested every second and at most every 500 ms.
                fusedLocationClient.requestLocationUpdates(
                    LocationRequest.Builder(TimeUnit.MINUTES.toMillis(60))
                        .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                        .setIntervalMillis(1000L)
                        .setMinUpdateIntervalMillis(500L)
                        .build(),
                    locationCallback,
                    Looper.getMainLooper()
                )
            } else {
                logger.d("APIs unavailable")
                getLastLocationUsingProvider(
                    context,
                    listener!!,
                    onFinish,
                    onLocationError,
                    activity,
                    runSilently
                )
            }
        } else {
            logger.d("Permissions not allowed")
            // Permission may be revoked between calls, so fused updates are removed before either
            // asking for permission or failing.
            fusedLocationClient.removeLocationUpdates(locationCallback)
            // When silent or without an activity, no dialog is shown and the failure is reported
            // instead.
            if (!runSilently && activity != null) {
                launchPermissionRequest(activity)
            } else {
                handleLocationError(onLocationError)
            }
        }
    }

    /**
     * Background variant: it needs foreground and, from Android Q, background permission, and
     * fails at once otherwise.
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun getLastLocationBackground(
        context: Context,
        onFinish: () -> Unit = {},
        onLocationError: () -> Unit,
        activity: Activity? = null,
        runSilently: Boolean = false,
    ) {
        if (!checkPermissions(context) || !checkBackgroundPermissions(context)) {
            handleLocationError(onLocationError)
        } else {
            // The error callback is wrapped so the listener is unregistered before the caller's
            // handler runs.
            getLastLocation(
                context,
                onFinish = { onFinish() },
                onLocationError = { handleLocationError(onLocationError) },
                activity,
                runSilently
            )
        }
    }

    /**
     * launch the background permission request
     */
    fun launchBackgroundPermissionRequest(activity: Activity) {
        ActivityCompat.requestPermissions(
            activity, arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ),
            LOCATION_PERMISSION_REQUEST_CODE,
        )
    }

    /**
     * One-shot LocationListener for the provider fallback. It saves each fix and reports a
     * disabled provider as an error.
     */
    internal class CarrotLocationListener(
        private val carrotPreferences: CarrotPreferences,
        private val locationHelper: LocationHelper,
        private val locationManager: LocationManager,
        private val onLocationError: () -> Unit,
        private val onFinish: () -> Unit = {},
        private val logger: Logger
    ) : LocationListener {
        @SuppressLint("MissingPermission")
        @TargetApi(Build.VERSION_CODES.M)
        override fun onLocationChanged(location: Location) {
            logger.d("location updated in Listener - $location")
            carrotPreferences.lastLocation = (
                locationHelper.getLocation(location.latitude, location.longitude)
            )
            onFinish()
            // Updates stay registered while either coordinate is exactly zero. For example, a fix
            // of (0.0, 12.5) is saved but the listener keeps listening.
            if (location.latitude != 0.0 && location.longitude != 0.0) {
                // Remove the location updates
                locationManager.removeUpdates(this)
            }
        }

        // Only disabling the provider triggers the error. Re-enabling it has no override here.
        override fun onProviderDisabled(provider: String) {
            onLocationError()
        }
    }

    companion object {
        /**
         * Both permission-request methods use this code, so a result handler cannot tell them
         * apart by code alone.
         */
        const val LOCATION_PERMISSION_REQUEST_CODE = 123456
    }
}
