/*
 * Nine tutorial stages; ordinals rise from START at 0 to TUTORIAL_COMPLETE at 8.
 */
package com.fenteno.carrotweather.model

enum class TutorialIndex {
    START,
    INTRO_COMPLETE,
    FORECAST_REQUESTED,
    FORECAST_RETRIEVED,
    PLATFORM_MOVED,
    DATA_TAPPED,
    DATA_DISPLAYED,
    MENU_TAPPED,
    TUTORIAL_COMPLETE
}
