/*
 * Tracks progress through the provider's list of secret-location missions. Completed missions are
 * kept in CarrotPreferences. A single "missionStartDate" timestamp in the app SharedPreferences
 * acts as a cooldown gate: completeMission and unlockSecret push it a day ahead, and
 * getNextMission returns nothing until that moment has passed. The next mission is the first list
 * entry not yet completed.
 */
package com.fenteno.carrotweather.location.secret

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

import com.google.gson.Gson
import com.fenteno.carrotweather.core.log.Logger
import com.fenteno.carrotweather.location.secret.provider.SecretLocationProvider
import com.fenteno.carrotweather.models.CompletedMissions
import com.fenteno.carrotweather.models.Helpers
import com.fenteno.carrotweather.model.SecretLocation
import com.fenteno.carrotweather.pref.CarrotPreferences

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.Calendar
import java.util.Date

import javax.inject.Inject
import javax.inject.Named

/**
 * The SharedPreferences injected here is the one bound under the name "app". It holds the cooldown
 * date, the per-title shown flags and the older mission list.
 */
class Secrets @Inject constructor(
    @ApplicationContext val context: Context,
    @Named("app") private val sharedPreferences: SharedPreferences,
    private val carrotPreferences: CarrotPreferences,
    private val logger: Logger,
    private val gson: Gson,
    private val helpers: Helpers,
    private val secretLocationProvider: SecretLocationProvider,
) {
    @Deprecated("Please use the [CarrotPreferences.completeMissions] version of this.")
    private fun completedMissions(): List<String> {
        val secretString = sharedPreferences.getString("unlockedSecrets", "")
        return gson.fromJson<List<String>>(secretString, List::class.java) ?: emptyList()
    }

    /**
     * Compares counts only, so it is true once the number of completed missions reaches the size
     * of the provider's list.
     */
    fun areAllSecretsUnlocked(): Boolean {
        val completed = carrotPreferences.completedMissions
        return completed.missions.count() >= secretLocationProvider.getSecretLocationList().count()
    }

    fun completeMission(secret: SecretLocation) {
        // The count is taken before this mission is added. With 0, 1 or 2 already done, no
        // cooldown is set; from the fourth completion on, the start date moves ahead.
        if (carrotPreferences.completedMissions.count() >= 3) {
            // The first 3 missions don't get a cooldown.
            val startDate = Date().time + 1000 * 3600 * 24
            sharedPreferences.edit().putLong("missionStartDate", startDate).apply()
        }
        carrotPreferences.addCompletedMission(secret)
    }

    fun getNextMission(showBanner: Boolean = false): SecretLocation? {
        val startDate = nextMissionStartDate()
        var secret: SecretLocation? = null
        // Using !after(now) lets a start date equal to the current instant through, as does having
        // no stored date at all.
        if (startDate == null || !startDate.after(Date())) {
            val secrets = secretLocationProvider.getSecretLocationList()
            val completed = carrotPreferences.completedMissions

            // List order decides the next mission. Completed entries are excluded with contains,
            // so the match depends on SecretLocation equality.
            secret =
                secrets
                    .asSequence()
                    .filterNot { completed.missions.contains(it) }
                    .firstOrNull()

            secret?.let {
                logger.d("Next secret location - $it")
            }
        }

        secret?.let {
            // The flag key is built from the title, so missions that share a title also share one
            // shown flag.
            val shownKey = "mission_${secret.title}_shown"
            val alreadyShown = sharedPreferences.getBoolean(shownKey, false)
            if (!alreadyShown && showBanner && !helpers.isTutorial()) {
                val headline = "New Mission Available!"
                // The banner text is built but not displayed here.
                val adventure = SpannableStringBuilder("$headline\n${secret.hint}.")
                // The size and bold spans both cover only the headline characters, from 0 up to
                // its length, which leaves the hint at normal size.
                adventure.setSpan(
                    RelativeSizeSpan(1.2f),
                    0,
                    headline.length,
                    0,
                )
                adventure.setSpan(StyleSpan(Typeface.BOLD), 0, headline.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                // Once stored, alreadyShown is true on later calls, so this block runs at most
                // once per title.
                sharedPreferences.edit().putBoolean(shownKey, true).apply()
            }
        }

        return secret
    }

    /**
     * A linear search that returns the first location whose title matches exactly, or null.
     */
    fun getSecret(title: String): SecretLocation? {
        val secretLocations = secretLocationProvider.getSecretLocationList()
        for (location in secretLocations) {
            if (location.title == title) {
                return location
            }
        }

        return null
    }

    fun migrateToNewDataStorage() {
        // Check to see if we need to migrate any old data. If there is *any* missions that are complete, abort.
        val completedMissions = carrotPreferences.completedMissions
        if (completedMissions.missions.isNotEmpty()) {
            return
        }

        val secretLocationList = secretLocationProvider.getSecretLocationList()
        val oldMissions = completedMissions()

        // Each old title is matched back to the provider's current list. Titles missing from the
        // list are dropped, and list order is kept.
        val newMissions =
            secretLocationList
                .filter { oldMissions.contains(it.title) }
                .toMutableList()

        carrotPreferences.completedMissions = CompletedMissions(newMissions)
    }

    fun nextMissionStartDate(): Date? {
        val timeStamp = sharedPreferences.getLong("missionStartDate", 0)
        // Values below 10 mean no cooldown and give null. This includes the 0 default when nothing
        // is stored.
        if (timeStamp < 10) return null

        val _cal = Calendar.getInstance()
        _cal.timeInMillis = timeStamp
        return _cal.time
    }

    /**
     * Sets the cooldown to 24 hours from now unconditionally, overwriting any stored date.
     */
    fun unlockSecret() {
        val cal = Calendar.getInstance()
        cal.add(Calendar.HOUR, 24)
        val timestamp = cal.timeInMillis
        sharedPreferences.edit().putLong("missionStartDate", timestamp).apply()
    }
}
