/*
 * Wraps the root FrameLayout of the fragment_secret_locations layout and exposes no child views,
 * only the root through getRoot. inflate builds the view and passes it to bind, which checks for
 * null and casts.
 */
package com.fenteno.carrotweather.location.secret.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.fenteno.carrotweather.location.secret.R;

public final class FragmentSecretLocationsBinding implements ViewBinding {
  private final FrameLayout rootView;

  private FragmentSecretLocationsBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentSecretLocationsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSecretLocationsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Same attach pattern as the other bindings: inflate unattached, then call addView only when
    // asked.
    View root = inflater.inflate(R.layout.fragment_secret_locations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSecretLocationsBinding bind(View rootView) {
    // With no child lookups to fail first, null is rejected explicitly; a root that is not a
    // FrameLayout instead fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentSecretLocationsBinding((FrameLayout) rootView);
  }
}
