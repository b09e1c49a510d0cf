/*
 * Runs as an app initializer that starts the Google Maps SDK with the application context. It is
 * also its own completion callback, so the renderer the SDK settles on is written to the debug
 * log.
 */
package com.fenteno.carrotweather.location.secret

import android.content.Context
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.fenteno.carrotweather.core.AppInitializer
import com.fenteno.carrotweather.core.log.Logger
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class GoogleMapInitializer @Inject constructor(
    @ApplicationContext private val context: Context,
    private val logger: Logger,
): AppInitializer, OnMapsSdkInitializedCallback {
    /**
     * Initializes the Maps SDK requesting the LATEST renderer; the renderer actually used
     * is reported to [onMapsSdkInitialized].
     */
    override fun init() {
        MapsInitializer.initialize(context, MapsInitializer.Renderer.LATEST, this)
    }

    /**
     * Called by the SDK once the initialization started in init() completes; it only logs and
     * changes no state.
     */
    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        logger.d("Maps SDK Initialized with renderer - ${renderer.name}")
    }
}
