/*
 * App initializer that runs the injected preferences' setup() when the app's initializers run.
 */
package com.fenteno.carrotweather.pref

import com.fenteno.carrotweather.core.AppInitializer

import javax.inject.Inject

class PreferencesInitializer @Inject constructor(private val prefs: CarrotPreferences) :
    AppInitializer {
    override fun init() {
        prefs.setup()
    }
}
