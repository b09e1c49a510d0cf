/*
 * Declares the single call that fills a MainActivity's injected fields.
 */
package com.fenteno.carrotweather.view;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
