/*
 * Wraps the hourly details list item layout, a LinearLayout root holding the data and title
 * TextViews. Inflating always goes through bind, which looks the two children up in order and
 * fails on the first one absent. Callers then read the public fields instead of searching the view
 * tree.
 */
package com.fenteno.carrotweather.hourly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenteno.carrotweather.hourly.R;

public final class HourlyDetailsListItemBinding implements ViewBinding {
    public final TextView data;
    private final LinearLayout rootView;
    public final TextView title;

    private HourlyDetailsListItemBinding(LinearLayout rootView, TextView data, TextView title) {
        this.rootView = rootView;
        this.data = data;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static HourlyDetailsListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HourlyDetailsListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the item's root rather than the parent, which is
        // what bind needs; attaching is done explicitly below.
        View root = inflater.inflate(R.layout.hourly_details_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HourlyDetailsListItemBinding bind(View rootView) {
        // Tracks the view being looked up so a missing one can be reported by name
        int missingId = R.id.data;
        TextView data = (TextView) ViewBindings.findChildViewById(rootView, R.id.data);
        if (data != null) {
            missingId = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
            if (title != null) {
                // The cast assumes the layout's root is a LinearLayout; any other root fails here
                // with ClassCastException.
                return new HourlyDetailsListItemBinding((LinearLayout) rootView, data, title);
            }
        }
        // Reached only when a lookup returned null, e.g. data found but title missing leaves
        // missingId at title, whose full resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
