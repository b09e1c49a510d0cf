/*
 * Shows a Dismiss text button that calls onPickerDismissClick directly on each press. Unlike the
 * confirm button it takes no enabled flag, so it can always be pressed.
 */
package com.fenteno.carrotweather.timeTravel

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/*
 * This function is a dismiss button.
 */

private class TimeTravelPageDismissButton(private val onPickerDismissClick: () -> Unit) {
@Composable
operator fun invoke() {
    TextButton(
        onClick = onPickerDismissClick,
        content = { Text(text = "Dismiss", color = MaterialTheme.colorScheme.onPrimary) }
    )
}
}
