/*
 * Builds a fixed, immutable list of five menu entries in display order, each pairing a title,
 * drawable and content description with a click handler. The Premium, Time Machine and Radar
 * handlers call isMember() at click time, not when the list is built, so a later change in
 * membership still changes what a tap does. Non-members who tap Time Machine or Radar get a dialog
 * wired to openPremiumClub, while a member who taps Premium gets a message instead of the club
 * screen. Secret Locations and Settings forward straight to their callbacks. Every callback
 * defaults to a no-op.
 */
package com.fenteno.carrotweather.main.views

import android.content.Context

import com.fenteno.carrotweather.ui.R
import com.fenteno.carrotweather.ui.dialog.CustomAlertDialog
import com.fenteno.carrotweather.ui.menu.MenuItemData

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * The context is used only to build CustomAlertDialog instances inside the click handlers, so it
 * is held for as long as the returned list and its lambdas are kept.
 */
fun createMenuItems(
    context: Context,
    locationName: String = "DefaultLocation",
    isMember: () -> Boolean = { false },
    openSettings: () -> Unit = {},
    openPremiumClub: () -> Unit = {},
    openSecretLocations: () -> Unit = {},
    onTimeTravelClick: () -> Unit = {},  // Callback when time travel is clicked
    onRadarClick: () -> Unit = {} // Callback handling radar click
): PersistentList<MenuItemData> {
    return persistentListOf(
        MenuItemData(
            title = "Premium",
            iconResId = R.drawable.ic_menu_premiumclub,
            contentDescription = "Premium Club Button",
            onClick = {
                if (isMember()) {
                    // A member is not sent to openPremiumClub, and only the message is shown.
                    CustomAlertDialog(context).showMessage(
                        message = "You are already signed into your Premium membership, meatbag."
                    )
                } else {
                    openPremiumClub()
                }
            }
        ),
        MenuItemData(
            title = "Time Machine",
            iconResId = R.drawable.ic_menu_time_travel,
            contentDescription = "Time Travel Button",
            onClick = {
                if (isMember()) {
                    onTimeTravelClick()
                } else {
                    // apply lets showMessage and addOnClickListener act on the same dialog
                    // instance. The call passes showCancelButton = false and registers
                    // openPremiumClub as the dialog's click listener, which routes a non-member
                    // toward signing up.
                    CustomAlertDialog(context).apply {
                        showMessage(
                            message = "Time travel is available with the premium membership.",
                            showCancelButton = false
                        )
                        addOnClickListener(openPremiumClub)
                    }
                }
            }
        ),
        MenuItemData(
            title = "Secret Locations",
            iconResId = R.drawable.ic_menu_secrets,
            contentDescription = "Secret Locations Button",
            onClick = { openSecretLocations() }
        ),
        MenuItemData(
            title = "Radar",
            iconResId = R.drawable.ic_radar,
            contentDescription = "Radar Button",
            onClick = {
                if(isMember()) {
                    onRadarClick()
                } else {
                    // Radar uses the same gating as Time Machine, but with its own message text.
                    CustomAlertDialog(context).apply {
                        showMessage(
                            message = "Radar is available with the premium membership.",
                            showCancelButton = false
                        )
                        addOnClickListener(openPremiumClub)
                    }
                }
            }
        ),
        MenuItemData(
            title = "Settings",
            iconResId = R.drawable.ic_menu_settings,
            contentDescription = "Settings Button",
            onClick = { openSettings() }
        )
    )
}
