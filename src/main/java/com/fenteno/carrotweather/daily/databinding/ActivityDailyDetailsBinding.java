/*
 * Inflates or wraps the daily-details screen layout and holds typed references to its root, its
 * RecyclerView and its ImageView. inflate() creates the view tree and hands it to bind(), which
 * looks up each child by ID and throws if one is missing, so a binding exists only when every view
 * was found. The root itself doubles as detailsView, so the layout's root must be a
 * ConstraintLayout or the casts in bind() fail.
 */
package com.fenteno.carrotweather.daily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenteno.carrotweather.daily.R;

public final class ActivityDailyDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView detailsRecyclerView;

  @NonNull
  public final ConstraintLayout detailsView;

  @NonNull
  public final ImageView fakeAdViewDetails;

  private ActivityDailyDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView detailsRecyclerView, @NonNull ConstraintLayout detailsView,
      @NonNull ImageView fakeAdViewDetails) {
    this.rootView = rootView;
    this.detailsRecyclerView = detailsRecyclerView;
    this.detailsView = detailsView;
    this.fakeAdViewDetails = fakeAdViewDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while attach is false lets the inflater build layout params from the parent
   * without adding the view. The view is then added only if attachToParent is set, which requires
   * a non-null parent.
   */
  @NonNull
  public static ActivityDailyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_daily_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.details_recycler_view;
      RecyclerView detailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailsRecyclerView == null) {
        break missingId;
      }

      // No lookup is needed here: detailsView and the root are the same object, and the cast
      // throws ClassCastException if the root is another view type.
      ConstraintLayout detailsView = (ConstraintLayout) rootView;

      id = R.id.fakeAdView_details;
      ImageView fakeAdViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (fakeAdViewDetails == null) {
        break missingId;
      }

      return new ActivityDailyDetailsBinding((ConstraintLayout) rootView, detailsRecyclerView,
          detailsView, fakeAdViewDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
