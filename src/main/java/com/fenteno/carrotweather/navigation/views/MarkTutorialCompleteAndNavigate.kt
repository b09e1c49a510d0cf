/*
 * Records tutorial completion through an injected callback, then makes the same tutorial-to-main
 * transition as CompleteTutorialNavigation, but synchronously.
 */
package com.fenteno.carrotweather.navigation.views

import androidx.navigation.NavController
import com.fenteno.carrotweather.navigation.screens.RootScreen
import com.fenteno.carrotweather.navigation.screens.Screen

class MarkTutorialCompleteAndNavigate(
    private val markTutorialComplete: () -> Unit,
    private val navController: NavController,
    private val root: RootScreen
) : () -> Unit {
    override fun invoke() {
        // Completion is recorded before any navigation, so it is stored even if the pop finds no
        // tutorial entry.
        markTutorialComplete()
        navController.popBackStack(
            route = Screen.Tutorial.createRoute(root),
            inclusive = true
        )
        navController.navigate(
            route = Screen.Main.createRoute(root)
        ) {
            launchSingleTop = true
        }
    }
}
