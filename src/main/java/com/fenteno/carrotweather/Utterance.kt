/*
 * Holds one speech request: its id, text and TextToSpeech queue mode.
 */
package com.fenteno.carrotweather

class Utterance(val id: String, val text: String, val queueMode: Int)
