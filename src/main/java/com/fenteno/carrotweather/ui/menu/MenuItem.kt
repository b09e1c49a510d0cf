/*
 * Draws one dropdown menu entry from a MenuItemData; the public overload unpacks it and chains a
 * collapse after the item's action, and the private overload renders the title and a leading icon.
 */
package com.fenteno.carrotweather.ui.menu

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

@Composable
fun MenuItem(
    menuItemData: MenuItemData,
    collapseCallback: () -> Unit,
    modifier: Modifier = Modifier
) {
    MenuItem(
        menuItemData.title,
        menuItemData.iconResId,
        menuItemData.contentDescription,
        modifier
    ) {
        // Runs the item's own action before collapseCallback, so the menu closes only after the
        // click is handled.
        menuItemData.onClick()
        collapseCallback()
    }
}

@Composable
private fun MenuItem(
    menuTitle: String,
    drawable: Int,
    contentDescription: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Title text uses the theme's onPrimary color.
    DropdownMenuItem(
        { Text(menuTitle, color = MaterialTheme.colorScheme.onPrimary) },
        onClick,
        modifier,
        leadingIcon = {
            Icon(
                painterResource(drawable),
                contentDescription = contentDescription
            )
        }
    )
}
