package com.google.android.gms.location.places;

import android.content.Context;

/**
 * Stand-in for the legacy Places API's Places entry class (play-services-places, not served), with
 * only the member the app calls. The options parameter (PlacesOptions in the real API) is always
 * passed as null, so it is typed Object here.
 */
public final class Places {
  private Places() {
  }

  public static GeoDataClient getGeoDataClient(Context context, Object options) {
    return new GeoDataClient();
  }
}
