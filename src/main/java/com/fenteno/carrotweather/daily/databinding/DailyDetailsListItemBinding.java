/*
 * Inflates or wraps one row of the daily details list layout and holds typed references to its
 * five views: day, highLow, icon, precipitation and summary. inflate() builds the row from its
 * layout and passes it to bind(), which finds each child by ID in a fixed order. bind() returns a
 * binding only once all five are present; otherwise it throws naming the missing one. The root is
 * cast to ConstraintLayout, so a layout with another root type fails there.
 */
package com.fenteno.carrotweather.daily.databinding;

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

import com.fenteno.carrotweather.daily.R;

public final class DailyDetailsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView highLow;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView precipitation;

  @NonNull
  public final TextView summary;

  private DailyDetailsListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView day,
      @NonNull TextView highLow, @NonNull ImageView icon, @NonNull TextView precipitation,
      @NonNull TextView summary) {
    this.rootView = rootView;
    this.day = day;
    this.highLow = highLow;
    this.icon = icon;
    this.precipitation = precipitation;
    this.summary = summary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyDetailsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, is used only for layout params during inflation, and the row is added to
   * it afterwards when attachToParent is true. A null parent with true therefore throws.
   */
  @NonNull
  public static DailyDetailsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.daily_details_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyDetailsListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still set to that lookup. For example,
    // if day and highLow are found but icon is null, id is R.id.icon and the message names icon.
    missingId: {
      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.highLow;
      TextView highLow = ViewBindings.findChildViewById(rootView, id);
      if (highLow == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.precipitation;
      TextView precipitation = ViewBindings.findChildViewById(rootView, id);
      if (precipitation == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      return new DailyDetailsListItemBinding((ConstraintLayout) rootView, day, highLow, icon,
          precipitation, summary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
