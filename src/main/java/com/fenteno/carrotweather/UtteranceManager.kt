/*
 * Tracks utterances by id from creation until the engine finishes them, and relays word progress
 * as broadcasts. create assigns a sequential id and stores the utterance. onStart drops all other
 * entries when the utterance flushes the queue, and onDone and onError remove the entry. All
 * methods are synchronized because create runs on the caller's thread while progress callbacks
 * come from the engine.
 */
package com.fenteno.carrotweather

import android.content.Context
import android.content.Intent
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener

class UtteranceManager : UtteranceProgressListener() {
    private val utterances = HashMap<String, Utterance>()
    private val tag = "UtteranceManager"
    private var nextUtteranceId: Long = 0
    private var mContext: Context? = null
    val BROADCAST_FILTER = "com.fenteno.carrotweather.TTSRANGE"

    @Synchronized
    fun create(value: String, queueMode: Int, context: Context): Utterance {
        Log.d(tag, "create $value")
        // Keeps the most recent caller's context, which onRangeStart needs for broadcasting; a
        // range callback before any create would find it null.
        mContext = context
        val id = generateUtteranceId()
        val utterance = Utterance(id, value, queueMode)
        utterances[id] = utterance

        return utterance
    }

    @Synchronized
    override fun onStart(utteranceId: String) {
        Log.d(tag, "onStart $utteranceId")

        val utterance = utterances.remove(utteranceId) as Utterance

        // Interrupt all previous utterances
        if (utterance.queueMode == TextToSpeech.QUEUE_FLUSH) {
            // The current utterance was removed first and is re-added below, so after a flush only
            // it remains.
            utterances.clear()
        }

        utterances[utteranceId] = utterance
    }

    @Synchronized
    override fun onRangeStart(utteranceId: String?, start: Int, end: Int, frame: Int) {
        // Callback every time a synthesis engine starts progress on a word or syllable.
        // The word length is broadcast to listeners of BROADCAST_FILTER
        val intent = Intent(BROADCAST_FILTER)
        // For example, start 4 and end 9 broadcast a wordLength of 5.
        intent.putExtra("wordLength", end - start)
        mContext!!.sendBroadcast(intent)
    }

    @Synchronized
    override fun onDone(utteranceId: String) {
        Log.d(tag, "onDone $utteranceId")

        val utterance = utterances.remove(utteranceId) as Utterance
    }

    @Synchronized
    override fun onError(utteranceId: String) {
        Log.d(tag, "onError $utteranceId")

        val utterance = utterances.remove(utteranceId) as Utterance
    }

    private fun generateUtteranceId(): String {
        // The post-increment yields ids "0", "1", "2" and so on, unique for the life of this
        // manager.
        return java.lang.Long.toString(nextUtteranceId++)
    }
}
