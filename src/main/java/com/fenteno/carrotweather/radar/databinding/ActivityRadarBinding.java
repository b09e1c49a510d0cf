/*
 * Inflates the radar activity layout, checks that it holds the nav bar text view, and exposes the
 * root and that view as typed fields. Both inflate overloads end in bind, which also works on a
 * view inflated elsewhere. bind either returns a complete binding or throws; it never returns a
 * partial one.
 */
package com.fenteno.carrotweather.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenteno.carrotweather.radar.R;

public final class ActivityRadarBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView navBar;

  private ActivityRadarBinding(ConstraintLayout rootView, TextView navBar) {
    this.rootView = rootView;
    this.navBar = navBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityRadarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRadarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params, while attaching
    // stays an explicit step below.
    View root = inflater.inflate(R.layout.activity_radar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRadarBinding bind(View rootView) {
    // Leaving the block means the required view was not found.
    int id;
    missingId: {
      id = R.id.nav_bar;
      TextView navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      return new ActivityRadarBinding((ConstraintLayout) rootView, navBar);
    }
    // Turns the integer id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
