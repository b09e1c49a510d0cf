/*
 * Stand-in for the radar-map SDK's map view (com.lannebex.aeris), which no package registry
 * serves. It is a plain, empty View where the radar map would be drawn, with only the members the
 * app calls; no map is rendered.
 */
package com.lannebex.aeris.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AerisMapContainerView extends FrameLayout {
  private double latitude;
  private double longitude;

  public AerisMapContainerView(Context context) {
    super(context);
  }

  public AerisMapContainerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Centres the (absent) map on a point. */
  public void moveToLocation(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }
}
