/*
 * Runs a map-based hunt for hidden locations. The player presses and holds on the map, a scanner
 * image sweeps down the screen, and when the sweep finishes the pressed point is measured against
 * the current mission's coordinates. The result either unlocks the location or shows a graded
 * signal overlay. Touch handling, the delayed scanner start and the transition listener share the
 * flags shouldScan, shouldKill and isAnimating, which decide whether a sweep runs and whether its
 * result counts. onCreate picks the mission and fills the hint box before the map loads, and
 * onMapReady then places markers for unlocked locations and starts the intro. Unlocking a
 * location, or tapping an unlocked marker's info window, returns the location title to the caller
 * through the activity result and finishes; non-premium users also get a banner with a fallback
 * image and a rewarded video that reveals the mission clue.
 */
package com.fenteno.carrotweather.view

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.speech.tts.TextToSpeech
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.constraint.Guideline
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.transition.ChangeBounds
import android.transition.Transition
import android.transition.TransitionManager
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.fenteno.carrotweather.App
import com.fenteno.carrotweather.Log
import com.fenteno.carrotweather.R
import com.fenteno.carrotweather.model.Helpers
import com.fenteno.carrotweather.model.SecretLocation
import com.fenteno.carrotweather.model.Secrets
import com.fenteno.carrotweather.view.subviews.CustomAlertDialog
import com.fenteno.carrotweather.view.subviews.SecretLocationInfoWindow
import com.mopub.common.MoPub
import com.mopub.common.MoPubReward
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubRewardedVideoListener
import com.mopub.mobileads.MoPubRewardedVideos
import com.mopub.mobileads.MoPubView

/**
 * Acts as its own map callback and banner listener, and forwards each lifecycle event to MoPub in
 * the overrides at the end.
 */
class SecretLocationsActivity: AppCompatActivity(), OnMapReadyCallback, MoPubView.BannerAdListener {

    lateinit var app: App

    /**
     * Becomes true 10 seconds after creation; the hint button lights up only once this is true and
     * a rewarded video has loaded, whichever of the two happens last.
     */
    var canShowHintButton = false
    /**
     * Set when the rewarded video reports completion; from then on both the hint button and the
     * video close show the clue directly.
     */
    var didCompleteRewardedAd = false

    var map: GoogleMap? = null

    /**
     * Mission being hunted, or null when none is active; an info window tap overwrites it just
     * before it is returned as the result.
     */
    var targetLocation: SecretLocation? = null
    /**
     * Filled by setupHintBox from the mission's coordinates; completeScan relies on it being set
     * whenever targetLocation is.
     */
    var targetLatLng: LatLng? = null

    /**
     * shouldScan is true from finger-down until the touch is cancelled or lifted, shouldKill marks
     * a running sweep whose result must be ignored, and isAnimating blocks a second sweep from
     * starting.
     */
    var shouldScan = false
    var shouldKill = false
    var isAnimating = false

    /**
     * Screen position of the last finger-down, used to tell a held press from a drag.
     */
    var mapMovementX = 0f
    var mapMovementY = 0f
    /**
     * Map coordinate under the last finger-down, measured against the target when the sweep ends.
     */
    var tapLatLng: LatLng? = null

    /**
     * Views added for the current sweep, kept so cancelScannerAnimation can remove them from the
     * container.
     */
    var scanner: ImageView? = null
    private var scannerGuideline: Guideline? = null

    /**
     * Looping scan sound; it is non-null only while a sweep with sound effects is running.
     */
    private var loopSfx: MediaPlayer? = null

    companion object {
        /**
         * Intent extra key under which the chosen location's title is returned to the caller.
         */
        const val SECRET_LOCATION = "secret_location"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_secret_locations)

        app = application as App

        MoPub.onCreate(this@SecretLocationsActivity)

        // Determine next mission
        this@SecretLocationsActivity.targetLocation = Secrets(this@SecretLocationsActivity).getNextMission(false)

        // Setup ads
        if (app.isPremiumSubscribed()) {
            // Premium users get the banner collapsed to zero height and both the banner and the
            // fallback image hidden, so the map gets the space.
            this@SecretLocationsActivity.findViewById<MoPubView>(R.id.adview_secrets).layoutParams.height = 0
            this@SecretLocationsActivity.findViewById<MoPubView>(R.id.adview_secrets).requestLayout()
            this@SecretLocationsActivity.findViewById<MoPubView>(R.id.adview_secrets).setVisibility(View.INVISIBLE)

            this@SecretLocationsActivity.findViewById<ImageView>(R.id.fakeAdView_secrets).setVisibility(View.INVISIBLE)
        } else {
            // The real banner stays invisible until onBannerLoaded fires; the fallback image fills
            // the slot meanwhile and remains if loading fails.
            this@SecretLocationsActivity.findViewById<MoPubView>(R.id.adview_secrets).adUnitId = "YOUR_MOPUB_BANNER_AD_UNIT_ID"
            this@SecretLocationsActivity.findViewById<MoPubView>(R.id.adview_secrets).loadAd()
            this@SecretLocationsActivity.findViewById<MoPubView>(R.id.adview_secrets).setVisibility(View.INVISIBLE)
            this@SecretLocationsActivity.findViewById<MoPubView>(R.id.adview_secrets).setBannerAdListener(this)
            Helpers().refreshFakeBannerAd(this@SecretLocationsActivity.findViewById(R.id.fakeAdView_secrets), this@SecretLocationsActivity)

            val secretLocation = this@SecretLocationsActivity.targetLocation

            if (secretLocation != null) {
                // The hint button is offered only when the mission has a non-empty clue; with no
                // mission or no clue it is removed from the layout.
                if (secretLocation.clue != "") {
                    // Dimmed and given no click listener yet, so taps do nothing until
                    // showHintButton runs.
                    this@SecretLocationsActivity.findViewById<ImageView>(R.id.hint_button).alpha = 0.2f

                    // After 10 seconds the button is enabled if a video is already loaded;
                    // otherwise onRewardedVideoLoadSuccess enables it later.
                    Handler().postDelayed({ run {
                        canShowHintButton = true;
                        if (canShowRewardedVideo()) {
                            showHintButton()
                        }
                    } }, 10000)

                    MoPubRewardedVideos.loadRewardedVideo("YOUR_MOPUB_REWARDED_AD_UNIT_ID")
                    MoPubRewardedVideos.setRewardedVideoListener(object: MoPubRewardedVideoListener {
                        // The clue appears only when the video was watched to completion; closing
                        // it early shows nothing.
                        override fun onRewardedVideoClosed(adUnitId:String) {
                            Log.i("Secret", "onRewardedVideoClosed() executed");
                            if (didCompleteRewardedAd) {
                                showHint()
                            }
                        }
                        // Only records completion here; the clue itself is shown when the video
                        // closes.
                        override fun onRewardedVideoCompleted(adUnitIds:Set<String>, reward:MoPubReward) {
                            Log.i("Secret", "onRewardedVideoCompleted() executed");
                            didCompleteRewardedAd = true;
                        }
                        override fun onRewardedVideoPlaybackError(adUnitId:String, errorCode: MoPubErrorCode) {
                            Log.i("Secret", "onRewardedVideoPlaybackError() executed");
                        }
                        override fun onRewardedVideoLoadFailure(adUnitId:String, errorCode:MoPubErrorCode) {
                            Log.i("Secret", "onRewardedVideoLoadFailure() executed");
                        }
                        override fun onRewardedVideoClicked(adUnitId:String) {
                            Log.i("Secret", "onRewardedVideoClicked() executed");
                        }

                        override fun onRewardedVideoStarted(adUnitId:String) {
                            Log.i("Secret", "onRewardedVideoStarted() executed");
                        }

                        override fun onRewardedVideoLoadSuccess(adUnitId:String) {
                            Log.i("Secret", "onRewardedVideoLoadSuccess() executed");
                            // Handles the case where the 10-second delay ended before the video
                            // finished loading.
                            if (canShowHintButton) {
                                showHintButton()
                            }
                        }
                    })
                } else {
                    this@SecretLocationsActivity.findViewById<ImageView>(R.id.hint_button).visibility = View.GONE
                }
            } else {
                this@SecretLocationsActivity.findViewById<ImageView>(R.id.hint_button).visibility = View.GONE
            }
        }

        // Set secrets counts
        val unlockedSecrets = Secrets(this@SecretLocationsActivity).unlockedSecrets().size
        val totalSecrets = Secrets(this@SecretLocationsActivity).allSecrets().size

        // For example, 3 unlocked out of 10 gives "Secret Locations (3/10)".
        this@SecretLocationsActivity.findViewById<TextView>(R.id.nav_bar_secret).text = "Secret Locations (" + unlockedSecrets + "/" + totalSecrets + ")"

        // Must follow the mission choice above, because it fills targetLatLng, which completeScan
        // needs.
        setupHintBox()

        // Configure map fragment
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SecretLocationsFragment
        mapFragment.getMapAsync(this)
        // Reads touches alongside the map's own gestures; a press held for 800 ms without moving
        // far starts the scanner sweep.
        mapFragment.setNonConsumingTouchListener(object: SecretLocationsFragment.NonConsumingTouchListener {
            override fun onTouch(event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        mapMovementX = event.x
                        mapMovementY = event.y
                        // Converts the touch pixel to a map coordinate; this stays null if the map
                        // has not loaded, and completeScan then returns early.
                        tapLatLng = map?.projection?.fromScreenLocation(Point(event.x.toInt(), event.y.toInt()))
                        shouldScan = true
                        // Runs only if no large move and no finger lift cleared shouldScan during
                        // the 800 ms.
                        Handler().postDelayed({ run { if (shouldScan) { startScannerAnimation() } } }, 800)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // A drift of more than 50 px horizontally or 100 px vertically counts as
                        // panning: it cancels a pending start, and it flags a running sweep so the
                        // sweep's result is dropped.
                        if ((Math.abs(mapMovementX - event.x) > 50) || (Math.abs(mapMovementY - event.y) > 100)) {
                            if (isAnimating) {
                                shouldKill = true
                            }
                            cancelScannerAnimation()
                        }
                    }
                    // Lifting the finger always ends the scan, so a sweep must be held for its
                    // full length to produce a result.
                    MotionEvent.ACTION_UP -> {
                        if (isAnimating) {
                            shouldKill = true
                        }
                        cancelScannerAnimation()
                    }
                }
                val v = true
                return v
            }
        })

        // Hide signal UI
        Helpers().fadeOut(this@SecretLocationsActivity.findViewById<ImageView>(R.id.signal_image_view), 0)
        Helpers().fadeOut(this@SecretLocationsActivity.findViewById<TextView>(R.id.signal_text_view), 0)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Stored for the touch handler's coordinate conversion and for completeScan.
        map = googleMap

        googleMap.setInfoWindowAdapter(SecretLocationInfoWindow(this@SecretLocationsActivity))
        googleMap.uiSettings.isRotateGesturesEnabled = false
        googleMap.uiSettings.isZoomControlsEnabled = false
        googleMap.uiSettings.isMapToolbarEnabled = false
        // Starts at a fixed wide view at zoom 4; because completeScan only unlocks above zoom 8,
        // the player must zoom in first.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(37.5, -85.00), 4f))

        val unlockedLocations = Secrets(this).unlockedSecrets()

        for (location in unlockedLocations) {
            val secret = Secrets(this).getSecret(location)
            if (secret != null) {
                var title = secret.title
                // Three titles are shown on their markers under a replacement name.
                if (title == "Cocytus") {
                    title = "Gateway to Hell"
                } else if (title == "Apollo") {
                    title = "Gateway to The Moon"
                } else if (title == "Swan") {
                    title = "Gateway to The Island"
                }
                val LatLng = LatLng(secret.latitude, secret.longitude)
                googleMap.addMarker(MarkerOptions().position(LatLng).title(title))
            }
        }

        googleMap.setOnInfoWindowClickListener(object : GoogleMap.OnInfoWindowClickListener {
            override fun onInfoWindowClick(marker: Marker?) {
                val title = marker?.title
                // Looks the location up by the marker's title, falling back to a fixed title when
                // the marker has none, then returns it through showSecretLocation.
                targetLocation = Secrets(this@SecretLocationsActivity).getSecret(title ?: "The White House")
                showSecretLocation()
            }
        })

        // While nothing is unlocked, a plain tap plays the tap-and-hold animation to teach the
        // press gesture.
        if (Secrets(this).unlockedSecrets().size == 0) {
            googleMap.setOnMapClickListener(object : GoogleMap.OnMapClickListener {
                override fun onMapClick(LatLng: LatLng) {
                    showTapAndHoldHint()
                }
            })
        }

        this@SecretLocationsActivity.findViewById<ImageView>(R.id.map_toggle).setOnClickListener {
            // The button icon always shows the mode that the next tap will switch to.
            if (googleMap.mapType == GoogleMap.MAP_TYPE_NORMAL) {
                googleMap.mapType = GoogleMap.MAP_TYPE_SATELLITE;
                this@SecretLocationsActivity.findViewById<ImageView>(R.id.map_toggle).setImageDrawable(getDrawable(R.drawable.secret_map))

            } else {
                googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL;
                this@SecretLocationsActivity.findViewById<ImageView>(R.id.map_toggle).setImageDrawable(getDrawable(R.drawable.secret_satellite))

            }
        }

        showIntroMessage()
    }

    fun showHint() {
        val alertDialog = CustomAlertDialog(this@SecretLocationsActivity)
        // Assumes a mission is set; the hint button only gets its listener in onCreate when
        // targetLocation exists and has a clue.
        alertDialog.showMessage(message = targetLocation!!.clue, positiveButtonTitle = "Dismiss")
    }

    fun showHintButton() {
        // Full opacity and a click listener together mark the button as usable.
        this@SecretLocationsActivity.findViewById<ImageView>(R.id.hint_button).alpha = 1f
        this@SecretLocationsActivity.findViewById<ImageView>(R.id.hint_button).setOnClickListener({ v ->
            hintButtonTapped()
        })
    }

    private fun hintButtonTapped() {
        // A completed video grants the clue for the rest of this activity's life; otherwise the
        // player is offered the video.
        if (this@SecretLocationsActivity.didCompleteRewardedAd) {
            showHint()
        } else {
            val alertDialog = AlertDialog.Builder(this)
            alertDialog.setMessage("If you require a hint, you\'re going to have to pay the price for your cluelessness...")

            alertDialog.setOnDismissListener( object: DialogInterface.OnDismissListener {
                override fun onDismiss(di: DialogInterface) {
                    // Stops speech whenever the dialog closes, including by Cancel or back.
                    app.ttsManager.stop()
                }
            })

            alertDialog.setPositiveButton("View Ad", object: DialogInterface.OnClickListener {
                override fun onClick(dialogInterface: DialogInterface, i: Int) {
                    // Does nothing if no video has loaded.
                    showRewardedVideo()
                    app.ttsManager.stop()
                }
            })

            alertDialog.setNegativeButton("Cancel", null)

            val dialog: AlertDialog = alertDialog.create()
            dialog.show()
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.colorPrecipitation))
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.colorStatusBarRed))

            // Speaks the dialog text, flushing any speech already queued.
            app.speak("If you require a hint, you\'re going to have to pay the price for your cluelessness...", TextToSpeech.QUEUE_FLUSH)
        }
    }

    fun canShowRewardedVideo(): Boolean {
        // True only once the rewarded ad unit has a loaded video.
        return MoPubRewardedVideos.hasRewardedVideo("YOUR_MOPUB_REWARDED_AD_UNIT_ID")
    }

    fun showRewardedVideo() {
        if (!canShowRewardedVideo()) { return }

        MoPubRewardedVideos.showRewardedVideo("YOUR_MOPUB_REWARDED_AD_UNIT_ID")
    }

    fun showSecretLocation() {
        // Returns the location's title to the caller as RESULT_OK and finishes; with no target the
        // activity stays open.
        if (targetLocation != null) {
            val intent = Intent()
            intent.putExtra(SECRET_LOCATION, targetLocation?.title.toString())

            this@SecretLocationsActivity.setResult(Activity.RESULT_OK, intent)
            this@SecretLocationsActivity.finish()
        }
    }

    fun showIntroMessage() {
        // Waits 500 ms, then either walks a new player through three chained dialogs or reads the
        // mission box aloud.
        Handler().postDelayed({
            if (Secrets(this).unlockedSecrets().size == 0) {

                val stepOne = CustomAlertDialog(this@SecretLocationsActivity)
                stepOne.showMessage(message = "I've hidden a trove of secret locations across the globe.\n\nCan you solve my clues to track them all down?", positiveButtonTitle = "Probably Not")
                // Each step's dialog opens 500 ms after the previous dialog's button is tapped;
                // the second step also fades in the hint box, and the third ends with the
                // tap-and-hold animation one second later.
                stepOne.addOnClickListener({
                    Handler().postDelayed({ run {
                        val stepTwo = CustomAlertDialog(this@SecretLocationsActivity)
                        stepTwo.showMessage(message = "You're right. So I'll make the first one easy for your cottage cheese brain.\n\nJust locate the official residence of the president of the United States of America.", positiveButtonTitle = "Umm...")
                        stepTwo.addOnClickListener({
                            Helpers().fadeIn(this@SecretLocationsActivity.findViewById<ConstraintLayout>(R.id.hint_container), 280)
                            Handler().postDelayed({
                                val stepThree = CustomAlertDialog(this@SecretLocationsActivity)
                                stepThree.showMessage(message = "Are you really that bad at geography?\n\nZoom in on the east coast of the U.S., find Washington D.C., then hold your fat finger down on the screen to search an area of the map for the president's house.", positiveButtonTitle = "Okay!")
                                stepThree.addOnClickListener({
                                    Handler().postDelayed({ run {
                                        showTapAndHoldHint()
                                    } }, 1000)
                                })
                            }, 500)
                        })
                    } }, 500)
                })
            } else {
                var titleString = ""

                // With an active mission only the subtitle is spoken; otherwise the title and
                // subtitle are joined, e.g. "No Active Missions. Check back soon, meatbag."
                if (targetLocation != null) {
                    val subtitleString = this@SecretLocationsActivity.findViewById<TextView>(R.id.hint_subtitle).text.toString()
                    app.speak(subtitleString, TextToSpeech.QUEUE_FLUSH)
                } else {
                    titleString = this@SecretLocationsActivity.findViewById<TextView>(R.id.hint_title).text.toString()
                    val subtitleString = this@SecretLocationsActivity.findViewById<TextView>(R.id.hint_subtitle).text.toString()
                    app.speak("$titleString. $subtitleString", TextToSpeech.QUEUE_FLUSH)
                }
            }
        }, 500)
    }

    fun showTapAndHoldHint() {
        // There is nothing to search for without a mission.
        if (targetLocation == null) { return }

        Log.e("Secret", "showTapAndHoldHint() executed")

        // Adds a temporary image to the overlay container, centred on the main view at 166 by 252
        // dp.
        val container = this@SecretLocationsActivity.findViewById<ConstraintLayout>(R.id.hintDrum)
        val constraintSet = ConstraintSet()

        val tapHint = ImageView(this@SecretLocationsActivity)
        tapHint.id = View.generateViewId()
        tapHint.setImageDrawable(getDrawable(R.drawable.secret_tap_hint))

        container.addView(tapHint)

        // The clone comes after addView so the new view's id is in the set before constraints are
        // applied.
        constraintSet.clone(container)

        constraintSet.centerHorizontally(tapHint.id, this@SecretLocationsActivity.findViewById<ConstraintLayout>(R.id.secret_main_view).id)
        constraintSet.centerVertically(tapHint.id, this@SecretLocationsActivity.findViewById<ConstraintLayout>(R.id.secret_main_view).id)

        constraintSet.constrainWidth(tapHint.id, Helpers().convertDpToPixel(166f, this@SecretLocationsActivity).toInt())
        constraintSet.constrainHeight(tapHint.id, Helpers().convertDpToPixel(252f, this@SecretLocationsActivity).toInt())

        constraintSet.applyTo(container)

        // Starts hidden, fades in over 500 ms, holds for 2.5 s, fades out over 300 ms and is then
        // removed, about 3.3 s in all.
        Helpers().fadeOut(tapHint, 0)

        Handler().postDelayed({ run {
            Helpers().fadeIn(tapHint, 500)
            Handler().postDelayed({ run {
                Helpers().fadeOut(tapHint, 300)
                Handler().postDelayed({ run {
                    container.removeView(tapHint)
                } }, 300)
            } }, 2500)
        } }, 1)
    }

    fun showTutorialMessageForSignal(signalType: SignalType) {
        // Tutorial messages appear only before the first location is unlocked.
        if (Secrets(this).unlockedSecrets().size != 0) { return }

        // Each signal band maps to a preference key and a message.
        val (key, message) = when (signalType) {
            SignalType.NONE -> {
                Pair("secrets_tutorial_none_shown",
                        "You're nowhere near Washington D.C.\n\nFigure out how to read a map, then try again.")
            }
            // FAINT and WEAK share one key, so only the first of the two to occur is ever
            // explained.
            SignalType.FAINT, SignalType.WEAK -> {
                Pair("secrets_tutorial_faint_shown",
                "I'm detecting a faint signal coming from your target.\n\nGet closer to the swamp, then try again.")
            }
            SignalType.STRONG -> {
                Pair("secrets_tutorial_strong_shown",
                "Don't worry, you don't need to know your target's exact location: you can use the signal strength readout to help triangulate its position.")
            }
        }

        val preferences = PreferenceManager.getDefaultSharedPreferences(this@SecretLocationsActivity)
        // Each message is shown at most once across launches.
        if (preferences.getBoolean(key, false)) { return }

        Handler().postDelayed({ run {
            val dialog = CustomAlertDialog(this@SecretLocationsActivity)
            dialog.showMessage(message = message)
            dialog.addOnClickListener({
                Log.e("Secret","test")
            })
        }}, 1000)

        // The flag is saved at once, before the delayed dialog appears, so it counts as shown even
        // if the activity closes within that second.
        PreferenceManager.getDefaultSharedPreferences(this@SecretLocationsActivity).edit().putBoolean(key, true).apply()
    }

    private fun setupHintBox() {
        // Sets targetLatLng and the mission text when a mission exists; otherwise it picks one of
        // three status messages.
        val secret = targetLocation

        if (secret != null) {
            val nextMissionLatitude = secret.latitude
            val nextMissionLongitude = secret.longitude

            this@SecretLocationsActivity.targetLatLng = LatLng(nextMissionLatitude, nextMissionLongitude)

            this@SecretLocationsActivity.findViewById<TextView>(R.id.hint_title).text = "Current Mission"
            this@SecretLocationsActivity.findViewById<TextView>(R.id.hint_subtitle).text = secret.hint + "."
        } else {
            val secrets = Secrets(this)
            if (!secrets.areAllSecretsUnlocked()) {
                this@SecretLocationsActivity.findViewById<TextView>(R.id.hint_title).text = "No Active Missions"
                val nextDate = Secrets(this@SecretLocationsActivity).nextMissionStartDate()

                if (nextDate != null) {
                    // Whole hours left, truncated by integer division: 5.5 hours (19,800,000 ms)
                    // gives 5, while a past or very near date gives 1 or less and shows the
                    // one-hour text.
                    val diff = (nextDate.time - System.currentTimeMillis()) / 1000 / 60 / 60

                    if (diff <= 1) {
                        this@SecretLocationsActivity.findViewById<TextView>(R.id.hint_subtitle).text = "Check back in 1 hour, meatbag."
                    } else {
                        this@SecretLocationsActivity.findViewById<TextView>(R.id.hint_subtitle).text = "Check back in " + diff + " hours, meatbag."
                    }
                } else {
                    this@SecretLocationsActivity.findViewById<TextView>(R.id.hint_subtitle).text = "Check back soon, meatbag."
                }
            } else {
                this@SecretLocationsActivity.findViewById<TextView>(R.id.hint_title).text = "All Missions Complete"
                this@SecretLocationsActivity.findViewById<TextView>(R.id.hint_subtitle).text = "Go pester my Maker to add more."
            }
        }
    }

    fun completeScan() {
        // A sweep interrupted by a drag or finger lift produces no result.
        if (shouldKill) { return }

        // Also stops when the press was cancelled, no mission is active or the map had not loaded
        // at touch time.
        if ((!shouldScan) || (targetLocation == null) || (this.tapLatLng == null)) { return }

        val distanceResults = FloatArray(1)
        val tapLatLng = tapLatLng
        // Great-circle distance in metres from the pressed point to the target, written into
        // distanceResults[0].
        android.location.Location.distanceBetween(tapLatLng!!.latitude, tapLatLng.longitude, targetLocation!!.latitude, targetLatLng!!.longitude, distanceResults)

        val distance = distanceResults.first()
        // Missions without a positive range use 150 as the unlock radius.
        val targetRadius = if (targetLocation!!.range > 0) { targetLocation!!.range } else { 150 }

        // Larger radii get a larger multiplier, so the readout reaches the unlock threshold from
        // farther away.
        var distanceMultiplier = 60

        if (targetRadius >= 10000) {
            distanceMultiplier = 5000
        } else if (targetRadius >= 5000) {
            distanceMultiplier = 2500
        } else if (targetRadius >= 1000) {
            distanceMultiplier = 500
        } else if (targetRadius >= 700) {
            distanceMultiplier = 350
        } else if (targetRadius >= 400) {
            distanceMultiplier = 200
        } else if (targetRadius >= 250) {
            distanceMultiplier = 100
        }

        // Widens the signal bands below for larger targets: radius 1200 gives 1.3, so STRONG
        // reaches 13,000 m and WEAK reaches 195,000 m.
        var distanceScaleFactor = 1.0

        if (targetRadius >= 10000) {
            distanceScaleFactor = 1.7
        } else if (targetRadius >= 5000) {
            distanceScaleFactor = 1.5
        } else if (targetRadius >= 1000) {
            distanceScaleFactor = 1.3
        } else if (targetRadius >= 500) {
            distanceScaleFactor = 1.1
        }

        // The readout falls inversely with distance: with radius 150 (multiplier 60), 1000 m gives
        // 60 / 0.621371 ≈ 96.6, and a distance of 0 gives infinity under floating-point division.
        val db = distanceMultiplier / (distance * 0.000621371)

        val cameraPosition = map!!.cameraPosition
        // Unlocks when inside the radius or when the readout exceeds 250, but only above zoom 8;
        // with multiplier 60 the readout passes 250 below about 386 m.
        if ((distance < targetRadius || db > 250) && cameraPosition.zoom > 8) {
            // Freezes panning and jumps to zoom 15 on the found location, then returns it 2.5 s
            // later.
            this@SecretLocationsActivity.map?.uiSettings?.isScrollGesturesEnabled = false

            this@SecretLocationsActivity.map?.addMarker(MarkerOptions().position(targetLatLng!!).title(targetLocation!!.title))
            this@SecretLocationsActivity.map?.moveCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng, 15f))

            // Records the mission as done before the result is sent back.
            Secrets(this).completeMission(targetLocation!!)

            if (Helpers().areSfxEnabled(app.applicationContext)) {
                val sound = MediaPlayer.create(this@SecretLocationsActivity, R.raw.secret_unlock)
                // Each player releases itself when playback ends.
                sound.setOnCompletionListener { it.release() }
                sound.start()
            }

            Handler().postDelayed({ run {
                showSecretLocation()
            } }, 2500)

        } else if (distance < 150000*distanceScaleFactor) {
            // Outside the unlock test, the distance picks the band: below 10,000 m times the scale
            // factor is STRONG, below 150,000 m is WEAK, below 1,104,672 m is FAINT, and anything
            // farther is NONE. At 1000 m with radius 150 the result is STRONG.
            if (distance < 10000*distanceScaleFactor) {
                showSignalOverlay(SignalType.STRONG, db)
            } else {
                showSignalOverlay(SignalType.WEAK, db)
            }
        } else if (distance < 1104672*distanceScaleFactor) {
            showSignalOverlay(SignalType.FAINT, db)
        } else {
            showSignalOverlay(SignalType.NONE, db)
        }
    }

    private fun showSignalOverlay(type: SignalType, strength: Double) {
        val imageView = this@SecretLocationsActivity.findViewById<ImageView>(R.id.signal_image_view)
        val imageString: Int
        var textString: String

        val signalSound: Int

        // Two-decimal readout, e.g. 96.56 gives "SIGNAL 96.56 dB"; NONE and FAINT replace it with
        // fixed text, so only WEAK and STRONG show the number.
        val strengthString = java.lang.String.format("%.2f", strength)
        textString = "SIGNAL " + strengthString + " dB"

        if (strength < 10) {
            val mathStrengthString = java.lang.String.format("%.2f", strength)
            textString = "SIGNAL " + mathStrengthString + " dB"
        }

        when (type) {
            SignalType.NONE -> {
                imageString = R.drawable.ic_secret_signal_0
                signalSound = R.raw.secret_signal_none
                textString = "NO SIGNAL"
            }
            SignalType.FAINT -> {
                imageString = R.drawable.ic_secret_signal_1
                signalSound = R.raw.secret_signal_faint
                textString = "FAINT SIGNAL"
            }
            SignalType.WEAK -> {
                imageString = R.drawable.ic_secret_signal_2
                signalSound = R.raw.secret_signal_weak
            }
            SignalType.STRONG -> {
                imageString = R.drawable.ic_secret_signal_3
                signalSound = R.raw.secret_signal_strong
            }
        }

        imageView.setImageDrawable(this@SecretLocationsActivity.getDrawable(imageString))
        this@SecretLocationsActivity.findViewById<TextView>(R.id.signal_text_view).text = textString

        if (Helpers().areSfxEnabled(app.applicationContext)) {
            val signalPlayer = MediaPlayer.create(this@SecretLocationsActivity, signalSound)
            signalPlayer.setVolume(1f, 1f)
            signalPlayer.setOnCompletionListener { it.release() }
            signalPlayer.start()
        }

        // Fades in over 200 ms, stays until 2 s after the start, then fades out over 150 ms.
        Helpers().fadeIn(this@SecretLocationsActivity.findViewById<ImageView>(R.id.signal_image_view), 200)
        Helpers().fadeIn(this@SecretLocationsActivity.findViewById<TextView>(R.id.signal_text_view), 200)

        Handler().postDelayed({ run {
            Helpers().fadeOut(this@SecretLocationsActivity.findViewById<ImageView>(R.id.signal_image_view), 150)
            Helpers().fadeOut(this@SecretLocationsActivity.findViewById<TextView>(R.id.signal_text_view), 150)
        } }, 2000)

        // Runs after every readout, and returns early once anything is unlocked or the message was
        // shown before.
        showTutorialMessageForSignal(type)
    }

    fun startScannerAnimation() {
        // Prevents overlapping sweeps and scanning with no mission.
        if (isAnimating || targetLocation == null) { return }

        Log.e("Radar", "startScan()")

        isAnimating = true

        // Map panning stays off for the whole sweep; cancelScannerAnimation turns it back on.
        this@SecretLocationsActivity.map?.uiSettings?.isScrollGesturesEnabled = false

        val container = this@SecretLocationsActivity.findViewById<ConstraintLayout>(R.id.hintDrum)
        val constraintSet = ConstraintSet()

        val bitmap = BitmapFactory.decodeResource(this.resources, R.drawable.scanner)
        val bitmapDrawable = BitmapDrawable(this.resources, bitmap)
        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)

        val scannerImageView = ImageView(this@SecretLocationsActivity)
        scannerImageView.id = View.generateViewId()
        scannerImageView.setImageDrawable(bitmapDrawable)
        scannerImageView.scaleType = ImageView.ScaleType.MATRIX
        scannerImageView.alpha = 0.5f
        this@SecretLocationsActivity.scanner = scannerImageView
        container.addView(scannerImageView)

        val guideline = Guideline(this@SecretLocationsActivity)
        guideline.id = View.generateViewId()
        scannerGuideline = guideline
        container.addView(guideline)

        constraintSet.clone(container)

        // The guideline starts at 0% of the container height and the scanner's bottom is pinned to
        // it, so the scanner begins just above the top edge.
        constraintSet.create(guideline.id, ConstraintSet.HORIZONTAL)
        constraintSet.setGuidelinePercent(guideline.id, 0f)

        constraintSet.connect(scannerImageView.id, ConstraintSet.BOTTOM, guideline.id, ConstraintSet.TOP)
        constraintSet.connect(scannerImageView.id, ConstraintSet.START, this@SecretLocationsActivity.findViewById<ConstraintLayout>(R.id.secret_main_view).id, ConstraintSet.START)

        constraintSet.applyTo(container)

        // Keeps the title bar, hint box and banner drawn above the newly added scanner.
        this@SecretLocationsActivity.findViewById<TextView>(R.id.nav_bar_secret).bringToFront()
        this@SecretLocationsActivity.findViewById<ConstraintLayout>(R.id.hint_container).bringToFront()
        this@SecretLocationsActivity.findViewById<MoPubView>(R.id.adview_secrets).bringToFront()

        // After 10 ms, the guideline moves to 120% inside a 1500 ms linear ChangeBounds
        // transition, which slides the scanner down past the bottom edge.
        Handler().postDelayed({ run {
            val layoutParams = guideline.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.guidePercent = 1.2f

            val transition = ChangeBounds()
            transition.duration = 1500
            transition.interpolator = LinearInterpolator()
            transition.addListener(object: Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {}
                override fun onTransitionEnd(transition: Transition) {
                    // completeScan runs before the flags reset, so a sweep marked with shouldKill
                    // is still discarded; cancelScannerAnimation then removes the views and stops
                    // the sound.
                    completeScan()
                    isAnimating = false
                    shouldKill = false
                    Log.e("Radar", "animation complete")
                    cancelScannerAnimation()
                }
                override fun onTransitionCancel(transition: Transition) {}
                override fun onTransitionPause(transition: Transition) {}
                override fun onTransitionResume(transition: Transition) {}
            })

            TransitionManager.beginDelayedTransition(this@SecretLocationsActivity.findViewById(R.id.secret_main_view), transition)
            guideline.requestLayout()
        } }, 10)

        // The loop sound plays for the length of the sweep and is stopped and released in
        // cancelScannerAnimation.
        if (Helpers().areSfxEnabled(app.applicationContext)) {
            loopSfx = MediaPlayer.create(this@SecretLocationsActivity, R.raw.secret_scan)
            loopSfx?.isLooping = true
            loopSfx?.start()
        }
    }

    fun cancelScannerAnimation() {
        // Called on every drag past the threshold, on finger lift and at sweep end, so it also
        // runs when no sweep was started; it clears shouldScan and re-enables panning in every
        // case.
        shouldScan = false
        this@SecretLocationsActivity.map?.uiSettings?.isScrollGesturesEnabled = true

        val container = this@SecretLocationsActivity.findViewById<ConstraintLayout>(R.id.hintDrum)
        container.removeView(this.scanner)
        container.removeView(this.scannerGuideline)

        // Stops and frees the looping player and clears the field, so the next sweep creates a new
        // one.
        if (loopSfx != null) {
            loopSfx?.isLooping = false
            loopSfx?.stop()
            loopSfx?.release()
            loopSfx = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Each lifecycle callback is forwarded to MoPub so its SDK can follow this activity.
        MoPub.onPause(this@SecretLocationsActivity)
    }

    override fun onResume() {
        super.onResume()
        MoPub.onResume(this@SecretLocationsActivity)
    }

    override fun onStart() {
        super.onStart()
        MoPub.onStart(this@SecretLocationsActivity)
    }

    override fun onRestart() {
        super.onRestart()
        MoPub.onRestart(this@SecretLocationsActivity)
    }

    override fun onStop() {
        super.onStop()
        MoPub.onStop(this@SecretLocationsActivity)
    }

    override fun onDestroy() {
        // The banner is destroyed before the activity itself.
        this@SecretLocationsActivity.findViewById<MoPubView>(R.id.adview_secrets).destroy()
        super.onDestroy()
        MoPub.onDestroy(this@SecretLocationsActivity)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        MoPub.onBackPressed(this@SecretLocationsActivity)
    }

    override fun onBannerLoaded(banner: MoPubView) {
        // A loaded banner replaces the fallback image.
        this@SecretLocationsActivity.findViewById<ImageView>(R.id.fakeAdView_secrets).setVisibility(View.INVISIBLE)
        this@SecretLocationsActivity.findViewById<MoPubView>(R.id.adview_secrets).setVisibility(View.VISIBLE)
    }

    override fun onBannerFailed(banner: MoPubView, errorCode: MoPubErrorCode) {
        // On failure, the fallback image stays in the banner slot.
        this@SecretLocationsActivity.findViewById<ImageView>(R.id.fakeAdView_secrets).setVisibility(View.VISIBLE)
    }

    override fun onBannerClicked(banner: MoPubView) {}

    override fun onBannerExpanded(banner: MoPubView) {}

    override fun onBannerCollapsed(banner: MoPubView) {}
}
