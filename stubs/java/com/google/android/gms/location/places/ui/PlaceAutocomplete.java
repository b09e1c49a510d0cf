package com.google.android.gms.location.places.ui;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;

/**
 * Stand-in for the legacy Places API's PlaceAutocomplete (play-services-places, not served), with
 * only the members the app calls when it reads an autocomplete result. Nothing here can launch the
 * legacy autocomplete, so no result ever carries a place.
 */
public final class PlaceAutocomplete {
  public static final int RESULT_ERROR = 2;

  private PlaceAutocomplete() {
  }

  public static Place getPlace(Context context, Intent intent) {
    return null;
  }

  public static Status getStatus(Context context, Intent intent) {
    return new Status(CommonStatusCodes.API_NOT_CONNECTED, "The legacy Places API is not available");
  }
}
