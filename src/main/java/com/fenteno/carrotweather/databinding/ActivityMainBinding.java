/*
 * View binding for the activity_main layout. inflate turns the layout resource into views, and
 * bind resolves each required child by ID into a public final field, so callers hold typed
 * references instead of calling findViewById repeatedly. The private constructor is reached only
 * through bind, which either returns a fully populated binding or throws. getRoot returns the
 * top-level ConstraintLayout, which is the same object exposed as mainView.
 */
package com.fenteno.carrotweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenteno.carrotweather.R;
import com.fenteno.carrotweather.ui.components.PulseView;

/**
 * Every field is non-null after construction, because bind throws before it reaches the
 * constructor if any lookup returns null.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, returned by getRoot; bind stores the same object in
   * mainView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alerts;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final Guideline celestialBodyGuidelineLeft;

  @NonNull
  public final Guideline celestialBodyGuidelineTop;

  @NonNull
  public final Guideline cloudGuideline;

  @NonNull
  public final Guideline dailyGuideline;

  @NonNull
  public final RecyclerView dailyRecyclerView;

  @NonNull
  public final Guideline dataGuideline;

  @NonNull
  public final TextView dataPoints;

  @NonNull
  public final TextView dialogue;

  @NonNull
  public final ImageView dish;

  @NonNull
  public final ImageView fakeAdView;

  @NonNull
  public final Guideline hourlyGuideline;

  @NonNull
  public final RecyclerView hourlyRecyclerView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Button locationName;

  /**
   * Same instance as rootView; bind gets it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final RelativeLayout ocularSensor;

  @NonNull
  public final Guideline ocularSensorGuideline;

  @NonNull
  public final PulseView pulse;

  @NonNull
  public final ImageView scenery;

  /**
   * Typed only as View, so callers get no widget-specific methods through this field.
   */
  @NonNull
  public final View sceneryAnchor;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView temperature;

  /**
   * Bound from the resource ID time_travel, so its field name differs from its ID, unlike the
   * other fields.
   */
  @NonNull
  public final ImageView timeTravel;

  @NonNull
  public final Guideline topGuideline;

  /**
   * Called only from bind, after every lookup has succeeded; the arguments follow the field order.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView alerts,
      @NonNull Guideline bottomGuideline, @NonNull Guideline celestialBodyGuidelineLeft,
      @NonNull Guideline celestialBodyGuidelineTop, @NonNull Guideline cloudGuideline,
      @NonNull Guideline dailyGuideline, @NonNull RecyclerView dailyRecyclerView,
      @NonNull Guideline dataGuideline, @NonNull TextView dataPoints, @NonNull TextView dialogue,
      @NonNull ImageView dish, @NonNull ImageView fakeAdView, @NonNull Guideline hourlyGuideline,
      @NonNull RecyclerView hourlyRecyclerView, @NonNull ImageView icon,
      @NonNull Guideline leftGuideline, @NonNull Button locationName,
      @NonNull ConstraintLayout mainView, @NonNull ImageView menu,
      @NonNull RelativeLayout ocularSensor, @NonNull Guideline ocularSensorGuideline,
      @NonNull PulseView pulse, @NonNull ImageView scenery, @NonNull View sceneryAnchor,
      @NonNull ImageView share, @NonNull TextView temperature, @NonNull ImageView timeTravel,
      @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.alerts = alerts;
    this.bottomGuideline = bottomGuideline;
    this.celestialBodyGuidelineLeft = celestialBodyGuidelineLeft;
    this.celestialBodyGuidelineTop = celestialBodyGuidelineTop;
    this.cloudGuideline = cloudGuideline;
    this.dailyGuideline = dailyGuideline;
    this.dailyRecyclerView = dailyRecyclerView;
    this.dataGuideline = dataGuideline;
    this.dataPoints = dataPoints;
    this.dialogue = dialogue;
    this.dish = dish;
    this.fakeAdView = fakeAdView;
    this.hourlyGuideline = hourlyGuideline;
    this.hourlyRecyclerView = hourlyRecyclerView;
    this.icon = icon;
    this.leftGuideline = leftGuideline;
    this.locationName = locationName;
    this.mainView = mainView;
    this.menu = menu;
    this.ocularSensor = ocularSensor;
    this.ocularSensorGuideline = ocularSensorGuideline;
    this.pulse = pulse;
    this.scenery = scenery;
    this.sceneryAnchor = sceneryAnchor;
    this.share = share;
    this.temperature = temperature;
    this.timeTravel = timeTravel;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, and the root
    // is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // params. The optional attach happens separately below, which keeps root pointing at the
    // inflated layout rather than at the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Passing true with a null parent fails at addView, so attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up children in a fixed order and writes each ID into id before its lookup, so when a
   * lookup returns null, id still names that view. Only the first missing view is reported, even
   * if several are absent. A view of the wrong type fails with ClassCastException at its
   * assignment rather than with this error, because findChildViewById is generic over the result
   * type.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.alerts;
      // The same lookup-then-null-check step repeats for each field, and the order of these steps
      // decides which ID an error names.
      ImageView alerts = ViewBindings.findChildViewById(rootView, id);
      if (alerts == null) {
        break missingId;
      }

      id = R.id.bottomGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.celestialBodyGuidelineLeft;
      Guideline celestialBodyGuidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (celestialBodyGuidelineLeft == null) {
        break missingId;
      }

      id = R.id.celestialBodyGuidelineTop;
      Guideline celestialBodyGuidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (celestialBodyGuidelineTop == null) {
        break missingId;
      }

      id = R.id.cloudGuideline;
      Guideline cloudGuideline = ViewBindings.findChildViewById(rootView, id);
      if (cloudGuideline == null) {
        break missingId;
      }

      id = R.id.dailyGuideline;
      Guideline dailyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (dailyGuideline == null) {
        break missingId;
      }

      id = R.id.dailyRecyclerView;
      RecyclerView dailyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dailyRecyclerView == null) {
        break missingId;
      }

      id = R.id.dataGuideline;
      Guideline dataGuideline = ViewBindings.findChildViewById(rootView, id);
      if (dataGuideline == null) {
        break missingId;
      }

      id = R.id.dataPoints;
      TextView dataPoints = ViewBindings.findChildViewById(rootView, id);
      if (dataPoints == null) {
        break missingId;
      }

      id = R.id.dialogue;
      TextView dialogue = ViewBindings.findChildViewById(rootView, id);
      if (dialogue == null) {
        break missingId;
      }

      id = R.id.dish;
      ImageView dish = ViewBindings.findChildViewById(rootView, id);
      if (dish == null) {
        break missingId;
      }

      id = R.id.fakeAdView;
      ImageView fakeAdView = ViewBindings.findChildViewById(rootView, id);
      if (fakeAdView == null) {
        break missingId;
      }

      id = R.id.hourlyGuideline;
      Guideline hourlyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (hourlyGuideline == null) {
        break missingId;
      }

      id = R.id.hourlyRecyclerView;
      RecyclerView hourlyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hourlyRecyclerView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.locationName;
      Button locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      // mainView is the root itself rather than a looked-up child. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout mainView = (ConstraintLayout) rootView;

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.ocularSensor;
      RelativeLayout ocularSensor = ViewBindings.findChildViewById(rootView, id);
      if (ocularSensor == null) {
        break missingId;
      }

      id = R.id.ocularSensorGuideline;
      Guideline ocularSensorGuideline = ViewBindings.findChildViewById(rootView, id);
      if (ocularSensorGuideline == null) {
        break missingId;
      }

      id = R.id.pulse;
      // PulseView is an app view type, so the view declared under this ID must be that class or a
      // subclass for the assignment to succeed.
      PulseView pulse = ViewBindings.findChildViewById(rootView, id);
      if (pulse == null) {
        break missingId;
      }

      id = R.id.scenery;
      ImageView scenery = ViewBindings.findChildViewById(rootView, id);
      if (scenery == null) {
        break missingId;
      }

      id = R.id.sceneryAnchor;
      View sceneryAnchor = ViewBindings.findChildViewById(rootView, id);
      if (sceneryAnchor == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.temperature;
      TextView temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      // If this view is missing, the error reports the resource name time_travel, not timeTravel.
      id = R.id.time_travel;
      ImageView timeTravel = ViewBindings.findChildViewById(rootView, id);
      if (timeTravel == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is cast again for the rootView field, so
      // rootView and mainView refer to the same object.
      return new ActivityMainBinding((ConstraintLayout) rootView, alerts, bottomGuideline,
          celestialBodyGuidelineLeft, celestialBodyGuidelineTop, cloudGuideline, dailyGuideline,
          dailyRecyclerView, dataGuideline, dataPoints, dialogue, dish, fakeAdView, hourlyGuideline,
          hourlyRecyclerView, icon, leftGuideline, locationName, mainView, menu, ocularSensor,
          ocularSensorGuideline, pulse, scenery, sceneryAnchor, share, temperature, timeTravel,
          topGuideline);
    }
    // getResourceName returns the full package:type/entry form, so a missing alerts view is
    // reported with a name ending in id/alerts.
    String missingId = rootView.getResources().getResourceName(id);
    // A mismatch between layout and binding therefore fails at bind time, not later when a field
    // is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
