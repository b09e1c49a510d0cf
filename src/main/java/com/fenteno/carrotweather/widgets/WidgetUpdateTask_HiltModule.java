/*
 * Registers the assisted factory in Hilt's map of worker factories, keyed by the worker's fully
 * qualified class name, so a worker request naming WidgetUpdateTask resolves to it.
 */
package com.fenteno.carrotweather.widgets;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface WidgetUpdateTask_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.fenteno.carrotweather.widgets.WidgetUpdateTask")
  WorkerAssistedFactory<? extends ListenableWorker> bind(WidgetUpdateTask_AssistedFactory factory);
}
