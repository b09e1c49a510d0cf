package com.fenteno.carrotweather.widgets;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of Widget (written by hand in the generated style): a receiver is injected on its
 * first onReceive, so only broadcasts (not direct onUpdate calls) reach a filled instance.
 */
public abstract class Hilt_Widget extends AppWidgetProvider {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  Hilt_Widget() {
    super();
  }

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
    super.onReceive(context, intent);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((Widget_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectWidget(UnsafeCasts.<Widget>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
