/*
 * Gives typed access to the title and description text views of one alert_list_item row. inflate
 * loads the row without attaching it, optionally adds it to the parent, and hands it to bind. bind
 * looks up both children and throws, naming the first absent id, if either is missing.
 */
package com.fenteno.carrotweather.alerts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenteno.carrotweather.alerts.R;

public final class AlertListItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView description;

  public final TextView title;

  private AlertListItemBinding(ConstraintLayout rootView, TextView description,
      TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AlertListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AlertListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching is off lets the inflater use the parent to build the row
    // root's layout params without adding the row yet.
    View root = inflater.inflate(R.layout.alert_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AlertListItemBinding bind(View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    // description is checked before title, so if both are missing the error names description.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a ConstraintLayout makes bind fail with
      // ClassCastException.
      return new AlertListItemBinding((ConstraintLayout) rootView, description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
