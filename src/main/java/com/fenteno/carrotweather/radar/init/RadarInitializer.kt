/*
 * Starts the radar engine by passing a client ID and secret, both read from string resources,
 * together with the application context when the app runs its initializers.
 */
package com.fenteno.carrotweather.radar.init

import android.content.Context
import com.lannebex.aeris.communication.AerisEngine
import com.fenteno.carrotweather.core.AppInitializer
import com.fenteno.carrotweather.radar.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class RadarInitializer @Inject constructor(@ApplicationContext private val context: Context): AppInitializer {
    override fun init() {
        AerisEngine.initWithKeys(context.getString(R.string.aeris_client_id), context.getString(R.string.aeris_client_secret), context)
    }
}
