/*
 * Top-level destinations whose route strings prefix every Screen route; only Weather and Settings
 * are enabled.
 */
package com.fenteno.carrotweather.navigation.screens

sealed class RootScreen(val route: String, val enabled: Boolean = false) {
    object Carrot : RootScreen("carrot")
    object Weather : RootScreen("weather", true)
    object Settings : RootScreen("settings", true)

    object Locations : RootScreen("locations")
    object Maps : RootScreen("maps")
}
