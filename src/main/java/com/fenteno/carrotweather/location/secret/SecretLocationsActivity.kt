/*
 * Runs a map-based hunt for hidden locations. onCreate loads the next mission from secrets into
 * targetLocation, fills the hint box, and sets up ad and hint-button gating for non-members. The
 * map is then requested, and onMapReady stores it in map. completeScan measures the distance from
 * tapLatLng to the target. It either completes the mission, returning the title as the activity
 * result, or shows a signal overlay graded by distance. shouldScan and tapLatLng are never set to
 * true or non-null in this class, so completeScan returns early until other code sets them.
 */
package com.fenteno.carrotweather.location.secret

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.speech.tts.TextToSpeech
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.fenteno.carrotweather.ads.AdHelper
import com.fenteno.carrotweather.core.center
import com.fenteno.carrotweather.core.log.Logger
import com.fenteno.carrotweather.core.util.StaticHelper
import com.fenteno.carrotweather.location.secret.databinding.ActivitySecretLocationsBinding
import com.fenteno.carrotweather.location.secret.provider.SecretLocationProvider
import com.fenteno.carrotweather.models.Helpers
import com.fenteno.carrotweather.model.SecretLocation
import com.fenteno.carrotweather.pref.CarrotPreferences
import com.fenteno.carrotweather.premium.PremiumActivity
import com.fenteno.carrotweather.ui.dialog.CustomAlertDialog
import com.fenteno.carrotweather.voice.TTSManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Named

/**
 * Hosts the secret-location map. State is kept in fields that the scanner, the scan check and the
 * hint flow read and write across separate posted callbacks.
 */
@AndroidEntryPoint
class SecretLocationsActivity : Hilt_SecretLocationsActivity(), OnMapReadyCallback {

    /**
     * Set true when the 10-second delayed reveal posted in onCreate fires.
     */
    private var canShowHintButton = false
    /**
     * When true, hintButtonTapped shows the clue directly instead of the ad prompt dialog.
     */
    private var didCompleteRewardedAd = false
    /**
     * Looping scan sound created in startScannerAnimation and released in cancelScannerAnimation.
     * It is nulled after release, so a later cancel's null-safe calls do nothing.
     */
    private var loopSfx: MediaPlayer? = null

    /**
     * Overlay image added by startScannerAnimation and removed by cancelScannerAnimation.
     */
    private var scanner: ImageView? = null

    /**
     * Guideline the scanner's bottom edge is attached to. Moving its percent is what sweeps the
     * scanner.
     */
    private var scannerGuideline: Guideline? = null

    /**
     * Built only in setupHintBox from targetLocation. completeScan dereferences it with !!, so
     * setupHintBox must have run with a mission present.
     */
    private var targetLatLng: LatLng? = null

    /**
     * Current mission, or null when secrets has none. Null disables the scanner, the tap hint and
     * completeScan. An info-window click replaces it with the tapped secret.
     */
    private var targetLocation: SecretLocation? = null

    /**
     * Once set by startScannerAnimation, any further start call returns early while it stays true.
     */
    var isAnimating = false

    var mapMovementX = 0F

    var mapMovementY = 0F

    /**
     * When true, completeScan returns before doing anything.
     */
    var shouldKill = false

    /**
     * completeScan proceeds only while true. cancelScannerAnimation clears it.
     */
    var shouldScan = false

    /**
     * Point the scan distance is measured from. A null value makes completeScan return early.
     */
    var tapLatLng: LatLng? = null

    @Inject
    internal lateinit var adHelper: AdHelper

    /**
     * Inflated in onCreate. Every view access in this class goes through it, so nothing may touch
     * it before onCreate.
     */
    internal lateinit var binding: ActivitySecretLocationsBinding

    @Inject
    internal lateinit var carrotPreferences: CarrotPreferences

    @Inject
    internal lateinit var helpers: Helpers

    @Inject
    internal lateinit var logger: Logger

    /**
     * Null until onMapReady. completeScan reads its zoom with !!.
     */
    var map: GoogleMap? = null

    @Inject
    internal lateinit var secretLocationProvider: SecretLocationProvider

    /**
     * Supplies the next mission, the unlock state and next mission date, and records completed
     * missions.
     */
    @Inject
    internal lateinit var secrets: Secrets

    /**
     * Holds the per-signal tutorial flags so each tutorial message is shown once.
     */
    @Inject
    @Named("app")
    internal lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var ttsManager: TTSManager

    /**
     * Shows the clue if a rewarded ad was completed. Otherwise it builds a prompt dialog and reads
     * the message aloud. Either button or dismissal stops the speech.
     */
    private fun hintButtonTapped() {
        if (didCompleteRewardedAd) {
            showHint()
        } else {
            val builder = AlertDialog.Builder(this)
            val message =
                "If you require a hint, you're going to have to pay the price for your cluelessness..."
            builder.setMessage(message)
            builder.setOnDismissListener { ttsManager.stop() }
            builder.setPositiveButton(
                "View Ad",
                DialogInterface.OnClickListener { _, _ -> ttsManager.stop() }
            )
            builder.setNegativeButton("Cancel", null as DialogInterface.OnClickListener?)
            val dialog = builder.create()
            dialog.show()
            // getButton returns the dialog's buttons only after show(), so the colouring has to
            // follow dialog.show().
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(this, com.fenteno.carrotweather.core.ui.R.color.colorPrecipitation))
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(ContextCompat.getColor(this, com.fenteno.carrotweather.core.ui.R.color.colorStatusBarRed))
            // QUEUE_FLUSH drops anything already queued, so only this prompt is spoken.
            ttsManager.speak(message, TextToSpeech.QUEUE_FLUSH)
        }
    }

    /**
     * Chooses one of three texts: the active mission with its hint, a countdown when missions
     * remain locked, or an all-complete message.
     */
    private fun setupHintBox() {
        if (targetLocation != null) {
            // The only place targetLatLng is assigned, so it follows the mission chosen in
            // onCreate.
            targetLatLng = LatLng(targetLocation!!.latitude, targetLocation!!.longitude)
            binding.hintTitle.text = "Current Mission"
            binding.hintSubtitle.text = "${targetLocation!!.hint}."
        } else {
            if (!secrets.areAllSecretsUnlocked()) {
                binding.hintTitle.text = "No Active Missions"
                secrets.nextMissionStartDate()?.let {
                    // Milliseconds are cut down by integer division, so partial hours are dropped.
                    // For example, 2 h 59 min is 10,740,000 ms, which gives 10740 s, then 179 min,
                    // then 2, shown as "2 hours". Any value of 1, 0 or negative falls to the "1
                    // hour" text.
                    val hoursRemaining =
                        (((it.time - System.currentTimeMillis()) / 1000) / 60) / 60
                    if (hoursRemaining > 1) {
                        binding.hintSubtitle.text = "Check back in $hoursRemaining hours, meatbag."
                    } else {
                        binding.hintSubtitle.text = "Check back in 1 hour, meatbag."
                    }
                } ?: run { binding.hintSubtitle.text = "Check back soon, meatbag." }
            } else {
                binding.hintTitle.text = "All Missions Complete"
                binding.hintSubtitle.text = "Go pester my Maker to add more."
            }
        }
    }

    /**
     * Dereferences targetLocation with !!. The hint button only gets its listener when onCreate
     * found a mission with a non-empty clue.
     */
    private fun showHint() {
        val dialog = CustomAlertDialog(this)
        dialog.showMessage(null, targetLocation!!.clue, "Dismiss")
    }

    /**
     * Raises the button from its dimmed 0.2 alpha and only now attaches the click listener, so
     * taps before the reveal do nothing.
     */
    private fun showHintButton() {
        binding.hintButton.alpha = 1F
        binding.hintButton.setOnClickListener { hintButtonTapped() }
    }

    /**
     * After 500 ms, players with no completed missions get the intro dialog. Everyone else hears
     * the hint box read aloud: only the subtitle when a mission is active, title plus subtitle
     * otherwise. It relies on setupHintBox having filled those texts, which onCreate does before
     * requesting the map.
     */
    private fun showIntroMessage() {
        val dialog = CustomAlertDialog(this)
        Handler().postDelayed({
            if (carrotPreferences.completedMissions.missions.isEmpty()) {
                dialog.showMessage(
                    null,
                    "I've hidden a trove of secret locations across the globe.\n\nCan you solve my clues to track them all down?",
                    "Probably Not"
                )
                dialog.addOnClickListener(IntroCorrectAnswerAction(dialog, this))
            } else {
                if (targetLocation != null) {
                    ttsManager.speak(binding.hintSubtitle.text.toString(), TextToSpeech.QUEUE_FLUSH)
                } else {
                    ttsManager.speak(
                        "${binding.hintTitle.text}. ${binding.hintSubtitle.text}",
                        TextToSpeech.QUEUE_FLUSH
                    )
                }
            }
        }, 500)
    }

    /**
     * Hands the target's title back to the caller under SECRET_LOCATION with RESULT_OK and closes.
     * It does nothing when there is no target.
     */
    private fun showSecretLocation() {
        if (targetLocation != null) {
            val data = Intent()
            data.putExtra(SECRET_LOCATION, "${targetLocation?.title}")
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    /**
     * Picks the icon and sound for the signal type. The title shows strength to two decimals, e.g.
     * 12.345 gives "SIGNAL 12.35 dB", and NONE and FAINT replace it with fixed text. The views
     * fade in over 200 ms, fade out after 2 s, and the matching tutorial is then offered.
     */
    private fun showSignalOverlay(type: SignalType, strength: Double) {
        var title = "SIGNAL ${String.format("%.2f", strength)} dB"
        if (strength < 10) {
            title = "SIGNAL ${String.format("%.2f", strength)} dB"
        }

        when (type) {
            SignalType.NONE -> {
                title = "NO SIGNAL"
                binding.signalImageView.setImageDrawable(getDrawable(R.drawable.ic_secret_signal_0))
                if (helpers.areSfxEnabled()) {
                    val sfxNone = MediaPlayer.create(this, R.raw.secret_signal_none)
                    sfxNone.setVolume(1f, 1f)
                    // Each one-shot player releases itself when playback ends, so overlapping
                    // signals each clean up their own player.
                    sfxNone.setOnCompletionListener { it.release() }
                    sfxNone.start()
                }
            }

            SignalType.FAINT -> {
                title = "FAINT SIGNAL"
                binding.signalImageView.setImageDrawable(getDrawable(R.drawable.ic_secret_signal_1))
                if (helpers.areSfxEnabled()) {
                    val sfxFaint = MediaPlayer.create(this, R.raw.secret_signal_faint)
                    sfxFaint.setVolume(1f, 1f)
                    sfxFaint.setOnCompletionListener { it.release() }
                    sfxFaint.start()
                }
            }

            SignalType.WEAK -> {
                binding.signalImageView.setImageDrawable(getDrawable(R.drawable.ic_secret_signal_2))
                if (helpers.areSfxEnabled()) {
                    val sfxWeak = MediaPlayer.create(this, R.raw.secret_signal_weak)
                    sfxWeak.setVolume(1f, 1f)
                    sfxWeak.setOnCompletionListener { it.release() }
                    sfxWeak.start()
                }
            }

            SignalType.STRONG -> {
                binding.signalImageView.setImageDrawable(getDrawable(R.drawable.ic_secret_signal_3))
                if (helpers.areSfxEnabled()) {
                    val sfxStrong = MediaPlayer.create(this, R.raw.secret_signal_strong)
                    sfxStrong.setVolume(1f, 1f)
                    sfxStrong.setOnCompletionListener { it.release() }
                    sfxStrong.start()
                }
            }
        }

        binding.signalTextView.text = title
        helpers.fadeIn(binding.signalImageView, 200)
        helpers.fadeIn(binding.signalTextView, 200)
        Handler().postDelayed({
            helpers.fadeOut(binding.signalImageView, 150)
            helpers.fadeOut(binding.signalTextView, 150)
        }, 2000)

        showTutorialMessageForSignal(type)
    }

    /**
     * Flashes a hand-gesture image centred on the screen at 166 by 252 dp. The image is hidden at
     * once, faded in, held until 2.5 s later, faded out over 300 ms, then removed. It runs only
     * when a mission is active.
     */
    fun showTapAndHoldHint() {
        if (targetLocation == null) {
            return
        }
        logger.e("Secret showTapAndHoldHint() executed")
        val cl = binding.secretMainView
        val cs = ConstraintSet()
        val tapImageView = ImageView(this)
        tapImageView.id = View.generateViewId()
        tapImageView.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.secret_tap_hint))
        cl.addView(tapImageView)
        // The set is cloned after addView so it contains the new child when the centring and size
        // constraints are applied.
        cs.clone(cl)
        cs.center(tapImageView.id, binding.secretMainView.id)
        cs.center(tapImageView.id, binding.secretMainView.id, top = true)
        cs.constrainWidth(tapImageView.id, StaticHelper.convertDpToPixel(166F, this).toInt())
        cs.constrainHeight(tapImageView.id, StaticHelper.convertDpToPixel(252F, this).toInt())
        cs.applyTo(cl)
        helpers.fadeOut(tapImageView, 0)
        Handler().postDelayed({
            helpers.fadeIn(tapImageView, 500)
            Handler().postDelayed({
                helpers.fadeOut(tapImageView, 300)
                Handler().postDelayed({
                    cl.removeView(tapImageView)
                }, 300)
            }, 2500)
        }, 1)
    }

    /**
     * Tutorial texts only appear for players with no completed missions. FAINT and WEAK share one
     * key, so only one of them ever shows its message.
     */
    private fun showTutorialMessageForSignal(signalType: SignalType) {
        if (carrotPreferences.completedMissions.missions.isNotEmpty()) {
            return
        }

        var prefKey = ""
        var message = ""
        when (signalType) {
            SignalType.NONE -> {
                prefKey = "secrets_tutorial_none_shown"
                message = "You're nowhere near Washington D.C.\n\nFigure out how to read a map, then try again."
            }

            SignalType.FAINT, SignalType.WEAK -> {
                prefKey = "secrets_tutorial_faint_shown"
                message = "I'm detecting a faint signal coming from your target.\n\nGet closer to the swamp, then try again."
            }

            SignalType.STRONG -> {
                 prefKey = "secrets_tutorial_strong_shown"
                message = "Don't worry, you don't need to know your target's exact location: you can use the signal strength readout to help triangulate its position."
            }
        }

        // A missing key reads as false, so a fresh install shows each message once.
        if (sharedPreferences.getBoolean(prefKey, false)) {
            return
        }

        Handler().postDelayed({
            val dialog = CustomAlertDialog(this)
            dialog.showMessage(null, message)
            dialog.addOnClickListener(SecretTestLogAction(this))
        }, 1000)

        // The flag is saved right away, before the dialog's 1-second delay ends, so a second
        // signal in that window will not queue a duplicate.
        sharedPreferences.edit().putBoolean(prefKey, true).apply()
    }

    /**
     * Stops a scan: completeScan is blocked through shouldScan, scrolling comes back and both
     * overlay views are detached. The loop sound is stopped and released only when SFX are
     * enabled.
     */
    fun cancelScannerAnimation() {
        shouldScan = false
        map?.uiSettings?.isScrollGesturesEnabled = true
        val cl = binding.secretMainView
        cl.removeView(scanner)
        cl.removeView(scannerGuideline)

        if (helpers.areSfxEnabled()) {
            loopSfx?.isLooping = false
            loopSfx?.stop()
            loopSfx?.release()
            loopSfx = null
        }
    }

    /**
     * Distances are in metres, and the target's range (150 when not positive) is compared directly
     * with them. Strength is the increment divided by the distance in miles, so with radius 150,
     * increment 60 and a tap 2000 m away (≈1.2427 mi) it is ≈48.3. A tap within about 386 m (0.24
     * mi) therefore exceeds 250 and counts as found even outside the radius, provided zoom is
     * above 8.
     */
    fun completeScan() {
        if (shouldKill) {
            return
        }

        if (!shouldScan) {
            return
        }

        if (targetLocation == null) {
            return
        }

        if (tapLatLng == null) {
            return
        }

        // distanceBetween writes the metre distance into results[0].
        val results = FloatArray(1)
        Location.distanceBetween(
            tapLatLng!!.latitude,
            tapLatLng!!.longitude,
            targetLocation!!.latitude,
            targetLatLng!!.longitude,
            results
        )

        val milesPerMeter = 0.000621371
        val distanceMiles = (results.first() * milesPerMeter)
        val radius = if (targetLocation!!.range > 0) targetLocation!!.range else 150
        val distanceMultiplier = when {
            radius >= 10000 -> 1.7
            radius >= 5000 -> 1.5
            radius >= 1000 -> 1.3
            radius >= 500 -> 1.1
            else -> 1.0
        }
        val increment = when {
            radius >= 10000 -> 5000
            radius >= 5000 -> 2500
            radius >= 1000 -> 500
            radius >= 700 -> 350
            radius >= 400 -> 200
            radius >= 250 -> 100
            else -> 60
        }

        // Int divided by Double gives a Double, so a zero distance yields Infinity rather than an
        // exception and passes the > 250 test.
        val signalStrength = increment / distanceMiles
        val zoom: Float = (map!!.cameraPosition).zoom

        // Found when within range (or the signal is very strong) and zoomed in close enough
        if ((results.first() < radius || signalStrength > 250) && zoom > 8F) {
            // On success, scrolling is locked, the target is marked and centred at zoom 15, and
            // the mission is recorded. The result is returned 2.5 s later so the unlock sound and
            // marker can be seen first.
            map?.uiSettings?.isScrollGesturesEnabled = false
            map?.addMarker(MarkerOptions().position(targetLatLng!!).title(targetLocation!!.title))
            map?.moveCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng!!, 15F))
            secrets.completeMission(targetLocation!!)

            if (helpers.areSfxEnabled()) {
                val sfx = MediaPlayer.create(this, R.raw.secret_unlock)
                sfx.setOnCompletionListener { it.release() }
                sfx.start()
            }

            Handler().postDelayed({ showSecretLocation() }, 2500)
            return
        }

        // Bands scale with the multiplier. With radius 1000 (×1.3), under 13,000 m is STRONG and
        // under 195,000 m is WEAK. The next band is FAINT, and anything past it is NONE.
        if (results.first() < 150000 * distanceMultiplier) {
            if (results.first() < 10000 * distanceMultiplier) {
                showSignalOverlay(SignalType.STRONG, signalStrength)
            } else {
                showSignalOverlay(SignalType.WEAK, signalStrength)
            }
            return
        }

        if (results.first() < 1104672 * distanceMultiplier) {
            showSignalOverlay(SignalType.FAINT, signalStrength)
            return
        }

        showSignalOverlay(SignalType.NONE, signalStrength)
    }

    /**
     * The order matters. Binding comes before any view access, the mission is loaded before ad
     * gating, setupHintBox runs before the map callback speaks its text, and the signal views are
     * hidden so the first overlay fades in from nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySecretLocationsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        targetLocation = secrets.getNextMission(false)

        // Non-members get a banner that opens PremiumActivity. Their hint button sits dimmed for
        // 10 s when a mission has a non-empty clue, and is removed otherwise. Members get no hint
        // listener at all.
        if (!carrotPreferences.membership.isMember) {
            binding.fakeAdViewSecrets.visibility = View.VISIBLE
            binding.fakeAdViewSecrets.setOnClickListener {
                val intent = Intent(this, PremiumActivity::class.java)
                startActivity(intent)
            }
            adHelper.refreshFakeBannerAd(binding.fakeAdViewSecrets)

            if (targetLocation != null && targetLocation!!.clue != "") {
                binding.hintButton.alpha = 0.2F
                Handler().postDelayed({
                    canShowHintButton = true
                    showHintButton()
                }, 10000)
            } else {
                binding.hintButton.visibility = View.GONE
            }
        } else {
            binding.fakeAdViewSecrets.visibility = View.INVISIBLE
        }

        val secretsUnlockedCount = carrotPreferences.completedMissions.count()
        val totalSecrets = secretLocationProvider.getSecretLocationList().size
        // Shows progress as completed over total, e.g. "Secret Locations (3/10)".
        binding.navBarSecret.text = "Secret Locations (${secretsUnlockedCount}/${totalSecrets})"

        setupHintBox()

        // The map fragment in the layout must be a SecretLocationsFragment, or this cast throws
        // ClassCastException.
        val supportMapFragment =
            (supportFragmentManager.findFragmentById(R.id.map)) as SecretLocationsFragment
        supportMapFragment.getMapAsync(this)
        supportMapFragment.setNonConsumingTouchListener(SecretLocationsTouchListener(this))

        helpers.fadeOut(binding.signalImageView, 0)
        helpers.fadeOut(binding.signalTextView, 0)
    }

    /**
     * Stores the map and turns off rotation, zoom controls and the toolbar. It then opens at a
     * fixed wide view, places a marker for each completed mission, and wires marker, tap and
     * map-type handlers before the intro.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap

        googleMap.setInfoWindowAdapter(SecretLocationInfoWindow(this))
        googleMap.uiSettings.isRotateGesturesEnabled = false
        googleMap.uiSettings.isZoomControlsEnabled = false
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(37.5, -85.0), 4F))

        carrotPreferences.completedMissions.missions.forEach {
            // Three mission titles get a display name on their marker. All others use their own
            // title.
            val title = when (it.title) {
                "Apollo" -> "Gateway to The Moon"
                "Swan" -> "Gateway to The Island"
                "Cocytus" -> "Gateway to Hell"
                else -> it.title
            }

            googleMap.addMarker(
                MarkerOptions().position(LatLng(it.latitude, it.longitude)).title(title)
            )
        }

        googleMap.setOnInfoWindowClickListener {
            // The marker title picks the secret. A null title falls back to the fixed "The White
            // House" lookup.
            targetLocation = secrets.getSecret(it.title ?: "The White House")
            showSecretLocation()
        }

        // The tap-and-hold hint is attached only for players with zero completions when the map
        // becomes ready.
        if (carrotPreferences.completedMissions.count() == 0) {
            googleMap.setOnMapClickListener { showTapAndHoldHint() }
        }

        // Flips between normal and satellite. The button shows secret_map while satellite is on
        // and secret_satellite while normal is on.
        binding.mapToggle.setOnClickListener {
            if (googleMap.mapType == GoogleMap.MAP_TYPE_NORMAL) {
                googleMap.mapType = GoogleMap.MAP_TYPE_SATELLITE
                binding.mapToggle.setImageDrawable(
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.secret_map
                    )
                )
            } else {
                googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
                binding.mapToggle.setImageDrawable(
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.secret_satellite
                    )
                )
            }
        }

        showIntroMessage()
    }

    /**
     * Builds a half-transparent tiled scanner image whose bottom is pinned to a horizontal
     * guideline at 0%, so it starts above the layout. Scrolling is locked during the sweep, and
     * the loop sound plays when SFX are enabled.
     */
    fun startScannerAnimation() {
        if (isAnimating || targetLocation == null) {
            return
        }
        logger.e("Radar startScan()")

        isAnimating = true
        map?.uiSettings?.isScrollGesturesEnabled = false

        val cl = binding.secretMainView
        val cs = ConstraintSet()
        val radar = BitmapFactory.decodeResource(resources, R.drawable.scanner)
        val drawable = BitmapDrawable(resources, radar)
        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)

        val radarView = ImageView(this)
        radarView.id = View.generateViewId()
        radarView.setImageDrawable(drawable)
        radarView.scaleType = ImageView.ScaleType.MATRIX
        radarView.alpha = 0.5F
        cl.addView(radarView)

        val guideline = Guideline(this)
        guideline.id = View.generateViewId()
        cl.addView(guideline)
        cs.clone(cl)
        cs.create(guideline.id, ConstraintSet.HORIZONTAL_GUIDELINE)
        cs.setGuidelinePercent(guideline.id, 0F)
        cs.connect(radarView.id, ConstraintSet.BOTTOM, guideline.id, ConstraintSet.TOP)
        cs.connect(radarView.id, ConstraintSet.START, binding.secretMainView.id, ConstraintSet.START)
        cs.applyTo(cl)

        scanner = radarView
        scannerGuideline = guideline

        // Brought to front so the sweeping scanner passes under the nav bar and hint box.
        binding.navBarSecret.bringToFront()
        binding.hintContainer.bringToFront()

        // The 10 ms delay lets the 0% layout settle before the change is captured. Moving the
        // guideline to 120% (e.g. 1200 px on a 1000 px layout) carries the scanner's bottom past
        // the screen over 1500 ms at constant speed.
        Handler().postDelayed({
            val layoutParams: ConstraintLayout.LayoutParams =
                guideline.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.guidePercent = 1.2F
            val transition = ChangeBounds()
            transition.duration = 1500
            transition.interpolator = LinearInterpolator()
            transition.addListener(ScannerAnimationTransitionListener(this))
            TransitionManager.beginDelayedTransition(binding.secretMainView, transition)
            guideline.requestLayout()
        }, 10)

        if (helpers.areSfxEnabled()) {
            loopSfx = MediaPlayer.create(this, R.raw.secret_scan)
            loopSfx?.isLooping = true
            loopSfx?.start()
        }
    }

    companion object {
        /**
         * Extras key under which the found location's title is returned.
         */
        const val SECRET_LOCATION = "secret_location"
    }
}
