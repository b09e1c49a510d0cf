/*
 * Reads and writes tutorial progress held in CarrotPreferences. The getter re-reads the stored
 * index on every access, so it reflects changes made by either mutator or by any other writer.
 */
package com.fenteno.carrotweather.navigation

import androidx.lifecycle.ViewModel
import com.fenteno.carrotweather.model.TutorialIndex
import com.fenteno.carrotweather.pref.CarrotPreferences
import javax.inject.Inject

class NavigationViewModel @Inject constructor(
    private val carrotPreferences: CarrotPreferences
) : ViewModel() {
    /**
     * True for any stored index at or beyond TUTORIAL_COMPLETE, not only an exact match.
     */
    val isTutorialComplete: Boolean
        get() = carrotPreferences.tutorialIndex >= TutorialIndex.TUTORIAL_COMPLETE

    fun markTutorialComplete() {
        carrotPreferences.tutorialIndex = TutorialIndex.TUTORIAL_COMPLETE
    }

    fun restartTutorial() {
        carrotPreferences.tutorialIndex = TutorialIndex.START
    }
}
