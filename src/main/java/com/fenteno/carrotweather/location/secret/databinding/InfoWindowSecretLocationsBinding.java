/*
 * Gives typed access to the button and title views of the info_window_secret_locations layout.
 * inflate creates the layout and passes its root to bind, which finds both children by id, button
 * first, and throws a NullPointerException naming the first absent one. bind can also be called
 * with a root that was inflated elsewhere.
 */
package com.fenteno.carrotweather.location.secret.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenteno.carrotweather.location.secret.R;

public final class InfoWindowSecretLocationsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView button;

  public final TextView title;

  private InfoWindowSecretLocationsBinding(ConstraintLayout rootView,
      ImageView button, TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static InfoWindowSecretLocationsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InfoWindowSecretLocationsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives this layout's root; with attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.info_window_secret_locations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InfoWindowSecretLocationsBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If both views are absent, the message names button, because it is checked first.
    missingId: {
      id = R.id.button;
      ImageView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must itself be a ConstraintLayout.
      return new InfoWindowSecretLocationsBinding((ConstraintLayout) rootView, button, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
