/*
 * Reacts to the end of a transition in one of two ways chosen at construction: with
 * shouldChangePositions it re-anchors the ocular sensor view inside mainView, and otherwise it
 * calls ui.clearMenu(). Start, cancel, pause and resume are ignored.
 */
package com.fenteno.carrotweather.view

import android.transition.Transition
import android.transition.Transition.TransitionListener
import androidx.constraintlayout.widget.ConstraintSet

class HideOcularSensorListener(
    private val shouldChangePositions: Boolean,
    private val ui: UserInterface
) :
    TransitionListener {
    override fun onTransitionStart(transition: Transition?) {}
    override fun onTransitionEnd(transition: Transition?) {
        if (shouldChangePositions) {
            val mainView = ui.binding.mainView
            val constraintSet = ConstraintSet()
            // Cloning mainView copies its current constraints, so applyTo changes only the ocular
            // sensor's horizontal anchors and leaves other views where they are.
            constraintSet.clone(mainView)
            // Both horizontal sides are cleared first so no earlier START or END anchor remains.
            // The view is then pinned by its end, 15dp before the guideline's start.
            constraintSet.clear(ui.binding.ocularSensor.id, ConstraintSet.START)
            constraintSet.clear(ui.binding.ocularSensor.id, ConstraintSet.END)
            constraintSet.connect(
                ui.binding.ocularSensor.id,
                ConstraintSet.END,
                ui.binding.ocularSensorGuideline.id,
                ConstraintSet.START,
                ui.convertDpToPixel(15F)
            )
            constraintSet.applyTo(mainView)
        } else {
            ui.clearMenu()
        }
    }

    override fun onTransitionCancel(transition: Transition?) {}
    override fun onTransitionPause(transition: Transition?) {}
    override fun onTransitionResume(transition: Transition?) {}
}
