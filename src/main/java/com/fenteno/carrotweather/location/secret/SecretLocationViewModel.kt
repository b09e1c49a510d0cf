/*
 * Turns a map position into a signal reading for the current secret mission, and unlocks that
 * mission once the position is close enough. checkSignalStrength measures the distance to
 * nextMission and either completes it or picks a SignalType tier; getSignalInfo then plays a
 * sound, shows an overlay and may queue a one-time tutorial dialog. Membership, completed missions
 * and the next mission sit in Compose state and are refreshed from CarrotPreferences flows started
 * in init. Sound playback keeps at most one looping MediaPlayer, and stopSoundEffects releases it.
 */
package com.fenteno.carrotweather.location.secret

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.media.MediaPlayer
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.fenteno.carrotweather.ads.AdHelper
import com.fenteno.carrotweather.core.log.Logger
import com.fenteno.carrotweather.location.secret.provider.SecretLocationProvider
import com.fenteno.carrotweather.models.CompletedMissions
import com.fenteno.carrotweather.models.Helpers
import com.fenteno.carrotweather.model.SecretLocation
import com.fenteno.carrotweather.pref.CarrotPreferences
import com.fenteno.carrotweather.voice.TTSManager
import java.util.Date
import javax.inject.Inject
import javax.inject.Named
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SecretLocationViewModel @Inject constructor(
    private val logger: Logger,
    private val carrotPreferences: CarrotPreferences,
    @Named("app") private val sharedPreferences: SharedPreferences,
    private val ttsManager: TTSManager,
    private val helpers: Helpers,
    private val adHelper: AdHelper,
    internal val secrets: Secrets,
    private val secretLocationProvider: SecretLocationProvider
) : ViewModel() {
    /**
     * Each branch of the when below both assigns soundEffect and yields the icon, so every
     * SignalType gets a sound, an icon and a title before the overlay is shown.
     */
    private fun getSignalInfo(
        context: Context,
        signalType: SignalType,
        signalStrength: Double,
        showOverlay: (String, Int) -> Unit,
        showDialog: (String) -> Unit = {}
    ) {
        val soundEffect: Int
        // The readout shows the signal strength ratio. FAINT and NONE replace the title, so only
        // STRONG and WEAK show the number.
        var notificationTitle = "SIGNAL ${"%.2f".format(signalStrength)} dB".let {
            if (signalStrength < 10) "SIGNAL ${"%.2f".format(signalStrength)} dB" else it
        }
        val notificationIcon = when (signalType) {
            SignalType.STRONG -> {
                soundEffect = R.raw.secret_signal_strong
                R.drawable.ic_secret_signal_3
            }

            SignalType.WEAK -> {
                soundEffect = R.raw.secret_signal_weak
                R.drawable.ic_secret_signal_2
            }

            SignalType.FAINT -> {
                soundEffect = R.raw.secret_signal_faint
                notificationTitle = "FAINT SIGNAL"
                R.drawable.ic_secret_signal_1
            }

            SignalType.NONE -> {
                soundEffect = R.raw.secret_signal_none
                notificationTitle = "NO SIGNAL"
                R.drawable.ic_secret_signal_0
            }
        }

        playSoundEffects(context, soundEffect)
        showOverlay(notificationTitle, notificationIcon)
        showTutorialMessageForSignal(signalType, showDialog)

    }

    /**
     * Runs only while no mission has been completed. Each message is shown at most once per
     * preference key, and FAINT and WEAK share one key, so only one of those two messages can ever
     * appear.
     */
    private fun showTutorialMessageForSignal(
        signalType: SignalType,
        showDialog: (String) -> Unit = {}
    ) {
        if (completedMissions.missions.isNotEmpty()) return

        val signalKey: String
        val signalMessage: String

        when (signalType) {
            SignalType.NONE -> {
                signalKey = "secrets_tutorial_none_shown"
                signalMessage =
                    "You're nowhere near Washington D.C.\n\nFigure out how to read a map, then try again."
            }
            SignalType.FAINT, SignalType.WEAK -> {
                signalKey = "secrets_tutorial_faint_shown"
                signalMessage =
                    "I'm detecting a faint signal coming from your target.\n\nGet closer to the swamp, then try again."
            }
            SignalType.STRONG -> {
                signalKey = "secrets_tutorial_strong_shown"
                signalMessage =
                    "Don't worry, you don't need to know your target's exact location: you can use the signal strength readout to help triangulate its position."
            }
        }

        // Check if the signal message has already been shown
        if (!sharedPreferences.getBoolean(signalKey, false)) {
            // The dialog appears one second later, but the flag below is written at once, so the
            // message counts as shown even if the dialog never runs.
            viewModelScope.launch {
                delay(1000)
                showDialog(signalMessage)
            }
            // Set the flag for this signal type to true so it doesn't show again
            sharedPreferences.edit().putBoolean(signalKey, true).apply()
        }
    }

    /**
     * Nothing happens on the map unless a mission is active and a position is given; otherwise the
     * caller's dialog explains that there are no missions.
     */
    fun checkSignalStrength(
        context: Context,
        latLng: LatLng?,
        cameraPositionState: CameraPositionState,
        showOverlay: (String, Int) -> Unit,
        showSecretLocation: () -> Unit = {},
        showDialog: (String) -> Unit = {}
    ) {
        if (nextMission == null || latLng?.latitude == null) {
            showDialog("No missions right now, meatbag. Come back soon!")
            return
        }

        val results = FloatArray(1)
        Location.distanceBetween(
            latLng.latitude, latLng.longitude,
            nextMission!!.latitude, nextMission!!.longitude,
            results
        )
        val distance = results.first()
        // A missing or non-positive range falls back to 150 meters.
        val range = nextMission!!.range.takeIf { it > 0 } ?: 150

        // Range 150 gives 60, range 300 gives 100, and range 800 gives 400.
        val closeMetersThreshold = when {
            range >= 400 -> range / 2
            range >= 250 -> 100
            else -> 60
        }

        val miles = distance * MILES_PER_METER
        // Ratio of the close threshold to the distance in miles. With range 150 (threshold 60) and
        // a distance of 1609 m (about 1 mile), the strength is about 60.
        val signalStrength = closeMetersThreshold / miles

        val maxSignalDistanceWeak = 150000
        val maxSignalDistanceStrong = 10000
        val maxSignalDistanceFaint = 1104672

        // Larger mission ranges widen every tier. For range 500 the factor is 1.1, so STRONG ends
        // at 11000 m, WEAK at 165000 m and FAINT at about 1215139 m.
        val distanceMultiplier = when {
            range >= 10000 -> 1.7
            range >= 5000 -> 1.5
            range >= 1000 -> 1.3
            range >= 500 -> 1.1
            else -> 1.0
        }

        when {
            (distance < range || signalStrength > 250) && cameraPositionState.position.zoom > 8 -> {

                cameraPositionState.move(
                    CameraUpdateFactory.newLatLngZoom(latLng, 15f)
                )

                // Marks the mission complete; the completed-missions flow collected in init then
                // refreshes completedMissions and nextMission.
                secrets.completeMission(nextMission!!)

                playSoundEffects(context, R.raw.secret_unlock)

                // The reveal waits 2.5 seconds, giving the camera move and unlock sound time to
                // run first.
                viewModelScope.launch {
                    delay(2500)
                    showSecretLocation()
                }
            }

            // Tiers are checked from nearest to farthest, so a distance below the STRONG limit
            // never reaches the WEAK branch.
            distance < maxSignalDistanceWeak * distanceMultiplier -> {
                when {
                    distance < maxSignalDistanceStrong * distanceMultiplier -> {
                        // Strong signal
                        getSignalInfo(
                            context,
                            SignalType.STRONG,
                            signalStrength,
                            showOverlay,
                            showDialog
                        )
                    }

                    else -> {
                        // Weak signal
                        getSignalInfo(context, SignalType.WEAK, signalStrength, showOverlay, showDialog)
                    }
                }
            }

            distance < maxSignalDistanceFaint * distanceMultiplier -> {
                // Faint signal
                getSignalInfo(context, SignalType.FAINT, signalStrength, showOverlay, showDialog)
            }

            else -> {
                // No signal
                getSignalInfo(context, SignalType.NONE, signalStrength, showOverlay, showDialog)
            }
        }
    }

    fun getAdDrawable(): Int {
        return adHelper.refreshAd()
    }

    /**
     * Starts from the stored membership and is kept current by the collector in init.
     */
    private val isMemberState = mutableStateOf(carrotPreferences.membership.isMember)

    private var completedMissionsState = mutableStateOf(carrotPreferences.completedMissions)

    var completedMissions: CompletedMissions
        get() = completedMissionsState.value
        set(value) {
            completedMissionsState.value = value
        }

    /**
     * Returns a title and hint pair. An active mission shows its hint; otherwise the text depends
     * on whether any secret is still locked and whether a start date for the next mission is
     * known.
     */
    fun getHintBoxText(): Pair<String, String> {
        val hint: String
        val title: String
        if (nextMission != null) {
            hint = "${nextMission!!.hint}."
            title = "Current Mission"
        } else if (!secrets.areAllSecretsUnlocked()) {
            val nextMissionStartDate = secrets.nextMissionStartDate()
            val hours: Long? = if (nextMissionStartDate != null) {
                // Whole hours, rounded down: 5400 s until the start gives 1, which reads as "1
                // hour". A start time already in the past also gives 1 or less and shows the same
                // text.
                val diffSeconds = (nextMissionStartDate.time - Date().time) / 1000
                diffSeconds / 60 / 60
            } else {
                null
            }
            hint = if (hours != null) {
                if (hours <= 1) {
                    "Check back in 1 hour, meatbag."
                } else {
                    "Check back in $hours hours, meatbag."
                }
            } else {
                "Check back soon, meatbag."
            }
            title = "No Active Missions"
        } else {
            hint = "Go pester my Maker to add more."
            title = "All Missions Complete"
        }
        return title to hint
    }

    /**
     * Set from secrets at creation and recomputed each time the stored completed missions change.
     */
    private var nextMissionState = mutableStateOf(secrets.getNextMission())
    var nextMission: SecretLocation?
        get() = nextMissionState.value
        set(value) {
            nextMissionState.value = value
        }

    init {
        viewModelScope.launch {
            // Keeps isMember in step with every membership change saved in preferences, for as
            // long as the view model lives.
            carrotPreferences.observeMembership().collect { membership ->
                isMember = membership.isMember
            }
        }

        viewModelScope.launch {
            // Updates completedMissions before nextMission, so that state already reflects the new
            // list when nextMission changes.
            carrotPreferences.observeCompletedMissions().collect { completedMissions ->
                this@SecretLocationViewModel.completedMissions = completedMissions
                this@SecretLocationViewModel.nextMission = secrets.getNextMission()
            }
        }

    }

    val totalMissions: ImmutableList<SecretLocation>
        get() = secretLocationProvider.getSecretLocationList()

    var isMember: Boolean
        get() = isMemberState.value
        set(value) {
            isMemberState.value = value
        }

    private var loopingSfx: MediaPlayer? = null
    /**
     * Runs inside viewModelScope and does nothing while sound effects are turned off in helpers.
     */
    fun playSoundEffects(context: Context, effect: Int, isLooping: Boolean = false) {
        viewModelScope.launch {
            if (helpers.areSfxEnabled()) {
                val sfx = MediaPlayer.create(context, effect)
                sfx.isLooping = isLooping
                if (isLooping) {
                    // Only one looping player is kept: any earlier one is stopped and released
                    // before the new one replaces it.
                    if (loopingSfx != null) {
                        stopSoundEffects()
                    }
                    loopingSfx = sfx
                    loopingSfx?.isLooping = true
                    loopingSfx?.start()
                } else {
                    // One-shot players release themselves when playback ends, so they need no
                    // stored reference.
                    sfx.setOnCompletionListener { it.release() }
                    sfx.start()
                }
            }
        }
    }

    /**
     * The half-second delay comes before any speech. Nothing is spoken until at least one mission
     * has been completed, going by the stored preferences.
     */
    fun showIntroMessage() {
        viewModelScope.launch {
            delay(500)
            val hintBoxText = getHintBoxText()
            if (carrotPreferences.completedMissions.missions.isNotEmpty()) {
                if (nextMission != null) {
                    // With an active mission only the hint is read aloud; otherwise the title
                    // comes first, so the listener hears why there is no mission.
                    speak(hintBoxText.second)
                } else {
                    speak("${hintBoxText.first}. ${hintBoxText.second}")
                }
            }
        }
    }

    fun speak(message: String) {
        ttsManager.speak(message, 0)
    }

    /**
     * Affects only the looping player; one-shot effects started by playSoundEffects keep playing.
     * Calling it when nothing loops does nothing.
     */
    fun stopSoundEffects() {
        loopingSfx?.isLooping = false
        loopingSfx?.stop()
        loopingSfx?.release()
        loopingSfx = null
    }

    companion object {
        private const val MILES_PER_METER = 0.000621371
    }
}
