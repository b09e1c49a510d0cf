/*
 * Hilt entry point through which a component injects a Widget's fields.
 */
package com.fenteno.carrotweather.widgets;

public interface Widget_GeneratedInjector {
  void injectWidget(Widget widget);
}
