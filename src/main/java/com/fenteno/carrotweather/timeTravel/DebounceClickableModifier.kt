/*
 * Adds clickable handling to a modifier that ignores repeat clicks arriving within
 * debounceInterval milliseconds of the last accepted click.
 */
package com.fenteno.carrotweather.timeTravel

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/*
 * Applies a debounced click action to a Modifier.
 */

class DebounceClickableModifier(
    private val debounceInterval: Long,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // The last accepted time is kept in remembered state so it survives recomposition, and
        // starting it at 0 lets the first click through.
        val lastClickTime = remember {
            mutableLongStateOf(0L)
        }
        return modifier.clickable(
            onClick = DebounceClickAction(
                debounceInterval,
                lastClickTime,
                onClick
            )
        )
    }
}
