/*
 * Enumerates four dialogue tones, whose ordinals follow the declaration order, so reordering them
 * changes those ordinals.
 */
package com.fenteno.carrotweather.model

enum class DialogueType{
    FRIENDLY, SNARKY, VIOLENT, PROFANITY
}
