/*
 * Implements the assisted factory by forwarding the runtime Context and WorkerParameters to
 * WidgetUpdateTask_Factory, which adds the injected dependencies.
 */
package com.fenteno.carrotweather.widgets;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class WidgetUpdateTask_AssistedFactory_Impl implements WidgetUpdateTask_AssistedFactory {
  private final WidgetUpdateTask_Factory delegateFactory;

  WidgetUpdateTask_AssistedFactory_Impl(WidgetUpdateTask_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public WidgetUpdateTask create(Context appContext, WorkerParameters params) {
    return delegateFactory.get(appContext, params);
  }

  public static Provider<WidgetUpdateTask_AssistedFactory> create(
      WidgetUpdateTask_Factory delegateFactory) {
    // InstanceFactory wraps the single Impl object as a Provider, which returns that same object
    // on every get().
    return InstanceFactory.create(new WidgetUpdateTask_AssistedFactory_Impl(delegateFactory));
  }
}
