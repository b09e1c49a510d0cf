package com.fenteno.carrotweather.models

/**
 * Possible types of dialogue.
 */
enum class DialogueType {
    /**
     * Possible tones of dialogue, from friendly to profanity.
     */
    FRIENDLY,
    SNARKY,
    VIOLENT,
    PROFANITY
}
