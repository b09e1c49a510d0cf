/*
 * Collects utility methods that read and write the app's default SharedPreferences, along with
 * small view-animation, formatting and list helpers. Preference accessors turn stored strings and
 * ints into PersonalityMode, PoliticsMode and TutorialIndex values, and the boolean predicates are
 * built on those conversions. Counters are updated by reading the current value and then queuing
 * value + 1 with apply(). The key strings live in the companion object, so any other code sharing
 * these settings must use the same constants. Tutorial progress decides which banner image is
 * shown.
 */
package com.fenteno.carrotweather.model

import android.content.Context
import android.preference.PreferenceManager
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import com.fenteno.carrotweather.Log
import com.fenteno.carrotweather.R
import java.util.Locale
import java.util.Random

class Helpers {

    fun convertDpToPixel(
        dp: Float,
        context: Context
    ): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        // Scales by densityDpi / 160. For example, 16 dp on a 480 dpi screen gives 16 * 3 = 48 px.
        return dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    fun isSpeechEnabled(context: Context): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_SPEECH, true)
    }

    fun areSfxEnabled(context: Context): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_SFX, true)
    }

    fun getPersonality(context: Context): PersonalityMode {
        // An unset key reads as "homicidal". A null or unrecognised string also falls through to
        // HOMICIDAL.
        return when (PreferenceManager.getDefaultSharedPreferences(context)
            .getString(PREF_PERSONALITY, "homicidal")) {

            "homicidal" -> PersonalityMode.HOMICIDAL
            "friendly" -> PersonalityMode.FRIENDLY
            "snarky" -> PersonalityMode.SNARKY
            "overkill" -> PersonalityMode.OVERKILL
            "professional" -> PersonalityMode.PROFESSIONAL

            else -> PersonalityMode.HOMICIDAL
        }
    }

    fun isProfanityModeEnabled(context: Context): Boolean {
        return getPersonality(context) == PersonalityMode.OVERKILL
    }

    fun isFriendlyModeEnabled(context: Context): Boolean {
        return getPersonality(context) == PersonalityMode.FRIENDLY
    }

    fun isProfessionalModeEnabled(context: Context): Boolean {
        return getPersonality(context) == PersonalityMode.PROFESSIONAL
    }

    fun getPolitics(context: Context): PoliticsMode {
        // An unset key reads as "centrist". Only "conservative" yields CONSERVATIVE, and any
        // string outside the five listed gives APOLITICAL.
        return when (PreferenceManager.getDefaultSharedPreferences(context)
            .getString(PREF_POLITICS, "centrist")) {

            "communist" -> PoliticsMode.CENTRIST
            "centrist" -> PoliticsMode.CENTRIST
            "liberal" -> PoliticsMode.CENTRIST
            "libertarian" -> PoliticsMode.CENTRIST
            "conservative" -> PoliticsMode.CONSERVATIVE

            else -> PoliticsMode.APOLITICAL
        }
    }

    fun isConservative(context: Context): Boolean {
        return getPolitics(context) == PoliticsMode.CONSERVATIVE
    }

    fun isApolitical(context: Context): Boolean {
        return getPolitics(context) == PoliticsMode.APOLITICAL
    }

    fun getFormattedCoordinate(coord: Double): String {
        // Four decimals with a dot separator, so 37.774929 gives "37.7749".
        return String.format(Locale.US, "%.4f", coord)
    }

    fun refreshFakeBannerAd(imageView: ImageView, context: Context) {
        // The list is never empty, so the elvis fallback is not reached in practice.
        val randomAd =
            random(
                listOf(
                    R.drawable.assassin_ad,
                    R.drawable.sexbot_ad,
                    R.drawable.girlfriend_ad,
                    R.drawable.human_teeth_ad,
                    R.drawable.nude_robots_ad,
                    R.drawable.smarter_brain_ad
                )
            ) ?: R.drawable.assassin_ad


        // During any tutorial step, the same assassin_ad image is shown instead of a random pick.
        val finalId = if (isTutorial(context)) {
            R.drawable.assassin_ad
        } else {
            randomAd
        }

        imageView.setImageDrawable(context.getDrawable(finalId))
    }

    fun shouldShowAds(context: Context): Boolean {
        return true
    }


    // Timing and app state stuff

    fun getStartDate(context: Context): Long {
        val startDate = PreferenceManager
            .getDefaultSharedPreferences(context)
            .getLong(KEY_START_DATE, 0)
        // A missing or non-positive stored value records the current time. The value returned is
        // the one that was read before that write.
        if (startDate < 1) setStartDate(context)
        return startDate
    }

    fun setStartDate(context: Context) {
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putLong(KEY_START_DATE, System.currentTimeMillis())
            .apply()
    }

    fun getTimesOpened(context: Context): Int {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getInt(KEY_TIMES_OPENED, 0)
    }

    fun incrementTimesOpened(context: Context) {
        // The read and the queued write are separate steps, so two overlapping calls could both
        // write the same count.
        val timesOpened = getTimesOpened(context)
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putInt(KEY_TIMES_OPENED, timesOpened + 1)
            .apply()
    }

    fun getApiCallCount(context: Context): Int {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getInt(KEY_API_CALL_COUNT, 0)
    }

    fun incrementApiCallCount(context: Context) {
        val apiCalls = getApiCallCount(context)
        // Each API call also advances the interstitial counter. That counter returns to zero only
        // through resetInterstitialInterval.
        val interstitialInterval = getInterstitialInterval(context)
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putInt(KEY_API_CALL_COUNT, apiCalls + 1)
            .putInt(KEY_INTERSTITIAL, interstitialInterval + 1)
            .apply()
    }

    fun getInterstitialInterval(context: Context): Int {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getInt(KEY_INTERSTITIAL, 0)
    }

    fun resetInterstitialInterval(context: Context) {
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putInt(KEY_INTERSTITIAL, 0)
            .apply()
    }

    fun isLocationAccessGranted(context: Context): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(KEY_LOCATION_ACCESS, false)
    }

    fun setLocationAccess(granted: Boolean, context: Context) {
        // Location mode is stored as a string: "0" when access is granted and "1" when it is not.
        val prefMode = if (granted) "0" else "1"
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putBoolean(KEY_LOCATION_ACCESS, granted)
            .putString(PREF_LOCATION_MODE, prefMode)
            .apply()
    }


    // Tutorial mode flags

    fun isTutorial(context: Context): Boolean {
        // Enum comparison follows TutorialIndex declaration order, so every stage ordered before
        // TUTORIAL_COMPLETE counts as tutorial mode.
        return getTutorialIndex(context) < TutorialIndex.TUTORIAL_COMPLETE
    }

    fun getTutorialIndex(context: Context): TutorialIndex {
        return when (
            PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_TUTORIAL_INDEX, 0)
        ) {
            0 -> TutorialIndex.START
            10 -> TutorialIndex.INTRO_COMPLETE
            20 -> TutorialIndex.FORECAST_REQUESTED
            30 -> TutorialIndex.FORECAST_RETRIEVED
            40 -> TutorialIndex.PLATFORM_MOVED
            50 -> TutorialIndex.DATA_TAPPED
            60 -> TutorialIndex.DATA_DISPLAYED
            else -> TutorialIndex.TUTORIAL_COMPLETE
        }
    }

    fun setTutorialIndex(index: TutorialIndex, context: Context) {
        val indexInt = when (index) {
            TutorialIndex.START -> 0
            TutorialIndex.INTRO_COMPLETE -> 10
            TutorialIndex.FORECAST_REQUESTED -> 20
            TutorialIndex.FORECAST_RETRIEVED -> 30
            TutorialIndex.PLATFORM_MOVED -> 40
            TutorialIndex.DATA_TAPPED -> 50
            TutorialIndex.DATA_DISPLAYED -> 60
            else -> 100
        }
        Log.d("Dialogue", "setTutorialIndex(): $index")
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putInt(KEY_TUTORIAL_INDEX, indexInt).apply()
    }


    val hotTemperatureThreshold: Int
        get() = 85

    val justRightTemperatureMax: Int
        get() = 80

    val justRightTemperatureMin: Int
        get() = 65

    val coldTemperatureThreshold: Int
        get() = 35

    fun abbreviateStateName(state: String): String {
        // Matching is exact and case-sensitive. Input with no match, such as "Ontario" or "texas",
        // is returned unchanged.
        return when (state) {
            "Alabama" -> "AL"
            "Alaska" -> "AK"
            "Arizona" -> "AZ"
            "Arkansas" -> "AR"
            "California" -> "CA"
            "Colorado" -> "CO"
            "Connecticut" -> "CT"
            "Delaware" -> "DE"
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
            "District of Columbia" -> "DC"
            else -> state
        }
    }

    fun fadeIn(view: View, duration: Long = 280L, startOffset: Long = 0) {
        val animation = AlphaAnimation(0f, 1f)
        animation.duration = duration
        animation.startOffset = startOffset
        // fillAfter keeps the final alpha after the animation ends. The view's own alpha property
        // is not changed by the animation.
        animation.fillAfter = true
        view.startAnimation(animation)
    }

    fun fadeOut(view: View, duration: Long = 200L, startOffset: Long = 0) {
        // The fade starts from the view's current alpha rather than from 1, so a half-transparent
        // view fades out from 0.5.
        val animation = AlphaAnimation(view.alpha, 0f)
        animation.duration = duration
        animation.startOffset = startOffset
        animation.fillAfter = true
        view.startAnimation(animation)
    }

    /**
     * Pick a random element from the list, or return null if it's empty
     */
    fun <E> random(list: List<E>): E? {
        return if (list.isNotEmpty())
            // A new Random is created on each call. For a six-item list, nextInt(6) returns an
            // index from 0 to 5.
            list[Random().nextInt(list.size)]
        else
            null
    }

    /**
     * Shuffle the list of items in place
     */
    fun <T, L : MutableList<T>> shuffle(list: L): L {
        val random = java.util.Random()

        var i = 0
        val max = list.size

        while (i < max) {
            // j is drawn from i to max - 1, so each position swaps with itself or a later element.
            // For example, with max = 4 and i = 1, j falls in 1..3. An empty list skips the loop
            // entirely.
            val j = i + random.nextInt(max - i)
            val t = list[i]
            list[i] = list[j]
            list[j] = t

            i += 1
        }

        return list
    }

    fun <T> shuffle(iterable: Iterable<T>): List<T> {
        // The elements are copied into a new mutable list, so the shuffle leaves the source
        // collection untouched.
        return shuffle(iterable.toMutableList())
    }


    /**
     * Preference keys
     */
    companion object {

        const val PREF_SPEECH = "pref_speech"
        const val PREF_SFX = "pref_sfx"
        const val PREF_PERSONALITY = "pref_personality"
        const val PREF_POLITICS = "pref_politics"
        const val PREF_LOCATION_MODE = "pref_loc_mode"


        const val KEY_START_DATE = "startDate1"
        const val KEY_TIMES_OPENED = "timesOpened"
        const val KEY_API_CALL_COUNT = "apiCalls"
        const val KEY_LOCATION_ACCESS = "isLocationAccessGranted"
        const val KEY_INTERSTITIAL = "timesOpened1"

        const val KEY_TUTORIAL_INDEX = "tutorialIndex"
    }

}
