/*
 * Binding for one time_travel_list_item row. inflate builds the row, and bind looks up its icon
 * ImageView and its temp_text and time_text TextViews. The resulting binding's getRoot is the
 * row's ConstraintLayout, and a missing view ends bind with a NullPointerException naming the
 * first missing ID.
 */
package com.fenteno.carrotweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenteno.carrotweather.R;

public final class TimeTravelListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tempText;

  @NonNull
  public final TextView timeText;

  private TimeTravelListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView tempText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.icon = icon;
    this.tempText = tempText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeTravelListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeTravelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; the row is added to it separately below,
    // and only when asked.
    View root = inflater.inflate(R.layout.time_travel_list_item, parent, false);
    if (attachToParent) {
      // Passing true with a null parent fails at addView, so attaching requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeTravelListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run in the order icon, temp_text, time_text, and that order decides which ID is
    // reported when several are missing.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.temp_text;
      TextView tempText = ViewBindings.findChildViewById(rootView, id);
      if (tempText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all three lookups, so a different
      // root type fails with ClassCastException rather than with the missing-view error.
      return new TimeTravelListItemBinding((ConstraintLayout) rootView, icon, tempText, timeText);
    }
    // getResourceName gives the full package:type/entry form, so a missing time_text view is
    // reported with a name ending in id/time_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
