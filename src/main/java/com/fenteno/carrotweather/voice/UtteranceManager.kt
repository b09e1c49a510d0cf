/*
 * Keeps the utterances handed to the speech engine in a map keyed by a sequential id, and listens
 * to the engine's progress so entries are removed when they finish or fail. When a QUEUE_FLUSH
 * utterance starts, every other pending entry is cleared. Word range callbacks are rebroadcast as
 * an Intent carrying the word length. The methods are synchronized on the instance, so create and
 * the engine callbacks do not interleave.
 */
package com.fenteno.carrotweather.voice

import android.content.Context
import android.content.Intent
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import com.fenteno.carrotweather.Utterance
import com.fenteno.carrotweather.core.log.Logger
import java.util.HashMap
import javax.inject.Inject

class UtteranceManager @Inject constructor(private val logger: Logger) :
    UtteranceProgressListener() {

    @Synchronized
    fun create(value: String, queueMode: Int, context: Context): Utterance {
        // The latest context is kept for onRangeStart's broadcasts, so create must run before any
        // range callback.
        mContext = context
        val id = generateUtteranceId()
        val utterance = Utterance(id, value, queueMode)
        utterances[id] = utterance
        return utterance
    }

    private var nextUtteranceId: Long = 0
    private val utterances = HashMap<String, Utterance>()
    private fun generateUtteranceId(): String {
        // Ids count up from 0 as strings: "0", "1", "2" and so on.
        return (nextUtteranceId++).toString()
    }

    private var mContext: Context? = null

    @Synchronized
    override fun onStart(utteranceId: String) {
        val utterance = utterances.remove(utteranceId)
        if (utterance!!.queueMode == TextToSpeech.QUEUE_FLUSH) {
            // remove all pending utterances as this is a queue flush
            utterances.clear()
        }
        utterances.put(utteranceId, utterance)
    }

    @Synchronized
    override fun onDone(utteranceId: String) {
        val utterance = utterances.remove(utteranceId) as Utterance
    }

    @Synchronized
    override fun onError(utteranceId: String) {
        val utterance = utterances.remove(utteranceId) as Utterance
    }

    @Synchronized
    override fun onRangeStart(utteranceId: String?, start: Int, end: Int, frame: Int) {
        val intent = Intent(BROADCAST_FILTER)
        // For start 4 and end 9, the wordLength extra is 5.
        intent.putExtra("wordLength", (end - start))
        mContext!!.sendBroadcast(intent)
    }

    companion object {
        const val BROADCAST_FILTER: String = "com.fenteno.carrotweather.TTSRANGE"
    }
}
