/*
 * Shows a calendar drawable as an icon button that calls onDateSelectorClick directly on each
 * press, without the 300 ms debounce that the date row applies.
 */
package com.fenteno.carrotweather.timeTravel

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

private class TimeTravelPageIconButton(
    private val onDateSelectorClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // The button's content colour and the icon tint are both onPrimary, and the content
        // description gives screen readers a spoken label.
        IconButton(
            onClick = onDateSelectorClick,
            colors = IconButtonDefaults.iconButtonColors(
                contentColor = MaterialTheme.colorScheme.onPrimary,
            ),
            content = {
                Icon(
                    painter = painterResource(id = R.drawable.twotone_event),
                    contentDescription = "calendar icon to allow user to pick new date",
                    tint = MaterialTheme.colorScheme.onPrimary,
                    modifier = Modifier
                )
            }
        )
    }
}
