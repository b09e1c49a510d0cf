package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the legacy Places API's Place (play-services-places, not served), with only the
 * members the app reads from an autocomplete result.
 */
public interface Place {
  CharSequence getName();

  CharSequence getAddress();

  CharSequence getAttributions();

  LatLng getLatLng();
}
