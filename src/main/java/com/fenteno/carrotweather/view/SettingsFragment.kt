/*
 * Shows the preference screen and keeps the summaries of the personality, politics, location-mode
 * and units preferences in line with their stored values. Some updates also have side effects:
 * location access via Helpers, units via DataMapper, and flags written to shared preferences.
 * onCreate fills every summary once. After that, the fragment listens for changes only between
 * onResume and onPause, so edits made while paused are not reflected.
 */
package com.fenteno.carrotweather.view

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.os.Bundle
import android.preference.PreferenceFragment
import android.preference.PreferenceManager
import com.fenteno.carrotweather.R
import com.fenteno.carrotweather.model.DataMapper
import com.fenteno.carrotweather.model.Helpers

class SettingsFragment : PreferenceFragment(), OnSharedPreferenceChangeListener {
    /**
     * Assigned in onCreate; the update methods read from it, so none may run before onCreate.
     */
    lateinit var sp: SharedPreferences

    val KEY_PREF_PERSONALITY = "pref_personality"
    val KEY_PREF_POLITICS = "pref_politics"

    val KEY_PREF_LOCATION_MODE = "pref_loc_mode"
    val KEY_PREF_UNITS = "pref_units"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addPreferencesFromResource(R.xml.preferences)
        sp = preferenceScreen.sharedPreferences
        updateLocationPrefSummary()
        updateUnits()
        updatePersonality()
        updatePolitics()
    }

    /**
     * The stored value "homicidal" becomes "Homicidal"; "overkill" gets its own label. Every call,
     * including the first one from onCreate, marks the personality prompt as shown.
     */
    fun updatePersonality() {
        val pref = findPreference(KEY_PREF_PERSONALITY)
        val personality = sp.getString(KEY_PREF_PERSONALITY, "homicidal")
        pref.summary = personality.capitalize()

        if (personality == "overkill") {
            pref.summary = "Overkill (profanity enabled)"
        }

        preferenceScreen.sharedPreferences.edit()
            .putBoolean("did_show_personality_prompt", true).apply()
    }

    fun updatePolitics() {
        val pref = findPreference(KEY_PREF_POLITICS)
        val politics = sp.getString(KEY_PREF_POLITICS, "centrist")
        pref.summary = politics.capitalize()
    }

    fun updateLocationPrefSummary() {
        val pref = findPreference(KEY_PREF_LOCATION_MODE)
        // "0" means GPS with location access on; any other integer means last viewed with access
        // off. A non-numeric value makes toInt throw.
        val locMode = sp.getString(KEY_PREF_LOCATION_MODE, "0")

        if (locMode.toInt() == 0) { pref.summary = "GPS"
            Helpers().setLocationAccess(true, activity)
        }
        else {pref.summary = "Last viewed"
            Helpers().setLocationAccess(false, activity)}
    }

    fun updateUnits() {
        val pref = findPreference(KEY_PREF_UNITS)
        val units = sp.getString(KEY_PREF_UNITS, "us")

        // "us" and any unrecognised value both fall through to the USA summary.
        when (units) {
            "uk" -> {
                pref.summary = "UK (Celsius, mph, hectopascals)"
            }
            "ca" -> {
                pref.summary = "Canada (Celsius, km/h, hectopascals)"
            }
            "si" -> {
                pref.summary = "SI (Celsius, m/s, hectopascals)"
            }
            else -> {
                pref.summary = "USA (Fahrenheit, mph, millibars)"
            }
        }

        // Runs on every call, including the initial one from onCreate.
        DataMapper(activity).setUnits()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Keys not matched below are ignored.
        if (sharedPreferences == null) return

        when (key) {
            KEY_PREF_PERSONALITY -> {
                updatePersonality()
            }
            KEY_PREF_POLITICS -> {
                updatePolitics()
            }
            KEY_PREF_LOCATION_MODE -> {
                updateLocationPrefSummary()
            }
            KEY_PREF_UNITS -> {
                updateUnits()
                // Set only for changes seen by the listener, not for the initial update in
                // onCreate.
                PreferenceManager.getDefaultSharedPreferences(activity)
                    .edit()
                    .putBoolean("didUpdateUnits", true).apply()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        preferenceScreen.sharedPreferences
            .registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        super.onPause()
        preferenceScreen.sharedPreferences
            .unregisterOnSharedPreferenceChangeListener(this)
    }
}
