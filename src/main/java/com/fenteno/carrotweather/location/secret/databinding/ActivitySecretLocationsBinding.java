/*
 * Holds typed references to the views of the activity_secret_locations layout so callers can reach
 * them without repeated lookups. Callers either use one of the inflate methods, which end in bind,
 * or pass a root that was already inflated straight to bind. bind looks up each required child by
 * id in a fixed order and throws on the first one it cannot find, so every constructed binding has
 * all of its fields set. The root view is also stored as secretMainView, so that field and getRoot
 * return the same object.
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

public final class ActivitySecretLocationsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView fakeAdViewSecrets;

  public final ImageView hintButton;

  public final ConstraintLayout hintContainer;

  public final TextView hintSubtitle;

  public final TextView hintTitle;

  public final ImageView mapToggle;

  public final TextView navBarSecret;

  public final ConstraintLayout secretMainView;

  public final ImageView signalImageView;

  public final TextView signalTextView;

  /**
   * Private, so bind is the only way to build an instance, and it only gets here after every
   * lookup has succeeded.
   */
  private ActivitySecretLocationsBinding(ConstraintLayout rootView,
      ImageView fakeAdViewSecrets, ImageView hintButton,
      ConstraintLayout hintContainer, TextView hintSubtitle,
      TextView hintTitle, ImageView mapToggle, TextView navBarSecret,
      ConstraintLayout secretMainView, ImageView signalImageView,
      TextView signalTextView) {
    this.rootView = rootView;
    this.fakeAdViewSecrets = fakeAdViewSecrets;
    this.hintButton = hintButton;
    this.hintContainer = hintContainer;
    this.hintSubtitle = hintSubtitle;
    this.hintTitle = hintTitle;
    this.mapToggle = mapToggle;
    this.navBarSecret = navBarSecret;
    this.secretMainView = secretMainView;
    this.signalImageView = signalImageView;
    this.signalTextView = signalTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout params from the XML are not resolved against any parent.
   */
  public static ActivitySecretLocationsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySecretLocationsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root by hand, so bind always receives the
    // layout's own root rather than the parent. When attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_secret_locations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySecretLocationsBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checks run top to bottom, so if hint_button and map_toggle are both absent, the exception
    // names hint_button.
    missingId: {
      id = R.id.fakeAdView_secrets;
      ImageView fakeAdViewSecrets = ViewBindings.findChildViewById(rootView, id);
      if (fakeAdViewSecrets == null) {
        break missingId;
      }

      id = R.id.hint_button;
      ImageView hintButton = ViewBindings.findChildViewById(rootView, id);
      if (hintButton == null) {
        break missingId;
      }

      id = R.id.hint_container;
      ConstraintLayout hintContainer = ViewBindings.findChildViewById(rootView, id);
      if (hintContainer == null) {
        break missingId;
      }

      id = R.id.hint_subtitle;
      TextView hintSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (hintSubtitle == null) {
        break missingId;
      }

      id = R.id.hint_title;
      TextView hintTitle = ViewBindings.findChildViewById(rootView, id);
      if (hintTitle == null) {
        break missingId;
      }

      id = R.id.map_toggle;
      ImageView mapToggle = ViewBindings.findChildViewById(rootView, id);
      if (mapToggle == null) {
        break missingId;
      }

      id = R.id.nav_bar_secret;
      TextView navBarSecret = ViewBindings.findChildViewById(rootView, id);
      if (navBarSecret == null) {
        break missingId;
      }

      // Not looked up by id: the root itself is cast, so a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than the missing-view error.
      ConstraintLayout secretMainView = (ConstraintLayout) rootView;

      id = R.id.signal_image_view;
      ImageView signalImageView = ViewBindings.findChildViewById(rootView, id);
      if (signalImageView == null) {
        break missingId;
      }

      id = R.id.signal_text_view;
      TextView signalTextView = ViewBindings.findChildViewById(rootView, id);
      if (signalTextView == null) {
        break missingId;
      }

      return new ActivitySecretLocationsBinding((ConstraintLayout) rootView, fakeAdViewSecrets,
          hintButton, hintContainer, hintSubtitle, hintTitle, mapToggle, navBarSecret, secretMainView,
          signalImageView, signalTextView);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName turns
    // that number into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
