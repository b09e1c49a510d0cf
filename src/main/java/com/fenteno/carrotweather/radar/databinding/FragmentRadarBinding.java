/*
 * Inflates the radar fragment layout and wraps its map container view as a typed field, next to
 * the FrameLayout root. The one-argument inflate passes a null parent and does not attach. bind
 * looks up the map by id and throws when it is absent, so a returned binding always has a non-null
 * map.
 */
package com.fenteno.carrotweather.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannebex.aeris.maps.AerisMapContainerView;
import com.fenteno.carrotweather.radar.R;

public final class FragmentRadarBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AerisMapContainerView mapView;

  private FragmentRadarBinding(FrameLayout rootView,
      AerisMapContainerView mapView) {
    this.rootView = rootView;
    this.mapView = mapView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentRadarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRadarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_radar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRadarBinding bind(View rootView) {
    // Leaving the block means the required view was not found.
    int id;
    missingId: {
      id = R.id.mapView;
      AerisMapContainerView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentRadarBinding((FrameLayout) rootView, mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reaching this point means the map id was not found, and the message carries that id's
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
