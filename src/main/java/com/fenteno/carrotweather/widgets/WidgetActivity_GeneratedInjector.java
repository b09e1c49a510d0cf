/*
 * Hilt entry point through which a component injects a WidgetActivity's fields.
 */
package com.fenteno.carrotweather.widgets;

public interface WidgetActivity_GeneratedInjector {
  void injectWidgetActivity(WidgetActivity widgetActivity);
}
