/*
 * Binding for layout_main_menu with no root view of its own. inflate adds the layout's views into
 * the ViewGroup passed in, and bind then finds the ImageViews secret_locations, settings and
 * upgrade beneath that parent, which becomes the binding's root.
 */
package com.fenteno.carrotweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenteno.carrotweather.R;

public final class LayoutMainMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView secretLocations;

  @NonNull
  public final ImageView settings;

  @NonNull
  public final ImageView upgrade;

  private LayoutMainMenuBinding(@NonNull View rootView, @NonNull ImageView secretLocations,
      @NonNull ImageView settings, @NonNull ImageView upgrade) {
    this.rootView = rootView;
    this.secretLocations = secretLocations;
    this.settings = settings;
    this.upgrade = upgrade;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check throws a NullPointerException named
    // "parent" before the inflater is handed a null container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so the binding is built on
    // parent and getRoot returns it. Lookups search the whole parent, including any views it
    // already held.
    inflater.inflate(R.layout.layout_main_menu, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMainMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.secret_locations;
      ImageView secretLocations = ViewBindings.findChildViewById(rootView, id);
      if (secretLocations == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.upgrade;
      ImageView upgrade = ViewBindings.findChildViewById(rootView, id);
      if (upgrade == null) {
        break missingId;
      }

      // rootView is stored as a plain View without a cast, so any parent type is accepted.
      return new LayoutMainMenuBinding(rootView, secretLocations, settings, upgrade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
