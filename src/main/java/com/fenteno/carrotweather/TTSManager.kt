/*
 * Creates a TextToSpeech engine lazily and speaks through it once the engine is ready. get()
 * builds the engine on first use, and its init listener sets the constructor's locale, then sets
 * isReady or isFailed. speak keeps retrying every 100ms until one of those flags is set. Each
 * utterance is then created by UtteranceManager, which also becomes the engine's progress
 * listener, and is passed to the engine with the call that matches the API level.
 */
package com.fenteno.carrotweather

import android.content.Context
import android.os.Build
import android.os.Handler
import android.speech.tts.TextToSpeech
import java.util.Locale

class TTSManager(private val context: Context, private val locale: Locale) : TextToSpeech.OnInitListener {
    private var tts: TextToSpeech? = null
    private val tag = "TTS"
    private val utteranceManager = UtteranceManager()
    private var isReady = false
    private var isFailed = false

    fun get(): TextToSpeech {
        Log.d(tag, "get")
        return tts ?: init().also {
            tts = it
        }
    }

    private fun init(): TextToSpeech {
        // The init listener must call the engine that the TextToSpeech constructor is still
        // building. selfReference lets the lambda capture a holder whose self is only read when
        // the callback fires.
        return selfReference { self ->
            TextToSpeech(context, TextToSpeech.OnInitListener { status ->
                Log.d(tag, "init $status")
                if (status == TextToSpeech.SUCCESS) {
                    val result = self.self.setLanguage(locale)

                    Log.d(tag, "init $result")
                    // isReady stays false for missing data or an unsupported language, and speak
                    // stops retrying.
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        isFailed = true
                        return@OnInitListener
                    } else if (result == TextToSpeech.LANG_AVAILABLE || result == TextToSpeech.LANG_COUNTRY_AVAILABLE || result == TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE) {
                        // The progress listener is attached only when the language is available,
                        // so range and done callbacks depend on this branch.
                        self.self.setOnUtteranceProgressListener(utteranceManager)

                        isReady = true
                    }
                } else {
                    isFailed = true
                }
            })
        }
    }

    /**
     * init() passes its own lambda to the engine. This override sets Locale.US rather than the
     * constructor locale and never sets isFailed.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val result = tts!!.setLanguage(Locale.US)

            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "The Language specified is not supported!")
            } else {
                isReady = true
            }

        } else {
            Log.e("TTS", "Initilization Failed!")
        }
    }

    fun stop() {
        // The engine is stopped only if it exists and is currently speaking; otherwise the call
        // does nothing.
        if (tts != null && tts!!.isSpeaking) {
            if (tts != null) {
                tts!!.stop()
            }
        }
    }

    fun speak(value: String, queueMode: Int) {
        // For example, if init succeeds after 250ms, this branch reposts itself at about 100ms and
        // 200ms, and the call at about 300ms speaks. If init sets isFailed, the next retry returns
        // silently and the text is dropped.
        if (!isReady) {
            if (isFailed) {
                return
            }
            // Handler() binds to the caller's Looper. get() builds the engine if needed, and the
            // retry ends once init succeeds or fails.
            get()
            Handler().postDelayed({ speak(value, queueMode) }, 100)

            return
        }

        Log.d(tag, "speak $value")

        get().speak(utteranceManager.create(value, queueMode, context))
    }

    fun shutdown() {
        // Stop comes before shutdown so that speech in progress is halted first.
        if (tts != null) {
            tts!!.stop()
        }

        if (tts != null) {
            tts!!.shutdown()
        }
    }

    private fun TextToSpeech.speak(utterance: Utterance) {
        Log.d(tag, "speak ${utterance.id}")

        // From Lollipop the id is passed as the utteranceId argument. Older APIs take it in the
        // params map under KEY_PARAM_UTTERANCE_ID. Either way, the progress callbacks report the
        // same id that UtteranceManager stored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            speak(utterance.text, utterance.queueMode, null, utterance.id)
        } else {
            val map = hashMapOf(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID to utterance.id)

            @Suppress("DEPRECATION")
            speak(utterance.text, utterance.queueMode, map)
        }
    }
}

/**
 * Runs the initializer with a holder it can capture, then returns the value the initializer built.
 */
fun <T> selfReference(initializer: (SelfReference<T>) -> T) = SelfReference(initializer).self
