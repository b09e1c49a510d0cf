package com.fenteno.carrotweather.settings

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts SettingsFragment (declared in activity_settings). It injects nothing itself, but a Hilt
 * fragment needs a Hilt activity.
 */
@AndroidEntryPoint
class SettingsActivity : Hilt_SettingsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
    }
}
