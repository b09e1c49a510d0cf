/*
 * Backs the tutorial screen by recording location access through Helpers, playing one-shot sound
 * effects and sending speech to TTSManager. The location result is passed in a callback, and both
 * speak overloads end in the text-based one.
 */
package com.fenteno.carrotweather.tutorial

import android.app.Activity
import android.content.Context
import android.media.MediaPlayer
import android.speech.tts.TextToSpeech

import androidx.lifecycle.ViewModel

import com.fenteno.carrotweather.location.CarrotLocationManager
import com.fenteno.carrotweather.models.Helpers
import com.fenteno.carrotweather.voice.TTSManager

import javax.inject.Inject

class TutorialViewModel @Inject constructor(
    private val ttsManager: TTSManager,
    private val carrotLocationManager: CarrotLocationManager,
    private val helpers: Helpers
) : ViewModel() {

    fun requestLastLocation(activity: Activity) {
        // Failure is ignored; only a successful lookup grants location access
        carrotLocationManager.getLastLocation(
            activity,
            { helpers.setLocationAccess(true) },
            {},
            activity
        )
    }

    fun tutorialSkip() {
        // Skipping the tutorial records location access as not granted.
        helpers.setLocationAccess(false)
    }

    fun soundEffect(context: Context, resource: Int) {
        // MediaPlayer.create returns null when the resource cannot be prepared, so the calls below
        // are null-checked. Releasing the player when playback completes frees it without the
        // caller holding a reference.
        val mediaPlayer = MediaPlayer.create(context, resource)
        mediaPlayer?.setOnCompletionListener { it.release() }
        mediaPlayer?.start()

    }

    fun speak(context: Context, resource: Int, shouldSpeak: Boolean, queueMode: Int = TextToSpeech.QUEUE_FLUSH) {
        // Resolves the string resource and delegates, so the shouldSpeak check lives in one place.
        speak(context.getString(resource), shouldSpeak, queueMode)
    }

    fun speak(text: String, shouldSpeak: Boolean, queueMode: Int = TextToSpeech.QUEUE_FLUSH) {
        // When shouldSpeak is false, nothing is queued and TTSManager is never called.
        if(shouldSpeak) {
            ttsManager.speak(text, queueMode)
        }
    }
}
