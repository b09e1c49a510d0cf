/*
 * Wraps the hourly list item layout: inflate builds the view tree from the layout resource, and
 * bind resolves eight named children under a ConstraintLayout root into final fields that callers
 * read directly. Lookups run in a fixed order and stop at the first absent view, whose id then
 * names the failure. The root stays private and is reached only through getRoot.
 */
package com.fenteno.carrotweather.hourly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenteno.carrotweather.hourly.R;

public final class HourlyListItemBinding implements ViewBinding {
    public final ConstraintLayout graphContainer;
    public final ImageView grass;
    public final Guideline guideline;
    public final TextView hourText;
    public final ImageView icon;
    public final TextView precipChanceText;
    /**
     * Held as a plain View, so whatever view type sits at precip_chance_view is accepted.
     */
    public final View precipChanceView;
    private final ConstraintLayout rootView;
    public final TextView temperatureText;

    private HourlyListItemBinding(ConstraintLayout rootView, ConstraintLayout graphContainer, ImageView grass, Guideline guideline, TextView hourText, ImageView icon, TextView precipChanceText, View precipChanceView, TextView temperatureText) {
        this.rootView = rootView;
        this.graphContainer = graphContainer;
        this.grass = grass;
        this.guideline = guideline;
        this.hourText = hourText;
        this.icon = icon;
        this.precipChanceText = precipChanceText;
        this.precipChanceView = precipChanceView;
        this.temperatureText = temperatureText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static HourlyListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HourlyListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so it returns the item's own root rather than the parent;
        // attaching is done in the next step instead.
        View root = inflater.inflate(R.layout.hourly_list_item, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true; the single-argument overload
            // passes null together with false, so it skips this.
            parent.addView(root);
        }
        return bind(root);
    }

    public static HourlyListItemBinding bind(View rootView) {
        // Tracks the view being looked up so a missing one can be reported by name
        int missingId = R.id.graph_container;
        // Each nested step sets missingId before its own lookup, so after a null result the id
        // left behind is exactly the absent view; e.g. if graph_container, grass and guideline
        // resolve but hour_text does not, the throw reports hour_text and later views are never
        // looked up.
        ConstraintLayout graphContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.graph_container);
        if (graphContainer != null) {
            missingId = R.id.grass;
            ImageView grass = (ImageView) ViewBindings.findChildViewById(rootView, R.id.grass);
            if (grass != null) {
                missingId = R.id.guideline;
                Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline);
                if (guideline != null) {
                    missingId = R.id.hour_text;
                    TextView hourText = (TextView) ViewBindings.findChildViewById(rootView, R.id.hour_text);
                    if (hourText != null) {
                        missingId = R.id.icon;
                        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
                        if (icon != null) {
                            missingId = R.id.precip_chance_text;
                            TextView precipChanceText = (TextView) ViewBindings.findChildViewById(rootView, R.id.precip_chance_text);
                            if (precipChanceText != null) {
                                missingId = R.id.precip_chance_view;
                                // No cast on this lookup, matching the field's View type.
                                View precipChanceView = ViewBindings.findChildViewById(rootView, R.id.precip_chance_view);
                                if (precipChanceView != null) {
                                    missingId = R.id.temperature_text;
                                    TextView temperatureText = (TextView) ViewBindings.findChildViewById(rootView, R.id.temperature_text);
                                    if (temperatureText != null) {
                                        // Casting rootView assumes the layout's root is a
                                        // ConstraintLayout; any other root type fails here with
                                        // ClassCastException rather than the missing-view error.
                                        return new HourlyListItemBinding((ConstraintLayout) rootView, graphContainer, grass, guideline, hourText, icon, precipChanceText, precipChanceView, temperatureText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName turns the numeric id into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
