/*
 * Pushes the tutorial route for the given root onto the back stack; with no options set, repeated
 * calls push duplicate entries.
 */
package com.fenteno.carrotweather.navigation.views

import androidx.navigation.NavController
import com.fenteno.carrotweather.navigation.screens.RootScreen
import com.fenteno.carrotweather.navigation.screens.Screen

class NavigateToTutorial(
    private val navController: NavController,
    private val root: RootScreen
) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            route = Screen.Tutorial.createRoute(root)
        )
    }
}
