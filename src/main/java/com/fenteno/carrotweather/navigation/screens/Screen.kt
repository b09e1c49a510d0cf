/*
 * Builds nested route strings by prefixing a RootScreen's route onto each destination. TimeTravel,
 * HourlyDetails and DailyDetails add optional path or query arguments, and the base createRoute
 * appends the stored template unchanged.
 */
package com.fenteno.carrotweather.navigation.screens

sealed class Screen(private val route: String) {
    object Main : Screen("main")
    object Tutorial : Screen("tutorial")
    object TimeTravel : Screen("time-travel/{day}") {
        fun createRoute(root: RootScreen, day: String? = null): String {
            var route = "${root.route}/time-travel"
            // A null day leaves just the root prefix and time-travel.
            if (day != null) route += "/$day"
            return route
        }
    }

    object CurrentDetails : Screen("current")
    object HourlyDetails : Screen("hourly?index={index}&model={model}") {
        fun createRoute(root: RootScreen, hourIndex: Int? = null, model: String? = null): String {

            var route = "${root.route}/hourly"

            // Only non-null arguments are appended, joined with the right separator; for example
            // Weather with hourIndex 3 and no model gives weather/hourly?index=3.
            when {
                hourIndex != null && model != null -> {
                    route += "?index=$hourIndex&model=$model"
                }
                hourIndex != null -> {
                    route += "?index=$hourIndex"
                }
                model != null -> {
                    route += "?model=$model"
                }
            }
            return route
        }
    }

    object DailyDetails : Screen("daily?index={index}") {
        fun createRoute(root: RootScreen, dayIndex: Int? = null): String {
            var route = "${root.route}/daily"
            if (dayIndex != null) {
                route += "?index=$dayIndex"
            }
            return route
        }
    }

    object Alerts : Screen("alerts")

    object SecretLocations : Screen("secret-locations")

    /**
     * Uses the template literally, so Alerts under Weather yields weather/alerts.
     */
    fun createRoute(root: RootScreen): String {
        return "${root.route}/$route"
    }
}
