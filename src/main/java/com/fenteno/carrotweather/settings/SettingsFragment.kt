/*
 * Shows the settings screen from an XML preference resource and keeps each preference's summary in
 * step with its value in the injected "app" SharedPreferences. onCreatePreferences fills every
 * summary once. While the fragment is resumed, a change listener sends each changed key to the
 * matching update method. Some update methods also pass the choice on: units go to the data
 * mapper, location mode goes to helpers, and debug membership goes to carrot preferences. The
 * location switch shows the real background permission, and tapping it opens the system
 * app-details screen.
 */
package com.fenteno.carrotweather.settings

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import com.fenteno.carrotweather.location.CarrotLocationManager
import com.fenteno.carrotweather.models.AndroidDataMapper
import com.fenteno.carrotweather.models.Helpers
import com.fenteno.carrotweather.models.Membership
import com.fenteno.carrotweather.pref.CarrotPreferences
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment(), SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Called during [.onCreate], when the fragment is being created, to allow subclasses to
	 * create and add their preferences. You should not call this method directly.
	 *
	 * @param savedInstanceState If the fragment is being re-created from a previous saved state, this is the saved state.
	 * @param rootKey The root key parameter may be ignored to display preferences at the root of the preference
	 */
	override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
		addPreferencesFromResource(R.xml.preferences)
		updateBackgroundLocationPermission()
		addLocationPermissionClick()
		addDebugSettings()
		updateVersion()
		updateLocationPrefSummary()
		updateUnits()
		updatePersonality()
		updatePolitics()
	}

	/**
	 * Called when fragment is visible to the user and actively running.
	 */
	override fun onResume() {
		super.onResume()
		// The listener is registered only between onResume and onPause, so only changes made while
		// the screen is active refresh the summaries.
		sp.registerOnSharedPreferenceChangeListener(this)
		// The user may have changed the permission on the system screen opened by the switch, so
		// the switch state is read again each time the fragment resumes.
		updateBackgroundLocationPermission()
	}

	/**
	 * Called when the fragment is no longer resumed.
	 */
	override fun onPause() {
		super.onPause()
		sp.unregisterOnSharedPreferenceChangeListener(this)
	}

	/**
	 * Respond to shared preferences changing.
	 *
	 * @param sharedPreferences An instance of the [SharedPreferences] interface.
	 * @param key The key of the preference that changed.
	 */

	override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
		if(sharedPreferences == null) return
		when(key){
			KEY_PREF_PERSONALITY -> updatePersonality()
			KEY_PREF_POLITICS -> updatePolitics()
			KEY_PREF_LOCATION_MODE -> updateLocationPrefSummary()
			KEY_DEBUG_MEMBERSHIP -> updateDebugMembership()
			"pref_units" -> {
				updateUnits()
				// The flag is written on every units change, after the summary and the mapper have
				// been updated.
				sharedPreferences.edit().putBoolean("didUpdateUnits", true).apply()
			}
		}
	}

	private fun updateBackgroundLocationPermission(){
		findPreference<SwitchPreference>(KEY_LOCATION_PERMISSION)?.apply {
			// The checked state comes from the actual permission check, not from any stored
			// preference value.
			isChecked = carrotLocationManager.checkBackgroundPermissions(requireContext())
		}
	}

	private fun addLocationPermissionClick() {
		findPreference<SwitchPreference>(KEY_LOCATION_PERMISSION)?.apply {
			onPreferenceClickListener = Preference.OnPreferenceClickListener {
				Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also {
					it.data = Uri.fromParts("package", requireContext().packageName, null)
					it.addCategory(Intent.CATEGORY_DEFAULT)
					it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					it.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
					it.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
					startActivity(it)
				}
				// Returning true marks the click as handled, so the switch does not toggle itself;
				// only the permission check on resume changes it.
				return@OnPreferenceClickListener true
			}
		}
	}

	private fun addDebugSettings() {
		findPreference<Preference>(KEY_DEBUG_HEADER)?.apply {
			// The debug section is always hidden, so the membership toggle can only be changed
			// outside this screen.
			isVisible = false
		}
	}

	private fun updateVersion() {
		findPreference<Preference>(KEY_PREF_VERSION)?.apply {
			summary = getString(R.string.settings_version, "2.5.2", 70)
		}
	}

	private fun updatePersonality() {
		val pref = findPreference<Preference>(KEY_PREF_PERSONALITY)
		val prefPersonality = sp.getString(KEY_PREF_PERSONALITY, "homicidal")
		// The first letter is title-cased with the injected locale, so "homicidal", the default
		// when unset, shows as "Homicidal".
		pref?.summary = prefPersonality?.replaceFirstChar { if(it.isLowerCase()) it.titlecase(locale) else it.toString()}
		// The "overkill" value overrides the generated summary with a fixed label.
		if(prefPersonality == "overkill") pref?.summary = "Overkill (profanity enabled)"
		// This flag is set on every call, including the first fill from onCreatePreferences, so
		// opening settings alone marks the prompt as shown.
		sp.edit().putBoolean("did_show_personality_prompt", true).apply()
	}

	private fun updatePolitics() {
		val pref = findPreference<Preference>(KEY_PREF_POLITICS)
		val prefPolitics = sp.getString(KEY_PREF_POLITICS, "centrist")
		pref?.summary = prefPolitics?.replaceFirstChar { if(it.isLowerCase()) it.titlecase(locale) else it.toString()}
	}

	private fun updateUnits() {
		val pref = findPreference<Preference>("pref_units")
		val units = sp.getString("pref_units", "us")
		// Any value not listed below, including the default "us", shows the USA label.
		val summary = when(units) {
			"si" -> "SI (Celsius, m/s, hectopascals)"
			"ca" -> "Canada (Celsius, km/h, hectopascals)"
			"uk" -> "UK (Celsius, mph, hectopascals)"
			else -> "USA (Fahrenheit, mph, millibars)"
		}
		pref?.summary = summary
		// The mapper is told to refresh its units after the summary is set.
		androidDataMapper.setUnits()
	}

	private fun updateLocationPrefSummary(){
		val pref = findPreference<Preference>(KEY_PREF_LOCATION_MODE)
		val locationModePref = sp.getString(KEY_PREF_LOCATION_MODE, "0")
		// When the value is unset, the default "0" gives mode 0 (GPS). Any other number, for
		// example "1", selects last viewed and turns location access off.
		val mode = locationModePref?.let { Integer.parseInt(it) }
		when (mode) {
			0 -> {
				pref?.summary = "GPS"
				helpers.setLocationAccess(true)
			}
			else -> {
				pref?.summary = "Last viewed"
				helpers.setLocationAccess(false)
			}
		}
	}

	private fun updateDebugMembership() {
		// A missing key counts as not a member.
		val isMember = sp.getBoolean(KEY_DEBUG_MEMBERSHIP, false)
		if(isMember) {
			carrotPreferences.membership = Membership(true)
		} else {
			carrotPreferences.membership = Membership(false)
		}
	}

	companion object {
		private const val KEY_LOCATION_PERMISSION = "key_location_permission"
		private const val KEY_DEBUG_HEADER = "key_debug_header"
		private const val KEY_DEBUG_MEMBERSHIP = "key_debug_membership"
		private const val KEY_PREF_PERSONALITY = "pref_personality"
		private const val KEY_PREF_POLITICS = "pref_politics"
		private const val KEY_PREF_LOCATION_MODE = "pref_loc_mode"
		private const val KEY_PREF_VERSION = "pref_version"
	}

	/**
	 * Hilt injects these fields before the fragment creates its preferences. Each update method
	 * reads sp, so none of them may run before injection.
	 */
	@Inject
	lateinit var carrotLocationManager: CarrotLocationManager
	@Inject
	lateinit var carrotPreferences: CarrotPreferences
	@Inject
	@Named("app") lateinit var sp: SharedPreferences
	@Inject
	lateinit var androidDataMapper: AndroidDataMapper
	@Inject
	lateinit var locale: Locale
	@Inject
	lateinit var helpers: Helpers
}
