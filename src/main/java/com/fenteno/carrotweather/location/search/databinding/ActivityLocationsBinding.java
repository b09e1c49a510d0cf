/*
 * Gives typed access to the views of the locations screen layout. inflate() builds the layout's
 * view tree and passes its root to bind(). bind() looks up five child views by ID and keeps them
 * in final fields. getRoot() returns the top ConstraintLayout. bind() can also be called on a view
 * tree that was inflated elsewhere.
 */
package com.fenteno.carrotweather.location.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenteno.carrotweather.location.search.R;

public final class ActivityLocationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView fakeAdViewLocations;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView searchButton;

  private ActivityLocationsBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
      @NonNull ImageView fakeAdViewLocations, @NonNull ImageView imageView,
      @NonNull RecyclerView recyclerView, @NonNull TextView searchButton) {
    this.rootView = rootView;
    this.editText = editText;
    this.fakeAdViewLocations = fakeAdViewLocations;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container is available to resolve the root's layout
    // parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach set to false, and the view is added by hand
    // afterwards. This way bind() receives the inflated root itself rather than the parent, which
    // inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_locations, parent, false);
    if (attachToParent) {
      // Calling this with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationsBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its ID for the error message.
    int id;
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.fakeAdView_locations;
      ImageView fakeAdViewLocations = ViewBindings.findChildViewById(rootView, id);
      if (fakeAdViewLocations == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_button;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout. Any other root type makes
      // this throw ClassCastException.
      return new ActivityLocationsBinding((ConstraintLayout) rootView, editText,
          fakeAdViewLocations, imageView, recyclerView, searchButton);
    }
    // getResourceName turns the numeric ID into its resource name, so the error message names the
    // missing view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
