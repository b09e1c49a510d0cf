/*
 * Wraps the activity_alerts layout so callers reach its root ConstraintLayout and six child views
 * as typed fields. inflate loads the layout, optionally attaches it to a parent, and passes the
 * root to bind. bind looks up each child by id in a fixed order and builds the binding only when
 * every one is found. Otherwise it throws with the resource name of the first missing id.
 */
package com.fenteno.carrotweather.alerts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenteno.carrotweather.alerts.R;

public final class ActivityAlertsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView alertsRecyclerView;

  public final ImageView fakeAdViewAlerts;

  public final TextView navBar;

  public final ImageView noAlertsImage;

  public final TextView noAlertsSubtitle;

  public final TextView noAlertsTitle;

  private ActivityAlertsBinding(ConstraintLayout rootView,
      RecyclerView alertsRecyclerView, ImageView fakeAdViewAlerts,
      TextView navBar, ImageView noAlertsImage,
      TextView noAlertsSubtitle, TextView noAlertsTitle) {
    this.rootView = rootView;
    this.alertsRecyclerView = alertsRecyclerView;
    this.fakeAdViewAlerts = fakeAdViewAlerts;
    this.navBar = navBar;
    this.noAlertsImage = noAlertsImage;
    this.noAlertsSubtitle = noAlertsSubtitle;
    this.noAlertsTitle = noAlertsTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityAlertsBinding inflate(LayoutInflater inflater) {
    // With no parent the layout is inflated detached and is added to no view group.
    return inflate(inflater, null, false);
  }

  public static ActivityAlertsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent. Attaching is done by hand below, which means parent must be non-null whenever
    // attachToParent is true or addView throws.
    View root = inflater.inflate(R.layout.activity_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAlertsBinding bind(View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the id that was not found. Reaching the return means all six views exist.
    missingId: {
      id = R.id.alerts_recycler_view;
      // Lookup order matters only for the error: when several views are missing, the earliest in
      // this sequence is the one reported.
      RecyclerView alertsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (alertsRecyclerView == null) {
        break missingId;
      }

      id = R.id.fakeAdView_alerts;
      ImageView fakeAdViewAlerts = ViewBindings.findChildViewById(rootView, id);
      if (fakeAdViewAlerts == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      TextView navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.no_alerts_image;
      ImageView noAlertsImage = ViewBindings.findChildViewById(rootView, id);
      if (noAlertsImage == null) {
        break missingId;
      }

      id = R.id.no_alerts_subtitle;
      TextView noAlertsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (noAlertsSubtitle == null) {
        break missingId;
      }

      id = R.id.no_alerts_title;
      TextView noAlertsTitle = ViewBindings.findChildViewById(rootView, id);
      if (noAlertsTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so bind throws ClassCastException if handed a view that
      // is not a ConstraintLayout.
      return new ActivityAlertsBinding((ConstraintLayout) rootView, alertsRecyclerView,
          fakeAdViewAlerts, navBar, noAlertsImage, noAlertsSubtitle, noAlertsTitle);
    }
    // Turns the numeric id back into its resource name so the exception names the missing view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
