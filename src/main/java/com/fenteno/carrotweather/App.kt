/*
 * Application class that Hilt injects, which wires app-wide services at the process level. It runs
 * the injected initializers once on creation and hands WorkManager a configuration built around
 * Hilt's worker factory. When the process terminates, it releases billing first, then
 * text-to-speech, and only then calls the superclass.
 */
package com.fenteno.carrotweather

import android.app.Application
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.fenteno.carrotweather.billing.BillingManager
import com.fenteno.carrotweather.init.AppInitializers
import com.fenteno.carrotweather.voice.TTSManager
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class App : Hilt_App(), Configuration.Provider {

    @Inject
    internal lateinit var initializers: AppInitializers

    @Inject
    internal lateinit var workerFactory: HiltWorkerFactory

    @Inject
    internal lateinit var ttsManager: TTSManager

    @Inject
    internal lateinit var billingManager: BillingManager

    /**
     * WorkManager reads this property when it initializes on demand, so every worker it creates
     * goes through HiltWorkerFactory and can receive injected constructor arguments.
     */
    override val workManagerConfiguration: Configuration
        get() =
            Configuration.Builder()
                .setWorkerFactory(workerFactory)
                .build()

    override fun onCreate() {
        super.onCreate()

        // Must follow super.onCreate(), which performs the Hilt field injection; touching the
        // lateinit field earlier would throw.
        initializers.init()
    }

    override fun onTerminate() {
        billingManager.destroy()
        ttsManager.shutdown()
        super.onTerminate()
    }
}
