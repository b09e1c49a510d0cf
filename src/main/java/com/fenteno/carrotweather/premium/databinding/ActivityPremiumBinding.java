/*
 * View binding for the activity_premium layout, holding typed references to the root
 * ConstraintLayout and seven child views found by ID. inflate() inflates the layout and passes the
 * root to bind(). bind() looks up each view in a fixed order, then either builds the binding or
 * throws an exception that names the first ID it could not find. The one-argument inflate() covers
 * the case with no parent.
 */
package com.fenteno.carrotweather.premium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenteno.carrotweather.premium.R;

/**
 * The fields are final and set only by the private constructor, so a binding never changes after
 * bind() returns it.
 */
public final class ActivityPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout loadingScreen;

  @NonNull
  public final Button monthlyButton;

  /**
   * restore_button is bound as a TextView while the other two actions are Buttons, so code using
   * it gets only TextView methods.
   */
  @NonNull
  public final TextView restoreButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView trialTerms;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final Button yearlyButton;

  private ActivityPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout loadingScreen, @NonNull Button monthlyButton,
      @NonNull TextView restoreButton, @NonNull TabLayout tabLayout, @NonNull TextView trialTerms,
      @NonNull ViewPager viewPager, @NonNull Button yearlyButton) {
    this.rootView = rootView;
    this.loadingScreen = loadingScreen;
    this.monthlyButton = monthlyButton;
    this.restoreButton = restoreButton;
    this.tabLayout = tabLayout;
    this.trialTerms = trialTerms;
    this.viewPager = viewPager;
    this.yearlyButton = yearlyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's parent-dependent layout attributes are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params, then added once below. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID looked up, so breaking out reports the view that was absent.
    missingId: {
      id = R.id.loading_screen;
      // findChildViewById searches the root's descendants and returns null when no view has this
      // ID, which triggers the break.
      FrameLayout loadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (loadingScreen == null) {
        break missingId;
      }

      id = R.id.monthly_button;
      Button monthlyButton = ViewBindings.findChildViewById(rootView, id);
      if (monthlyButton == null) {
        break missingId;
      }

      id = R.id.restore_button;
      TextView restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.trial_terms;
      TextView trialTerms = ViewBindings.findChildViewById(rootView, id);
      if (trialTerms == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.yearly_button;
      Button yearlyButton = ViewBindings.findChildViewById(rootView, id);
      if (yearlyButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityPremiumBinding((ConstraintLayout) rootView, loadingScreen, monthlyButton,
          restoreButton, tabLayout, trialTerms, viewPager, yearlyButton);
    }
    // Reached only through a break, so id holds the first absent view's resource ID. For example,
    // if monthly_button is missing, loading_screen was already found and id is
    // R.id.monthly_button. getResourceName turns that ID into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws NullPointerException rather than returning a partial binding, so every
    // public field is non-null once bind() succeeds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
