/*
 * Reverse-geocodes coordinates into a Location or a display name with one platform Geocoder built
 * from the injected locale. Both public methods ask for a single address and share one name
 * formatter that abbreviates US state names through Helpers. Geocoder IOExceptions are logged and
 * replaced by defaults rather than thrown.
 */
package com.fenteno.carrotweather.models

import android.content.Context
import android.location.Address
import android.location.Geocoder
import com.fenteno.carrotweather.core.log.Logger
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import java.util.Locale
import javax.inject.Inject

class LocationHelper @Inject constructor(
  @ApplicationContext private val context: Context,
  private val helpers: Helpers,
  private val logger: Logger,
  locale: Locale
) {

  private val geocoder = Geocoder(context, locale)

  private fun getLocationNameFromAddress(address: Address?): String {
    // Falls back to broader areas, then to "Location"; e.g. with no locality or subLocality and
    // subAdminArea "Kings County", the city becomes "Kings County".
    val city =
      address?.locality ?: address?.subLocality ?: address?.subAdminArea ?: address?.adminArea
      ?: "Location"
    val state = address?.adminArea ?: ""
    val countryName = address?.countryName ?: ""
    // US addresses with a state become "City, abbreviated state"; all others use the country name
    // instead.
    return if (state != "" && countryName == "United States") {
      "$city, ${helpers.abbreviateStateName(state)}"
    } else {
      "$city, $countryName"
    }
  }

  fun getLocation(latitude: Double, longitude: Double): Location {
    // Getting the name here means getLocation makes two geocoder lookups for the same point.
    val locationName = getLocationName(latitude, longitude)
    var location = Location(latitude = latitude, longitude = longitude, locationName = locationName)
    try {
      @Suppress("DEPRECATION")
      val address = geocoder.getFromLocation(latitude, longitude, 1)?.firstOrNull()
      // Geocoded values replace the fallback only if locality, state and country all exist; the
      // new Location takes the address's coordinates, not the ones passed in.
      if (address != null && address.locality != null &&
        address.adminArea != null && address.countryName != null
      ) {
        location = Location(
          latitude = address.latitude,
          longitude = address.longitude,
          city = address.locality,
          state = address.adminArea,
          country = address.countryName,
          locationName = getLocationNameFromAddress(address)
        )
      }
    } catch (e: IOException) {
      logger.e(e)
    }
    return location
  }

  fun getLocationName(latitude: Double, longitude: Double): String {
    var name = "Current Location"

    try {
      @Suppress("DEPRECATION")
      val addresses = geocoder.getFromLocation(latitude, longitude, 1)
      if (!addresses.isNullOrEmpty()) {
        name = getLocationNameFromAddress(addresses.first())
      }
    } catch (e: IOException) {
      logger.e(e)
    }

    // Logs the final name, including the "Current Location" default.
    logger.d("fetching location name for latitude: $latitude, longitude: $longitude \nResult name: $name")
    return name
  }
}
