/*
 * Leaves the tutorial for the main screen; as a suspend (CoroutineScope) -> Unit it can be handed
 * to code that runs callbacks in a coroutine.
 */
package com.fenteno.carrotweather.navigation.views

import androidx.navigation.NavController
import com.fenteno.carrotweather.navigation.screens.RootScreen
import com.fenteno.carrotweather.navigation.screens.Screen
import kotlinx.coroutines.CoroutineScope

class CompleteTutorialNavigation(
    private val navController: NavController,
    private val root: RootScreen
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Popping first, inclusive of the tutorial entry, keeps Back from returning to the
        // tutorial.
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
