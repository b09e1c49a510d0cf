/*
 * Extends ConstraintSet to center one view on another, between start and end, or between top and
 * bottom when top is true, with zero margins and 0.5 bias.
 */
package com.fenteno.carrotweather.core

import androidx.constraintlayout.widget.ConstraintSet

fun ConstraintSet.center(
    viewToCenter: Int,
    centerPoint: Int,
    top: Boolean = false
) = if (!top) {
    center(
        viewToCenter, centerPoint, ConstraintSet.START,
        0, centerPoint, ConstraintSet.END,
        0, 0.5f
    )
} else {
    center(
        viewToCenter, centerPoint, ConstraintSet.TOP,
        0, centerPoint, ConstraintSet.BOTTOM,
        0, 0.5f
    )
}
