/*
 * Behaves the same as NavigateUpAction, making one navigateUp call on the held controller.
 */
package com.fenteno.carrotweather.navigation.views

import androidx.navigation.NavController

class NavigateUpFromTimeTravelAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
