/*
 * Shows a vertical-dots icon button that opens a dropdown with one entry per menu item. One
 * remembered open/closed flag is shared by the button, the dismiss handler and each entry's
 * collapse callback.
 */
package com.fenteno.carrotweather.ui.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenteno.carrotweather.ui.R
import kotlinx.collections.immutable.ImmutableList

@Composable
fun OverflowMenu(
    menuItems: ImmutableList<MenuItemData>,
    modifier: Modifier = Modifier
) {
    // Kept across recompositions but not saved across configuration changes, so the menu starts
    // closed after recreation.
    val menuExpanded = remember { mutableStateOf(false) }

    // With an empty list nothing is drawn, not even the icon button.
    if (menuItems.isNotEmpty()) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Clicking while the menu is open closes it again.
            IconButton(onClick = { menuExpanded.value = menuExpanded.value.not() }) {
                Icon(
                    imageVector = Icons.Default.MoreVert,
                    contentDescription = stringResource(id = R.string.content_description_more)
                )
            }
            // The caller's modifier styles this dropdown, not the surrounding row.
            DropdownMenu(
                expanded = menuExpanded.value,
                onDismissRequest = {
                    menuExpanded.value = false
                },
                modifier = modifier,
            ) {
                menuItems.forEach {
                    // Each entry gets a callback that clears the shared flag, so it can close the
                    // menu itself.
                    MenuItem(menuItemData = it, collapseCallback = {
                        menuExpanded.value = false
                    })
                }
            }
        }
    }

}
