package com.google.android.gms.location.places;

/**
 * Stand-in for the legacy Places API's GeoDataClient (play-services-places, not served). The app
 * only obtains and stores one, and calls none of its members.
 */
public class GeoDataClient {
  GeoDataClient() {
  }
}
