/*
 * Binds the view tree of the widget_compact_layout layout to typed fields. inflate builds the tree
 * and passes it to bind. bind casts the root to a RelativeLayout and looks up six required
 * children by ID in a fixed order. It then either builds an instance holding them or throws a
 * NullPointerException naming the first ID not found. All fields are final and set once by the
 * private constructor, and callers read the public ones directly.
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

public final class WidgetCompactLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself rather than looking up
   * a child. The layout's root must therefore be a RelativeLayout, or the cast in bind fails.
   */
  @NonNull
  public final RelativeLayout widget;

  @NonNull
  public final TextView widgetDialogue;

  @NonNull
  public final TextView widgetHilo;

  @NonNull
  public final ImageView widgetIcon;

  @NonNull
  public final ImageView widgetLine;

  @NonNull
  public final TextView widgetLocation;

  @NonNull
  public final TextView widgetTemp;

  private WidgetCompactLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout widget, @NonNull TextView widgetDialogue, @NonNull TextView widgetHilo,
      @NonNull ImageView widgetIcon, @NonNull ImageView widgetLine, @NonNull TextView widgetLocation,
      @NonNull TextView widgetTemp) {
    this.rootView = rootView;
    this.widget = widget;
    this.widgetDialogue = widgetDialogue;
    this.widgetHilo = widgetHilo;
    this.widgetIcon = widgetIcon;
    this.widgetLine = widgetLine;
    this.widgetLocation = widgetLocation;
    this.widgetTemp = widgetTemp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCompactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCompactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still applies the parent's layout params. If
    // attachToParent is true while parent is null, the addView call below fails.
    View root = inflater.inflate(R.layout.widget_compact_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCompactLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID just tried, so the
    // exception below names the first missing view in lookup order. For example, if
    // widget_dialogue and widget_hilo are found but widget_icon is not, the message names
    // widget_icon and the later lookups never run.
    missingId: {
      RelativeLayout widget = (RelativeLayout) rootView;

      id = R.id.widget_dialogue;
      TextView widgetDialogue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetDialogue == null) {
        break missingId;
      }

      id = R.id.widget_hilo;
      TextView widgetHilo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetHilo == null) {
        break missingId;
      }

      id = R.id.widget_icon;
      ImageView widgetIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (widgetIcon == null) {
        break missingId;
      }

      id = R.id.widget_line;
      ImageView widgetLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (widgetLine == null) {
        break missingId;
      }

      id = R.id.widget_location;
      TextView widgetLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetLocation == null) {
        break missingId;
      }

      id = R.id.widget_temp;
      TextView widgetTemp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetTemp == null) {
        break missingId;
      }

      return new WidgetCompactLayoutBinding((RelativeLayout) rootView, widget, widgetDialogue,
          widgetHilo, widgetIcon, widgetLine, widgetLocation, widgetTemp);
    }
    // This line is reached only through a break. The resource name of id gives the message a
    // readable ID instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
