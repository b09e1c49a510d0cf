/*
 * Wraps one Android TextToSpeech engine for the app. get() creates the engine lazily with this
 * object as its init listener, onInit sets the language and rate and marks the engine ready or
 * failed, and speak() turns text into queued utterances. Speech requested before the engine is
 * ready is retried every 100 ms until onInit reports success or failure. Nothing is spoken when
 * the pref_speech preference is false. UtteranceManager creates and tracks the utterances and also
 * receives the engine's progress callbacks.
 */
package com.fenteno.carrotweather.voice

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.speech.tts.TextToSpeech
import com.fenteno.carrotweather.Utterance
import com.fenteno.carrotweather.core.log.Logger
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class TTSManager @Inject constructor(
    @ApplicationContext private val context: Context,
    @Named("app") private val sharedPreferences: SharedPreferences,
    private val logger: Logger,
    private val utteranceManager: UtteranceManager
) :
    TextToSpeech.OnInitListener {
    private var tts: TextToSpeech? = null
    /**
     * isReady and isFailed are set only in onInit; while both are false the engine is still
     * starting.
     */
    private var isReady: Boolean = false
    private var isFailed: Boolean = false

    private fun init(): TextToSpeech {
        return TextToSpeech(context, this)
    }

    fun get(): TextToSpeech {
        var tts: TextToSpeech? = this.tts
        if (tts == null) {
            tts = init()
            this.tts = tts
        }
        return tts
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            // This relies on get() having stored the engine in tts before the callback runs.
            tts!!.let { tts ->
                val result: Int = tts.setLanguage(Locale.US)
                if (result != TextToSpeech.LANG_MISSING_DATA &&
                    result != TextToSpeech.LANG_NOT_SUPPORTED
                ) {
                    tts.setSpeechRate(1.0f)
                    tts.setOnUtteranceProgressListener(utteranceManager)
                    // isReady is set only after language and rate are applied. A failure here
                    // leaves it false and ends the retries of queued speech.
                    isReady = true
                } else {
                    isFailed = true
                    logger.e("The Language specified is not supported!")
                }
            }
        } else {
            isFailed = true
            logger.e("Initialization Failed!")
        }
    }

    private fun internalSpeak(value: String, queueMode: Int) {
        if (!isReady) {
            if (isFailed) {
                return
            }
            // Retry until the engine has finished initializing
            Handler().postDelayed({
                // The retry goes back through the public speak, so the pref_speech check and the
                // word rewrites run again on each attempt.
                speak(value, queueMode)
            }, 100L)
            return
        }
        // The engine receives the utterance id from UtteranceManager, so its progress callbacks
        // can be matched to the stored utterance.
        val utterance: Utterance = utteranceManager.create(value, queueMode, context)
        speak(get(), utterance)
    }

    private fun speak(tts: TextToSpeech, utterance: Utterance) {
        tts.speak(utterance.text, utterance.queueMode, null, utterance.id)
    }

    fun shutdown() {
        tts?.apply {
            stop()
            shutdown()
        }
    }

    fun speak(value: String, queueMode: Int = TextToSpeech.QUEUE_ADD) {
        // pref_speech defaults to true, so speech stays on unless the preference has been turned
        // off.
        if (!sharedPreferences.getBoolean("pref_speech", true)) {
            return
        }
        // Rewrite words the speech engine would mispronounce
        internalSpeak(
            value.replace("Mr. ", "Mister ").replace("FAA", "F A A")
                .replace("AA", "A A").replace("#", "hashtag")
                .replace("ChatGPT", "Chat G P T")
                .replace("alternativefacts", "alternative facts")
                .replace("deniers", "deny-ers").replace("Beliebers", "Ba lee bers")
                .replace("timey", "time E").replace("wibbly", "wib lee"), queueMode
        )
    }

    fun stop() {
        tts?.run {
            // The engine is stopped only while it is speaking, and nothing happens if no engine
            // has been created yet.
            if (isSpeaking) {
                stop()
            }
        }
    }
}
