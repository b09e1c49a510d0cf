/*
 * Shows a Confirm text button that hands the selected date, which may be null, to
 * onPickerConfirmClick, while confirmEnabled decides whether it can be pressed.
 */
package com.fenteno.carrotweather.timeTravel

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/*
 * This function is a confirm button.
 */

 private class TimeTravelPageConfirmButton(
    private val onPickerConfirmClick: (Long?) -> Unit,
    private val selectedDate: Long?,
    private val confirmEnabled: Boolean
) {
    @Composable
    operator fun invoke() {
        // The handler is remembered with the callback and the date as keys, so it is rebuilt
        // whenever either changes and never sends an outdated date.
        TextButton(
            onClick = remember(onPickerConfirmClick, selectedDate) {
                TimeTravelPageConfirmClick(
                    onPickerConfirmClick = onPickerConfirmClick,
                    selectedDate = selectedDate
                )
            },
            enabled = confirmEnabled,
            content = { Text(text = "Confirm", color = MaterialTheme.colorScheme.onPrimary) },
        )
    }
}
