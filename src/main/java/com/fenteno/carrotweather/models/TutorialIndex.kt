/*
 * Maps tutorial steps to integer codes spaced by ten, and maps the codes back. Both when blocks
 * must list the same pairs, or a step will not survive the round trip.
 */
package com.fenteno.carrotweather.models

import com.fenteno.carrotweather.model.TutorialIndex

@Suppress("MagicNumber")
fun TutorialIndex.getIndex(): Int = when (this) {
    TutorialIndex.START -> 0
    TutorialIndex.INTRO_COMPLETE -> 10
    TutorialIndex.FORECAST_REQUESTED -> 20
    TutorialIndex.FORECAST_RETRIEVED -> 30
    TutorialIndex.PLATFORM_MOVED -> 40
    TutorialIndex.DATA_TAPPED -> 50
    TutorialIndex.DATA_DISPLAYED -> 60
    else -> 100
}

/**
 * Any unlisted number, such as 100 or 15, reads back as TUTORIAL_COMPLETE.
 */
fun getTutorialIndexFromInt(index: Int): TutorialIndex = when (index) {
    0 -> TutorialIndex.START
    10 -> TutorialIndex.INTRO_COMPLETE
    20 -> TutorialIndex.FORECAST_REQUESTED
    30 -> TutorialIndex.FORECAST_RETRIEVED
    40 -> TutorialIndex.PLATFORM_MOVED
    50 -> TutorialIndex.DATA_TAPPED
    60 -> TutorialIndex.DATA_DISPLAYED
    else -> TutorialIndex.TUTORIAL_COMPLETE
}
