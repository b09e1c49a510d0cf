/*
 * Gathers small helpers around the app's SharedPreferences, plus view fades and list shuffling.
 * Most getters read one preference key on each call and fall back to a default when it is unset,
 * and setters write through edit().apply(). The personality and politics checks are derived from
 * stored strings every time, so a changed preference takes effect on the next call. The counters
 * and the start date are read-then-write pairs over these same keys.
 */
package com.fenteno.carrotweather.models

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.view.animation.AlphaAnimation
import com.fenteno.carrotweather.core.log.Logger
import com.fenteno.carrotweather.model.PersonalityMode
import com.fenteno.carrotweather.model.TutorialIndex
import java.util.Locale
import java.util.Random
import javax.inject.Inject
import javax.inject.Named

/**
 * A collection of various helper functions.
 */
class Helpers @Inject constructor(@Named("app") private val sharedPreferences: SharedPreferences, private val logger: Logger) {

    /**
     * Sound effects count as on until "pref_sfx" has been stored as false.
     */
    fun areSfxEnabled(): Boolean {
        return sharedPreferences.getBoolean("pref_sfx", true)
    }

    /**
     * fillAfter keeps the end alpha of 1 once the animation finishes; otherwise the view would
     * snap back to its untransformed look.
     */
    fun fadeIn(view: View, duration: Long = 280, startOffset: Long = 0) {
        val animation = AlphaAnimation(0f, 1f)
        animation.duration = duration
        animation.startOffset = startOffset
        animation.fillAfter = true
        view.startAnimation(animation)
    }

    /**
     * The fade starts from the view's current alpha property and holds alpha 0 afterwards through
     * fillAfter, while the view stays laid out and visible to the framework.
     */
    fun fadeOut(view: View, duration: Long = 200, startOffset: Long = 0) {
        val animation = AlphaAnimation(view.alpha, 0f)
        animation.duration = duration
        animation.startOffset = startOffset
        animation.fillAfter = true
        view.startAnimation(animation)
    }

    fun shouldShowAds(context: Context): Boolean {
        return true
    }

    fun getFormattedCoordinate(coord: Double): String {
        // Rounds to four decimals with a dot separator, e.g. 37.774929 gives "37.7749".
        return String.format(Locale.US, "%.4f", coord)
    }

    // Random element of the list, or null if it is empty
    fun <E> List<E>.random(): E? = if (size > 0) this[Random().nextInt(size)] else null

    /**
     * Copies the elements into a new mutable list and shuffles that copy.
     */
    fun <T> Iterable<T>.shuffle(): List<T> {
        // The call resolves to the MutableList overload below, because it is more specific, so
        // this does not recurse; the caller's original collection is left untouched.
        return toMutableList().shuffle()
    }

    /**
     * Shuffles the list in place by swapping each element with one at a random
     * position at or after it, and returns the same list.
     */
    fun <T, L : MutableList<T>> L.shuffle(): L {
        val random = java.util.Random()
        val size = this.size

        // Each step picks from the remaining tail. With size 4, i = 0 draws from 0..3, and i = 3
        // calls nextInt(1), which is always 0, so the last element swaps with itself. An empty
        // list skips the loop.
        for (i in 0 until size) {
            val randomPosition = i + random.nextInt(size - i)
            val tmp = this[i]
            this[i] = this[randomPosition]
            this[randomPosition] = tmp
        }

        return this
    }

    /**
     * Matching is exact and case-sensitive, so "texas" or an abbreviation already given passes
     * through unchanged, as does any unlisted name.
     */
    fun abbreviateStateName(state: String): String {
        return when (state) {
            "Alabama" -> "AL"
            "Alaska" -> "AK"
            "Arizona" -> "AZ"
            "Arkansas" -> "AR"
            "California" -> "CA"
            "Colorado" -> "CO"
            "Connecticut" -> "CT"
            "Delaware" -> "DE"
            "District of Columbia" -> "DC"
            "Florida" -> "FL"
            "Georgia" -> "GA"
            "Hawaii" -> "HI"
            "Idaho" -> "ID"
            "Illinois" -> "IL"
            "Indiana" -> "IN"
            "Iowa" -> "IA"
            "Kansas" -> "KS"
            "Kentucky" -> "KY"
            "Louisiana" -> "LA"
            "Maine" -> "ME"
            "Maryland" -> "MD"
            "Massachusetts" -> "MA"
            "Michigan" -> "MI"
            "Minnesota" -> "MN"
            "Mississippi" -> "MS"
            "Missouri" -> "MO"
            "Montana" -> "MT"
            "Nebraska" -> "NE"
            "Nevada" -> "NV"
            "New Hampshire" -> "NH"
            "New Jersey" -> "NJ"
            "New Mexico" -> "NM"
            "New York" -> "NY"
            "North Carolina" -> "NC"
            "North Dakota" -> "ND"
            "Ohio" -> "OH"
            "Oklahoma" -> "OK"
            "Oregon" -> "OR"
            "Pennsylvania" -> "PA"
            "Rhode Island" -> "RI"
            "South Carolina" -> "SC"
            "South Dakota" -> "SD"
            "Tennessee" -> "TN"
            "Texas" -> "TX"
            "Utah" -> "UT"
            "Vermont" -> "VT"
            "Virginia" -> "VA"
            "Washington" -> "WA"
            "West Virginia" -> "WV"
            "Wisconsin" -> "WI"
            "Wyoming" -> "WY"
            else -> state
        }
    }

    /**
     * Both an unset key and an unrecognised string give HOMICIDAL.
     */
    fun getPersonality(): PersonalityMode {
        return when (sharedPreferences.getString("pref_personality", "homicidal")) {
            "homicidal" -> PersonalityMode.HOMICIDAL
            "friendly" -> PersonalityMode.FRIENDLY
            "snarky" -> PersonalityMode.SNARKY
            "overkill" -> PersonalityMode.OVERKILL
            "professional" -> PersonalityMode.PROFESSIONAL
            else -> PersonalityMode.HOMICIDAL
        }
    }

    /**
     * Only "conservative" yields CONSERVATIVE, the four other listed strings yield CENTRIST, and
     * any other stored string gives APOLITICAL.
     */
    fun getPolitics(): PoliticsMode {
        return when (sharedPreferences.getString("pref_politics", "centrist")) {
            "communist" -> PoliticsMode.CENTRIST
            "centrist" -> PoliticsMode.CENTRIST
            "liberal" -> PoliticsMode.CENTRIST
            "conservative" -> PoliticsMode.CONSERVATIVE
            "libertarian" -> PoliticsMode.CENTRIST
            else -> PoliticsMode.APOLITICAL
        }
    }

    /**
     * True while the stored index orders before TUTORIAL_COMPLETE. A fresh install reads 0 through
     * getTutorialIndexFromInt.
     */
    fun isTutorial() = getTutorialIndex() < TutorialIndex.TUTORIAL_COMPLETE

    /**
     * The index is stored as its integer from getIndex(), and getTutorialIndex turns it back into
     * a TutorialIndex.
     */
    fun setTutorialIndex(index: TutorialIndex) {
        val indexValue = index.getIndex()
        logger.d("setTutorialIndex(): $index" )
        sharedPreferences.edit().putInt("tutorialIndex", indexValue).apply()
    }

    fun getTutorialIndex() = getTutorialIndexFromInt(sharedPreferences.getInt("tutorialIndex", 0))

    /**
     * Reads the current count and writes it back plus one, so 3 becomes 4. apply() updates the
     * in-memory value at once, which lets back-to-back calls each see the previous increment.
     */
    fun incrementTimesOpened() = sharedPreferences.edit().putInt("timesOpened", getTimesOpened().plus(1)).apply()

    fun incrementApiCallCount() = sharedPreferences.edit().putInt("apiCalls", getApiCallCount().plus(1)).apply()

    fun getApiCallCount() = sharedPreferences.getInt("apiCalls", 0)

    fun getTimesOpened() = sharedPreferences.getInt("timesOpened", 0)

    /**
     * The start date is set lazily. A missing key reads as 0, which is below 1, so the current
     * time is stored and read back; later calls return that first stored value.
     */
    fun getStartDate(): Long {
        var startDate = sharedPreferences.getLong("startDate1", 0)
        if (startDate < 1) {
            setStartDate()
            startDate = sharedPreferences.getLong("startDate1", 0)
        }
        return startDate
    }

    /**
     * Writes two keys together: granted stores "0" in "pref_loc_mode" and denied stores "1".
     */
    fun setLocationAccess(granted: Boolean) {
        val locValue = if (granted) "0" else "1"
        sharedPreferences.edit().putBoolean("isLocationAccessGranted", granted).putString("pref_loc_mode", locValue).apply()
    }

    fun isLocationAccessGranted() = sharedPreferences.getBoolean("isLocationAccessGranted", false)

    fun setStartDate() = sharedPreferences.edit().putLong("startDate1", System.currentTimeMillis()).apply()

    fun isProfanityModeEnabled() = getPersonality() == PersonalityMode.OVERKILL
    fun isProfessionalModeEnabled() = getPersonality() == PersonalityMode.PROFESSIONAL

    fun isFriendlyModeEnabled() = getPersonality() == PersonalityMode.FRIENDLY
    fun isConservative() = getPolitics() == PoliticsMode.CONSERVATIVE

    fun isApolitical() = getPolitics() == PoliticsMode.APOLITICAL

    /**
     * The fixed thresholds nest: cold at 35, a just-right range of 65 to 80, and hot at 85,
     * leaving gaps between cold and just right and between just right and hot.
     */
    fun getHotTemperatureThreshold() = 85

    fun getJustRightTemperatureMin() = 65

    fun getJustRightTemperatureMax() = 80

    fun getColdTemperatureThreshold() = 35
}
