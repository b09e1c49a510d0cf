/*
 * Inflates or wraps one item of the daily list layout and keeps typed references to its dayText,
 * grass, icon and temperatureText views. inflate() builds the row and hands it to bind(), which
 * looks up the four children in that order. bind() returns a binding only when none is null;
 * otherwise it throws with the first missing ID's resource name.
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

public final class DailyListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final ImageView grass;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView temperatureText;

  private DailyListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dayText,
      @NonNull ImageView grass, @NonNull ImageView icon, @NonNull TextView temperatureText) {
    this.rootView = rootView;
    this.dayText = dayText;
    this.grass = grass;
    this.icon = icon;
    this.temperatureText = temperatureText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument inflate() calls this with no parent. With a parent, layout params come from
   * it and the row is attached only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static DailyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.daily_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Breaking out skips the return, so the code after the block runs with id at the failed
    // lookup. If temperatureText alone is missing, every earlier view is found yet no binding is
    // made.
    missingId: {
      id = R.id.day_text;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.grass;
      ImageView grass = ViewBindings.findChildViewById(rootView, id);
      if (grass == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.temperature_text;
      TextView temperatureText = ViewBindings.findChildViewById(rootView, id);
      if (temperatureText == null) {
        break missingId;
      }

      return new DailyListItemBinding((ConstraintLayout) rootView, dayText, grass, icon,
          temperatureText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
