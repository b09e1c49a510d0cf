/*
 * Wraps NavController.navigateUp as a () -> Unit for handing to UI callbacks.
 */
package com.fenteno.carrotweather.navigation.views

import androidx.navigation.NavController

class NavigateUpAction(private val navController: NavController) : () -> Unit {
    override fun invoke() { navController.navigateUp() }
}
