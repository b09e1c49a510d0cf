/*
 * Binds the view tree of the widget_large_layout layout to typed fields. It follows the same flow
 * as the compact binding, but with five required children: two data text views, a dialogue text
 * view, an icon and a temperature text view. inflate produces the tree, and bind checks each child
 * in turn. bind then returns an instance or throws a NullPointerException naming the first absent
 * ID.
 */
package com.fenteno.carrotweather.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenteno.carrotweather.widgets.R;

public final class WidgetLargeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the root view itself, cast in bind, so this field and getRoot return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout widget;

  @NonNull
  public final TextView widgetData1;

  @NonNull
  public final TextView widgetData2;

  @NonNull
  public final TextView widgetDialogue;

  @NonNull
  public final ImageView widgetIcon;

  @NonNull
  public final TextView widgetTemp;

  private WidgetLargeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout widget, @NonNull TextView widgetData1, @NonNull TextView widgetData2,
      @NonNull TextView widgetDialogue, @NonNull ImageView widgetIcon, @NonNull TextView widgetTemp) {
    this.rootView = rootView;
    this.widget = widget;
    this.widgetData1 = widgetData1;
    this.widgetData2 = widgetData2;
    this.widgetDialogue = widgetDialogue;
    this.widgetIcon = widgetIcon;
    this.widgetTemp = widgetTemp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLargeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLargeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.widget_large_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLargeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks to the throw below with id holding that child's ID, and any lookups
    // after it are skipped. The constructor call is reached only when all five children are found.
    missingId: {
      RelativeLayout widget = (RelativeLayout) rootView;

      id = R.id.widget_data1;
      TextView widgetData1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetData1 == null) {
        break missingId;
      }

      id = R.id.widget_data2;
      TextView widgetData2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetData2 == null) {
        break missingId;
      }

      id = R.id.widget_dialogue;
      TextView widgetDialogue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetDialogue == null) {
        break missingId;
      }

      id = R.id.widget_icon;
      ImageView widgetIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (widgetIcon == null) {
        break missingId;
      }

      id = R.id.widget_temp;
      TextView widgetTemp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetTemp == null) {
        break missingId;
      }

      return new WidgetLargeLayoutBinding((RelativeLayout) rootView, widget, widgetData1,
          widgetData2, widgetDialogue, widgetIcon, widgetTemp);
    }
    // getResourceName turns the failing ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
