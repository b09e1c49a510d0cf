/*
 * Assisted-injection contract through which Hilt's worker factory creates WidgetUpdateTask
 * workers.
 */
package com.fenteno.carrotweather.widgets;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface WidgetUpdateTask_AssistedFactory extends WorkerAssistedFactory<WidgetUpdateTask> {
}
