/*
 * Holds what one menu entry shows and the action its click triggers.
 */
package com.fenteno.carrotweather.ui.menu

data class MenuItemData(
    val title: String,
    val iconResId: Int,
    val contentDescription: String,
    val onClick: () -> Unit
)
